/*
 * Wraps a Retrofit-generated ChannelServicesAPI behind the same interface. Each override takes an
 * instance from the inherited getOrCreate() and forwards its arguments unchanged. It returns the
 * inner Single, Observable or Completable as is, adding no threading, retry or error mapping.
 * createApi assembles that instance from the constructor values: the base URL from environment, an
 * OkHttp client from buildClient, a Gson with MultiOptionalTypeAdapterFactory, and an Rx call
 * adapter built from errorConverter and httpStatusTracker. Only getPayIdNames alters an argument,
 * and cancelPendingApplication takes an extra hop through cancelApplication. uiScheduler and
 * analytics go only to the superclass.
 */
package app.api

import au.com.valrevan.utils.gsonadapter.MultiOptionalTypeAdapterFactory
import analytics.AnalyticsTracker
import app.core.ServerEnvironment
import app.serialization.Serializer
import com.facebook.stetho.okhttp3.StethoInterceptor
import com.google.gson.GsonBuilder
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.account.model.AccountApplicationDto
import com.valrevan.service.api.account.model.AccountApplicationListDtoWrapper
import com.valrevan.service.api.account.model.AccountClosureEligibilityResponse
import com.valrevan.service.api.account.model.AccountClosureEligibilityResponseDto
import com.valrevan.service.api.account.model.AccountCollateral
import com.valrevan.service.api.account.model.AccountDtoListWrapper
import com.valrevan.service.api.account.model.AccountDtoWrapper
import com.valrevan.service.api.account.model.AccountListAndFacilityListDtoWrapper
import com.valrevan.service.api.account.model.AccountNickNameDto
import com.valrevan.service.api.account.model.AccountPositionDtoWrapper
import com.valrevan.service.api.account.model.AccountSummariesDto
import com.valrevan.service.api.account.model.CardHolderDtoListWrapper
import com.valrevan.service.api.account.model.CloseAccountDto
import com.valrevan.service.api.account.model.CloseAccountRequestDto
import com.valrevan.service.api.account.model.CloseAccountResponse
import com.valrevan.service.api.account.model.ConsentDto
import com.valrevan.service.api.account.model.ConsentsWrapperDto
import com.valrevan.service.api.account.model.CreditLimitDto
import com.valrevan.service.api.account.model.DeclinationDto
import com.valrevan.service.api.account.model.DirectDebitDataResponseDto
import com.valrevan.service.api.account.model.DirectDebitDto
import com.valrevan.service.api.account.model.DirectDebitRequestDto
import com.valrevan.service.api.account.model.InterestBalanceDtoListWrapper
import com.valrevan.service.api.account.model.InterestRateDtoListWrapper
import com.valrevan.service.api.account.model.JointAccountApprovalDto
import com.valrevan.service.api.account.model.NewAccountConfirmDtoWrapper
import com.valrevan.service.api.account.model.NewAccountDto
import com.valrevan.service.api.account.model.RepaymentsDtoListWrapper
import com.valrevan.service.api.account.model.UpdateTermDepositMaturityFormDto
import com.valrevan.service.api.address.model.SuggestionsAddressDtoWrapper
import com.valrevan.service.api.androidpay.model.AndroidPayTokenDto
import com.valrevan.service.api.announcement.model.AnnouncementDto
import com.valrevan.service.api.announcement.model.AnnouncementsWrapper
import com.valrevan.service.api.budgets.model.BudgetSummaryListDto
import com.valrevan.service.api.card.model.ActivateDto
import com.valrevan.service.api.card.model.ActivateWrapper
import com.valrevan.service.api.card.model.CardProvisioningInputDto
import com.valrevan.service.api.card.model.CardProvisioningOutputWrapperDto
import com.valrevan.service.api.card.model.LockCardDto
import com.valrevan.service.api.card.model.PinDto
import com.valrevan.service.api.card.model.PinWrapper
import com.valrevan.service.api.card.model.UnlockCardDto
import com.valrevan.service.api.card.model.WalletCardListWrapperDto
import com.valrevan.service.api.cdr.model.AccountCdrDisclosureWrapperDto
import com.valrevan.service.api.cdr.model.TalviVexDetailsWrapperDto
import com.valrevan.service.api.cdr.model.CdrConsentsWrapperDto
import com.valrevan.service.api.cdr.model.CdrDisclosureOption
import com.valrevan.service.api.cdr.model.CdrRevokeAccountConsentRequestDto
import com.valrevan.service.api.devicemanagement.model.DeactivateDevicesRequestDto
import com.valrevan.service.api.devicemanagement.model.DeactivateDevicesResponseDto
import com.valrevan.service.api.devicemanagement.model.DeviceListDtoWrapper
import com.valrevan.service.api.emailreceipt.EmailServiceDto
import com.valrevan.service.api.exception.rx.RxJavaAdapterErrorConverterFactory
import com.valrevan.service.api.exchangerate.model.ExchangeRateWrapperDto
import com.valrevan.service.api.feedback.model.MedalliaFeedbackDto
import com.valrevan.service.api.gcm.model.AlertCountWrapperDto
import com.valrevan.service.api.gcm.model.AlertsWrapperDto
import com.valrevan.service.api.gcm.model.ApproveJointApplicationDto
import com.valrevan.service.api.gcm.model.CatalogueDtoWrapper
import com.valrevan.service.api.gcm.model.DenyJointApplicationDto
import com.valrevan.service.api.gcm.model.MarkAlertLastSeenRequestDto
import com.valrevan.service.api.gcm.model.MarkAlertReadRequestDto
import com.valrevan.service.api.gcm.model.NotificationListDtoWrapper
import com.valrevan.service.api.gcm.model.NotificationRulesDtoWrapper
import com.valrevan.service.api.gcm.model.NotificationRulesRequestDtoWrapper
import com.valrevan.service.api.gcm.model.RegisterAccountDto
import com.valrevan.service.api.gcm.model.RegisterAccountsToPushNotificationDto
import com.valrevan.service.api.gcm.model.RegisterDeviceToPushNotificationDto
import com.valrevan.service.api.gcm.model.RegisteredDevicesToPushNotificationDto
import com.valrevan.service.api.gcm.model.v3notificationsrules.NotificationTypeListDto
import com.valrevan.service.api.gcm.model.v3notificationsrules.NotificationTypeListDtoWrapper
import com.valrevan.service.api.marketplace.model.ArchiveRequestDto
import com.valrevan.service.api.marketplace.model.GiftCardDetailsDtoWrapper
import com.valrevan.service.api.marketplace.model.MarketplaceCatalogueDto
import com.valrevan.service.api.marketplace.model.MarketplaceTransactionListDto
import com.valrevan.service.api.marketplace.model.PurchaseRequestDto
import com.valrevan.service.api.marketplace.model.PurchaseResultDto
import com.valrevan.service.api.marketplace.model.PurchaseResultWrapperDto
import com.valrevan.service.api.marketplace.model.ReceiptDtoWrapper
import com.valrevan.service.api.marketplace.model.RecommendedSuppliersDto
import com.valrevan.service.api.marketplace.model.RedemptionRequestDtoWrapper
import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.model.MfaCancelDto
import com.valrevan.service.api.mfa.model.MfaChallengeRequestDto
import com.valrevan.service.api.mfa.model.MfaChallengeRequiredWrapperDto
import com.valrevan.service.api.mfa.model.MfaChallengeWrapperDto
import com.valrevan.service.api.mfa.model.MfaConfirmationDto
import com.valrevan.service.api.mfa.model.MfaDecliningDto
import com.valrevan.service.api.mfa.model.MfaPendingActionsV2WrapperDto
import com.valrevan.service.api.mfa.model.MfaPendingActionsWrapperDto
import com.valrevan.service.api.mfa.model.MfaPreferenceListWrapperDto
import com.valrevan.service.api.mfa.model.MfaStatusWrapperDto
import com.valrevan.service.api.mfa.model.TaskDetailsWrapperDto
import com.valrevan.service.api.mfa.model.account.MfaCloseSavingsAccountWrapperDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoAipWrapperDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoEsiWrapperDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoPensionWrapperDto
import com.valrevan.service.api.mfa.model.cdr.MfaCdrLoginActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.device.MfaVerifyDeviceActivityDetailsWrapperDto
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
import com.valrevan.service.api.mfa.model.payment.MfaCardActivateActivityConfirmedWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaCardActivateActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaCardSetPinActivityConfirmedWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaCardSetPinActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaChangePasswordActivityConfirmedWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaChangePasswordActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaCmaJointApprovalActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaDeregisterDeviceActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaEgiftCardActivityConfirmedWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaEgiftCardActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaForgotPasswordActivityConfirmedWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaForgotPasswordActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaNppActivityConfirmedWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaNtbAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaOffsetAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaOpeningAccountSubmittingActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaPaymentActivityConfirmedWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaPaymentActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaTermDepositAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaUcdActivityConfirmedWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaUcdActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.securitysettings.MfaBrowserRegisterActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.securitysettings.MfaSecurityPreferenceUpdateActivityDetailsWrapperDto
import com.valrevan.service.api.model.SuccessResultDto
import com.valrevan.service.api.network.HttpStatusTracker
import com.valrevan.service.api.npp.model.NppAccountsListDtoWrapper
import com.valrevan.service.api.npp.model.PayIdActionRequestDto
import com.valrevan.service.api.npp.model.PayIdAvailabilityListResponseDtoWrapper
import com.valrevan.service.api.npp.model.PayIdAvailabilityListResponsetDtoWrapper
import com.valrevan.service.api.npp.model.PayIdListDtoWrapper
import com.valrevan.service.api.npp.model.PayIdNamesDtoWrapper
import com.valrevan.service.api.npp.model.RegisterNppRequestDto
import com.valrevan.service.api.npp.model.RegisterNppResponseDtoWrapper
import com.valrevan.service.api.npp.model.UpdateNppResponseDtoWrapper
import com.valrevan.service.api.offers.model.EligibleJointAccountHoldersDto
import com.valrevan.service.api.offers.model.OpenProductOfferRequestDto
import com.valrevan.service.api.offers.model.OpenProductOfferResponseDto
import com.valrevan.service.api.offers.model.ProductOfferListDtoWrapper
import com.valrevan.service.api.offers.model.PublicProductOfferListDtoWrapper
import com.valrevan.service.api.payee.model.BillerDtoWrapper
import com.valrevan.service.api.payee.model.BsbDtoWrapper
import com.valrevan.service.api.payee.model.PayIdPayeeDtoListWrapper
import com.valrevan.service.api.payee.model.PayeeDto
import com.valrevan.service.api.payee.model.PayeeDtoListWrapper
import com.valrevan.service.api.payee.model.PayeeDtoWrapper
import com.valrevan.service.api.payee.model.SearchPayIdPayeeDto
import com.valrevan.service.api.payment.model.DailyLimitWrapperDto
import com.valrevan.service.api.payment.model.PaymentRequestDto
import com.valrevan.service.api.payment.model.PaymentRequestDtoListWrapper
import com.valrevan.service.api.payment.model.PaymentResponseWrapperDto
import com.valrevan.service.api.payment.model.TimingPaymentRequestDto
import com.valrevan.service.api.payment.model.TimingPaymentResultWrapperDto
import com.valrevan.service.api.permission.model.PaymentPermissionDtoListWrapper
import com.valrevan.service.api.ping.model.AuthenticatorPingDto
import com.valrevan.service.api.preference.model.MicroDto
import com.valrevan.service.api.preference.model.PreferenceWrapperDto
import com.valrevan.service.api.report.model.AuditReportDto
import com.valrevan.service.api.rollingcode.model.RegisterRollingCodeDto
import com.valrevan.service.api.rollingcode.model.RollingCodeDtoWrapper
import com.valrevan.service.api.securitysettings.model.LoginHistoryDetailsListDtoWrapper
import com.valrevan.service.api.securitysettings.model.RegisteredBrowserListDtoWrapper
import com.valrevan.service.api.securitysettings.model.RevokeAllTrustedBrowsersRequestDto
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceDtoWrapper
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceUpdateDto
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceUpdateDtoWrapper
import com.valrevan.service.api.securitysettings.model.UpdateBrowserNicknameRequestDto
import com.valrevan.service.api.statement.model.StatementListDto
import com.valrevan.service.api.statement.model.StatementListDtoWrapper
import com.valrevan.service.api.statement.model.StatementWrapper
import com.valrevan.service.api.stats.model.StatsDtoWrapper
import com.valrevan.service.api.tnc.model.AuthSetTncReadDto
import com.valrevan.service.api.tnc.model.AuthTncDto
import com.valrevan.service.api.transaction.model.AddAttachmentDtoWrapper
import com.valrevan.service.api.transaction.model.CategoryDtoListWrapper
import com.valrevan.service.api.transaction.model.DeleteAttachmentDtoWrapper
import com.valrevan.service.api.transaction.model.InternalPaymentFlagDto
import com.valrevan.service.api.transaction.model.MerchantDetailsDtoWrapper
import com.valrevan.service.api.transaction.model.NoteDto
import com.valrevan.service.api.transaction.model.NoteDtoWrapper
import com.valrevan.service.api.transaction.model.TransactionDtoWrapper
import com.valrevan.service.api.transaction.model.TransactionListDto
import com.valrevan.service.api.transaction.model.TransactionPayeeDetailsDtoWrapper
import com.valrevan.service.api.transaction.model.UpdateCategoryDto
import com.valrevan.service.api.transaction.model.WealthTransactionsListDtoWrapper
import com.valrevan.service.api.trip.model.TripDto
import com.valrevan.service.api.twofa.model.SecureCodeWrapper
import com.valrevan.service.api.twofa.model.SmsCodeDto
import com.valrevan.service.api.twofa.model.TwoFaQuestionPoolDtoWrapper
import com.valrevan.service.api.twofa.model.TwoFaRegistrationRequestDto
import com.valrevan.service.api.twofa.model.TwoFaTokenDto
import com.valrevan.service.api.twofa.model.TwoFaTokenDtoWrapper
import com.valrevan.service.api.twofa.model.TwoFaVerificationTokenDto
import com.valrevan.service.api.twofa.model.VerifyDeviceRequestDto
import com.valrevan.service.api.twofa.model.VerifyDeviceResponseDtoWrapper
import com.valrevan.service.api.user.model.AmlVerificationDto
import com.valrevan.service.api.user.model.AuthCodeRegistrationDto
import com.valrevan.service.api.user.model.UpdatePhoneNumberDto
import com.valrevan.service.api.user.model.UserStatusWrapperDto
import com.valrevan.service.api.user.model.UserWrapperDto
import com.valrevan.service.api.user.model.profile.AddressDto
import com.valrevan.service.api.user.model.profile.UpdateAddressesDto
import com.valrevan.service.api.user.model.profile.UpdateEmailDto
import com.valrevan.service.api.user.model.profile.UserProfileWrapperDto
import com.valrevan.service.api.user.model.profile.UserTwoFaStateDtoWrapper
import com.valrevan.service.api.wealth.model.CorporateActionsDtoWrapper
import com.valrevan.service.api.wealth.model.PortfolioDtoWrapper
import com.valrevan.service.api.wealth.model.assetallocation.AssetAllocationDtoWrapper
import com.valrevan.service.api.wealth.model.balancehistory.WealthBalanceHistoryDtoWrapper
import com.valrevan.service.api.wealth.model.beneficiary.WealthDetailsbeneficiariesDtoWrapper
import com.valrevan.service.api.wealth.model.insurance.WealthDetailsInsuranceDtoWrapper
import com.valrevan.service.api.wealth.model.personal.WealthDetailsPensionDtoWrapper
import com.valrevan.service.api.wealth.model.personal.WealthDetailsPersonalDtoWrapper
import com.valrevan.service.api.wealth.model.statements.WealthStatementsDto
import com.valrevan.service.api.wealth.model.superannuation.MarketLastUpdatedDtoWrapper
import com.valrevan.service.api.wealth.model.superannuation.WealthDetailsSuperDtoWrapper
import network.auth.AuthHeaderInterceptor
import network.auth.ClientIdInterceptor
import network.auth.TokenAuthenticator
import network.error.ErrorResponseConverter
import okhttp3.RequestBody
import okhttp3.ResponseBody
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import retrofit2.Retrofit
import app.retrofit.GsonConverterFactory
import ssl.SslModel

