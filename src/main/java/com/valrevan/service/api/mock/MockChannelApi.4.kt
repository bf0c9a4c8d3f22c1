package com.valrevan.service.api.mock

import app.asset.MockDataLoader
import b40.s_2
import b40.t_2
import b40.u_2
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.account.model.ConsentsWrapperDto
import com.valrevan.service.api.account.model.DirectDebitDataResponseDto
import com.valrevan.service.api.budgets.model.BudgetSummaryListDto
import com.valrevan.service.api.cdr.model.TalviVexDetailsWrapperDto
import com.valrevan.service.api.cdr.model.CdrConsentsWrapperDto
import com.valrevan.service.api.devicemanagement.model.DeviceListDtoWrapper
import com.valrevan.service.api.exchangerate.model.ExchangeRateWrapperDto
import com.valrevan.service.api.gcm.model.CatalogueDtoWrapper
import com.valrevan.service.api.marketplace.model.GiftCardDetailsDtoWrapper
import com.valrevan.service.api.marketplace.model.MarketplaceCatalogueDto
import com.valrevan.service.api.mfa.model.MfaPreferenceListWrapperDto
import com.valrevan.service.api.mfa.model.MfaStatusWrapperDto
import com.valrevan.service.api.mfa.model.account.MfaCloseSavingsAccountWrapperDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoAipWrapperDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoEsiWrapperDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoPensionWrapperDto
import com.valrevan.service.api.mfa.model.cdr.MfaCdrLoginActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaAuthorisationsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaBbBankChequeWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbBulkBPayWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbDttPaymentWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbIttPaymentWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbPayeeUpdateWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbPaymentFilesWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbSinglePaymentWrapper
import com.valrevan.service.api.mfa.model.payment.MfaCardActivateActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaCardSetPinActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaChangePasswordActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaCmaJointApprovalActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaDeregisterDeviceActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaEgiftCardActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaForgotPasswordActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaNtbAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaOffsetAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaOpeningAccountSubmittingActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.securitysettings.MfaBrowserRegisterActivityDetailsWrapperDto
import com.valrevan.service.api.offers.model.EligibleJointAccountHoldersDto
import com.valrevan.service.api.payee.model.BillerDtoWrapper
import com.valrevan.service.api.payee.model.BsbDtoWrapper
import com.valrevan.service.api.payment.model.DailyLimitWrapperDto
import com.valrevan.service.api.payment.model.PaymentRequestDtoListWrapper
import com.valrevan.service.api.ping.model.AuthenticatorPingDto
import com.valrevan.service.api.securitysettings.model.LoginHistoryDetailsListDtoWrapper
import com.valrevan.service.api.tnc.model.AuthTncDto
import com.valrevan.service.api.transaction.model.CategoryDtoListWrapper
import com.valrevan.service.api.transaction.model.MerchantDetailsDtoWrapper
import com.valrevan.service.api.transaction.model.TransactionListDto
import com.valrevan.service.api.transaction.model.WealthTransactionsListDtoWrapper
import com.valrevan.service.api.wealth.model.CorporateActionsDtoWrapper
import com.valrevan.service.api.wealth.model.superannuation.MarketLastUpdatedDtoWrapper
import okhttp3.ResponseBody
import p00.o_2
import p00.v_2

/**
 * Mock implementation of ChannelServicesAPI.
 */
