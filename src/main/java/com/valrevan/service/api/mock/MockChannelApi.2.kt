package com.valrevan.service.api.mock

import android.content.Context
import b40.Body
import b40.Path
import app.asset.MockDataLoader
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.account.model.DirectDebitDto
import com.valrevan.service.api.account.model.DirectDebitRequestDto
import com.valrevan.service.api.account.model.JointAccountApprovalDto
import com.valrevan.service.api.androidpay.model.AndroidPayTokenDto
import com.valrevan.service.api.card.model.ActivateDto
import com.valrevan.service.api.card.model.ActivateWrapper
import com.valrevan.service.api.card.model.LockCardDto
import com.valrevan.service.api.gcm.model.ApproveJointApplicationDto
import com.valrevan.service.api.marketplace.model.ArchiveRequestDto
import com.valrevan.service.api.mfa.model.MfaCancelDto
import com.valrevan.service.api.mfa.model.MfaConfirmationDto
import com.valrevan.service.api.mfa.model.payment.MfaBbBankChequeWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbBulkBPayWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbDttPaymentWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbIttPaymentWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbPayeeUpdateWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbSinglePaymentWrapper
import com.valrevan.service.api.mfa.model.payment.MfaCardActivateActivityConfirmedWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaCardSetPinActivityConfirmedWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaChangePasswordActivityConfirmedWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaDeregisterDeviceActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaForgotPasswordActivityConfirmedWrapperDto
import com.valrevan.service.api.mfa.model.securitysettings.MfaBrowserRegisterActivityDetailsWrapperDto
import com.valrevan.service.api.mock.randomise.AutoValueRandomiser
import com.valrevan.service.api.npp.model.PayIdAvailabilityListResponseDtoWrapper
import com.valrevan.service.api.npp.model.PayIdAvailabilityListResponsetDtoWrapper
import com.valrevan.service.api.twofa.model.VerifyDeviceRequestDto
import com.valrevan.service.api.twofa.model.VerifyDeviceResponseDtoWrapper
import p00.Completable
import p00.Single