/**
 * Channel Services API implementation.
 */
internal class ChannelServicesApiImpl(
    private val environment: ServerEnvironment,
    private val timeout: Long,
    private val requestInterceptor: AuthHeaderInterceptor,
    private val serializer: Serializer,
    private val stethoInterceptor: StethoInterceptor,
    private val errorConverter: ErrorResponseConverter,
    private val sslModel: SslModel,
    private val activityTracking: Boolean,
    private val networkActivitiesInterceptor: NetworkActivityInterceptor,
    private val commonServiceInterceptor: ClientIdInterceptor,
    private val httpStatusTracker: HttpStatusTracker,
    private val sessionCache: TokenAuthenticator?,
    uiScheduler: Scheduler,
    analytics: AnalyticsTracker
) : CachedApiProvider<ChannelServicesAPI>(
    sslModel,
    uiScheduler,
    analytics
), ChannelServicesAPI {

    /**
     * The result is a Completable, so success carries no body and the caller learns only
     * completion or error. A null token DTO is passed to the inner call rather than rejected here.
     */
    override fun activateAndroidPayTokens(androidPayTokenDto: AndroidPayTokenDto?): Completable {
        return getOrCreate().activateAndroidPayTokens(androidPayTokenDto)
    }

    /**
     * Card activation without a token argument. activateCardWithMfa is the variant that takes
     * rsaToken first and drops cardId. Both return ActivateWrapper, so a caller can switch between
     * them without changing its result handling.
     */
    override fun activateCard(cardId: String?, activate: ActivateDto?): Single<ActivateWrapper> {
        return getOrCreate().activateCard(cardId, activate)
    }

    /**
     * There is no cardId parameter here. rsaToken comes first and may be null, while activate is
     * non-null, so a Kotlin caller cannot send an empty body as it can with activateCard.
     */
    override fun activateCardWithMfa(rsaToken: String?, activate: ActivateDto): Single<ActivateWrapper> {
        return getOrCreate().activateCardWithMfa(rsaToken, activate)
    }

    /**
     * Takes the same DirectDebitDto? as updateDirectDebits and also returns Completable. Only the
     * inner method called tells the two apart.
     */
    override fun addDirectDebits(directDebitDto: DirectDebitDto?): Completable {
        return getOrCreate().addDirectDebits(directDebitDto)
    }

    /**
     * Arguments are forwarded positionally. accountId and billerCode are both String?, so swapping
     * them still compiles and sends the values the other way round. updateFeesAccount has the
     * identical signature.
     */
    override fun addFeesAccount(
        accountId: String?,
        billerCode: String?,
        directDebitRequestDto: DirectDebitRequestDto?
    ): Completable {
        return getOrCreate().addFeesAccount(accountId, billerCode, directDebitRequestDto)
    }

    /**
     * paymentFrequencyunit is forwarded with its casing as is and without validation.
     * addLoanRepayment, updateLoanRepayment and cancelLoanRepayment share this exact signature, so
     * only the method name selects the operation.
     */
    override fun addLoanRepayment(
        accountId: String?,
        paymentFrequencyunit: String?,
        directDebitRequestDto: DirectDebitRequestDto?
    ): Completable {
        return getOrCreate().addLoanRepayment(accountId, paymentFrequencyunit, directDebitRequestDto)
    }

    /**
     * Both arguments are non-null, so a Kotlin caller must have the id and the details before
     * calling. The result is a JointAccountApprovalDto, while denyApplication with the same id
     * type yields a DeclinationDto.
     */
    override fun approvePendingApplication(id: String, details: ApproveJointApplicationDto): Single<JointAccountApprovalDto> {
        return getOrCreate().approvePendingApplication(id, details)
    }

    /**
     * The body comes first and accountId second. That is the reverse of most methods here, which
     * put the id before the DTO, so check the order when adding arguments.
     */
    override fun archiveCard(archiveRequestDto: ArchiveRequestDto, accountId: String?): Completable {
        return getOrCreate().archiveCard(archiveRequestDto, accountId)
    }

    /**
     * blockCard and unBlockCard both return Completable and take a nullable cardId. Their bodies
     * differ, LockCardDto here and UnlockCardDto there, so a prepared DTO cannot be passed to the
     * wrong one.
     */
    override fun blockCard(cardId: String?, lockCard: LockCardDto?): Completable {
        return getOrCreate().blockCard(cardId, lockCard)
    }

    /**
     * Same signature as addLoanRepayment and updateLoanRepayment. The Completable carries no
     * confirmation payload to inspect, only completion or error.
     */
    override fun cancelLoanRepayment(
        accountId: String?,
        paymentFrequencyunit: String?,
        directDebitRequestDto: DirectDebitRequestDto?
    ): Completable {
        return getOrCreate().cancelLoanRepayment(accountId, paymentFrequencyunit, directDebitRequestDto)
    }

    /**
     * Both arguments are non-null. Cancelling yields only completion or error with no activity
     * state, so a caller that needs the new state can query getMfaActivityStatus with the same
     * activityId.
     */
    override fun cancelMfa(activityId: String, dto: MfaCancelDto): Completable {
        return getOrCreate().cancelMfa(activityId, dto)
    }

    /**
     * Does not call getOrCreate() directly; it goes through the public cancelApplication, so
     * changing that method also changes this override. Both arguments pass through both hops:
     * cancelPendingApplication("42", true) ends as getOrCreate().cancelPendingApplication("42",
     * true).
     */
    override fun cancelPendingApplication(id: String, forceOffboard: Boolean): Single<AccountApplicationDto> {
        return cancelApplication(id, forceOffboard)
    }

    /**
     * rsaToken may be null while the request is non-null. The result is a
     * VerifyDeviceResponseDtoWrapper, a different type from what getMfaVerifyDeviceDetails and
     * confirmVerifyDevice return for an activity id.
     */
    override fun challengeMfaDeviceVerification(
        rsaToken: String?,
        verifyDeviceRequestDto: VerifyDeviceRequestDto
    ): Single<VerifyDeviceResponseDtoWrapper> {
        return getOrCreate().challengeMfaDeviceVerification(rsaToken, verifyDeviceRequestDto)
    }

    /**
     * The request type is PayIdAvailabilityListResponseDtoWrapper and the result is
     * PayIdAvailabilityListResponsetDtoWrapper. The names differ by one letter, so check the
     * import when changing either side.
     */
    override fun checkPayIdListAvailabilities(dto: PayIdAvailabilityListResponseDtoWrapper): Single<PayIdAvailabilityListResponsetDtoWrapper> {
        return getOrCreate().checkPayIdListAvailabilities(dto)
    }

    /**
     * Like every typed confirm call here, the order is activityId, confirmation, rsaToken. That is
     * the reverse of the token-first order of the *WithMfa methods. All three are nullable and
     * forwarded unchecked.
     */
    override fun confirmChangePassword(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaChangePasswordActivityConfirmedWrapperDto> {
        return getOrCreate().confirmChangePassword(activityId, confirmation, rsaToken)
    }

    /**
     * Returns MfaDeregisterDeviceActivityDetailsWrapperDto, the same type getMfaDeregisterDevice
     * returns, so lookup and confirmation can share one handler.
     */
    override fun confirmDeregisterDevice(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaDeregisterDeviceActivityDetailsWrapperDto> {
        return getOrCreate().confirmDeregisterDevice(activityId, confirmation, rsaToken)
    }

    /**
     * Returns a confirmed-specific type, while getMfaForgotPasswordDetails returns a details type.
     * That lookup also takes a non-null activityId, whereas this one accepts null.
     */
    override fun confirmForgotPassword(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaForgotPasswordActivityConfirmedWrapperDto> {
        return getOrCreate().confirmForgotPassword(activityId, confirmation, rsaToken)
    }

    /**
     * Edit-payee and add-payee confirmations return the same MfaBbPayeeUpdateWrapper as
     * getMfaEditPayee and getMfaAddPayee. One handler can therefore serve lookup and confirmation
     * for both flows.
     */
    override fun confirmMfEditPayee(activityId: String?, confirmation: MfaConfirmationDto?, rsaToken: String?): Single<MfaBbPayeeUpdateWrapper> {
        return getOrCreate().confirmMfEditPayee(activityId, confirmation, rsaToken)
    }

    /**
     * This is the only confirm call that returns Completable. The typed confirm* calls below take the same
     * three arguments but return an activity-specific wrapper, so callers that need the confirmed
     * details must use those.
     */
    override fun confirmMfa(activityId: String?, confirmation: MfaConfirmationDto?, rsaToken: String?): Completable {
        return getOrCreate().confirmMfa(activityId, confirmation, rsaToken)
    }

    /**
     * Has the same signature and result type as confirmMfEditPayee; only the inner method chosen
     * differs, so a mix-up between the two compiles silently.
     */
    override fun confirmMfaAddPayee(activityId: String?, confirmation: MfaConfirmationDto?, rsaToken: String?): Single<MfaBbPayeeUpdateWrapper> {
        return getOrCreate().confirmMfaAddPayee(activityId, confirmation, rsaToken)
    }

    /**
     * One of only two typed confirm calls with a non-null activityId; confirmMfaPayment is the
     * other. Here confirmation is non-null as well, so a Kotlin caller must build the
     * MfaConfirmationDto first.
     */
    override fun confirmMfaBbBankCheque(activityId: String, confirmation: MfaConfirmationDto, rsaToken: String?): Single<MfaBbBankChequeWrapper> {
        return getOrCreate().confirmMfaBbBankCheque(activityId, confirmation, rsaToken)
    }

    /**
     * The Bb families (BankCheque, BulkBPay, Dtt, File, Group, Itt, Single) each have a get, a
     * confirm and a decline method. All three methods of a family return that family's one wrapper
     * type.
     */
    override fun confirmMfaBbBulkBPay(activityId: String?, confirmation: MfaConfirmationDto?, rsaToken: String?): Single<MfaBbBulkBPayWrapper> {
        return getOrCreate().confirmMfaBbBulkBPay(activityId, confirmation, rsaToken)
    }

    /**
     * Dtt confirmation returns MfaBbDttPaymentWrapper, the same type as getMfaBbDttPayment and
     * declineMfaBbDttPayment.
     */
    override fun confirmMfaBbDttPayment(activityId: String?, confirmation: MfaConfirmationDto?, rsaToken: String?): Single<MfaBbDttPaymentWrapper> {
        return getOrCreate().confirmMfaBbDttPayment(activityId, confirmation, rsaToken)
    }

    /**
     * activityId and confirmation may be null. Nothing in this method checks them, so a null
     * reaches the inner call as is.
     */
    override fun confirmMfaBbFilePayment(activityId: String?, confirmation: MfaConfirmationDto?, rsaToken: String?): Single<MfaBbFilePaymentWrapper> {
        return getOrCreate().confirmMfaBbFilePayment(activityId, confirmation, rsaToken)
    }

    /**
     * Group-payment confirmation shares its wrapper type with getMfaBbGroupPayment and
     * declineMfaBbGroupPayment.
     */
    override fun confirmMfaBbGroupPayment(activityId: String?, confirmation: MfaConfirmationDto?, rsaToken: String?): Single<MfaBbGroupPaymentWrapper> {
        return getOrCreate().confirmMfaBbGroupPayment(activityId, confirmation, rsaToken)
    }

    /**
     * The same three-argument order applies. Because activityId and rsaToken are both String?,
     * swapping them would still compile.
     */
    override fun confirmMfaBbIttPayment(activityId: String?, confirmation: MfaConfirmationDto?, rsaToken: String?): Single<MfaBbIttPaymentWrapper> {
        return getOrCreate().confirmMfaBbIttPayment(activityId, confirmation, rsaToken)
    }

    /**
     * Returns MfaBbSinglePaymentWrapper, not the MfaPaymentActivityConfirmedWrapperDto of
     * confirmMfaPayment, so the two payment confirmations cannot be swapped without changing the
     * caller's result handling.
     */
    override fun confirmMfaBbSinglePayment(activityId: String?, confirmation: MfaConfirmationDto?, rsaToken: String?): Single<MfaBbSinglePaymentWrapper> {
        return getOrCreate().confirmMfaBbSinglePayment(activityId, confirmation, rsaToken)
    }

    /**
     * Returns the details wrapper, the same type as getMfaBrowserRegisterDetails, rather than a
     * separate confirmed type.
     */
    override fun confirmMfaBrowserRegister(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaBrowserRegisterActivityDetailsWrapperDto> {
        return getOrCreate().confirmMfaBrowserRegister(activityId, confirmation, rsaToken)
    }

    /**
     * Returns a confirmed-specific type, while getMfaCardActivateDetails returns a details type.
     * Code moving between lookup and confirm must map between the two.
     */
    override fun confirmMfaCardActivation(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaCardActivateActivityConfirmedWrapperDto> {
        return getOrCreate().confirmMfaCardActivation(activityId, confirmation, rsaToken)
    }

    /**
     * Same confirmed-versus-details split as card activation. This returns
     * MfaCardSetPinActivityConfirmedWrapperDto, and getMfaCardSetPinDetails returns the details
     * type.
     */
    override fun confirmMfaCardSetPin(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaCardSetPinActivityConfirmedWrapperDto> {
        return getOrCreate().confirmMfaCardSetPin(activityId, confirmation, rsaToken)
    }

    /**
     * Returns MfaCloseSavingsAccountWrapperDto, the same type as getMfaCloseSavingsAccount.
     */
    override fun confirmMfaCloseSavingsAccount(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaCloseSavingsAccountWrapperDto> {
        return getOrCreate().confirmMfaCloseSavingsAccount(activityId, confirmation, rsaToken)
    }

    /**
     * Shares MfaCmaJointApprovalActivityDetailsWrapperDto with getMfaCmaJointApproval.
     */
    override fun confirmMfaCmaJointApproval(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaCmaJointApprovalActivityDetailsWrapperDto> {
        return getOrCreate().confirmMfaCmaJointApproval(activityId, confirmation, rsaToken)
    }

    /**
     * Returns a confirmed type that is distinct from the details type of getMfaEgiftCardDetails.
     */
    override fun confirmMfaEgiftCard(activityId: String?, confirmation: MfaConfirmationDto?, rsaToken: String?): Single<MfaEgiftCardActivityConfirmedWrapperDto> {
        return getOrCreate().confirmMfaEgiftCard(activityId, confirmation, rsaToken)
    }

    /**
     * Ntb account-opening confirmation returns the same details wrapper as
     * getMfaNtbAccountOpeningDetails.
     */
    override fun confirmMfaNtbAccountOpening(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaNtbAccountOpeningActivityDetailsWrapperDto> {
        return getOrCreate().confirmMfaNtbAccountOpening(activityId, confirmation, rsaToken)
    }

    /**
     * Offset opening and offset submitting have separate confirm methods with separate result
     * types. This one returns the opening details type, shared with
     * getMfaOffsetAccountOpeningDetails.
     */
    override fun confirmMfaOffsetAccountOpening(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaOffsetAccountOpeningActivityDetailsWrapperDto> {
        return getOrCreate().confirmMfaOffsetAccountOpening(activityId, confirmation, rsaToken)
    }

    /**
     * The result type is MfaOpeningAccountSubmittingActivityDetailsWrapperDto, without Offset in
     * its name, and is shared with getMfaOffsetAccountSubmittingDetails. Wire handlers by method,
     * not by type name.
     */
    override fun confirmMfaOffsetAccountSubmitting(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaOpeningAccountSubmittingActivityDetailsWrapperDto> {
        return getOrCreate().confirmMfaOffsetAccountSubmitting(activityId, confirmation, rsaToken)
    }

    /**
     * activityId is non-null here, unlike the Bb payment confirms, while confirmation stays
     * nullable. The details for this activity come from getMfaPaymentDetails.
     */
    override fun confirmMfaPayment(
        activityId: String,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaPaymentActivityConfirmedWrapperDto> {
        return getOrCreate().confirmMfaPayment(activityId, confirmation, rsaToken)
    }

    /**
     * The result is the details wrapper shared with getMfaSecurityPreferenceUpdate.
     * setSecurityPreference returns a different type, SecurityPreferenceUpdateDtoWrapper.
     */
    override fun confirmMfaSecurityPreferenceUpdate(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaSecurityPreferenceUpdateActivityDetailsWrapperDto> {
        return getOrCreate().confirmMfaSecurityPreferenceUpdate(activityId, confirmation, rsaToken)
    }

    /**
     * Term-deposit opening confirmation shares its result type with
     * getMfaTermDepositAccountOpeningDetails.
     */
    override fun confirmMfaTermDepositAccountOpening(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaTermDepositAccountOpeningActivityDetailsWrapperDto> {
        return getOrCreate().confirmMfaTermDepositAccountOpening(activityId, confirmation, rsaToken)
    }

    /**
     * Returns a confirmed type, while getMfaUcd returns MfaUcdActivityDetailsWrapperDto.
     */
    override fun confirmMfaUcd(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaUcdActivityConfirmedWrapperDto> {
        return getOrCreate().confirmMfaUcd(activityId, confirmation, rsaToken)
    }

    /**
     * The name lacks the Mfa prefix, but it takes the same three nullable arguments in the same
     * order as the other confirm calls.
     */
    override fun confirmNppCreation(activityId: String?, confirmation: MfaConfirmationDto?, rsaToken: String?): Single<MfaNppActivityConfirmedWrapperDto> {
        return getOrCreate().confirmNppCreation(activityId, confirmation, rsaToken)
    }

    /**
     * Pairs with getMfaVerifyDeviceDetails through the shared
     * MfaVerifyDeviceActivityDetailsWrapperDto. challengeMfaDeviceVerification uses a different
     * response type.
     */
    override fun confirmVerifyDevice(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaVerifyDeviceActivityDetailsWrapperDto> {
        return getOrCreate().confirmVerifyDevice(activityId, confirmation, rsaToken)
    }

    /**
     * dto is non-null and the result is Completable, so nothing about the created item is returned
     * to the caller.
     */
    override fun createTrip(dto: TripDto): Completable {
        return getOrCreate().createTrip(dto)
    }

    /**
     * The generic decline returns a Completable, like confirmMfa. The typed decline calls below
     * return an activity wrapper instead.
     */
    override fun declineMfa(activityId: String, decline: MfaDecliningDto): Completable {
        return getOrCreate().declineMfa(activityId, decline)
    }

    /**
     * Both arguments are non-null, matching the non-null activityId of confirmMfaBbBankCheque and
     * getMfaBbBankCheque.
     */
    override fun declineMfaBbBankCheque(activityId: String, decline: MfaDecliningDto): Single<MfaBbBankChequeWrapper> {
        return getOrCreate().declineMfaBbBankCheque(activityId, decline)
    }

    /**
     * Decline calls take no rsaToken, only activityId and an MfaDecliningDto. Apart from the
     * BankCheque decline, both are nullable and forwarded unchecked.
     */
    override fun declineMfaBbBulkBPay(
        activityId: String?,
        decline: MfaDecliningDto?
    ): Single<MfaBbBulkBPayWrapper> {
        return getOrCreate().declineMfaBbBulkBPay(activityId, decline)
    }

    /**
     * Dtt decline returns the same wrapper as its get and confirm calls.
     */
    override fun declineMfaBbDttPayment(
        activityId: String?,
        decline: MfaDecliningDto?
    ): Single<MfaBbDttPaymentWrapper> {
        return getOrCreate().declineMfaBbDttPayment(activityId, decline)
    }

    /**
     * File-payment decline has the same nullable two-argument shape as the other Bb declines.
     */
    override fun declineMfaBbFilePayment(
        activityId: String?,
        decline: MfaDecliningDto?
    ): Single<MfaBbFilePaymentWrapper> {
        return getOrCreate().declineMfaBbFilePayment(activityId, decline)
    }

    /**
     * Group-payment decline returns MfaBbGroupPaymentWrapper.
     */
    override fun declineMfaBbGroupPayment(
        activityId: String?,
        decline: MfaDecliningDto?
    ): Single<MfaBbGroupPaymentWrapper> {
        return getOrCreate().declineMfaBbGroupPayment(activityId, decline)
    }

    /**
     * activityId is String?, so a missing id is not caught before the inner call.
     */
    override fun declineMfaBbIttPayment(
        activityId: String?,
        decline: MfaDecliningDto?
    ): Single<MfaBbIttPaymentWrapper> {
        return getOrCreate().declineMfaBbIttPayment(activityId, decline)
    }

    /**
     * Single-payment decline. This class has no typed decline for the generic payment activity;
     * that case has only declineMfa.
     */
    override fun declineMfaBbSinglePayment(
        activityId: String?,
        decline: MfaDecliningDto?
    ): Single<MfaBbSinglePaymentWrapper> {
        return getOrCreate().declineMfaBbSinglePayment(activityId, decline)
    }

    /**
     * Needs attachmentId, transactionId and accountToken, all nullable. deletePaymentAttachment
     * has no transactionId and returns an Observable instead.
     */
    override fun deleteAttachment(attachmentId: String?, transactionId: String?, accountToken: String?): Single<DeleteAttachmentDtoWrapper> {
        return getOrCreate().deleteAttachment(attachmentId, transactionId, accountToken)
    }

    /**
     * Takes a non-null request and returns Completable. deleteDeviceWithMfa accepts the same
     * request type as nullable, adds rsaToken first, and returns a DeactivateDevicesResponseDto.
     */
    override fun deleteDevice(requestDto: DeactivateDevicesRequestDto): Completable {
        return getOrCreate().deleteDevice(requestDto)
    }

    /**
     * requestDto is nullable here, unlike in deleteDevice, so code holding a nullable request can
     * call only this variant without a null check.
     */
    override fun deleteDeviceWithMfa(rsaToken: String?, requestDto: DeactivateDevicesRequestDto?): Single<DeactivateDevicesResponseDto> {
        return getOrCreate().deleteDeviceWithMfa(rsaToken, requestDto)
    }

    /**
     * This returns Observable while deleteAttachment returns Single for the same DeleteAttachmentDtoWrapper.
     * The two results cannot be handled by the same code without converting one of them.
     */
    override fun deletePaymentAttachment(attachmentId: String?, accountToken: String?): Observable<DeleteAttachmentDtoWrapper> {
        return getOrCreate().deletePaymentAttachment(attachmentId, accountToken)
    }

    /**
     * deviceId is nullable and forwarded as is.
     */
    override fun deleteRegisterGcm(deviceId: String?): Completable {
        return getOrCreate().deleteRegisterGcm(deviceId)
    }

    /**
     * Both arguments are non-null. This is the counterpart of approvePendingApplication and
     * returns a DeclinationDto.
     */
    override fun denyApplication(id: String, data: DenyJointApplicationDto): Single<DeclinationDto> {
        return getOrCreate().denyApplication(id, data)
    }

    /**
     * Arguments are rsaToken, paymentId, body. postConfirmPaymentV4 adds an options map between
     * the id and the body, so the two argument lists are not interchangeable.
     */
    override fun editPaymentRequest(rsaToken: String?, paymentId: String?, paymentRequest: PaymentRequestDto?): Single<PaymentResponseWrapperDto> {
        return getOrCreate().editPaymentRequest(rsaToken, paymentId, paymentRequest)
    }

    /**
     * The input is nullable. Single delivers exactly one output or one error to the subscriber.
     */
    override fun generateCardProvisioningContent(cardProvisioningInputDto: CardProvisioningInputDto?): Single<CardProvisioningOutputWrapperDto> {
        return getOrCreate().generateCardProvisioningContent(cardProvisioningInputDto)
    }

    /**
     * options is a free-form Map<String, Any>? forwarded unchanged. The result is a raw OkHttp
     * ResponseBody, which the subscriber must close after reading, or the connection is not
     * released.
     */
    override fun generateMonthlyStatement(options: Map<String, Any>?): Observable<ResponseBody> {
        return getOrCreate().generateMonthlyStatement(options)
    }

    /**
     * parameters is a nullable list forwarded as is, so null and an empty list reach the inner
     * call as different values.
     */
    override fun getAccount(id: String?, parameters: List<String>?): Single<AccountDtoWrapper> =
        getOrCreate().getAccount(id, parameters)

    /**
     * resourceIdList is non-null, unlike the interest, rate and repayment lookups below, which
     * accept null lists.
     */
    override fun getAccountBalance(resourceIdList: List<String>): Single<AccountPositionDtoWrapper> =
        getOrCreate().getAccountBalance(resourceIdList)

    /**
     * Reads the disclosure setting that updateAccountCdrDisclosure writes. Both take a non-null
     * resourceId and return the same wrapper type.
     */
    override fun getAccountCdrDisclosure(resourceId: String): Single<AccountCdrDisclosureWrapperDto> {
        return getOrCreate().getAccountCdrDisclosure(resourceId)
    }

    /**
     * There are two eligibility calls. This returns AccountClosureEligibilityResponseDto and the
     * V2 call returns AccountClosureEligibilityResponse, so pick the one whose type the caller
     * handles.
     */
    override fun getAccountCloseEligibility(resourceId: String): Single<AccountClosureEligibilityResponseDto> =
            getOrCreate().getAccountCloseEligibility(resourceId)

    /**
     * Takes the same non-null resourceId as the first version but returns a different result type.
     */
    override fun getAccountCloseEligibilityV2(resourceId: String): Single<AccountClosureEligibilityResponse> =
            getOrCreate().getAccountCloseEligibilityV2(resourceId)

    /**
     * resourceId is non-null. The result is AccountCollateral itself, not a wrapper.
     */
    override fun getAccountCollateral(resourceId: String): Single<AccountCollateral> =
            getOrCreate().getAccountCollateral(resourceId)

    /**
     * A null list is allowed and forwarded. Interest balance, interest rates and repayments share
     * this shape, each with its own list wrapper.
     */
    override fun getAccountInterestBalance(resourceIdList: List<String>?): Single<InterestBalanceDtoListWrapper> =
        getOrCreate().getAccountInterestBalance(resourceIdList)

    /**
     * Same nullable resourceIdList shape as getAccountInterestBalance.
     */
    override fun getAccountInterestRates(resourceIdList: List<String>?): Single<InterestRateDtoListWrapper> =
        getOrCreate().getAccountInterestRates(resourceIdList)

    /**
     * Same shape again; the result is RepaymentsDtoListWrapper.
     */
    override fun getAccountRepayments(resourceIdList: List<String>?): Single<RepaymentsDtoListWrapper> =
        getOrCreate().getAccountRepayments(resourceIdList)

    /**
     * id is nullable. The result is AccountSummariesDto rather than a wrapper.
     */
    override fun getAccountSummary(id: String?): Single<AccountSummariesDto> =
        getOrCreate().getAccountSummary(id)

    /**
     * This returns Observable, while getAccountsAndFacilities and getQuickBalances return Single. Switching
     * a caller between them changes the result type it must handle.
     */
    override fun getAccounts(
        embed: List<String>?,
        types: List<String>?
    ): Observable<AccountDtoListWrapper> =
        getOrCreate().getAccounts(embed, types)

    /**
     * Arguments are embed, types, structure, exclude. embed, types and exclude are all
     * List<String>?, so swapping any two of them compiles silently.
     */
    override fun getAccountsAndFacilities(
        embed: List<String>?,
        types: List<String>?,
        structure: String?,
        exclude: List<String>?
    ): Single<AccountListAndFacilityListDtoWrapper> {
        return getOrCreate().getAccountsAndFacilities(embed, types, structure, exclude)
    }

    /**
     * statusList is nullable. The result is an application list wrapper, not an account list.
     */
    override fun getAccountsByStatus(statusList: List<String>?): Single<AccountApplicationListDtoWrapper> {
        return getOrCreate().getAccountsByStatus(statusList)
    }

    /**
     * accountId is nullable and forwarded through an expression body.
     */
    override fun getAdditionalCardHolders(accountId: String?): Single<CardHolderDtoListWrapper> =
            getOrCreate().getAdditionalCardHolders(accountId)

    /**
     * monikerid is forwarded unchanged. getSuggestions is the separate call that takes free-text
     * search.
     */
    override fun getAddressDetails(monikerid: String?): Single<AddressDto> {
        return getOrCreate().getAddressDetails(monikerid)
    }

    /**
     * Takes no arguments; getAlerts fetches the alerts themselves.
     */
    override fun getAlertCount(): Single<AlertCountWrapperDto> =
        getOrCreate().getAlertCount()

    /**
     * pagingToken is nullable. This method keeps no paging state, so passing the token from the
     * previous page is up to the caller.
     */
    override fun getAlerts(pagingToken: String?): Single<AlertsWrapperDto> =
        getOrCreate().getAlerts(pagingToken)

    /**
     * Takes no arguments. postAnnouncementsRead is the write side and takes a list of
     * AnnouncementDto.
     */
    override fun getAnnouncements(): Single<AnnouncementsWrapper> =
            getOrCreate().getAnnouncements()

    /**
     * accountId is nullable and forwarded unchanged.
     */
    override fun getAssetAllocation(accountId: String?): Single<AssetAllocationDtoWrapper> {
        return getOrCreate().getAssetAllocation(accountId)
    }

    /**
     * Returns raw attachment bytes as a ResponseBody in an Observable, which the subscriber must
     * close. getThumbnailAttachment takes the same two arguments.
     */
    override fun getAttachment(attachmentId: String?, accountToken: String?): Observable<ResponseBody> {
        return getOrCreate().getAttachment(attachmentId, accountToken)
    }

    /**
     * encryptedAccountId and the body are non-null. The report arrives as a raw ResponseBody,
     * because Retrofit hands ResponseBody results over without running the Gson converter.
     */
    override fun getAuditReport(encryptedAccountId: String, auditReportDto: AuditReportDto): Observable<ResponseBody> {
        return getOrCreate().getAuditReport(encryptedAccountId, auditReportDto)
    }

    /**
     * Takes no arguments and returns AuthCodeRegistrationDto.
     */
    override fun getAuthToken(): Single<AuthCodeRegistrationDto> =
            getOrCreate().getAuthToken()

    /**
     * Takes no arguments and returns AuthenticatorPingDto.
     */
    override fun getAuthenticatorPing(): Single<AuthenticatorPingDto> =
            getOrCreate().getAuthenticatorPing()

    /**
     * Read side of the terms. markAuthenticatorTncAsRead is the write side and returns only
     * completion.
     */
    override fun getAuthenticatorTermsAndConditions(): Single<AuthTncDto> =
            getOrCreate().getAuthenticatorTermsAndConditions()

    /**
     * intentId is non-null. getTaskDetails takes the same kind of id plus an atEvent value.
     */
    override fun getAuthorisations(intentId: String): Single<MfaAuthorisationsWrapperDto> = getOrCreate().getAuthorisations(intentId)

    /**
     * activityId is non-null. The result is an MfaPreferenceListWrapperDto.
     */
    override fun getAvailableChallengeTypes(activityId: String): Single<MfaPreferenceListWrapperDto> = getOrCreate().getAvailableChallengeTypes(activityId)

    /**
     * accountIds is a non-null list. An empty list is forwarded as is, and the date strings go
     * through unchecked.
     */
    override fun getBalanceReport(
        accountIds: List<String>,
        fromDate: String?,
        toDate: String?
    ): Observable<ResponseBody> =
        getOrCreate().getBalanceReport(accountIds, fromDate, toDate)

    /**
     * fileId is nullable. The result is MfaBbPaymentFilesWrapper, a different type from the
     * MfaBbFilePaymentWrapper of the file-payment activity calls.
     */
    override fun getBbPaymentFile(fileId: String?): Single<MfaBbPaymentFilesWrapper> {
        return getOrCreate().getBbPaymentFile(fileId)
    }

    /**
     * billerCode is nullable and forwarded without a format check.
     */
    override fun getBiller(billerCode: String?): Single<BillerDtoWrapper> =
        getOrCreate().getBiller(billerCode)

    /**
     * bsbCode is nullable. No format or length check is done here.
     */
    override fun getBsb(bsbCode: String?): Single<BsbDtoWrapper> =
        getOrCreate().getBsb(bsbCode)

    /**
     * accountIdList is nullable and forwarded as is.
     */
    override fun getBudgetSummary(accountIdList: List<String>?): Single<BudgetSummaryListDto> {
        return getOrCreate().getBudgetSummary(accountIdList)
    }

    /**
     * The date range is plain strings. There is no format or order check, so a fromDate later than
     * toDate is forwarded as is.
     */
    override fun getCashTransactions(
        accountId: String?,
        fromDate: String?,
        toDate: String?
    ): Single<TransactionListDto> {
        return getOrCreate().getCashTransactions(accountId, fromDate, toDate)
    }

    /**
     * Takes no arguments. getMarketplaceCatalogue is a separate call with its own
     * MarketplaceCatalogueDto result.
     */
    override fun getCatalogue(): Single<CatalogueDtoWrapper> =
            getOrCreate().getCatalogue()

    /**
     * Takes no arguments. postUpdateCategory is the call that writes a category change.
     */
    override fun getCategories(): Single<CategoryDtoListWrapper> {
        return getOrCreate().getCategories()
    }

    /**
     * consentId is non-null. revokeTalviVex takes the same id type.
     */
    override fun getTalviVexDetails(consentId: String): Single<TalviVexDetailsWrapperDto> {
        return getOrCreate().getTalviVexDetails(consentId)
    }

    /**
     * Takes no arguments. revokeCdrAccountConsent takes a request DTO rather than an id.
     */
    override fun getCdrConsents(): Single<CdrConsentsWrapperDto> {
        return getOrCreate().getCdrConsents()
    }

    /**
     * accountId is nullable. postConsentCreditLimitIncreaseInvite and postConsentOverlimit return
     * this same ConsentsWrapperDto.
     */
    override fun getConsents(accountId: String?): Single<ConsentsWrapperDto> =
        getOrCreate().getConsents(accountId)

    /**
     * accountId is nullable and forwarded unchanged.
     */
    override fun getCorporateActions(accountId: String?): Single<CorporateActionsDtoWrapper> {
        return getOrCreate().getCorporateActions(accountId)
    }

    /**
     * The options map is forwarded unchanged, and its keys are not checked here.
     */
    override fun getDailyLimitOfAccount(options: Map<String, Any>?): Single<DailyLimitWrapperDto> {
        return getOrCreate().getDailyLimitOfAccount(options)
    }

    /**
     * No status body is returned, so success and failure are signalled only by completion or
     * error.
     */
    override fun getDeviceVerificationStatus(): Completable {
        return getOrCreate().getDeviceVerificationStatus()
    }

    /**
     * state and type are both String? and forwarded positionally.
     */
    override fun getDevices(state: String?, type: String?): Single<DeviceListDtoWrapper> =
            getOrCreate().getDevices(state, type)

    /**
     * resourceId is nullable.
     */
    override fun getDirectDebitAccountFees(resourceId: String?): Single<DirectDebitDataResponseDto> {
        return getOrCreate().getDirectDebitAccountFees(resourceId)
    }

    /**
     * The options map is forwarded unchanged.
     */
    override fun getDualAuthTransactions(options: Map<String, Any>?): Single<PaymentRequestDtoListWrapper> {
        return getOrCreate().getDualAuthTransactions(options)
    }

    /**
     * Takes no arguments and returns EligibleJointAccountHoldersDto.
     */
    override fun getEligibleJointHolders(): Single<EligibleJointAccountHoldersDto> {
        return getOrCreate().getEligibleJointHolders()
    }

    /**
     * fromCurrency and toCurrency are both String?, so reversing them compiles and sends the
     * values the other way round.
     */
    override fun getExchangeRates(fromCurrency: String?, toCurrency: String?): Single<ExchangeRateWrapperDto> {
        return getOrCreate().getExchangeRates(fromCurrency, toCurrency)
    }

    /**
     * Takes a list of maps rather than the single options map used by the other transaction
     * lookups.
     */
    override fun getFutureTransactionList(options: List<Map<String, Any>>?): Single<TransactionListDto> {
        return getOrCreate().getFutureTransactionList(options)
    }

    /**
     * orderRefNumList is nullable and forwarded as is.
     */
    override fun getGiftCardDetails(orderRefNumList: List<String>?): Single<GiftCardDetailsDtoWrapper> {
        return getOrCreate().getGiftCardDetails(orderRefNumList)
    }

    /**
     * Same shape as getBalanceReport, though the list parameter is named accountId. The result is
     * a raw ResponseBody that the subscriber must close.
     */
    override fun getInterestReport(
        accountId: List<String>,
        fromDate: String?,
        toDate: String?
    ): Observable<ResponseBody> =
        getOrCreate().getInterestReport(accountId, fromDate, toDate)

    /**
     * offset and limit are plain Ints with no range check, so zero or negative values reach the
     * inner call.
     */
    override fun getInvestmentTransactions(
        accountId: String?,
        offset: Int,
        limit: Int
    ): Single<WealthTransactionsListDtoWrapper> {
        return getOrCreate().getInvestmentTransactions(accountId, offset, limit)
    }

    /**
     * Takes no arguments and returns MarketLastUpdatedDtoWrapper.
     */
    override fun getLastMarketDataUpdated(): Single<MarketLastUpdatedDtoWrapper> {
        return getOrCreate().getLastMarketDataUpdated()
    }

    /**
     * page and pageSize are not checked; getLoginHistory(2, 25) forwards exactly 2 and 25.
     */
    override fun getLoginHistory(page: Int, pageSize: Int): Single<LoginHistoryDetailsListDtoWrapper> {
        return getOrCreate().getLoginHistory(page, pageSize)
    }

    /**
     * Takes no arguments.
     */
    override fun getMarketplaceCatalogue(): Single<MarketplaceCatalogueDto> {
        return getOrCreate().getMarketplaceCatalogue()
    }

    /**
     * merchantId is nullable.
     */
    override fun getMerchantDetails(merchantId: String?): Single<MerchantDetailsDtoWrapper> {
        return getOrCreate().getMerchantDetails(merchantId)
    }

    /**
     * activityId is non-null. This is the status query available after cancelMfa, confirmMfa or
     * declineMfa, which return only completion.
     */
    override fun getMfaActivityStatus(activityId: String): Single<MfaStatusWrapperDto> = getOrCreate().getMfaActivityStatus(activityId)

    /**
     * Lookup counterpart of confirmMfaAddPayee, with the same wrapper type.
     */
    override fun getMfaAddPayee(activityId: String?): Single<MfaBbPayeeUpdateWrapper> {
        return getOrCreate().getMfaAddPayee(activityId)
    }

    /**
     * Among the Ao lookups, Aip and Esi take a non-null activityId and Pension takes a nullable
     * one.
     */
    override fun getMfaAoAip(activityId: String): Single<MfaAoAipWrapperDto> {
        return getOrCreate().getMfaAoAip(activityId)
    }

    /**
     * activityId is non-null.
     */
    override fun getMfaAoEsi(activityId: String): Single<MfaAoEsiWrapperDto> {
        return getOrCreate().getMfaAoEsi(activityId)
    }

    /**
     * activityId is nullable here, unlike the other two Ao lookups.
     */
    override fun getMfaAoPension(activityId: String?): Single<MfaAoPensionWrapperDto> {
        return getOrCreate().getMfaAoPension(activityId)
    }

    /**
     * activityId is non-null, matching the BankCheque confirm and decline.
     */
    override fun getMfaBbBankCheque(activityId: String): Single<MfaBbBankChequeWrapper> {
        return getOrCreate().getMfaBbBankCheque(activityId)
    }

    /**
     * Lookup for the BulkBPay family; activityId is nullable.
     */
    override fun getMfaBbBulkBPay(activityId: String?): Single<MfaBbBulkBPayWrapper> {
        return getOrCreate().getMfaBbBulkBPay(activityId)
    }

    /**
     * Lookup for the Dtt family.
     */
    override fun getMfaBbDttPayment(activityId: String?): Single<MfaBbDttPaymentWrapper> {
        return getOrCreate().getMfaBbDttPayment(activityId)
    }

    /**
     * Lookup for the File family. getBbPaymentFile is a different call with a different result
     * type.
     */
    override fun getMfaBbFilePayment(activityId: String?): Single<MfaBbFilePaymentWrapper> {
        return getOrCreate().getMfaBbFilePayment(activityId)
    }

    /**
     * Lookup for the Group family.
     */
    override fun getMfaBbGroupPayment(activityId: String?): Single<MfaBbGroupPaymentWrapper> {
        return getOrCreate().getMfaBbGroupPayment(activityId)
    }

    /**
     * Lookup for the Itt family.
     */
    override fun getMfaBbIttPayment(activityId: String?): Single<MfaBbIttPaymentWrapper> {
        return getOrCreate().getMfaBbIttPayment(activityId)
    }

    /**
     * Lookup for the Single family.
     */
    override fun getMfaBbSinglePayment(activityId: String?): Single<MfaBbSinglePaymentWrapper> {
        return getOrCreate().getMfaBbSinglePayment(activityId)
    }

    /**
     * Returns the same type that confirmMfaBrowserRegister returns.
     */
    override fun getMfaBrowserRegisterDetails(activityId: String?): Single<MfaBrowserRegisterActivityDetailsWrapperDto> {
        return getOrCreate().getMfaBrowserRegisterDetails(activityId)
    }

    /**
     * Returns the details type, not the confirmed type of confirmMfaCardActivation.
     */
    override fun getMfaCardActivateDetails(activityId: String?): Single<MfaCardActivateActivityDetailsWrapperDto> {
        return getOrCreate().getMfaCardActivateDetails(activityId)
    }

    /**
     * Returns the details type, not the confirmed type of confirmMfaCardSetPin.
     */
    override fun getMfaCardSetPinDetails(activityId: String?): Single<MfaCardSetPinActivityDetailsWrapperDto> {
        return getOrCreate().getMfaCardSetPinDetails(activityId)
    }

    /**
     * activityId is nullable. There is no matching confirm call for this activity in this class.
     */
    override fun getMfaCdrLogin(activityId: String?): Single<MfaCdrLoginActivityDetailsWrapperDto> {
        return getOrCreate().getMfaCdrLogin(activityId)
    }

    /**
     * Returns the details type, not the confirmed type of confirmChangePassword.
     */
    override fun getMfaChangePasswordDetails(activityId: String?): Single<MfaChangePasswordActivityDetailsWrapperDto> {
        return getOrCreate().getMfaChangePasswordDetails(activityId)
    }

    /**
     * Same result type as confirmMfaCloseSavingsAccount.
     */
    override fun getMfaCloseSavingsAccount(activityId: String?): Single<MfaCloseSavingsAccountWrapperDto> {
        return getOrCreate().getMfaCloseSavingsAccount(activityId)
    }

    /**
     * Same result type as confirmMfaCmaJointApproval.
     */
    override fun getMfaCmaJointApproval(activityId: String?): Single<MfaCmaJointApprovalActivityDetailsWrapperDto> {
        return getOrCreate().getMfaCmaJointApproval(activityId)
    }

    /**
     * activityId is non-null, unlike the nullable activityId of confirmDeregisterDevice.
     */
    override fun getMfaDeregisterDevice(activityId: String): Single<MfaDeregisterDeviceActivityDetailsWrapperDto> {
        return getOrCreate().getMfaDeregisterDevice(activityId)
    }

    /**
     * Lookup counterpart of confirmMfEditPayee.
     */
    override fun getMfaEditPayee(activityId: String?): Single<MfaBbPayeeUpdateWrapper> {
        return getOrCreate().getMfaEditPayee(activityId)
    }

    /**
     * Returns the details type, not the confirmed type of confirmMfaEgiftCard.
     */
    override fun getMfaEgiftCardDetails(activityId: String?): Single<MfaEgiftCardActivityDetailsWrapperDto> {
        return getOrCreate().getMfaEgiftCardDetails(activityId)
    }

    /**
     * activityId is non-null, while confirmForgotPassword accepts null.
     */
    override fun getMfaForgotPasswordDetails(activityId: String): Single<MfaForgotPasswordActivityDetailsWrapperDto> {
        return getOrCreate().getMfaForgotPasswordDetails(activityId)
    }

    /**
     * Same result type as confirmMfaNtbAccountOpening.
     */
    override fun getMfaNtbAccountOpeningDetails(activityId: String?): Single<MfaNtbAccountOpeningActivityDetailsWrapperDto> {
        return getOrCreate().getMfaNtbAccountOpeningDetails(activityId)
    }

    /**
     * Same result type as confirmMfaOffsetAccountOpening.
     */
    override fun getMfaOffsetAccountOpeningDetails(activityId: String?): Single<MfaOffsetAccountOpeningActivityDetailsWrapperDto> {
        return getOrCreate().getMfaOffsetAccountOpeningDetails(activityId)
    }

    /**
     * Same result type as confirmMfaOffsetAccountSubmitting.
     */
    override fun getMfaOffsetAccountSubmittingDetails(activityId: String?): Single<MfaOpeningAccountSubmittingActivityDetailsWrapperDto> {
        return getOrCreate().getMfaOffsetAccountSubmittingDetails(activityId)
    }

    /**
     * Returns the details type for the activity that confirmMfaPayment confirms.
     */
    override fun getMfaPaymentDetails(activityId: String?): Single<MfaPaymentActivityDetailsWrapperDto> {
        return getOrCreate().getMfaPaymentDetails(activityId)
    }

    /**
     * Same result type as confirmMfaSecurityPreferenceUpdate.
     */
    override fun getMfaSecurityPreferenceUpdate(activityId: String?): Single<MfaSecurityPreferenceUpdateActivityDetailsWrapperDto> {
        return getOrCreate().getMfaSecurityPreferenceUpdate(activityId)
    }

    /**
     * Same result type as confirmMfaTermDepositAccountOpening.
     */
    override fun getMfaTermDepositAccountOpeningDetails(activityId: String?): Single<MfaTermDepositAccountOpeningActivityDetailsWrapperDto> {
        return getOrCreate().getMfaTermDepositAccountOpeningDetails(activityId)
    }

    /**
     * Returns the details type, not the confirmed type of confirmMfaUcd.
     */
    override fun getMfaUcd(activityId: String?): Single<MfaUcdActivityDetailsWrapperDto> {
        return getOrCreate().getMfaUcd(activityId)
    }

    /**
     * Same result type as confirmVerifyDevice.
     */
    override fun getMfaVerifyDeviceDetails(activityId: String?): Single<MfaVerifyDeviceActivityDetailsWrapperDto> {
        return getOrCreate().getMfaVerifyDeviceDetails(activityId)
    }

    /**
     * size is an Int forwarded unchecked alongside the nullable pagingToken.
     */
    override fun getNotificationHistory(pagingToken: String?, size: Int): Single<NotificationListDtoWrapper> {
        return getOrCreate().getNotificationHistory(pagingToken, size)
    }

    /**
     * accountIdList is nullable. updateNotificationRules writes through a request wrapper and
     * returns this same NotificationRulesDtoWrapper.
     */
    override fun getNotificationRules(accountIdList: List<String>?): Single<NotificationRulesDtoWrapper> {
        return getOrCreate().getNotificationRules(accountIdList)
    }

    /**
     * Read side of updateNotificationType, which takes and returns a NotificationTypeListDto
     * rather than the wrapper returned here.
     */
    override fun getNotificationTypes(accountIdList: List<String>?): Single<NotificationTypeListDtoWrapper> {
        return getOrCreate().getNotificationTypes(accountIdList)
    }

    /**
     * Takes no arguments.
     */
    override fun getNppEligibleAccounts(): Single<NppAccountsListDtoWrapper> =
        getOrCreate().getNppEligibleAccounts()

    /**
     * The only override that changes an argument: a null resourceId becomes an empty string, so
     * the inner call always receives a non-null String. getPayIdNames(null) forwards "", and
     * getPayIdNames("abc") forwards "abc".
     */
    override fun getPayIdNames(resourceId: String?): Single<PayIdNamesDtoWrapper> {
        return getOrCreate().getPayIdNames(resourceId ?: "")
    }

    /**
     * Takes no arguments.
     */
    override fun getPayIds(): Single<PayIdListDtoWrapper> =
            getOrCreate().getPayIds()

    /**
     * sourceId and accountId are both String? and forwarded positionally.
     */
    override fun getPayeeDetails(sourceId: String?, accountId: String?): Single<TransactionPayeeDetailsDtoWrapper> {
        return getOrCreate().getPayeeDetails(sourceId, accountId)
    }

    /**
     * options is Map<String, String>?, narrower than the Map<String, Any>? used by the other
     * lookups.
     */
    override fun getPayees(options: Map<String, String>?): Single<PayeeDtoListWrapper> {
        return getOrCreate().getPayees(options)
    }

    /**
     * Takes no arguments.
     */
    override fun getPaymentPermissions(): Single<PaymentPermissionDtoListWrapper> {
        return getOrCreate().getPaymentPermissions()
    }

    /**
     * The request DTO is nullable.
     */
    override fun getPaymentTiming(timingPaymentRequestDto: TimingPaymentRequestDto?): Single<TimingPaymentResultWrapperDto> {
        return getOrCreate().getPaymentTiming(timingPaymentRequestDto)
    }

    /**
     * The unfiltered variant. getPendingActionsV2 takes filters and returns a different wrapper
     * type.
     */
    override fun getPendingActions(): Single<MfaPendingActionsWrapperDto> {
        return getOrCreate().getPendingActions()
    }

    /**
     * status and channels are non-null. An empty channels list is forwarded as is.
     */
    override fun getPendingActionsV2(
        status: String,
        channels: List<String>
    ): Single<MfaPendingActionsV2WrapperDto> {
        return getOrCreate().getPendingActionsV2(status, channels)
    }

    /**
     * The options map is forwarded unchanged.
     */
    override fun getPendingTransactionsMortgage(options: Map<String, Any>?): Single<TransactionListDto> {
        return getOrCreate().getPendingTransactionsMortgage(options)
    }

    /**
     * accountId, currentDate and viewMode are all String? and positional, so a swap compiles.
     */
    override fun getPortfolio(
        accountId: String?,
        currentDate: String?,
        viewMode: String?
    ): Single<PortfolioDtoWrapper> {
        return getOrCreate().getPortfolio(accountId, currentDate, viewMode)
    }

    /**
     * key is nullable. getPreferences fetches without a key into the same PreferenceWrapperDto
     * type.
     */
    override fun getPreference(key: String?): Single<PreferenceWrapperDto> {
        return getOrCreate().getPreference(key)
    }

    /**
     * Takes no arguments and returns the same wrapper type as getPreference.
     */
    override fun getPreferences(): Single<PreferenceWrapperDto> {
        return getOrCreate().getPreferences()
    }

    /**
     * productCode is non-null. postDecreaseCreditLimit uses the same CreditLimitDto type.
     */
    override fun getProductCreditLimit(productCode: String): Single<CreditLimitDto> {
        return getOrCreate().getProductCreditLimit(productCode)
    }

    /**
     * getProductOffers and getProductOffersEligibility return the same wrapper type, and
     * getPublicProductOffers returns a different one.
     */
    override fun getProductOffers(): Single<ProductOfferListDtoWrapper> =
        getOrCreate().getProductOffers()

    /**
     * Takes no arguments and returns the same type as getProductOffers.
     */
    override fun getProductOffersEligibility(): Single<ProductOfferListDtoWrapper> {
        return getOrCreate().getProductOffersEligibility()
    }

    /**
     * Returns Single<String>. String is not one of Retrofit's built-in response types, so decoding
     * it depends on the converter from GsonConverterFactory.create(gson) in createApi.
     */
    override fun getProfilePicture(applicationId: String?, creatorsMac: String?): Single<String> {
        return getOrCreate().getProfilePicture(applicationId, creatorsMac)
    }

    /**
     * Takes no arguments and returns PublicProductOfferListDtoWrapper.
     */
    override fun getPublicProductOffers(): Single<PublicProductOfferListDtoWrapper> =
        getOrCreate().getPublicProductOffers()

    /**
     * accountIdList is nullable.
     */
    override fun getPurchaseAndRedemptionHistory(accountIdList: List<String>?): Single<MarketplaceTransactionListDto> {
        return getOrCreate().getPurchaseAndRedemptionHistory(accountIdList)
    }

    /**
     * accountIdList is nullable and forwarded unchanged.
     */
    override fun getQuickBalances(accountIdList: List<String>?): Single<AccountDtoListWrapper> =
        getOrCreate().getQuickBalances(accountIdList)

    /**
     * accountId is a non-null List<String> despite the singular name.
     */
    override fun getRecommendedSuppliers(accountId: List<String>): Single<RecommendedSuppliersDto> {
        return getOrCreate().getRecommendedSuppliers(accountId)
    }

    /**
     * Takes no arguments.
     */
    override fun getRegisteredBrowsers(): Single<RegisteredBrowserListDtoWrapper> {
        return getOrCreate().getRegisteredBrowsers()
    }

    /**
     * Takes no arguments and returns RegisteredDevicesToPushNotificationDto.
     */
    override fun getRegisteredDevices(): Single<RegisteredDevicesToPushNotificationDto> =
        getOrCreate().getRegisteredDevices()

    /**
     * key is nullable. setSecurityPreference takes a full DTO instead of a key.
     */
    override fun getSecurityPreference(key: String?): Single<SecurityPreferenceDtoWrapper> {
        return getOrCreate().getSecurityPreference(key)
    }

    /**
     * The request is non-null.
     */
    override fun getSeed(request: RegisterRollingCodeDto): Single<RollingCodeDtoWrapper> {
        return getOrCreate().getSeed(request)
    }

    /**
     * accountId, smaId and currentDate are all String?. The date is last here but second in
     * getPortfolio, and both return PortfolioDtoWrapper.
     */
    override fun getSmaDetails(
        accountId: String?,
        smaId: String?,
        currentDate: String?
    ): Single<PortfolioDtoWrapper> {
        return getOrCreate().getSmaDetails(accountId, smaId, currentDate)
    }

    /**
     * Returns the statement as a raw ResponseBody, which the subscriber must close after reading.
     */
    override fun getStatementAsPdfForCashAndCore(statementId: String?): Observable<ResponseBody> {
        return getOrCreate().getStatementAsPdfForCashAndCore(statementId)
    }

    /**
     * Same raw ResponseBody handling as the cash and core variant.
     */
    override fun getStatementAsPdfForNonCoreAccounts(statementId: String?): Observable<ResponseBody> {
        return getOrCreate().getStatementAsPdfForNonCoreAccounts(statementId)
    }

    /**
     * billingCycle is a nullable list.
     */
    override fun getStatementSummary(accountId: String?, billingCycle: List<String>?): Single<StatementWrapper> {
        return getOrCreate().getStatementSummary(accountId, billingCycle)
    }

    /**
     * Core and cash statements are fetched with an options map into StatementListDto. Non-core
     * statements use an accountId and return StatementListDtoWrapper.
     */
    override fun getStatementsForCoreAndCashAccounts(options: Map<String, Any>?): Single<StatementListDto> {
        return getOrCreate().getStatementsForCoreAndCashAccounts(options)
    }

    /**
     * accountId is nullable.
     */
    override fun getStatementsForNonCoreAccounts(accountId: String?): Single<StatementListDtoWrapper> {
        return getOrCreate().getStatementsForNonCoreAccounts(accountId)
    }

    /**
     * search is nullable. Every call is forwarded, so no debouncing happens here.
     */
    override fun getSuggestions(search: String?): Single<SuggestionsAddressDtoWrapper> {
        return getOrCreate().getSuggestions(search)
    }

    /**
     * tag and accountId are non-null and the dates are nullable. The result is a raw ResponseBody.
     */
    override fun getTagReport(tag: String, accountId: String, fromDate: String?, toDate: String?): Observable<ResponseBody> {
        return getOrCreate().getTagReport(tag, accountId, fromDate, toDate)
    }

    /**
     * atEvent is MfaService.GetTasksAtEvent, passed through unchanged.
     */
    override fun getTaskDetails(intentId: String, atEvent: MfaService.GetTasksAtEvent): Single<TaskDetailsWrapperDto> = getOrCreate().getTaskDetails(intentId, atEvent)

    /**
     * Same arguments as getAttachment. The result is a raw ResponseBody that must be closed.
     */
    override fun getThumbnailAttachment(attachmentId: String?, accountToken: String?): Observable<ResponseBody> {
        return getOrCreate().getThumbnailAttachment(attachmentId, accountToken)
    }

    /**
     * hrefId and accountId are both String?.
     */
    override fun getTransaction(hrefId: String?, accountId: String?): Single<TransactionDtoWrapper> {
        return getOrCreate().getTransaction(hrefId, accountId)
    }

    /**
     * All three arguments are non-null here, unlike the other date-range reports, whose dates may
     * be null.
     */
    override fun getTransactionReport(
        accountId: String,
        fromDate: String,
        toDate: String
    ): Observable<ResponseBody> {
        return getOrCreate().getTransactionReport(accountId, fromDate, toDate)
    }

    /**
     * accountIdList and options are both nullable.
     */
    override fun getTransactionStatsSummary(accountIdList: List<String>?, options: Map<String, Any>?): Single<StatsDtoWrapper> {
        return getOrCreate().getTransactionStatsSummary(accountIdList, options)
    }

    /**
     * version and options are non-null, so a caller must pass a map even when it has no options.
     */
    override fun getTransactions(version: String, options: Map<String, Any>): Single<TransactionListDto> {
        return getOrCreate().getTransactions(version, options)
    }

    /**
     * brand is non-null while rsaToken may be null.
     */
    override fun getTwoFaRegistrationQuestions(rsaToken: String?, brand: String): Single<TwoFaQuestionPoolDtoWrapper> {
        return getOrCreate().getTwoFaRegistrationQuestions(rsaToken, brand)
    }

    /**
     * Takes no arguments and returns UserWrapperDto.
     */
    override fun getUserDetails(): Single<UserWrapperDto> =
        getOrCreate().getUserDetails()

    /**
     * Takes no arguments and returns UserProfileWrapperDto, a different type from getUserDetails.
     */
    override fun getUserProfile(): Single<UserProfileWrapperDto> {
        return getOrCreate().getUserProfile()
    }

    /**
     * Takes no arguments.
     */
    override fun getUserStatus(): Single<UserStatusWrapperDto> {
        return getOrCreate().getUserStatus()
    }

    /**
     * Four String? arguments in the order cardId, deviceId, accountId, tokenRequestorId; a swap
     * compiles silently.
     */
    override fun getWalletCards(cardId: String?, deviceId: String?, accountId: String?, tokenRequestorId: String?): Single<WalletCardListWrapperDto> {
        return getOrCreate().getWalletCards(cardId, deviceId, accountId, tokenRequestorId)
    }

    /**
     * accountId is nullable.
     */
    override fun getWealthAccountDetailsBeneficiaries(accountId: String?): Single<WealthDetailsbeneficiariesDtoWrapper> {
        return getOrCreate().getWealthAccountDetailsBeneficiaries(accountId)
    }

    /**
     * isInForce is a non-null Boolean forwarded as is.
     */
    override fun getWealthAccountDetailsInsurance(
        accountId: String?,
        isInForce: Boolean
    ): Single<WealthDetailsInsuranceDtoWrapper> {
        return getOrCreate().getWealthAccountDetailsInsurance(accountId, isInForce)
    }

    /**
     * accountId is nullable.
     */
    override fun getWealthAccountDetailsPension(accountId: String?): Single<WealthDetailsPensionDtoWrapper> {
        return getOrCreate().getWealthAccountDetailsPension(accountId)
    }

    /**
     * accountId is nullable.
     */
    override fun getWealthAccountDetailsPersonal(accountId: String?): Single<WealthDetailsPersonalDtoWrapper> {
        return getOrCreate().getWealthAccountDetailsPersonal(accountId)
    }

    /**
     * accountId is nullable.
     */
    override fun getWealthAccountDetailsSuperAnnuation(accountId: String?): Single<WealthDetailsSuperDtoWrapper> {
        return getOrCreate().getWealthAccountDetailsSuperAnnuation(accountId)
    }

    /**
     * accountId is non-null here, unlike the other wealth detail calls.
     */
    override fun getWealthAccountStatements(accountId: String): Single<WealthStatementsDto> {
        return getOrCreate().getWealthAccountStatements(accountId)
    }

    /**
     * The date strings are nullable and not checked.
     */
    override fun getWealthBalanceHistory(
        accountId: String?,
        fromDate: String?,
        toDate: String?
    ): Single<WealthBalanceHistoryDtoWrapper> {
        return getOrCreate().getWealthBalanceHistory(accountId, fromDate, toDate)
    }

    /**
     * pdfUrl is non-null. The result is a raw ResponseBody.
     */
    override fun getWealthStatementPdf(pdfUrl: String): Observable<ResponseBody> {
        return getOrCreate().getWealthStatementPdf(pdfUrl)
    }

    /**
     * Public but not an override, so it is reachable only through the concrete type.
     * cancelPendingApplication calls it, so both entry points share this one forwarding line.
     */
    fun cancelApplication(id: String, forceOffboard: Boolean): Single<AccountApplicationDto> {
        return getOrCreate().cancelPendingApplication(id, forceOffboard)
    }

    /**
     * Builds a new client, Gson and Retrofit proxy each time it runs and keeps no reference to
     * them. The constructor values, including environment.channelApiEndpoint, are read at that
     * moment.
     */
    override fun createApi(): ChannelServicesAPI {
        // Retrofit's baseUrl rejects a URL whose path does not end in a slash with
        // IllegalArgumentException, so the endpoint must carry the trailing slash.
        val baseUrl = environment.channelApiEndpoint
        // All eight arguments are positional, so their order must match the parameter order of
        // buildClient. sessionCache may be null and is passed on unchanged.
        val client = buildClient(
            stethoInterceptor,
            timeout,
            sslModel.isSslEnabled,
            activityTracking,
            sessionCache,
            requestInterceptor,
            networkActivitiesInterceptor,
            commonServiceInterceptor)

        // Gson consults registered factories before its built-in reflective adapter.
        // MultiOptionalTypeAdapterFactory therefore decides every type it claims, and all other
        // types fall back to Gson defaults.
        val gson = GsonBuilder().apply {
            registerTypeAdapterFactory(MultiOptionalTypeAdapterFactory())
        }.create()

        // Only one converter factory and one call-adapter factory are added. Retrofit still
        // handles ResponseBody results and RequestBody parameters itself, which is why reports and
        // uploads bypass Gson. Every Single, Observable and Completable return type must be
        // accepted by RxJavaAdapterErrorConverterFactory. A type it rejects fails with
        // IllegalArgumentException on that method's first call, because Retrofit builds adapters
        // lazily unless validateEagerly is set.
        val api = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJavaAdapterErrorConverterFactory.create(errorConverter, httpStatusTracker))
            .build()
            .create(ChannelServicesAPI::class.java)
        // Retrofit.create accepts only interfaces. ChannelServicesAPI qualifies, since this class
        // already extends CachedApiProvider and can implement it only as an interface.
        return api
    }

    /**
     * versionApi is non-null and forwarded as is.
     */
    override fun logoutUser(versionApi: String): Completable {
        return getOrCreate().logoutUser(versionApi)
    }

    /**
     * The request is non-null. The result is only completion or error.
     */
    override fun markAlertRead(req: MarkAlertReadRequestDto): Completable {
        return getOrCreate().markAlertRead(req)
    }

    /**
     * Write side of getAuthenticatorTermsAndConditions.
     */
    override fun markAuthenticatorTncAsRead(authSetTncReadDto: AuthSetTncReadDto): Completable {
        return getOrCreate().markAuthenticatorTncAsRead(authSetTncReadDto)
    }

    /**
     * The request is non-null. The result is only completion or error.
     */
    override fun markLastSeen(req: MarkAlertLastSeenRequestDto): Completable {
        return getOrCreate().markLastSeen(req)
    }

    /**
     * newAccountDto is nullable.
     */
    override fun openAccount(newAccountDto: NewAccountDto?): Single<NewAccountConfirmDtoWrapper> =
            getOrCreate().openAccount(newAccountDto)

    /**
     * The request is non-null.
     */
    override fun openProductOffer(openProductOfferRequestDto: OpenProductOfferRequestDto): Single<OpenProductOfferResponseDto> {
        return getOrCreate().openProductOffer(openProductOfferRequestDto)
    }

    /**
     * The announcement list is nullable. The Completable carries no body.
     */
    override fun postAnnouncementsRead(announcement: List<AnnouncementDto>?): Completable =
            getOrCreate().postAnnouncementsRead(announcement)

    /**
     * params values are RequestBody, which Retrofit's built-in converter passes through without
     * Gson. The Map itself may be null.
     */
    override fun postAttachment(accountToken: String?, transactionId: String?, params: Map<String, RequestBody>?): Single<AddAttachmentDtoWrapper> {
        return getOrCreate().postAttachment(accountToken, transactionId, params)
    }

    /**
     * The result type equals the request type, CloseAccountDto.
     */
    override fun postCloseAccount(resourceId: String, request: CloseAccountDto):
            Single<CloseAccountDto> =
            getOrCreate().postCloseAccount(resourceId, request)

    /**
     * mac and accountType are non-null strings placed between resourceId and the nullable request.
     */
    override fun postCloseAccountV2(resourceId: String, mac: String, accountType: String,  request: CloseAccountRequestDto?): Single<CloseAccountResponse> =
            getOrCreate().postCloseAccountV2(resourceId, mac, accountType, request)

    /**
     * V4 takes a paymentId and an options map between rsaToken and the body. V5 drops the
     * paymentId.
     */
    override fun postConfirmPaymentV4(rsaToken: String?, paymentId: String?, options: Map<String, Any>?, paymentRequest: PaymentRequestDto?): Single<PaymentResponseWrapperDto> {
        return getOrCreate().postConfirmPaymentV4(rsaToken, paymentId, options, paymentRequest)
    }

    /**
     * Same result type as V4 but with no paymentId argument.
     */
    override fun postConfirmPaymentV5(rsaToken: String?, options: Map<String, Any>?, paymentRequest: PaymentRequestDto?): Single<PaymentResponseWrapperDto> {
        return getOrCreate().postConfirmPaymentV5(rsaToken, options, paymentRequest)
    }

    /**
     * Same signature as postConsentOverlimit; only the inner call differs.
     */
    override fun postConsentCreditLimitIncreaseInvite(accountId: String?, consentDto: ConsentDto?): Single<ConsentsWrapperDto> =
            getOrCreate().postConsentCreditLimitIncreaseInvite(accountId, consentDto)

    /**
     * Same signature and result type as postConsentCreditLimitIncreaseInvite.
     */
    override fun postConsentOverlimit(accountId: String?, consentDto: ConsentDto?): Single<ConsentsWrapperDto> =
            getOrCreate().postConsentOverlimit(accountId, consentDto)

    /**
     * Both arguments are non-null. The returned CreditLimitDto is the same type as the request.
     */
    override fun postDecreaseCreditLimit(resourceId: String, creditLimitDto: CreditLimitDto): Single<CreditLimitDto> {
        return getOrCreate().postDecreaseCreditLimit(resourceId, creditLimitDto)
    }

    /**
     * payeeId and the body are both nullable. The result is Completable.
     */
    override fun postDeletePayee(payeeId: String?, payeeDto: PayeeDto?): Completable {
        return getOrCreate().postDeletePayee(payeeId, payeeDto)
    }

    /**
     * paymentId and the body are both nullable.
     */
    override fun postDeletePaymentRequest(paymentId: String?, paymentRequest: PaymentRequestDto?): Completable {
        return getOrCreate().postDeletePaymentRequest(paymentId, paymentRequest)
    }

    /**
     * Takes payeeId, accountId and the body, in that order. postNewPayee takes only accountId and
     * the body.
     */
    override fun postEditPayee(payeeId: String?, accountId: String?, payeeDto: PayeeDto?): Completable {
        return getOrCreate().postEditPayee(payeeId, accountId, payeeDto)
    }

    /**
     * V1 requires a non-null rsaToken and returns PurchaseResultDto. V2 allows null and returns
     * PurchaseResultWrapperDto.
     */
    override fun postMarketplacePurchaseGiftCardV1(purchaseRequestDto: PurchaseRequestDto?, rsaToken: String): Single<PurchaseResultDto> {
        return getOrCreate().postMarketplacePurchaseGiftCardV1(purchaseRequestDto, rsaToken)
    }

    /**
     * rsaToken may be null here, unlike in V1.
     */
    override fun postMarketplacePurchaseGiftCardV2(purchaseRequestDto: PurchaseRequestDto?, rsaToken: String?): Single<PurchaseResultWrapperDto> {
        return getOrCreate().postMarketplacePurchaseGiftCardV2(purchaseRequestDto, rsaToken)
    }

    /**
     * rsaToken comes first here, unlike the purchase calls, where it comes second.
     */
    override fun postMarketplaceRedeemRewards(rsaToken: String?, redemptionRequestDtoWrapper: RedemptionRequestDtoWrapper?): Single<ReceiptDtoWrapper> {
        return getOrCreate().postMarketplaceRedeemRewards(rsaToken, redemptionRequestDtoWrapper)
    }

    /**
     * accountId and the body are nullable. The result wraps the created payee.
     */
    override fun postNewPayee(accountId: String?, payeeDto: PayeeDto?): Single<PayeeDtoWrapper> {
        return getOrCreate().postNewPayee(accountId, payeeDto)
    }

    /**
     * The payment attachment upload has no transactionId, matching deletePaymentAttachment.
     */
    override fun postPaymentAttachment(accountToken: String?, params: Map<String, RequestBody>?): Single<AddAttachmentDtoWrapper> {
        return getOrCreate().postPaymentAttachment(accountToken, params)
    }

    /**
     * postPaymentRequest and postPaymentRequestV5 share their signature and result type; only the
     * inner method differs.
     */
    override fun postPaymentRequest(rsaToken: String?, paymentRequest: PaymentRequestDto?): Single<PaymentResponseWrapperDto> {
        return getOrCreate().postPaymentRequest(rsaToken, paymentRequest)
    }

    /**
     * Same signature as postPaymentRequest.
     */
    override fun postPaymentRequestV5(rsaToken: String?, paymentRequest: PaymentRequestDto?): Single<PaymentResponseWrapperDto> {
        return getOrCreate().postPaymentRequestV5(rsaToken, paymentRequest)
    }

    /**
     * The request is nullable.
     */
    override fun postResendSecureCode(smsCodeRequest: SmsCodeDto?): Single<SecureCodeWrapper> =
        getOrCreate().postResendSecureCode(smsCodeRequest)

    /**
     * Same argument types and result type as postTwoFactorMobileVerification.
     */
    override fun postResendTwoFaToken(rsaToken: String?, twoFaTokenDto: TwoFaTokenDto?): Single<TwoFaTokenDtoWrapper> {
        return getOrCreate().postResendTwoFaToken(rsaToken, twoFaTokenDto)
    }

    /**
     * Takes TwoFaVerificationTokenDto rather than TwoFaTokenDto and returns
     * UserTwoFaStateDtoWrapper.
     */
    override fun postTwoFaMobileVerificationForRegisteredDevice(
        rsaToken: String?,
        twoFaTokenDto: TwoFaVerificationTokenDto?
    ): Single<UserTwoFaStateDtoWrapper> {
        return getOrCreate().postTwoFaMobileVerificationForRegisteredDevice(rsaToken, twoFaTokenDto)
    }

    /**
     * Same shape as postResendTwoFaToken.
     */
    override fun postTwoFactorMobileVerification(rsaToken: String?, twoFaTokenDto: TwoFaTokenDto?): Single<TwoFaTokenDtoWrapper> {
        return getOrCreate().postTwoFactorMobileVerification(rsaToken, twoFaTokenDto)
    }

    /**
     * Returns only completion or error.
     */
    override fun postTwoFactorUserRegistration(rsaToken: String?, twoFaRegistrationRequestDto: TwoFaRegistrationRequestDto?): Completable {
        return getOrCreate().postTwoFactorUserRegistration(rsaToken, twoFaRegistrationRequestDto)
    }

    /**
     * The request is nullable.
     */
    override fun postUpdateCategory(updateCategoryDto: UpdateCategoryDto?): Completable {
        return getOrCreate().postUpdateCategory(updateCategoryDto)
    }

    /**
     * Both arguments are non-null. The result is a plain List<RegisterAccountDto>, so an empty
     * list is a valid success.
     */
    override fun register(accountId: String, jwtToken: String): Single<List<RegisterAccountDto>> =
        getOrCreate().register(accountId, jwtToken)

    /**
     * rsaToken may be null but dto may not.
     */
    override fun registerPayId(rsaToken: String?, dto: RegisterNppRequestDto): Single<RegisterNppResponseDtoWrapper> {
        return getOrCreate().registerPayId(rsaToken, dto)
    }

    /**
     * Two overloads named registerToPushNotifications exist. This one takes jwtToken and an
     * accounts DTO, and Kotlin picks the overload by argument types.
     */
    override fun registerToPushNotifications(
        jwtToken: String?,
        token: RegisterAccountsToPushNotificationDto?
    ): Completable {
        return getOrCreate().registerToPushNotifications(jwtToken, token)
    }

    /**
     * The request is non-null.
     */
    override fun revokeAllTrustedBrowsers(revokeAllTrustedBrowsersRequestDto: RevokeAllTrustedBrowsersRequestDto): Completable {
        return getOrCreate().revokeAllTrustedBrowsers(revokeAllTrustedBrowsersRequestDto)
    }

    /**
     * payload is non-null.
     */
    override fun revokeCdrAccountConsent(payload: CdrRevokeAccountConsentRequestDto): Completable {
        return getOrCreate().revokeCdrAccountConsent(payload)
    }

    /**
     * consentId is non-null.
     */
    override fun revokeTalviVex(consentId: String): Completable {
        return getOrCreate().revokeTalviVex(consentId)
    }

    /**
     * fingerprint is nullable. revokeAllTrustedBrowsers takes a request DTO instead.
     */
    override fun revokeTrustedBrowser(fingerprint: String?): Completable {
        return getOrCreate().revokeTrustedBrowser(fingerprint)
    }

    /**
     * The request is nullable.
     */
    override fun searchPayIdPayees(searchPayIdDto: SearchPayIdPayeeDto?): Single<PayIdPayeeDtoListWrapper> {
        return getOrCreate().searchPayIdPayees(searchPayIdDto)
    }

    /**
     * The request is non-null.
     */
    override fun sendEmailsToRecipients(emailServiceDto: EmailServiceDto): Completable {
        return getOrCreate().sendEmailsToRecipients(emailServiceDto)
    }

    /**
     * The result is the same AccountNickNameDto type as the request.
     */
    override fun setAccountNickName(accountId: String?, accountNickName: AccountNickNameDto?): Single<AccountNickNameDto> {
        return getOrCreate().setAccountNickName(accountId, accountNickName)
    }

    /**
     * setCardPin and setCardPinWithMfa both return PinWrapper. The MFA variant has no cardId and
     * requires a non-null PinDto.
     */
    override fun setCardPin(cardId: String?, pin: PinDto?): Single<PinWrapper> =
            getOrCreate().setCardPin(cardId, pin)

    /**
     * rsaToken comes first and may be null; pin is non-null.
     */
    override fun setCardPinWithMfa(rsaToken: String?, pin: PinDto): Single<PinWrapper> =
            getOrCreate().setCardPinWithMfa(rsaToken, pin)

    /**
     * noteDto is nullable.
     */
    override fun setNote(noteDto: NoteDto?): Single<NoteDtoWrapper> {
        return getOrCreate().setNote(noteDto)
    }

    /**
     * value is MicroDto<*>?, a star projection, so a MicroDto of any type argument is accepted.
     */
    override fun setPreference(key: String?, value: MicroDto<*>?): Single<SuccessResultDto> {
        return getOrCreate().setPreference(key, value)
    }

    /**
     * The result type differs from the getSecurityPreference wrapper.
     */
    override fun setSecurityPreference(securityPreferenceUpdateDto: SecurityPreferenceUpdateDto): Single<SecurityPreferenceUpdateDtoWrapper> {
        return getOrCreate().setSecurityPreference(securityPreferenceUpdateDto)
    }

    /**
     * The flag DTO is nullable.
     */
    override fun setTransactionAsInternalPayment(transactionFlagDto: InternalPaymentFlagDto?): Completable {
        return getOrCreate().setTransactionAsInternalPayment(transactionFlagDto)
    }

    /**
     * dto is non-null. The result is only completion or error.
     */
    override fun submitAmlVerification(dto: AmlVerificationDto): Completable =
        getOrCreate().submitAmlVerification(dto)

    /**
     * The DTO is non-null.
     */
    override fun submitMedalliaFeedback(feedbackDto: MedalliaFeedbackDto): Completable {
        return getOrCreate().submitMedalliaFeedback(feedbackDto)
    }

    /**
     * accountId and the body are nullable.
     */
    override fun submitTermDepositMaturity(
        accountId: String?,
        body: UpdateTermDepositMaturityFormDto?
    ): Completable =
            getOrCreate().submitTermDepositMaturity(accountId, body)

    /**
     * challengeOriginator is Boolean?, so null, true and false are three distinct inputs forwarded
     * as is.
     */
    override fun triggerMfaChallenge(body: MfaChallengeRequestDto?, challengeOriginator: Boolean?): Single<MfaChallengeWrapperDto> {
        return getOrCreate().triggerMfaChallenge(body, challengeOriginator)
    }

    /**
     * Counterpart of blockCard, with an UnlockCardDto body.
     */
    override fun unBlockCard(cardId: String?, unblockCard: UnlockCardDto?): Completable {
        return getOrCreate().unBlockCard(cardId, unblockCard)
    }

    /**
     * Write side of getAccountCdrDisclosure and returns the same wrapper type.
     */
    override fun updateAccountCdrDisclosure(resourceId: String, cdrDisclosureOption: CdrDisclosureOption): Single<AccountCdrDisclosureWrapperDto> {
        return getOrCreate().updateAccountCdrDisclosure(resourceId, cdrDisclosureOption)
    }

    /**
     * The request is non-null.
     */
    override fun updateBrowserNickname(request: UpdateBrowserNicknameRequestDto): Completable {
        return getOrCreate().updateBrowserNickname(request)
    }

    /**
     * Same argument type as addDirectDebits.
     */
    override fun updateDirectDebits(directDebitDto: DirectDebitDto?): Completable {
        return getOrCreate().updateDirectDebits(directDebitDto)
    }

    /**
     * Same signature as addFeesAccount.
     */
    override fun updateFeesAccount(
        accountId: String?,
        billerCode: String?,
        directDebitRequestDto: DirectDebitRequestDto?
    ): Completable {
        return getOrCreate().updateFeesAccount(accountId, billerCode, directDebitRequestDto)
    }

    /**
     * Same signature as addLoanRepayment and cancelLoanRepayment.
     */
    override fun updateLoanRepayment(
        accountId: String?,
        paymentFrequencyunit: String?,
        directDebitRequestDto: DirectDebitRequestDto?
    ): Completable {
        return getOrCreate().updateLoanRepayment(accountId, paymentFrequencyunit, directDebitRequestDto)
    }

    /**
     * The wrapper is non-null. The result has the same type as getNotificationRules.
     */
    override fun updateNotificationRules(wrapper: NotificationRulesRequestDtoWrapper): Single<NotificationRulesDtoWrapper> {
        return getOrCreate().updateNotificationRules(wrapper)
    }

    /**
     * The argument and result types are both NotificationTypeListDto.
     */
    override fun updateNotificationType(notificationTypeListDto: NotificationTypeListDto?): Single<NotificationTypeListDto> {
        return getOrCreate().updateNotificationType(notificationTypeListDto)
    }

    /**
     * rsaToken first, then the nullable action request.
     */
    override fun updatePayId(rsaToken: String?, payIdActionRequestDto: PayIdActionRequestDto?): Single<UpdateNppResponseDtoWrapper> {
        return getOrCreate().updatePayId(rsaToken, payIdActionRequestDto)
    }

    /**
     * The three user update calls share the order rsaToken, version, body and all return
     * MfaChallengeRequiredWrapperDto. version is non-null.
     */
    override fun updateUserAddress(rsaToken: String?, version: String, updateAddressesDto: UpdateAddressesDto?): Single<MfaChallengeRequiredWrapperDto> {
        return getOrCreate().updateUserAddress(rsaToken, version, updateAddressesDto)
    }

    /**
     * Same order and result type as updateUserAddress.
     */
    override fun updateUserEmail(rsaToken: String?, version: String, updateEmailDto: UpdateEmailDto?): Single<MfaChallengeRequiredWrapperDto> {
        return getOrCreate().updateUserEmail(rsaToken, version, updateEmailDto)
    }

    /**
     * Same order and result type as updateUserAddress.
     */
    override fun updateUserPhoneNumber(rsaToken: String?, version: String, updatePhoneDto: UpdatePhoneNumberDto?): Single<MfaChallengeRequiredWrapperDto> {
        return getOrCreate().updateUserPhoneNumber(rsaToken, version, updatePhoneDto)
    }

    /**
     * The one-argument postAttachment overload takes a single non-null RequestBody. Kotlin
     * resolves it against the three-argument overload by argument count.
     */
    override fun postAttachment(body: RequestBody): Single<AddAttachmentDtoWrapper> {
        return getOrCreate().postAttachment(body)
    }

    /**
     * The one-argument overload of registerToPushNotifications, taking a non-null device DTO.
     */
    override fun registerToPushNotifications(token: RegisterDeviceToPushNotificationDto): Completable {
        return getOrCreate().registerToPushNotifications(token)
    }

    /**
     * Declares an empty companion object; nothing in this file reads it or adds to it.
     */
    companion object
}
