package com.valrevan.service.api.mock

import com.valrevan.service.api.ChannelServicesAPI

// Asset folder names from which the mock channel API loads its canned responses.
class MockChannelApi : ChannelServicesAPI {

    /**
     * Only the string values tie a constant to a folder, so renaming a constant changes nothing on
     * disk, while changing a value points the mock at a different folder. Every value here is
     * distinct. Giving two constants the same value would make both calls serve the same canned
     * response.
     */
    companion object {
        /**
         * Non-private entries are const val, so Kotlin copies their values into the code that uses
         * them at compile time. After changing one, that code has to be rebuilt before it sees the
         * new folder.
         */
        const val ASSET_FOLDER_MFA_STATUS = "mfaStatus"
        private const val ASSET_FOLDER_MFA_PENDING_ACTIONS = "mfaPendingActions"
        /**
         * The V2 folder is separate from the one above. Both sets of responses exist side by side,
         * and editing one leaves the other unchanged.
         */
        private const val ASSET_FOLDER_MFA_PENDING_ACTIONS_V2 = "mfaPendingActionsV2"
        private const val ASSET_FOLDER_GET_AUTHENTICATOR_PING = "getAuthenticatorPing"
        private const val ASSET_FOLDER_GET_AUTHORISATIONS = "getAuthorisations"
        private const val ASSET_FOLDER_GET_WALLET_CARD_LIST = "getWalletCardList"
        private const val ASSET_FOLDER_APPROVE_PENDING_APPLICATION = "approvePendingApplication"
        private const val ASSET_FOLDER_ARCHIVE_CARD = "archiveCard"
        private const val ASSET_FOLDER_DENY_APPLICATION = "denyApplication"
        private const val ASSET_FOLDER_CANCEL_MFA = "cancelMfaActivity"
        const val ASSET_FOLDER_CONFIRM_MFA_PAYMENT = "mfaConfirmPayment"
        private const val ASSET_FOLDER_CONFIRM_MFA_BB_BULK_BPAY = "mfaConfirmBbBulkBPay"
        private const val ASSET_FOLDER_CONFIRM_MFA_NPP = "mfaConfirmNpp"
        private const val ASSET_FOLDER_DECLINE_MFA = "mfaDecline"
        private const val ASSET_FOLDER_DECLINE_MFA_BB = "mfaDeclineBB"
        private const val ASSET_FOLDER_DECLINE_MFA_BB_BULK_BPAY = "mfaDeclineBBBulkBPay"
        private const val ASSET_FOLDER_DECLINE_MFA_BB_ABA_FILE = "mfaDeclineBBAbaFile"
        private const val ASSET_FOLDER_DECLINE_MFA_BB_GROUP = "mfaDeclineBBGroup"
        private const val ASSET_FOLDER_CONFIRM_MFA_BB_PAYMENT = "mfaConfirmBbPayment"
        private const val ASSET_FOLDER_NAME_GET_PAYMENT_PERMISSIONS = "getPaymentPermissions"
        private const val ASSET_FOLDER_CONFIRM_MFA_ADD_PAYEE = "mfaConfirmAddPayee"
        private const val ASSET_FOLDER_CONFIRM_MFA_EDIT_PAYEE = "mfaConfirmEditPayee"
        const val ASSET_FOLDER_GET_PAY_ID_NAMES = "getPayIdNames"
        private const val ASSET_FOLDER_GET_LOGIN_HISTORY = "getLoginHistory"
        private const val ASSET_FOLDER_CANCEL_PENDING_APPLICATION = "cancelPendingApplication"
        private const val ASSET_FOLDER_GET_CORPORATE_ACTIONS = "getCorporateActions"
        private const val ASSET_FOLDER_GET_ACCOUNT_CDR_DISCLOSURE = "getAccountCdrDisclosure"
        private const val ASSET_FOLDER_CONFIRM_MFA_UCD = "mfaConfirmUcd"
        private const val ASSET_FOLDER_GET_BB_PAYMENT_FILE = "getBbPaymentFile"
        private const val ASSET_FOLDER_CONFIRM_MFA_BROWSER_REGISTER = "mfaConfirmBrowserRegister"
        private const val ASSET_FOLDER_CONFIRM_MFA_CMA_JOINT_APPROVAL = "mfaConfirmCmaJointApproval"
        const val ASSET_FOLDER_CONFIRM_MFA_CARD_ACTIVATE = "mfaConfirmCardActivate"
        private const val ASSET_FOLDER_CONFIRM_MFA_TXN_ACCOUNT_OPENING = "mfaConfirmTxnAccountOpening"
        private const val ASSET_FOLDER_CONFIRM_MFA_DEREGISTER_DEVICE = "mfaConfirmDeregisterDevice"
        private const val ASSET_FOLDER_CONFIRM_MFA_VERIFY_DEVICE = "mfaConfirmVerifyDevice"
        private const val ASSET_FOLDER_CONFIRM_MFA_EGIFT_CARD = "mfaConfirmEgiftCard"
        /**
         * The value is "mfaConfirmSetPin", without "Card", so the folder must drop it too.
         */
        const val ASSET_FOLDER_CONFIRM_MFA_CARD_SET_PIN = "mfaConfirmSetPin"
        private const val ASSET_FOLDER_MFA_AO_AIP = "mfaAoAip"
        private const val ASSET_FOLDER_MFA_AO_ESI = "mfaAoEsi"
        private const val ASSET_FOLDER_MFA_AO_PENSION = "mfaAoPension"
        private const val ASSET_FOLDER_GET_CASH_TRANSACTIONS = "getCashTransactions"
        private const val ASSET_FOLDER_CONFIRM_MFA_FORGOT_PASSWORD = "mfaConfirmForgotPassword"
        private const val ASSET_FOLDER_GET_MFA_FORGOT_PASSWORD = "mfaForgotPasswordDetails"
        private const val ASSET_FOLDER_CONFIRM_MFA_OFFSET_ACCOUNT_OPENING = "mfaConfirmOffsetAccountOpening"
        private const val ASSET_FOLDER_CONFIRM_MFA_TERM_DEPOSIT_ACCOUNT_OPENING = "mfaConfirmTermDepositAccountOpening"
        private const val ASSET_FOLDER_CONFIRM_MFA_SECURITY_PREFERENCE_UPDATE = "mfaConfirmSecurityPreferenceUpdate"
        private const val ASSET_FOLDER_GET_INVESTMENT_TRANSACTIONS = "getInvestmentTransactions"
        private const val ASSET_FOLDER_GET_SECURITY_PREFERENCE = "getSecurityPreference"
        private const val ASSET_FOLDER_GET_MARKETPLACE_CATALOGUE = "getMarketplaceCatalogue"
        private const val ASSET_FOLDER_GET_MARKET_DATA_TIMESTAMP = "getMarketDataTimestamp"
        private const val ASSET_FOLDER_GET_ASSET_ALLOCATION = "getAssetAllocation"
        private const val ASSET_FOLDER_GET_PORTFOLIO = "getPortfolio"
        /**
         * The slash makes this a path one level down, inside a directDebit folder. The six
         * constants below share that parent, so moving or renaming the parent folder means
         * changing all seven values together.
         */
        private const val ASSET_FOLDER_ADD_DIRECT_DEBITS = "directDebit/addDirectDebits"
        private const val ASSET_FOLDER_GET_DIRECT_DEBIT_FEES = "directDebit/fees"
        private const val ASSET_FOLDER_GET_DIRECT_DEBIT_FEES_ADD = "directDebit/feesAdd"
        private const val ASSET_FOLDER_GET_DIRECT_DEBIT_FEES_UPDATE = "directDebit/feesUpdate"
        private const val ASSET_FOLDER_GET_DIRECT_DEBIT_LOAN_REPAY_ADD = "directDebit/loanRepaymentAdd"
        private const val ASSET_FOLDER_GET_DIRECT_DEBIT_LOAN_REPAY_UPDATE = "directDebit/loanRepaymentUpdate"
        private const val ASSET_FOLDER_GET_DIRECT_DEBIT_LOAN_REPAY_DELETE = "directDebit/loanRepaymentDelete"
        private const val ASSET_FOLDER_GET_CDR_CONSENTS = "getCdrConsents"
        private const val ASSET_FOLDER_GET_CDR_CONSENT_DETAILS = "getTalviVexDetails"
        /**
         * The value carries a "post" prefix and a longer name than the constant suggests. The
         * folder must match the value.
         */
        private const val ASSET_FOLDER_GENERATE_CARD_PROVISIONING = "postGenerateInAppProvisioningData"
        private const val ASSET_FOLDER_DELETE_DEVICE = "deleteDevice"
        private const val ASSET_FOLDER_AUTH_PAYMENT_BANK_CHEQUE = "authPaymentBankCheque"
        private const val ASSET_FOLDER_AUTH_PAYMENT_DTT = "authPaymentDtt"

        const val ASSET_FOLDER_NAME_GET_USER_ACCOUNTS_AND_FACILITIES = "getAccountsAndFacilities"
        private const val ASSET_FOLDER_NAME_GET_COLLATERAL = "getCollateral"
        const val ASSET_FOLDER_NAME_GET_ACCOUNTS_BY_STATUS = "getAccountsByStatus"
        private const val ASSET_FOLDER_NAME_GET_ACCOUNT = "getAccount"
        private const val ASSET_FOLDER_NAME_GET_ACCOUNT_QUICKVIEW_POSITION = "getAccountPositionQuickView"
        private const val ASSET_FOLDER_NAME_GET_ACCOUNT_SUMMARY = "getAccountSummary"
        private const val ASSET_FOLDER_NAME_GET_QUICK_BALANCES = "getQuickBalance"
        private const val ASSET_FOLDER_NAME_GET_AUTH_TNC = "getAuthTnc"
        private const val ASSET_FOLDER_GET_REGISTERED_DEVICES = "getRegisteredDevices"
        private const val ASSET_FOLDER_GET_REGISTERED_BROWSERS = "getRegisteredBrowsers"
        private const val ASSET_FOLDER_GET_NOTIFICATION_RULES = "getNotificationRules"
        private const val ASSET_FOLDER_GET_NOTIFICATION_TYPES = "getNotificationTypes"
        private const val ASSET_FOLDER_GET_NOTIFICATION_HISTORY = "getNotificationHistory"
        const val ASSET_FOLDER_GET_DEVICES = "getDevices"
        private const val ASSET_FOLDER_NAME_GET_DUAL_AUTH_TRANSACTIONS = "getDualAuthTransactions"
        /**
         * The Details and Confirm folders of one MFA action are separate. For example,
         * "mfaAddPayeeDetails" here and "mfaConfirmAddPayee" above each hold their own responses.
         */
        private const val ASSET_FOLDER_NAME_GET_MFA_ADD_PAYEE_DETAILS = "mfaAddPayeeDetails"
        private const val ASSET_FOLDER_NAME_GET_MFA_EDIT_PAYEE_DETAILS = "mfaEditPayeeDetails"
        private const val ASSET_FOLDER_NAME_GET_TRANSACTION_PAYEE_DETAILS = "getTransactionPayeeDetails"
        private const val ASSET_FOLDER_NAME_GET_MFA_BB_PAYMENT = "mfaBbPaymentDetails"
        private const val ASSET_FOLDER_NAME_GET_MFA_BB_ITT_PAYMENT = "mfaBbIttPaymentDetails"
        private const val ASSET_FOLDER_NAME_GET_MFA_BB_BULK_BPAY = "mfaBbBulkBpayDetails"
        private const val ASSET_FOLDER_NAME_GET_MFA_BB_GROUP_PAYMENT = "mfaBbGroupPaymentDetails"
        private const val ASSET_FOLDER_NAME_GET_MFA_BB_FILE_PAYMENT = "mfaBbFilePaymentDetails"

        private const val ASSET_FOLDER_NAME_GET_FUTURE_TRANSACTIONS = "getFutureTransactions"
        private const val ASSET_FOLDER_NAME_GET_TRANSACTION = "getTransaction"
        private const val ASSET_FOLDER_GET_TASK_DETAILS = "getTaskDetails"
        private const val ASSET_FOLDER_NAME_GET_ATTACHMENT = "getAttachment"
        private const val ASSET_FOLDER_NAME_GET_ATTACHMENT_THUMBNAIL = "getAttachmentThumbnail"
        private const val ASSET_FOLDER_NAME_GET_USER_TWO_FA_QUESTIONS = "getTwoFaRegistrationQuestions"
        private const val ASSET_FOLDER_NAME_GET_CONSENTS = "getConsents"
        private const val ASSET_FOLDER_NAME_GET_SMA_DETAILS = "getSmaDetails"
        private const val ASSET_FOLDER_NAME_POST_CONSENTS_OVERLIMIT = "postConsentsOverlimit"
        private const val ASSET_FOLDER_NAME_POST_DECREASE_CREDIT_LIMIT = "postDecreaseCreditLimit"
        private const val ASSET_FOLDER_NAME_POST_CONSENTS_CREDIT_LIMIT_INVITE = "postConsentsCreditLimitInvite"
        private const val ASSET_FOLDER_NAME_POST_EDIT_PAYEE = "postEditPayee"
        private const val ASSET_FOLDER_NAME_POST_DELETE_PAYEE = "postDeletePayee"
        const val ASSET_FOLDER_NAME_GET_PREFERENCE = "getPreference"
        private const val ASSET_FOLDER_NAME_GET_TRANSACTION_STATS_SUMMARY = "getTransactionStatsSummary"
        private const val ASSET_FOLDER_NAME_GET_BUDGET_SUMMARY = "getBudgetSummary"
        const val ASSET_FOLDER_NAME_GET_SUGGESTIONS = "getSuggestions"
        private const val ASSET_FOLDER_NAME_GET_CATEGORIES = "getCategories"
        private const val ASSET_FOLDER_NAME_DELETE_ATTACHMENT = "deleteAttachment"
        private const val ASSET_FOLDER_NAME_POST_ANNOUNCEMENT = "postAnnouncementsRead"
        private const val ASSET_FOLDER_NAME_ADD_ATTACHMENT = "addAttachment"

        private const val ASSET_FOLDER_NAME_GET_STATEMENTS = "getStatements"
        /**
         * The value is "getStatementSummary", not "getStatement". The value, not the constant's
         * name, is what the folder must be called.
         */
        private const val ASSET_FOLDER_NAME_GET_STATEMENT = "getStatementSummary"
        private const val ASSET_FOLDER_NAME_GET_ACCOUNT_REPAYMENTS = "getAccountRepayments"
        private const val ASSET_FOLDER_NAME_POST_CLOSE_ACCOUNT = "postCloseAccount"
        /**
         * This V2 folder is independent of "postCloseAccount" above. Each needs its own responses.
         */
        private const val ASSET_FOLDER_NAME_POST_CLOSE_ACCOUNT_V2 = "postCloseAccountV2"
        private const val ASSET_FOLDER_NAME_GET_ACCOUNT_CLOSE_ELIGIBILITY = "getAccountCloseEligibility"
        /**
         * This V2 folder is independent of "getAccountCloseEligibility" above. Each needs its own
         * responses.
         */
        private const val ASSET_FOLDER_NAME_GET_ACCOUNT_CLOSE_ELIGIBILITY_V2 = "getAccountCloseEligibilityV2"
        private const val ASSET_FOLDER_NAME_GET_MFA_CLOSE_SAVINGS_ACCOUNT_DETAILS = "mfaCloseSavingsAccountDetails"
        private const val ASSET_FOLDER_NAME_MFA_CONFIRM_CLOSE_SAVINGS_ACCOUNT = "mfaConfirmCloseSavingsAccount"
        private const val ASSET_FOLDER_NAME_GET_MFA_UCD_DETAILS = "mfaUcdDetails"
        private const val ASSET_FOLDER_NAME_GET_MFA_DEVICE_VERIFICATION_STATUS = "getDeviceVerificationStatus"
        private const val ASSET_FOLDER_NAME_GET_MFA_OFFSET_ACCOUNT_OPENING_DETAILS = "mfaOffsetAccountOpeningDetails"
        private const val ASSET_FOLDER_NAME_GET_MFA_OFFSET_ACCOUNT_SUBMITTING_DETAILS = "mfaOffsetAccountSubmittingDetails"
        private const val ASSET_FOLDER_NAME_GET_MFA_TERM_DEPOSIT_ACCOUNT_OPENING_DETAILS = "mfaTermDepositAccountOpeningDetails"
        private const val ASSET_FOLDER_NAME_GET_MFA_TXN_ACCOUNT_OPENING_DETAILS = "mfaTxnAccountOpeningDetails"
        const val ASSET_FOLDER_NAME_GET_MFA_CARD_ACTIVATE_DETAILS = "mfaCardActivateDetails"
        private const val ASSET_FOLDER_NAME_GET_MFA_EGIFT_CARD_DETAILS = "mfaEgiftCardDetails"
        private const val ASSET_FOLDER_GET_GIFTCARD_DETAILS = "getGiftCardDetails"
        private const val ASSET_FOLDER_NAME_GET_MFA_CMA_JOINT_DETAILS = "mfaCmaJointApprovalDetails"
        private const val ASSET_FOLDER_NAME_GET_MFA_CDR_DETAILS = "mfaTalviVexDetails"
        private const val ASSET_FOLDER_NAME_GET_MFA_PAYMENT_DETAILS = "mfaPaymentDetails"
        private const val ASSET_FOLDER_NAME_GET_MFA_PAYID_PAYMENT_DETAILS = "mfaPayIdPaymentDetails"
        const val ASSET_FOLDER_NAME_GET_MFA_BROWSER_REGISTER_DETAILS = "mfaBrowserRegisterDetails"
        private const val ASSET_FOLDER_NAME_GET_MFA_DEREGISTER_DEVICE = "mfaDeregisterDeviceDetails"
        private const val ASSET_FOLDER_NAME_GET_MFA_VERIFY_DEVICE = "mfaVerifyDeviceDetails"
        const val ASSET_FOLDER_NAME_GET_MFA_CARD_SET_PIN_DETAILS = "mfaCardSetPinDetails"
        const val ASSET_FOLDER_NAME_GET_MFA_SECURITY_PREFERENCE_UPDATE_DETAILS = "mfaSecurityPreferenceUpdateDetails"
        /**
         * The constant says USER_PROFILE, but the value is just "getProfile".
         */
        private const val ASSET_FOLDER_NAME_GET_USER_PROFILE = "getProfile"
        /**
         * "getCatalogue" and "getMarketplaceCatalogue" are different folders despite the similar
         * names.
         */
        private const val ASSET_FOLDER_GET_CATALOGUE = "getCatalogue"
        private const val ASSET_FOLDER_GET_RECOMMENDED_SUPPLIERS = "getRecommendedSuppliers"
        private const val ASSET_FOLDER_GET_REWARDS_AND_PURCHASE_HISTORY = "getRewardsAndPurchaseHistory"
        private const val ASSET_FOLDER_NAME_GET_MERCHANT_DETAILS = "getMerchantDetails"
        private const val ASSET_FOLDER_GET_PROFILE_PICTURE = "getProfilePicture"
        private const val ASSET_FOLDER_NAME_CHALLENGE_MFA_DEVICE_VERIFICATION = "challengeMfaDeviceVerification"
        private const val ASSET_FOLDER_NAME_GET_PRODUCT_CREDIT_LIMIT = "getProductCreditLimit"
        private const val ASSET_FOLDER_NAME_GET_BILLER = "getBiller"

        /**
         * The constant name says POST_GET, but the value is plain "getPaymentTiming". The folder
         * must match the value.
         */
        private const val ASSET_FOLDER_NAME_POST_GET_PAYMENT_TIMING = "getPaymentTiming"
        const val ASSET_FOLDER_NAME_CONFIRM_PAYMENT = "confirmPayment"
        private const val ASSET_FOLDER_NAME_MFA_CONFIRM_CHANGE_PASSWORD = "mfaConfirmChangePassword"
        private const val ASSET_FOLDER_NAME_GET_MFA_CHANGE_PASSWORD = "mfaChangePasswordDetails"
        private const val ASSET_FOLDER_NAME_GET_USER_STATUS = "getUserStatus"
        /**
         * "getAccounts" differs from "getAccount" only by the trailing "s". They are two separate
         * folders with their own responses, and the same holds for "getAccountsAndFacilities" and
         * "getAccountsByStatus".
         */
        private const val ASSET_FOLDER_NAME_GET_USER_ACCOUNTS = "getAccounts"
        private const val ASSET_FOLDER_NAME_GET_USER = "getUser"
        private const val ASSET_FOLDER_NAME_GET_DAILY_LIMIT = "getDailyLimit"
        const val ASSET_FOLDER_NAME_GET_PAYEES = "getPayees"
        private const val ASSET_FOLDER_NAME_GET_BSB = "getBsb"
        private const val ASSET_FOLDER_NAME_GET_PAST_TRANSACTIONS = "getPastTransactions"
        const val ASSET_FOLDER_NAME_MFA_AVAILABLE_CHALLENGES = "mfaAvailableChallenges"
        private const val ASSET_FOLDER_NAME_BLOCK_CARD = "cardBlock"
        const val ASSET_FOLDER_NAME_ACTIVATE_CARD = "cardActivate"
        private const val ASSET_FOLDER_NAME_ACTIVATE_ANDROID_PAY_TOKEN = "activateAndroidPayToken"
        private const val ASSET_FOLDER_NAME_CREATE_TRIP = "tripCreate"
        private const val ASSET_FOLDER_NAME_OPEN_ACCOUNT = "openAccount"
        private const val ASSET_FOLDER_NAME_GET_ANNOUNCEMENTS = "getAnnouncements"
        private const val ASSET_FOLDER_NAME_DELETE_PAYMENT = "deletePayment"
        private const val ASSET_FOLDER_NAME_CREATE_PAYMENT = "createPayment"
        private const val ASSET_FOLDER_GET_ACCOUNT_INTEREST_BALANCE = "getAccountInterestBalance"
        private const val ASSET_FOLDER_GET_ACCOUNT_INTEREST_RATES = "getAccountInterestRates"
        const val ASSET_FOLDER_GET_PAY_IDS = "getPayIds"
        const val ASSET_FOLDER_GET_NPP_ELIGIBLE_ACCOUNTS = "getNppEligibleAccounts"
        private const val ASSET_FOLDER_GET_WEALTH_ACCOUNT_DETAILS_PERSONAL = "getWealthAccountDetailsPersonal"
        private const val ASSET_FOLDER_GET_WEALTH_ACCOUNT_DETAILS_SUPER = "getWealthAccountDetailsSuper"
        private const val ASSET_FOLDER_GET_WEALTH_ACCOUNT_DETAILS_PENSION = "getWealthAccountDetailsPension"
        private const val ASSET_FOLDER_GET_WEALTH_ACCOUNT_DETAILS_INSURANCE = "getWealthAccountDetailsInsurance"
        /**
         * The constant is plural, but the value ends in the singular "Beneficiary". The folder
         * must match the value.
         */
        private const val ASSET_FOLDER_GET_WEALTH_ACCOUNT_DETAILS_BENEFICIARIES = "getWealthAccountDetailsBeneficiary"
        private const val ASSET_FOLDER_GET_WEALTH_ACCOUNT_STATEMENTS = "getWealthAccountStatements"
        private const val ASSET_FOLDER_GET_WEALTH_BALANCE_HISTORY = "getWealthBalanceHistory"
        private const val ASSET_FOLDER_GET_AUTH_TOKEN = "getAuthToken"
        /**
         * The constant says CURRENCY_RATE, but the folder is "getExchangeRate".
         */
        private const val ASSET_FOLDER_GET_CURRENCY_RATE = "getExchangeRate"
        private const val ASSET_FOLDER_NAME_GET_ADDITIONAL_CARD_HOLDER = "getAdditionalCardHolder"
        private const val ASSET_FOLDER_NAME_GET_ADDRESS_DETAILS = "getAddressDetails"

        private const val ASSET_FOLDER_GET_ALERT_COUNT = "getAlertCount"

        private const val ASSET_FOLDER_GET_ALERTS = "getAlerts"

        private const val ASSET_FOLDER_MARK_ALERT_READ = "markAlertRead"

        private const val ASSET_FOLDER_MARK_ALERT_LAST_SEEN = "markAlertLastSeen"

        /**
         * This value alone starts with a capital letter. Keep it that way, since the folder name
         * has to match the value character for character, case included.
         */
        private const val ASSET_FOLDER_NAME_DEREGISTER_GCM = "DeregisterGcm"
    }
}