class MockChannelApi @JvmOverloads constructor(
    private val mockAssetManager: MockDataLoader,
    private val autoValueRandomiser: AutoValueRandomiser? = null,
    private val context: Context? = null
) : ChannelServicesAPI {
    /**
     * Passes "_bulk_bpay_completed" as the suffix, so this confirm is tied to that one variant of
     * the mfaConfirmBbBulkBPay asset.
     */
    override fun confirmMfaBbBulkBPay(id: String?, confirmation: MfaConfirmationDto?, accountId: String?): Single<MfaBbBulkBPayWrapper> {
        return mockAssetManager.loadSingleWithSuffix(MfaBbBulkBPayWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmBbBulkBPay", "_bulk_bpay_completed")
    }

    override fun activateAndroidPayTokens(@Body androidPayTokenDto: AndroidPayTokenDto): Completable =
        mockAssetManager.loadCompletable("$FOLDER_NAME_CHANNEL_API/activateAndroidPayToken")

    /**
     * Shares the cardActivate asset with activateCardWithMfa, so the plain and MFA paths see the
     * same response. Giving them different responses needs a separate asset path.
     */
    override fun activateCard(@Path("id") cardId: String, @Body activate: ActivateDto): Single<ActivateWrapper> =
        mockAssetManager.loadSingle(ActivateWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/cardActivate")

    override fun activateCardWithMfa(transactionId: String?, activate: ActivateDto): Single<ActivateWrapper> =
        mockAssetManager.loadSingle(ActivateWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/cardActivate")

    override fun addDirectDebits(dto: DirectDebitDto?): Completable =
        mockAssetManager.loadCompletable("$FOLDER_NAME_CHANNEL_API/directDebit/addDirectDebits")

    override fun addFeesAccount(accountId: String?, specificAttributes: String?, dto: DirectDebitRequestDto?): Completable =
        mockAssetManager.loadCompletable("$FOLDER_NAME_CHANNEL_API/directDebit/feesAdd")

    override fun addLoanRepayment(accountId: String?, specificAttributes: String?, dto: DirectDebitRequestDto?): Completable =
        mockAssetManager.loadCompletable("$FOLDER_NAME_CHANNEL_API/directDebit/loanRepaymentAdd")

    override fun approvePendingApplication(id: String, details: ApproveJointApplicationDto): Single<JointAccountApprovalDto> =
        mockAssetManager.loadSingle(JointAccountApprovalDto::class.java, "$FOLDER_NAME_CHANNEL_API/approvePendingApplication")

    override fun archiveCard(archiveRequestDto: ArchiveRequestDto, rowId: String?): Completable =
        mockAssetManager.loadCompletable("$FOLDER_NAME_CHANNEL_API/archiveCard")

    override fun blockCard(@Path("cardId") cardId: String, @Body lockCard: LockCardDto): Completable =
        mockAssetManager.loadCompletable("$FOLDER_NAME_CHANNEL_API/cardBlock")

    override fun cancelLoanRepayment(accountId: String?, specificAttributes: String?, dto: DirectDebitRequestDto?): Completable =
        mockAssetManager.loadCompletable("$FOLDER_NAME_CHANNEL_API/directDebit/loanRepaymentDelete")

    override fun cancelMfa(activityId: String, dto: MfaCancelDto): Completable =
        mockAssetManager.loadCompletable("$FOLDER_NAME_CHANNEL_API/cancelMfaActivity")

    override fun challengeMfaDeviceVerification(challengeId: String?, verifyDeviceRequestDto: VerifyDeviceRequestDto): Single<VerifyDeviceResponseDtoWrapper> =
        mockAssetManager.loadSingle(VerifyDeviceResponseDtoWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/challengeMfaDeviceVerification")

    /**
     * The folder name comes from the public ASSET_FOLDER_POST_CHECK_PAY_ID_AVAILABILITY constant,
     * so the asset lives under ChannelApi/getPayIdAvailabilities.
     */
    override fun checkPayIdListAvailabilities(dto: PayIdAvailabilityListResponseDtoWrapper): Single<PayIdAvailabilityListResponsetDtoWrapper> =
        mockAssetManager.loadSingle(PayIdAvailabilityListResponsetDtoWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/$ASSET_FOLDER_POST_CHECK_PAY_ID_AVAILABILITY")

    override fun confirmChangePassword(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaChangePasswordActivityConfirmedWrapperDto> =
        mockAssetManager.loadSingle(MfaChangePasswordActivityConfirmedWrapperDto::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmChangePassword")

    override fun confirmDeregisterDevice(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaDeregisterDeviceActivityDetailsWrapperDto> =
        mockAssetManager.loadSingle(MfaDeregisterDeviceActivityDetailsWrapperDto::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmDeregisterDevice")

    override fun confirmForgotPassword(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaForgotPasswordActivityConfirmedWrapperDto> =
        mockAssetManager.loadSingle(MfaForgotPasswordActivityConfirmedWrapperDto::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmForgotPassword")

    override fun confirmMfEditPayee(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaBbPayeeUpdateWrapper> =
        mockAssetManager.loadSingle(MfaBbPayeeUpdateWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmEditPayee")

    /**
     * Every activity confirmed through confirmMfa completes from the single mfaConfirmPayment
     * asset, whatever the activityId.
     */
    override fun confirmMfa(activityId: String, confirmation: MfaConfirmationDto, accountId: String?): Completable =
        mockAssetManager.loadCompletable("$FOLDER_NAME_CHANNEL_API/mfaConfirmPayment")

    override fun confirmMfaAddPayee(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaBbPayeeUpdateWrapper> =
        mockAssetManager.loadSingle(MfaBbPayeeUpdateWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmAddPayee")

    override fun confirmMfaBbBankCheque(activityId: String, confirmation: MfaConfirmationDto, accountId: String?): Single<MfaBbBankChequeWrapper> {
        // Always serves the file bank_cheque_confirm_partially_authorised from
        // authPaymentBankCheque, whatever the arguments. The toSingle() in mockChannelApi turns an
        // empty result from mockAsMaybe into an error instead of a value.
        return mockChannelApi(mockAssetManager, MfaBbBankChequeWrapper::class.java, "authPaymentBankCheque", "bank_cheque_confirm_partially_authorised")
    }

    /**
     * Like the bank cheque confirm, this fixes one outcome file, dtt_confirm_submitted. Serving
     * another DTT outcome needs a change here, not just a new asset.
     */
    override fun confirmMfaBbDttPayment(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaBbDttPaymentWrapper> =
        mockChannelApi(mockAssetManager, MfaBbDttPaymentWrapper::class.java, "authPaymentDtt", "dtt_confirm_submitted")

    /**
     * The file, group and single payment confirms all read the one mfaConfirmBbPayment folder but
     * parse it into three different wrapper types. Any edit to that asset must still deserialise
     * as all three.
     */
    override fun confirmMfaBbFilePayment(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaBbFilePaymentWrapper> =
        mockAssetManager.loadSingle(MfaBbFilePaymentWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmBbPayment")

    override fun confirmMfaBbGroupPayment(requestId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaBbGroupPaymentWrapper> =
        mockAssetManager.loadSingle(MfaBbGroupPaymentWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmBbPayment")

    /**
     * Confirmation reads from the mfaBbIttPaymentDetails folder rather than a confirm folder, with
     * the "_itt_confirm_error" suffix. Renaming files in that folder therefore affects this call.
     */
    override fun confirmMfaBbIttPayment(requestId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaBbIttPaymentWrapper> =
        mockAssetManager.loadSingleWithSuffix(MfaBbIttPaymentWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/mfaBbIttPaymentDetails", "_itt_confirm_error")

    override fun confirmMfaBbSinglePayment(requestId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaBbSinglePaymentWrapper> =
        mockAssetManager.loadSingle(MfaBbSinglePaymentWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmBbPayment")

    override fun confirmMfaBrowserRegister(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaBrowserRegisterActivityDetailsWrapperDto> =
        mockAssetManager.loadSingle(MfaBrowserRegisterActivityDetailsWrapperDto::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmBrowserRegister")

    override fun confirmMfaCardActivation(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaCardActivateActivityConfirmedWrapperDto> =
        mockAssetManager.loadSingle(MfaCardActivateActivityConfirmedWrapperDto::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmCardActivate")

    override fun confirmMfaCardSetPin(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaCardSetPinActivityConfirmedWrapperDto> =
        mockAssetManager.loadSingle(MfaCardSetPinActivityConfirmedWrapperDto::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmSetPin")

    // Loads a specific mock file from a ChannelApi asset folder as a Single.
    private fun <T> mockChannelApi(loader: MockDataLoader, clazz: Class<T>, folderName: String, fileNameWithoutExtension: String): Single<T> =
        loader.mockAsMaybe(clazz, "$FOLDER_NAME_CHANNEL_API/$folderName", null, fileNameWithoutExtension).toSingle()

    /**
     * Names marked const without private can be read by other classes as compile-time constants.
     * The rest are visible only inside this class.
     */
    companion object {
        private const val ASSET_FOLDER_NAME_POST_MOBILE_TOKEN_REGISTRATION = "postTwoFactorMobileVerification"
        private const val ASSET_FOLDER_NAME_POST_MOBILE_TOKEN_REGISTRATION_FOR_REGISTERED_DEVICES = "postTwoFaMobileVerificationForRegisteredDevices"
        private const val ASSET_FOLDER_NAME_POST_NEW_PAYEE = "postNewPayee"
        private const val ASSET_FOLDER_NAME_POST_RESEND_MOBILE_TOKEN = "postResendTwoFaToken"
        private const val ASSET_FOLDER_NAME_POST_TRANSACTION_COMPUTE_FLAG = "postComputeFlag"
        private const val ASSET_FOLDER_NAME_POST_UPDATE_CATEGORY = "postUpdateCategory"
        private const val ASSET_FOLDER_NAME_POST_USER_TWO_FA_REGISTRATION = "postTwoFactorUserRegistration"
        private const val ASSET_FOLDER_NAME_REGISTER_GCM = "registerToPushNotifications"
        private const val ASSET_FOLDER_NAME_RESEND_SECURE_CODE = "resendSecureCode"
        private const val ASSET_FOLDER_NAME_SET_ACCOUNT_NICKNAME = "setAccountNickname"
        private const val ASSET_FOLDER_NAME_SET_AUTH_TNC = "setAuthTnc"
        const val ASSET_FOLDER_NAME_SET_CARD_PIN = "cardSetPin"
        private const val ASSET_FOLDER_NAME_SET_NOTES = "setNotes"
        private const val ASSET_FOLDER_NAME_SET_PREFERENCE = "setPreference"
        private const val ASSET_FOLDER_NAME_SUBMIT_AML_VERIFICATION = "submitAmlVerification"
        private const val ASSET_FOLDER_NAME_SUBMIT_MEDALLIA_FEEDBACK = "submitMedalliaFeedback"
        private const val ASSET_FOLDER_NAME_SUBMIT_TERM_DEPOSIT = "submitTermDepositMaturity"
        const val ASSET_FOLDER_NAME_TRIGGER_MFA_CHALLENGE = "mfaTriggerMfaChallenge"
        private const val ASSET_FOLDER_NAME_UNBLOCK_CARD = "cardUnblock"
        private const val ASSET_FOLDER_NAME_UPDATE_USER_ADDRESS = "updateUserAddress"
        private const val ASSET_FOLDER_NAME_UPDATE_USER_EMAIL = "updateUserEmail"
        private const val ASSET_FOLDER_NAME_UPDATE_USER_PHONE_NUMBER = "updateUserPhoneNumber"
        private const val ASSET_FOLDER_OPEN_PRODUCT_OFFER = "openProductOffer"
        const val ASSET_FOLDER_PAY_ID_UPDATE = "payIdUpdate"
        const val ASSET_FOLDER_POST_CHECK_PAY_ID_AVAILABILITY = "getPayIdAvailabilities"
        private const val ASSET_FOLDER_POST_PURCHASE_GIFTCARD = "postPurchaseGiftcard"
        private const val ASSET_FOLDER_POST_PURCHASE_GIFTCARD_V2 = "postPurchaseGiftcardV2"
        private const val ASSET_FOLDER_POST_REDEEM_REWARDS = "postRedeemRewards"
        const val ASSET_FOLDER_PRODUCT_OFFERS = "getProductOffers"
        private const val ASSET_FOLDER_PRODUCT_OFFERS_ELIGIBILITY = "getProductOffersEligibility"
        private const val ASSET_FOLDER_PRODUCT_OFFERS_ELIGIBLE_JOINT_ACCOUNT_HOLDERS = "getEligibleJointAccountHolders"
        const val ASSET_FOLDER_PUBLIC_PRODUCT_OFFERS = "getPublicProductOffers"
        private const val ASSET_FOLDER_REGISTER = "registerAccount"
        const val ASSET_FOLDER_REGISTER_PAY_ID = "registerPayId"
        const val ASSET_FOLDER_REQUEST_ROLLING_CODE = "getSeed"
        private const val ASSET_FOLDER_REVOKE_ALL_TRUSTED_BROWSERS = "revokeAllTrustedBrowser"
        private const val ASSET_FOLDER_REVOKE_CDR_CONSENT = "revokeTalviVex"
        private const val ASSET_FOLDER_REVOKE_TRUSTED_BROWSER = "revokeTrustedBrowser"
        private const val ASSET_FOLDER_SEARCH_PAY_ID = "searchPayIdPayees"
        private const val ASSET_FOLDER_SEND_EMAIL_RECEIPTS = "sendEmailsToRecipients"
        private const val ASSET_FOLDER_SET_SECURITY_PREFERENCE = "setSecurityPreference"
        private const val ASSET_FOLDER_UPDATE_ACCOUNT_CDR_DISCLOSURE = "updateAccountCdrDisclosure"
        private const val ASSET_FOLDER_UPDATE_BROWSER_NICKNAME = "updateBrowserNickname"
        // This name holds a slash, so it is a nested path under ChannelApi. It sits beside the
        // directDebit assets that addDirectDebits and the loan repayment calls use.
        private const val ASSET_FOLDER_UPDATE_DIRECT_DEBITS = "directDebit/updateDirectDebits"
        private const val ASSET_FOLDER_UPDATE_NOTIFICATION_RULES = "updateNotificationRules"
        private const val ASSET_FOLDER_UPDATE_NOTIFICATION_TYPES = "updateNotificationType"
        private const val BANK_CHEQUE_MOCK_ACTIVITY_ID = "400354f0-01d7-11ed-abd2-2f2a1c6abf00"
        private const val DTT_MOCK_ACTIVITY_ID = "ead19180-e79c-11ec-b19c-87218963266a"
        // This is the root of every asset path in this class, so the asset folder must carry this
        // exact name. It is public, so code outside this class can build matching paths.
        const val FOLDER_NAME_CHANNEL_API = "ChannelApi"
        private const val GROUP_PAYMENT_MOCK_ACTIVITY_ID = "ad4bb200-3d06-11ec-b652-8f3ed25ac8b3"
        private const val ITT_MOCK_ACTIVITY_ID = "984aec60-c508-11ec-ba01-e1cee652adb6"
    }
}
