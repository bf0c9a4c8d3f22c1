package com.valrevan.service.api.mock

import app.asset.MockDataLoader
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.account.model.AccountApplicationListDtoWrapper
import com.valrevan.service.api.account.model.AccountClosureEligibilityResponse
import com.valrevan.service.api.account.model.AccountClosureEligibilityResponseDto
import com.valrevan.service.api.account.model.AccountCollateral
import com.valrevan.service.api.account.model.AccountDtoListWrapper
import com.valrevan.service.api.account.model.AccountDtoWrapper
import com.valrevan.service.api.account.model.AccountListAndFacilityListDtoWrapper
import com.valrevan.service.api.account.model.AccountPositionDtoWrapper
import com.valrevan.service.api.account.model.AccountSummariesDto
import com.valrevan.service.api.account.model.CardHolderDtoListWrapper
import com.valrevan.service.api.account.model.DeclinationDto
import com.valrevan.service.api.account.model.InterestBalanceDtoListWrapper
import com.valrevan.service.api.account.model.InterestRateDtoListWrapper
import com.valrevan.service.api.account.model.RepaymentsDtoListWrapper
import com.valrevan.service.api.announcement.model.AnnouncementsWrapper
import com.valrevan.service.api.card.model.CardProvisioningInputDto
import com.valrevan.service.api.card.model.CardProvisioningOutputWrapperDto
import com.valrevan.service.api.cdr.model.AccountCdrDisclosureWrapperDto
import com.valrevan.service.api.devicemanagement.model.DeactivateDevicesRequestDto
import com.valrevan.service.api.devicemanagement.model.DeactivateDevicesResponseDto
import com.valrevan.service.api.gcm.model.AlertCountWrapperDto
import com.valrevan.service.api.gcm.model.AlertsWrapperDto
import com.valrevan.service.api.gcm.model.DenyJointApplicationDto
import com.valrevan.service.api.mfa.model.MfaConfirmationDto
import com.valrevan.service.api.mfa.model.MfaDecliningDto
import com.valrevan.service.api.mfa.model.account.MfaCloseSavingsAccountWrapperDto
import com.valrevan.service.api.mfa.model.device.MfaVerifyDeviceActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaBbBankChequeWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbBulkBPayWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbDttPaymentWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbIttPaymentWrapper
import com.valrevan.service.api.mfa.model.payment.MfaBbSinglePaymentWrapper
import com.valrevan.service.api.mfa.model.payment.MfaCmaJointApprovalActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaEgiftCardActivityConfirmedWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaNppActivityConfirmedWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaNtbAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaOffsetAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaOpeningAccountSubmittingActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaPaymentActivityConfirmedWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaTermDepositAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaUcdActivityConfirmedWrapperDto
import com.valrevan.service.api.mfa.model.securitysettings.MfaSecurityPreferenceUpdateActivityDetailsWrapperDto
import com.valrevan.service.api.payment.model.PaymentRequestDto
import com.valrevan.service.api.payment.model.PaymentResponseWrapperDto
import com.valrevan.service.api.report.model.AuditReportDto
import com.valrevan.service.api.transaction.model.DeleteAttachmentDtoWrapper
import com.valrevan.service.api.trip.model.TripDto
import com.valrevan.service.api.user.model.AuthCodeRegistrationDto
import com.valrevan.service.api.user.model.profile.AddressDto
import com.valrevan.service.api.wealth.model.assetallocation.AssetAllocationDtoWrapper
import http.Body
import http.Header
import http.Path
import http.Query
import http.QueryMap
import okhttp.ResponseBody
import reactivex.Completable
import reactivex.Observable
import reactivex.Single

/**
 * Test double for ChannelServicesAPI that never touches the network. Each call loads a canned
 * asset from mockAssetManager by its "ChannelApi/..." path. Apart from getAccount and getAlerts,
 * every method ignores its arguments, so any id, token or body, including null where the parameter
 * allows it, yields the same response.
 */