class MockChannelApi(
    private val mockAssetManager: MockDataLoader
) : ChannelServicesAPI {
    /**
     * This call goes through the mockChannelApi helper with a scenario name instead of a
     * "ChannelApi/..." asset path.
     */
    override fun getAuthenticatorPing() =
        mockChannelApi(mockAssetManager, AuthenticatorPingDto::class.java, "getAuthenticatorPing", "default")

    override fun getAuthenticatorTermsAndConditions(): v_2<AuthTncDto> =
        mockAssetManager.mock(AuthTncDto::class.java, "ChannelApi/getAuthTnc")

    /**
     * Only MOCK_OTP_INTENT_ID gets the DTT authorisation scenario through mockChannelApi. Every
     * other intent id, matched by exact and case-sensitive string equality, shares the single
     * getAuthorisations asset.
     */
    override fun getAuthorisations(intentId: String) = when (intentId) {
        MOCK_OTP_INTENT_ID -> mockChannelApi(mockAssetManager, MfaAuthorisationsWrapperDto::class.java, "authPaymentDtt", "dtt_authorisation")
        else -> mockAssetManager.mock(MfaAuthorisationsWrapperDto::class.java, "ChannelApi/getAuthorisations")
    }

    /**
     * The biller code is ignored, so every lookup returns the same biller.
     */
    override fun getBiller(@t_2("biller-code") billerCode: String) =
        mockAssetManager.mock(BillerDtoWrapper::class.java, "ChannelApi/getBiller")

    /**
     * Add and edit share MfaBbPayeeUpdateWrapper but read separate assets. Both files must
     * deserialize into that one type.
     */
    override fun getMfaAddPayee(activityId: String?) =
        mockAssetManager.mock(MfaBbPayeeUpdateWrapper::class.java, "ChannelApi/mfaAddPayeeDetails")

    override fun getMfaEditPayee(activityId: String?) =
        mockAssetManager.mock(MfaBbPayeeUpdateWrapper::class.java, "ChannelApi/mfaEditPayeeDetails")

    /**
     * The "_pending_one_to_one" variant is fixed here, so every activity id gets the same pending
     * bulk BPay fixture. getBbPaymentFile is the only place that varies by bulk BPay id.
     */
    override fun getMfaBbBulkBPay(activityId: String?) =
        mockAssetManager.mock(MfaBbBulkBPayWrapper::class.java, "ChannelApi/mfaBbBulkBpayDetails", "_pending_one_to_one")

    override fun getMfaBbGroupPayment(activityId: String?) =
        mockAssetManager.mock(MfaBbGroupPaymentWrapper::class.java, "ChannelApi/mfaBbGroupPaymentDetails")

    override fun getMfaBbIttPayment(activityId: String?) =
        mockAssetManager.mock(MfaBbIttPaymentWrapper::class.java, "ChannelApi/mfaBbIttPaymentDetails")

    override fun getMfaBbFilePayment(activityId: String?) =
        mockAssetManager.mock(MfaBbFilePaymentWrapper::class.java, "ChannelApi/mfaBbFilePaymentDetails")

    override fun getMfaBbSinglePayment(intentId: String?) =
        mockAssetManager.mock(MfaBbSinglePaymentWrapper::class.java, "ChannelApi/mfaBbPaymentDetails")

    override fun getMfaOffsetAccountOpeningDetails(activityId: String?) =
        mockAssetManager.mock(MfaOffsetAccountOpeningActivityDetailsWrapperDto::class.java, "ChannelApi/mfaOffsetAccountOpeningDetails")

    /**
     * This reads the mfaTxnAccountOpeningDetails asset, whose name differs from the method.
     * Renaming either the method or the asset on its own breaks the lookup.
     */
    override fun getMfaNtbAccountOpeningDetails(activityId: String?) =
        mockAssetManager.mock(MfaNtbAccountOpeningActivityDetailsWrapperDto::class.java, "ChannelApi/mfaTxnAccountOpeningDetails")

    /**
     * The scenario name is fixed, so every activity id gets the multiple-cheques collect fixture.
     */
    override fun getMfaBbBankCheque(activityId: String?) =
        mockChannelApi(mockAssetManager, MfaBbBankChequeWrapper::class.java, "authPaymentBankCheque", "bank_cheque_activity_multiple_cheques_collect")

    /**
     * The "ao_pension" scenario is fixed, and the activity id is ignored.
     */
    override fun getMfaAoPension(activityId: String?) =
        mockChannelApi(mockAssetManager, MfaAoPensionWrapperDto::class.java, "mfaAoPension", "ao_pension")

    /**
     * The modified-payee DTT scenario is fixed, and the activity id is ignored.
     */
    override fun getMfaBbDttPayment(activityId: String?) =
        mockChannelApi(mockAssetManager, MfaBbDttPaymentWrapper::class.java, "authPaymentDtt", "dtt_activity_modified_payee")

    /**
     * This returns the shared opening-account submitting type, even though the asset path is
     * specific to offset accounts.
     */
    override fun getMfaOffsetAccountSubmittingDetails(activityId: String?) =
        mockAssetManager.mock(MfaOpeningAccountSubmittingActivityDetailsWrapperDto::class.java, "ChannelApi/mfaOffsetAccountSubmittingDetails")

    override fun getMfaChangePasswordDetails(activityId: String?) =
        mockAssetManager.mock(MfaChangePasswordActivityDetailsWrapperDto::class.java, "ChannelApi/mfaChangePasswordDetails")

    override fun getMfaForgotPasswordDetails(activityId: String) =
        mockAssetManager.mock(MfaForgotPasswordActivityDetailsWrapperDto::class.java, "ChannelApi/mfaForgotPasswordDetails")

    override fun getMfaBrowserRegisterDetails(activityId: String?) =
        mockAssetManager.mock(MfaBrowserRegisterActivityDetailsWrapperDto::class.java, "ChannelApi/mfaBrowserRegisterDetails")

    override fun getMfaDeregisterDevice(activityId: String?) =
        mockAssetManager.mock(MfaDeregisterDeviceActivityDetailsWrapperDto::class.java, "ChannelApi/mfaDeregisterDeviceDetails")

    override fun getMfaCloseSavingsAccount(activityId: String?) =
        mockAssetManager.mock(MfaCloseSavingsAccountWrapperDto::class.java, "ChannelApi/mfaCloseSavingsAccountDetails")

    /**
     * The CDR login activity is served from the mfaTalviVexDetails asset, not from a file named
     * after login.
     */
    override fun getMfaCdrLogin(activityId: String?) =
        mockAssetManager.mock(MfaCdrLoginActivityDetailsWrapperDto::class.java, "ChannelApi/mfaTalviVexDetails")

    override fun getMfaCmaJointApproval(activityId: String?) =
        mockAssetManager.mock(MfaCmaJointApprovalActivityDetailsWrapperDto::class.java, "ChannelApi/mfaCmaJointApprovalDetails")

    override fun getMfaCardActivateDetails(activityId: String?) =
        mockAssetManager.mock(MfaCardActivateActivityDetailsWrapperDto::class.java, "ChannelApi/mfaCardActivateDetails")

    override fun getMfaCardSetPinDetails(activityId: String?) =
        mockAssetManager.mock(MfaCardSetPinActivityDetailsWrapperDto::class.java, "ChannelApi/mfaCardSetPinDetails")

    override fun getMfaAoEsi(activityId: String?) =
        mockAssetManager.mock(MfaAoEsiWrapperDto::class.java, "ChannelApi/mfaAoEsi")

    /**
     * The "ao_aip_bpay" scenario is fixed, and the activity id is ignored.
     */
    override fun getMfaAoAip(activityId: String?) =
        mockChannelApi(mockAssetManager, MfaAoAipWrapperDto::class.java, "mfaAoAip", "ao_aip_bpay")

    override fun getMfaEgiftCardDetails(activityId: String?) =
        mockAssetManager.mock(MfaEgiftCardActivityDetailsWrapperDto::class.java, "ChannelApi/mfaEgiftCardDetails")

    override fun getMfaActivityStatus(activityId: String?) =
        mockAssetManager.mock(MfaStatusWrapperDto::class.java, "ChannelApi/mfaStatus")

    /**
     * The BSB code is ignored, so every lookup returns the same branch.
     */
    override fun getBsb(@t_2("bsb-code") bsbCode: String) =
        mockAssetManager.mock(BsbDtoWrapper::class.java, "ChannelApi/getBsb")

    override fun getCdrConsents() =
        mockAssetManager.mock(CdrConsentsWrapperDto::class.java, "ChannelApi/getCdrConsents")

    override fun getTalviVexDetails(consentId: String) =
        mockAssetManager.mock(TalviVexDetailsWrapperDto::class.java, "ChannelApi/getTalviVexDetails")

    /**
     * The range, account and pending-only flag are ignored, and one fixed list is returned.
     */
    override fun getTransactions(range: String?, accountId: String?, onlyPendingTransactions: Boolean) =
        mockAssetManager.mock(TransactionListDto::class.java, "ChannelApi/getTransactions")

    override fun getExchangeRates(fromCurrency: String?, toCurrency: String?) =
        mockAssetManager.mock(ExchangeRateWrapperDto::class.java, "ChannelApi/getExchangeRate")

    /**
     * No asset is read for reports. The call always returns an o_2 built from a Throwable,
     * whatever the options, account or headers.
     */
    override fun getBalanceReport(options: MutableList<String>?, accountId: String?, headers: String?): o_2<ResponseBody> =
        o_2.S(Throwable("Not supported in mock"))

    /**
     * This works the same way as getBalanceReport: no asset is read and the arguments are ignored.
     */
    override fun getInterestReport(options: MutableList<String>?, accountId: String?, headers: String?): o_2<ResponseBody> =
        o_2.S(Throwable("Not supported in mock"))

    /**
     * This uses the same DTO type as getTransactions but a separate asset, so the two lists can
     * differ.
     */
    override fun getFutureTransactionList(query: MutableList<MutableMap<String, Any>>?) =
        mockAssetManager.mock(TransactionListDto::class.java, "ChannelApi/getFutureTransactions")

    override fun getSchedules(query: MutableMap<String, Any>) =
        mockAssetManager.mock(ScheduleListDto::class.java, "ChannelApi/getSchedules")

    override fun getConsents(@s_2("accountId") accountId: String) =
        mockAssetManager.mock(ConsentsWrapperDto::class.java, "ChannelApi/getConsents")

    override fun getDailyLimitOfAccount(@u_2 options: Map<String, Any>) =
        mockAssetManager.mock(DailyLimitWrapperDto::class.java, "ChannelApi/getDailyLimit")

    override fun getDirectDebitAccountFees(uniqueAccountId: String?) =
        mockAssetManager.mock(DirectDebitDataResponseDto::class.java, "ChannelApi/directDebit/fees")

    override fun getCategories() =
        mockAssetManager.mock(CategoryDtoListWrapper::class.java, "ChannelApi/getCategories")

    override fun getTransactionDetails(uniqueTransactionId: String) =
        mockAssetManager.mock(TransactionDto::class.java, "ChannelApi/getTransactionDetails")

    /**
     * The receipt is returned as the raw file text rather than being mapped into a DTO class.
     */
    override fun getTransactionReceipt(mfaId: String) =
        mockAssetManager.getStringDataFromFile("ChannelApi/getTransactionReceipt")

    override fun getMerchantDetails(@t_2("merchant-id") merchantId: String) =
        mockAssetManager.mock(MerchantDetailsDtoWrapper::class.java, "ChannelApi/getMerchantDetails")

    /**
     * Only this call and getDualAuthTransactions pass the loaded data through a sort step, so the
     * fixture's order in the file does not decide what callers see.
     */
    override fun getBudgetSummary(@t_2("account-id") accountIdList: List<String>): v_2<BudgetSummaryListDto> =
        mockAssetManager.mock(BudgetSummaryListDto::class.java, "ChannelApi/getBudgetSummary").J(BudgetSummaryListDto::sort)

    /**
     * This loads a completable result with no payload, so the asset decides only the outcome, not
     * any data.
     */
    override fun getDeviceVerificationStatus() =
        mockAssetManager.loadCompletable("ChannelApi/getDeviceVerificationStatus")

    override fun getAvailableChallengeTypes(activityId: String) =
        mockAssetManager.mock(MfaPreferenceListWrapperDto::class.java, "ChannelApi/mfaAvailableChallenges")

    override fun getGiftCardDetails(upcs: List<String>?) =
        mockAssetManager.mock(GiftCardDetailsDtoWrapper::class.java, "ChannelApi/getGiftCardDetails")

    override fun getCatalogue() =
        mockAssetManager.mock(CatalogueDtoWrapper::class.java, "ChannelApi/getCatalogue")

    override fun getDevices(tokenType: String?, accountIds: String?) =
        mockAssetManager.mock(DeviceListDtoWrapper::class.java, "ChannelApi/getDevices")

    override fun getCorporateActions(accountId: String) =
        mockAssetManager.mock(CorporateActionsDtoWrapper::class.java, "ChannelApi/getCorporateActions")

    /**
     * The limit and offset are ignored, so paging always returns the same page. A caller that
     * pages until it gets an empty result never gets one.
     */
    override fun getInvestmentTransactions(accountId: String?, limit: Int, offset: Int) =
        mockAssetManager.mock(WealthTransactionsListDtoWrapper::class.java, "ChannelApi/getInvestmentTransactions")

    /**
     * The options map is ignored, and the same fixture is returned and sorted for every filter.
     */
    override fun getDualAuthTransactions(@u_2 options: Map<String, Any>) =
        mockAssetManager.mock(PaymentRequestDtoListWrapper::class.java, "ChannelApi/getDualAuthTransactions").J { it.sort() }

    /**
     * The limit and offset are ignored, so the same history comes back for every page.
     */
    override fun getLoginHistory(limit: Int, offset: Int) =
        mockAssetManager.mock(LoginHistoryDetailsListDtoWrapper::class.java, "ChannelApi/getLoginHistory")

    /**
     * The payment file asset has variants that depend on the activity id. Any id not listed below,
     * and a null activityId, passes null as the variant.
     */
    override fun getBbPaymentFile(activityId: String?) =
        mockAssetManager.mock(
            MfaBbPaymentFilesWrapper::class.java,
            "ChannelApi/getBbPaymentFile",
            when (activityId) {
                // These ids must match the companion constants exactly, or the call falls through
                // to the null variant.
                BULK_BPAY_ONE_TO_MANY_ABA_MFA_ACTIVITY_ID -> "_aba"
                BULK_BPAY_MANY_TO_MANY_MFA_ACTIVITY_ID -> "_bulk_bpay_many_to_many"
                else -> null
            }
        )

    /**
     * The paging strings are not parsed or checked, and any values yield the same list.
     */
    override fun getCashTransactions(
        accountId: String?,
        limit: String?,
        offset: String?
    ) = mockAssetManager.mock(TransactionListDto::class.java, "ChannelApi/getCashTransactions")

    override fun getEligibleJointHolders(): v_2<EligibleJointAccountHoldersDto> =
        mockAssetManager.mock(EligibleJointAccountHoldersDto::class.java, "ChannelApi/getEligibleJointAccountHolders")

    override fun getMarketplaceCatalogue(): v_2<MarketplaceCatalogueDto> =
        mockAssetManager.mock(MarketplaceCatalogueDto::class.java, "ChannelApi/getMarketplaceCatalogue")

    override fun getLastMarketDataUpdated(): v_2<MarketLastUpdatedDtoWrapper> =
        mockAssetManager.mock(MarketLastUpdatedDtoWrapper::class.java, "ChannelApi/getMarketDataTimestamp")

    /**
     * The superannuation assets live under the "ao" subfolder, unlike the other paths here.
     */
    override fun getSuperannuationDetails(): v_2<SuperAccountWrapper> =
        mockAssetManager.mock(SuperAccountWrapper::class.java, "ChannelApi/ao/getSuperannuationDetails")

    override fun getSupernnuationTransactions(accountId: String) =
        mockAssetManager.mock(WealthTransactionsListDtoWrapper::class.java, "ChannelApi/ao/getSuperannuationTransactions")

    /**
     * These ids are the only values that pick an alternate fixture in getAuthorisations and
     * getBbPaymentFile. A changed id silently falls back to the default asset.
     */
    companion object {
        private const val MOCK_OTP_INTENT_ID = "ead19180-e79c-11ec-b19c-87218963266a"
        private const val BULK_BPAY_MANY_TO_MANY_MFA_ACTIVITY_ID = "fe14d4a0-99ae-11ec-ab55-e353dbb04b85"
        private const val BULK_BPAY_ONE_TO_MANY_ABA_MFA_ACTIVITY_ID = "0cc30770-74b6-11eb-b801-cdcb7fa039d0"
    }
}