class MockChannelApi(private val mockAssetManager: MockDataLoader) : ChannelServicesAPI {

    override fun confirmMfaCloseSavingsAccount(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaCloseSavingsAccountWrapperDto> =
        mockAssetManager.mock(MfaCloseSavingsAccountWrapperDto::class.java, "ChannelApi/mfaConfirmCloseSavingsAccount")

    override fun confirmMfaCmaJointApproval(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaCmaJointApprovalActivityDetailsWrapperDto> =
        mockAssetManager.mock(MfaCmaJointApprovalActivityDetailsWrapperDto::class.java, "ChannelApi/mfaConfirmCmaJointApproval")

    override fun confirmMfaEgiftCard(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaEgiftCardActivityConfirmedWrapperDto> =
        mockAssetManager.mock(MfaEgiftCardActivityConfirmedWrapperDto::class.java, "ChannelApi/mfaConfirmEgiftCard")

    override fun confirmMfaNtbAccountOpening(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaNtbAccountOpeningActivityDetailsWrapperDto> =
        mockAssetManager.mock(MfaNtbAccountOpeningActivityDetailsWrapperDto::class.java, "ChannelApi/mfaConfirmTxnAccountOpening")

    override fun confirmMfaOffsetAccountOpening(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaOffsetAccountOpeningActivityDetailsWrapperDto> =
        mockAssetManager.mock(MfaOffsetAccountOpeningActivityDetailsWrapperDto::class.java, "ChannelApi/mfaConfirmOffsetAccountOpening")

    /**
     * Reads the same asset path as confirmMfaTermDepositAccountOpening but parses it as
     * MfaOpeningAccountSubmittingActivityDetailsWrapperDto, so edits to that file must still suit
     * both types.
     */
    override fun confirmMfaOffsetAccountSubmitting(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaOpeningAccountSubmittingActivityDetailsWrapperDto> =
        mockAssetManager.mock(MfaOpeningAccountSubmittingActivityDetailsWrapperDto::class.java, "ChannelApi/mfaConfirmTermDepositAccountOpening")

    override fun confirmMfaPayment(
        activityId: String,
        confirmation: MfaConfirmationDto,
        rsaToken: String?
    ): Single<MfaPaymentActivityConfirmedWrapperDto> =
        mockAssetManager.mock(MfaPaymentActivityConfirmedWrapperDto::class.java, "ChannelApi/mfaConfirmPayment")

    override fun confirmMfaSecurityPreferenceUpdate(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaSecurityPreferenceUpdateActivityDetailsWrapperDto> =
        mockAssetManager.mock(MfaSecurityPreferenceUpdateActivityDetailsWrapperDto::class.java, "ChannelApi/mfaConfirmSecurityPreferenceUpdate")

    override fun confirmMfaTermDepositAccountOpening(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaTermDepositAccountOpeningActivityDetailsWrapperDto> =
        mockAssetManager.mock(MfaTermDepositAccountOpeningActivityDetailsWrapperDto::class.java, "ChannelApi/mfaConfirmTermDepositAccountOpening")

    override fun confirmMfaUcd(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaUcdActivityConfirmedWrapperDto> =
        mockAssetManager.mock(MfaUcdActivityConfirmedWrapperDto::class.java, "ChannelApi/mfaConfirmUcd")

    override fun confirmNppCreation(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaNppActivityConfirmedWrapperDto> =
        mockAssetManager.mock(MfaNppActivityConfirmedWrapperDto::class.java, "ChannelApi/mfaConfirmNpp")

    override fun confirmVerifyDevice(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaVerifyDeviceActivityDetailsWrapperDto> =
        mockAssetManager.mock(MfaVerifyDeviceActivityDetailsWrapperDto::class.java, "ChannelApi/mfaConfirmVerifyDevice")

    /**
     * Completable endpoints need no response type, so only the asset path is given; the TripDto is
     * not read.
     */
    override fun createTrip(dto: TripDto): Completable =
        mockAssetManager.mockCompletable("ChannelApi/tripCreate")

    override fun declineMfa(activityId: String?, decline: MfaDecliningDto?): Completable =
        mockAssetManager.mockCompletable("ChannelApi/mfaDecline")

    /**
     * Passes the same names to mockChannelApi as declineMfaBbDttPayment, so both read one source
     * but deserialize it into different wrapper types.
     */
    override fun declineMfaBbBankCheque(activityId: String, decline: MfaDecliningDto): Single<MfaBbBankChequeWrapper> =
        mockChannelApi(mockAssetManager, MfaBbBankChequeWrapper::class.java, "authPaymentDtt", "dtt_decline")

    override fun declineMfaBbBulkBPay(activityId: String?, decline: MfaDecliningDto?): Single<MfaBbBulkBPayWrapper> =
        mockAssetManager.mock(MfaBbBulkBPayWrapper::class.java, "ChannelApi/mfaDeclineBBBulkBPay")

    override fun declineMfaBbDttPayment(activityId: String?, decline: MfaDecliningDto?): Single<MfaBbDttPaymentWrapper> =
        mockChannelApi(mockAssetManager, MfaBbDttPaymentWrapper::class.java, "authPaymentDtt", "dtt_decline")

    override fun declineMfaBbFilePayment(activityId: String?, decline: MfaDecliningDto?): Single<MfaBbFilePaymentWrapper> =
        mockAssetManager.mock(MfaBbFilePaymentWrapper::class.java, "ChannelApi/mfaDeclineBBAbaFile")

    override fun declineMfaBbGroupPayment(activityId: String?, decline: MfaDecliningDto?): Single<MfaBbGroupPaymentWrapper> =
        mockAssetManager.mock(MfaBbGroupPaymentWrapper::class.java, "ChannelApi/mfaDeclineBBGroup")

    /**
     * Shares the mfaDeclineBBGroup asset with declineMfaBbGroupPayment, parsed here as
     * MfaBbIttPaymentWrapper; changing that file changes both responses.
     */
    override fun declineMfaBbIttPayment(activityId: String?, decline: MfaDecliningDto?): Single<MfaBbIttPaymentWrapper> =
        mockAssetManager.mock(MfaBbIttPaymentWrapper::class.java, "ChannelApi/mfaDeclineBBGroup")

    override fun declineMfaBbSinglePayment(activityId: String?, decline: MfaDecliningDto?): Single<MfaBbSinglePaymentWrapper> =
        mockAssetManager.mock(MfaBbSinglePaymentWrapper::class.java, "ChannelApi/mfaDeclineBB")

    override fun deleteAttachment(
        @Path("documentId") attachmentId: String,
        @Query("id") transactionId: String,
        @Query("token") accountToken: String
    ): Single<DeleteAttachmentDtoWrapper> =
        mockAssetManager.mock(DeleteAttachmentDtoWrapper::class.java, "ChannelApi/deleteAttachment")

    override fun deleteDevice(installIds: DeactivateDevicesRequestDto): Completable =
        mockAssetManager.mockCompletable("ChannelApi/deleteDevice")

    /**
     * Shares the deleteDevice asset with deleteDevice, which only needs a completion signal; here
     * the same file must also parse as DeactivateDevicesResponseDto.
     */
    override fun deleteDeviceWithMfa(rsaToken: String?, installIds: DeactivateDevicesRequestDto?): Single<DeactivateDevicesResponseDto> =
        mockAssetManager.mock(DeactivateDevicesResponseDto::class.java, "ChannelApi/deleteDevice")

    /**
     * Reuses the deleteAttachment asset that serves deleteAttachment. toObservable turns the
     * Single into a stream of one item followed by completion, or a single error.
     */
    override fun deletePaymentAttachment(attachmentId: String?, paymentRequestId: String?): Observable<DeleteAttachmentDtoWrapper> =
        mockAssetManager.mock(DeleteAttachmentDtoWrapper::class.java, "ChannelApi/deleteAttachment").toObservable()

    override fun deleteRegisterGcm(@Path("deviceId") deviceId: String): Completable =
        mockAssetManager.mockCompletable("ChannelApi/DeregisterGcm")

    override fun denyApplication(applicationId: String?, data: DenyJointApplicationDto): Single<DeclinationDto> =
        mockAssetManager.mock(DeclinationDto::class.java, "ChannelApi/denyApplication")

    /**
     * Served from the createPayment asset, so an edit returns the same body as a new payment
     * whatever paymentRequestId or paymentRequest holds.
     */
    override fun editPaymentRequest(
        @Header("ch-device-info") rsaToken: String,
        @Path("id") paymentRequestId: String,
        @Body paymentRequest: PaymentRequestDto
    ): Single<PaymentResponseWrapperDto> =
        mockAssetManager.mock(PaymentResponseWrapperDto::class.java, "ChannelApi/createPayment")

    override fun generateCardProvisioningContent(input: CardProvisioningInputDto?): Single<CardProvisioningOutputWrapperDto> =
        mockAssetManager.mock(CardProvisioningOutputWrapperDto::class.java, "ChannelApi/postGenerateInAppProvisioningData")

    override fun generateMonthlyStatement(@QueryMap options: Map<String, Any>): Observable<ResponseBody> =
        Observable.error<ResponseBody>(Throwable("Not implemented yet"))

    /**
     * Only an exact, case-sensitive match on id picks the per-account variant; every other id gets
     * the shared asset. The embed list never changes which asset is read.
     */
    override fun getAccount(@Path("id") id: String, @Query("embed") embed: List<String>): Single<AccountDtoWrapper> {
        // This account has its own mock response
        if (id == "WASD00001") {
            return mockAssetManager.mock(AccountDtoWrapper::class.java, "ChannelApi/getAccount", "WASD00001")
        }
        return mockAssetManager.mock(AccountDtoWrapper::class.java, "ChannelApi/getAccount")
    }

    override fun getAccountBalance(ids: List<String>?): Single<AccountPositionDtoWrapper> =
        mockAssetManager.mock(AccountPositionDtoWrapper::class.java, "ChannelApi/getAccountPositionQuickView")

    /**
     * The second name selects a named variant of the getAccountCdrDisclosure data; resourceId has
     * no effect on which one is returned.
     */
    override fun getAccountCdrDisclosure(resourceId: String): Single<AccountCdrDisclosureWrapperDto> =
        mockChannelApi(mockAssetManager, AccountCdrDisclosureWrapperDto::class.java, "getAccountCdrDisclosure", "pre_approval_other_acct_owner_pending")

    override fun getAccountCloseEligibility(resourceId: String): Single<AccountClosureEligibilityResponseDto> =
        mockAssetManager.mock(AccountClosureEligibilityResponseDto::class.java, "ChannelApi/getAccountCloseEligibility")

    override fun getAccountCloseEligibilityV2(resourceId: String): Single<AccountClosureEligibilityResponse> =
        mockAssetManager.mock(AccountClosureEligibilityResponse::class.java, "ChannelApi/getAccountCloseEligibilityV2")

    override fun getAccountCollateral(resourceId: String): Single<AccountCollateral> =
        mockAssetManager.mock(AccountCollateral::class.java, "ChannelApi/getCollateral")

    override fun getAccountInterestBalance(ids: List<String>?): Single<InterestBalanceDtoListWrapper> =
        mockAssetManager.mock(InterestBalanceDtoListWrapper::class.java, "ChannelApi/getAccountInterestBalance")

    override fun getAccountInterestRates(ids: List<String>?): Single<InterestRateDtoListWrapper> =
        mockAssetManager.mock(InterestRateDtoListWrapper::class.java, "ChannelApi/getAccountInterestRates")

    override fun getAccountRepayments(ids: List<String>?): Single<RepaymentsDtoListWrapper> =
        mockAssetManager.mock(RepaymentsDtoListWrapper::class.java, "ChannelApi/getAccountRepayments")

    override fun getAccountSummary(id: String?): Single<AccountSummariesDto> =
        mockAssetManager.mock(AccountSummariesDto::class.java, "ChannelApi/getAccountSummary")

    /**
     * toObservable adapts the Single-based loader to the Observable signature: one emission, then
     * completion.
     */
    override fun getAccounts(
        @Query("embed") embed: List<String>,
        @Query("product-type") types: List<String>
    ): Observable<AccountDtoListWrapper> =
        mockAssetManager.mock(AccountDtoListWrapper::class.java, "ChannelApi/getAccounts").toObservable()

    override fun getAccountsAndFacilities(
        @Query("embed") embed: List<String>,
        @Query("product-type") types: List<String>,
        @Query("structure") structure: String,
        @Query("exclude") exclude: List<String>
    ): Single<AccountListAndFacilityListDtoWrapper> =
        mockAssetManager.mock(AccountListAndFacilityListDtoWrapper::class.java, "ChannelApi/getAccountsAndFacilities")

    override fun getAccountsByStatus(@Query("status") status: List<String>): Single<AccountApplicationListDtoWrapper> =
        mockAssetManager.mock(AccountApplicationListDtoWrapper::class.java, "ChannelApi/getAccountsByStatus")

    override fun getAdditionalCardHolders(@Path("accountId") accountId: String): Single<CardHolderDtoListWrapper> =
        mockAssetManager.mock(CardHolderDtoListWrapper::class.java, "ChannelApi/getAdditionalCardHolder")

    override fun getAddressDetails(@Query("MonikerId") monikerid: String): Single<AddressDto> =
        mockAssetManager.mock(AddressDto::class.java, "ChannelApi/getAddressDetails")

    override fun getAlertCount(): Single<AlertCountWrapperDto> =
        mockAssetManager.mock(AlertCountWrapperDto::class.java, "ChannelApi/getAlertCount")

    /**
     * The variant is the last character of filter, so filters that differ only before their final
     * character share one asset. A null filter gives a null variant and loads the default asset.
     * An empty filter indexes position -1 and throws StringIndexOutOfBoundsException here, before
     * any Single is returned.
     */
    override fun getAlerts(filter: String?): Single<AlertsWrapperDto> {
        // The last character of the filter selects the mock variant
        val variant = filter?.let { it[it.length - 1].toString() }
        return mockAssetManager.mock(AlertsWrapperDto::class.java, "ChannelApi/getAlerts", variant).map {
            it
        }
    }

    override fun getAnnouncements(): Single<AnnouncementsWrapper> =
        mockAssetManager.mock(AnnouncementsWrapper::class.java, "ChannelApi/getAnnouncements")

    override fun getAssetAllocation(id: String?): Single<AssetAllocationDtoWrapper> =
        mockAssetManager.mock(AssetAllocationDtoWrapper::class.java, "ChannelApi/getAssetAllocation")

    /**
     * The raw ResponseBody is produced by the same loader as the typed responses. attachmentId and
     * accountToken do not affect which asset is used.
     */
    override fun getAttachment(
        @Path("attachmentId") attachmentId: String,
        @Query("token") accountToken: String
    ): Observable<ResponseBody> =
        mockAssetManager.mock(ResponseBody::class.java, "ChannelApi/getAttachment").toObservable()

    /**
     * Always emits an error and no body, so only a caller's error handling runs against this mock.
     */
    override fun getAuditReport(rsaToken: String?, auditReport: AuditReportDto?): Observable<ResponseBody> =
        Observable.error<ResponseBody>(Throwable("Not supported in mock"))

    override fun getAuthToken(): Single<AuthCodeRegistrationDto> =
        mockAssetManager.mock(AuthCodeRegistrationDto::class.java, "ChannelApi/getAuthToken")
}
