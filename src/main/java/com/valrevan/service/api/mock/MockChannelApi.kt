/*
 * Serves ChannelServicesAPI calls from bundled JSON assets under the ChannelApi folder, read
 * through MockDataLoader and handed back as RxJava Single, Completable or Observable values, so
 * the app can run without a server. Many methods load one fixed asset and ignore their arguments.
 * Others pick a file variant from an id, from the last character of a filter, or from a request
 * field, and a few filter or rewrite the loaded data using the request, as payments, transactions,
 * stats, payees and BSB lookups do. Write calls record what they sent in in-memory maps, sets and
 * lists, and the matching read calls lay that state over the asset, so a read reflects only writes
 * made earlier on the same instance. That state is recorded in doOnSuccess or doOnComplete, so a
 * failed asset load records nothing, and all of it is lost with this object.
 */
package com.valrevan.service.api.mock

import com.valrevan.service.api.ChannelServicesAPI
import android.content.Context
import android.util.Base64
import app.asset.MockDataLoader
import app.util.FormatUtils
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
import io.reactivex.Completable
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.valrevan.service.api.transaction.model.TransactionDto
import io.reactivex.Single
import com.valrevan.service.api.account.model.AccountApplicationListDtoWrapper
import com.valrevan.service.api.account.model.AccountClosureEligibilityResponse
import com.valrevan.service.api.account.model.AccountClosureEligibilityResponseDto
import com.valrevan.service.api.account.model.AccountCollateral
import com.valrevan.service.api.account.model.AccountDto
import com.valrevan.service.api.account.model.GroupPositionDto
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
import com.valrevan.service.api.mfa.model.MfaDecliningDto
import com.valrevan.service.api.mfa.model.account.MfaCloseSavingsAccountWrapperDto
import com.valrevan.service.api.mfa.model.device.MfaVerifyDeviceActivityDetailsWrapperDto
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
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import okhttp3.MediaType
import okhttp3.ResponseBody
import io.reactivex.Observable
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
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoAipWrapperDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoEsiWrapperDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoPensionWrapperDto
import com.valrevan.service.api.mfa.model.cdr.MfaCdrLoginActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaAuthorisationsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaBbPaymentFilesWrapper
import com.valrevan.service.api.mfa.model.payment.MfaCardActivateActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaCardSetPinActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaChangePasswordActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaEgiftCardActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaForgotPasswordActivityDetailsWrapperDto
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
import android.annotation.SuppressLint
import app.common.orEmpty
import timber.log.Timber
import com.valrevan.service.api.account.model.CreditLimitDto
import com.valrevan.service.api.address.model.SuggestionsAddressDtoWrapper
import com.valrevan.service.api.gcm.model.NotificationListDtoWrapper
import com.valrevan.service.api.gcm.model.NotificationRulesDtoWrapper
import com.valrevan.service.api.gcm.model.RegisteredAccountsToPushNotificationDto
import com.valrevan.service.api.gcm.model.RegisteredDevicesToPushNotificationDto
import com.valrevan.service.api.gcm.model.v3notificationsrules.NotificationTypeListDtoWrapper
import com.valrevan.service.api.marketplace.model.MarketplaceTransactionListDto
import com.valrevan.service.api.marketplace.model.RecommendedSuppliersDto
import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.MfaService.GetTasksAtEvent.CONFIRMED_PAYMENT
import com.valrevan.service.api.mfa.MfaService.GetTasksAtEvent.DECLINED_PAYMENT
import com.valrevan.service.api.mfa.MfaService.GetTasksAtEvent.GET_HISTORY
import com.valrevan.service.api.mfa.MfaService.GetTasksAtEvent.GET_PAYMENT_ACTIVITY_DETAILS
import com.valrevan.service.api.mfa.model.MfaPendingActionsV2WrapperDto
import com.valrevan.service.api.mfa.model.MfaPendingActionsWrapperDto
import com.valrevan.service.api.mfa.model.TaskDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaPaymentActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaUcdActivityDetailsWrapperDto
import com.valrevan.service.api.npp.model.NppAccountsListDtoWrapper
import com.valrevan.service.api.npp.model.PayIdListDtoWrapper
import com.valrevan.service.api.npp.model.PayIdNamesDtoWrapper
import com.valrevan.service.api.offers.model.ProductOfferListDtoWrapper
import com.valrevan.service.api.offers.model.PublicProductOfferListDtoWrapper
import com.valrevan.service.api.payee.model.PayeeDtoListWrapper
import com.valrevan.service.api.payment.model.TimingPaymentRequestDto
import com.valrevan.service.api.payment.model.TimingPaymentResultWrapperDto
import com.valrevan.service.api.permission.model.PaymentPermissionDtoListWrapper
import com.valrevan.service.api.preference.model.PreferenceWrapperDto
import com.valrevan.service.api.preference.model.AccountOrderListDto
import com.valrevan.service.api.preference.model.AllPreferencesDto
import com.valrevan.service.api.rollingcode.model.RegisterRollingCodeDto
import com.valrevan.service.api.rollingcode.model.RollingCodeDtoWrapper
import com.valrevan.service.api.securitysettings.model.RegisteredBrowserListDtoWrapper
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceDto
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceDtoWrapper
import com.valrevan.service.api.statement.model.StatementListDto
import com.valrevan.service.api.statement.model.StatementListDtoWrapper
import com.valrevan.service.api.statement.model.StatementWrapper
import com.valrevan.service.api.transaction.model.TransactionPayeeDetailsDtoWrapper
import com.valrevan.service.api.wealth.model.PortfolioDtoWrapper
import com.valrevan.service.api.account.model.CloseAccountDto
import com.valrevan.service.api.account.model.CloseAccountRequestDto
import com.valrevan.service.api.account.model.CloseAccountResponse
import com.valrevan.service.api.account.model.ConsentDto
import com.valrevan.service.api.account.model.NewAccountConfirmDtoWrapper
import com.valrevan.service.api.account.model.NewAccountDto
import com.valrevan.service.api.account.model.PositionDto
import com.valrevan.service.api.announcement.model.AnnouncementDto
import com.valrevan.service.api.card.model.WalletCardListWrapperDto
import com.valrevan.service.api.gcm.model.MarkAlertLastSeenRequestDto
import com.valrevan.service.api.gcm.model.MarkAlertReadRequestDto
import com.valrevan.service.api.marketplace.model.PurchaseRequestDto
import com.valrevan.service.api.marketplace.model.PurchaseResultDto
import com.valrevan.service.api.marketplace.model.PurchaseResultWrapperDto
import com.valrevan.service.api.marketplace.model.ReceiptDtoWrapper
import com.valrevan.service.api.marketplace.model.RedemptionRequestDtoWrapper
import com.valrevan.service.api.offers.model.OpenProductOfferRequestDto
import com.valrevan.service.api.offers.model.OpenProductOfferResponseDto
import com.valrevan.service.api.payee.model.PayeeDto
import com.valrevan.service.api.payee.model.PayeeDtoWrapper
import com.valrevan.service.api.stats.model.NodeDto
import com.valrevan.service.api.stats.model.StatsDtoWrapper
import com.valrevan.service.api.tnc.model.AuthSetTncReadDto
import com.valrevan.service.api.transaction.model.AddAttachmentDtoWrapper
import com.valrevan.service.api.transaction.model.TransactionDtoWrapper
import com.valrevan.service.api.twofa.model.SecureCodeWrapper
import com.valrevan.service.api.twofa.model.SmsCodeDto
import com.valrevan.service.api.twofa.model.TwoFaQuestionPoolDtoWrapper
import com.valrevan.service.api.twofa.model.TwoFaRegistrationRequestDto
import com.valrevan.service.api.twofa.model.TwoFaTokenDto
import com.valrevan.service.api.twofa.model.TwoFaTokenDtoWrapper
import com.valrevan.service.api.twofa.model.TwoFaVerificationTokenDto
import com.valrevan.service.api.user.model.UserStatusWrapperDto
import com.valrevan.service.api.user.model.UserWrapperDto
import com.valrevan.service.api.user.model.profile.UserProfileWrapperDto
import com.valrevan.service.api.user.model.profile.UserTwoFaStateDtoWrapper
import com.valrevan.service.api.wealth.model.balancehistory.WealthBalanceHistoryDtoWrapper
import com.valrevan.service.api.wealth.model.beneficiary.WealthDetailsbeneficiariesDtoWrapper
import com.valrevan.service.api.wealth.model.insurance.WealthDetailsInsuranceDtoWrapper
import com.valrevan.service.api.wealth.model.personal.WealthDetailsPensionDtoWrapper
import com.valrevan.service.api.wealth.model.personal.WealthDetailsPersonalDtoWrapper
import com.valrevan.service.api.wealth.model.statements.WealthStatementsDto
import com.valrevan.service.api.wealth.model.superannuation.WealthDetailsSuperDtoWrapper
import okhttp3.RequestBody
import com.valrevan.service.api.account.model.AccountApplicationDto
import com.valrevan.service.api.account.model.AccountNickNameDto
import com.valrevan.service.api.account.model.UpdateTermDepositMaturityFormDto
import com.valrevan.service.api.card.model.PinDto
import com.valrevan.service.api.card.model.PinWrapper
import com.valrevan.service.api.card.model.UnlockCardDto
import com.valrevan.service.api.cdr.model.CdrDisclosureOption
import com.valrevan.service.api.cdr.model.CdrRevokeAccountConsentRequestDto
import com.valrevan.service.api.cdr.model.DisclosureOption
import com.valrevan.service.api.emailreceipt.EmailServiceDto
import com.valrevan.service.api.feedback.model.MedalliaFeedbackDto
import com.valrevan.service.api.gcm.model.NotificationRulesRequestDtoWrapper
import com.valrevan.service.api.gcm.model.RegisterAccountDto
import com.valrevan.service.api.gcm.model.RegisterAccountsToPushNotificationDto
import com.valrevan.service.api.gcm.model.RegisterDeviceToPushNotificationDto
import com.valrevan.service.api.gcm.model.v3notificationsrules.NotificationTypeListDto
import com.valrevan.service.api.mfa.model.MfaChallengeRequestDto
import com.valrevan.service.api.mfa.model.MfaChallengeRequiredWrapperDto
import com.valrevan.service.api.mfa.model.MfaChallengeWrapperDto
import com.valrevan.service.api.model.SuccessResultDto
import com.valrevan.service.api.npp.model.PayIdActionRequestDto
import com.valrevan.service.api.npp.model.RegisterNppRequestDto
import com.valrevan.service.api.npp.model.RegisterNppResponseDtoWrapper
import com.valrevan.service.api.npp.model.UpdateNppResponseDtoWrapper
import com.valrevan.service.api.payee.model.PayIdPayeeDtoListWrapper
import com.valrevan.service.api.payee.model.SearchPayIdPayeeDto
import com.valrevan.service.api.preference.model.MicroDto
import com.valrevan.service.api.securitysettings.model.RevokeAllTrustedBrowsersRequestDto
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceUpdateDto
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceUpdateDtoWrapper
import com.valrevan.service.api.securitysettings.model.UpdateBrowserNicknameRequestDto
import com.valrevan.service.api.transaction.model.InternalPaymentFlagDto
import com.valrevan.service.api.transaction.model.NoteDto
import com.valrevan.service.api.transaction.model.NoteDtoWrapper
import com.valrevan.service.api.transaction.model.UpdateCategoryDto
import com.valrevan.service.api.user.model.AmlVerificationDto
import com.valrevan.service.api.user.model.UpdatePhoneNumberDto
import com.valrevan.service.api.user.model.profile.UpdateAddressesDto
import com.valrevan.service.api.user.model.profile.UpdateEmailDto
import java.math.BigDecimal
import java.net.URLDecoder

class MockChannelApi @JvmOverloads constructor(
    private val mockAssetManager: MockDataLoader,
    private val autoValueRandomiser: AutoValueRandomiser = AutoValueRandomiser(),
    private val context: Context? = null
) : ChannelServicesAPI {

    // Applications cancelled while the app runs: the status list leaves them out from then on.
    private val cancelledApplicationIds = mutableSetOf<String>()

    // Nicknames set while the app runs, by resource id: the account list carries them from then on.
    private val nicknames = mutableMapOf<String, String>()

    // Accounts opened while the app runs: the account lists carry them from then on.
    private val openedAccounts = mutableListOf<AccountDto>()

    /**
     * The suffix "_bulk_bpay_completed" picks the completed variant in mfaConfirmBbBulkBPay. id,
     * confirmation and accountId are not read, so every bulk BPAY confirmation gets that same
     * completed answer.
     */
    override fun confirmMfaBbBulkBPay(id: String?, confirmation: MfaConfirmationDto?, accountId: String?): Single<MfaBbBulkBPayWrapper> {
        return mockAssetManager.loadSingle(MfaBbBulkBPayWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmBbBulkBPay", "_bulk_bpay_completed")
    }

    /**
     * Completes or fails as the activateAndroidPayToken asset load does. The token DTO is not
     * inspected and nothing is recorded, so later reads look the same as before the call.
     */
    override fun activateAndroidPayTokens(@Body androidPayTokenDto: AndroidPayTokenDto): Completable =
        mockAssetManager.loadCompletable("$FOLDER_NAME_CHANNEL_API/activateAndroidPayToken")

    /**
     * activateCard and activateCardWithMfa both read the cardActivate asset. The card id, the
     * transaction id and the ActivateDto do not change the answer.
     */
    override fun activateCard(@Path("id") cardId: String, @Body activate: ActivateDto): Single<ActivateWrapper> =
        mockAssetManager.loadSingle(ActivateWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/cardActivate")

    override fun activateCardWithMfa(transactionId: String?, activate: ActivateDto): Single<ActivateWrapper> =
        mockAssetManager.loadSingle(ActivateWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/cardActivate")

    /**
     * None of the direct debit writes here record anything. A later getDirectDebitAccountFees
     * still answers from its own asset, whatever was added or updated.
     */
    override fun addDirectDebits(dto: DirectDebitDto?): Completable =
        mockAssetManager.loadCompletable("$FOLDER_NAME_CHANNEL_API/directDebit/addDirectDebits")

    /**
     * The fees add, update and delete calls each use their own asset under directDebit, so one
     * outcome can be made to fail without affecting the others.
     */
    override fun addFeesAccount(accountId: String?, specificAttributes: String?, dto: DirectDebitRequestDto?): Completable =
        mockAssetManager.loadCompletable("$FOLDER_NAME_CHANNEL_API/directDebit/feesAdd")

    /**
     * accountId, specificAttributes and the request body are ignored, so any loan repayment add
     * succeeds or fails only as the loanRepaymentAdd asset does.
     */
    override fun addLoanRepayment(accountId: String?, specificAttributes: String?, dto: DirectDebitRequestDto?): Completable =
        mockAssetManager.loadCompletable("$FOLDER_NAME_CHANNEL_API/directDebit/loanRepaymentAdd")

    /**
     * Every joint application id gets the same approval. The ApproveJointApplicationDto is not
     * read, and getAccountsByStatus does not change after an approval.
     */
    override fun approvePendingApplication(id: String, details: ApproveJointApplicationDto): Single<JointAccountApprovalDto> =
        mockAssetManager.loadSingle(JointAccountApprovalDto::class.java, "$FOLDER_NAME_CHANNEL_API/approvePendingApplication")

    /**
     * On completion the archived flag is stored under the gift card order reference number, or
     * under the transaction id when that number is null. getPurchaseAndRedemptionHistory looks
     * orders up by purchaseId and then redemptionId, so the key sent must equal one of those to
     * show. Archiving twice with the same key keeps the last flag.
     */
    override fun archiveCard(archiveRequestDto: ArchiveRequestDto, rowId: String?): Completable =
        mockAssetManager.loadCompletable("$FOLDER_NAME_CHANNEL_API/archiveCard")
            .doOnComplete { archivedCards[archiveRequestDto.giftCardOrderReferenceNumber ?: archiveRequestDto.txId] = archiveRequestDto.archived }

    /** The purchases and redemptions archived (true) or unarchived (false) through archiveCard, by their id. */
    private val archivedCards = mutableMapOf<String?, Boolean>()

    /**
     * The lock state that blockCard and unBlockCard last set for each card id; the account lists
     * report it in place of the asset's isTemporarilyBlocked.
     */
    private val cardLocks = java.util.concurrent.ConcurrentHashMap<String, Boolean>()

    /**
     * Changes the accounts in place. Each account whose card id has an entry in cardLocks gets
     * isTemporarilyBlocked overwritten, and cards with no recorded lock keep the asset's value. A
     * null list does nothing. For example, blockCard("C1") followed by getAccounts shows card C1
     * as blocked, whatever the asset says.
     */
    private fun withCardLocks(accounts: List<AccountDto>?) = accounts?.forEach { account ->
        account.cardDetailsDto?.let { card -> cardLocks[card.id]?.let { card.isTemporarilyBlocked = it } }
    }

    /**
     * The lock is stored only after the cardBlock asset completes, so a failing asset leaves the
     * earlier state in place. The LockCardDto body is not read.
     */
    override fun blockCard(@Path("cardId") cardId: String, @Body lockCard: LockCardDto): Completable =
        mockAssetManager.loadCompletable("$FOLDER_NAME_CHANNEL_API/cardBlock").doOnComplete { cardLocks[cardId] = true }

    /**
     * The account id and the request are ignored. The loanRepaymentDelete asset decides success,
     * and nothing is recorded that a later read would reflect.
     */
    override fun cancelLoanRepayment(accountId: String?, specificAttributes: String?, dto: DirectDebitRequestDto?): Completable =
        mockAssetManager.loadCompletable("$FOLDER_NAME_CHANNEL_API/directDebit/loanRepaymentDelete")

    /**
     * activityId and the cancel DTO are not used. Pending actions and task details are not changed
     * by a cancellation.
     */
    override fun cancelMfa(activityId: String, dto: MfaCancelDto): Completable =
        mockAssetManager.loadCompletable("$FOLDER_NAME_CHANNEL_API/cancelMfaActivity")

    /**
     * Every device verification challenge gets the same answer, whatever the challenge id or
     * request holds.
     */
    override fun challengeMfaDeviceVerification(challengeId: String?, verifyDeviceRequestDto: VerifyDeviceRequestDto): Single<VerifyDeviceResponseDtoWrapper> =
        mockAssetManager.loadSingle(VerifyDeviceResponseDtoWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/challengeMfaDeviceVerification")

    /**
     * The folder comes from ASSET_FOLDER_POST_CHECK_PAY_ID_AVAILABILITY ("getPayIdAvailabilities")
     * rather than an inline name. The PayIDs in the request do not affect which availabilities are
     * reported.
     */
    override fun checkPayIdListAvailabilities(dto: PayIdAvailabilityListResponseDtoWrapper): Single<PayIdAvailabilityListResponsetDtoWrapper> =
        mockAssetManager.loadSingle(PayIdAvailabilityListResponsetDtoWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/$ASSET_FOLDER_POST_CHECK_PAY_ID_AVAILABILITY")

    /**
     * All three arguments are ignored for the change-password, deregister-device and
     * forgot-password confirmations that follow. Each reads its own mfaConfirm folder.
     */
    override fun confirmChangePassword(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaChangePasswordActivityConfirmedWrapperDto> =
        mockAssetManager.loadSingle(MfaChangePasswordActivityConfirmedWrapperDto::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmChangePassword")

    /**
     * The answer comes back as a details wrapper, the same type getMfaDeregisterDevice returns,
     * though it is read from the confirm folder.
     */
    override fun confirmDeregisterDevice(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaDeregisterDeviceActivityDetailsWrapperDto> =
        mockAssetManager.loadSingle(MfaDeregisterDeviceActivityDetailsWrapperDto::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmDeregisterDevice")

    /**
     * The confirmed forgot-password answer is fixed, so any confirmation code sent is accepted.
     */
    override fun confirmForgotPassword(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaForgotPasswordActivityConfirmedWrapperDto> =
        mockAssetManager.loadSingle(MfaForgotPasswordActivityConfirmedWrapperDto::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmForgotPassword")

    /**
     * Editing and adding a payee both answer with MfaBbPayeeUpdateWrapper, but from separate
     * folders (mfaConfirmEditPayee and mfaConfirmAddPayee), so the two outcomes can differ.
     */
    override fun confirmMfEditPayee(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaBbPayeeUpdateWrapper> =
        mockAssetManager.loadSingle(MfaBbPayeeUpdateWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmEditPayee")

    /**
     * This reads the same mfaConfirmPayment folder as confirmMfaPayment, but only as a
     * Completable. A load error is the one way this confirmation can fail.
     */
    override fun confirmMfa(activityId: String, confirmation: MfaConfirmationDto, accountId: String?): Completable =
        mockAssetManager.loadCompletable("$FOLDER_NAME_CHANNEL_API/mfaConfirmPayment")

    /**
     * Adding a payee through MFA does not add it to the getPayees list. Only postNewPayee echoes a
     * payee back.
     */
    override fun confirmMfaAddPayee(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaBbPayeeUpdateWrapper> =
        mockAssetManager.loadSingle(MfaBbPayeeUpdateWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmAddPayee")

    override fun confirmMfaBbBankCheque(activityId: String, confirmation: MfaConfirmationDto, accountId: String?): Single<MfaBbBankChequeWrapper> {
        // Always serves the file bank_cheque_confirm_partially_authorised from
        // authPaymentBankCheque, whatever the arguments. The toSingle() in mockChannelApi turns an
        // empty result from loadMaybe into an error instead of a value.
        return mockChannelApi(mockAssetManager, MfaBbBankChequeWrapper::class.java, "authPaymentBankCheque", "bank_cheque_confirm_partially_authorised")
    }

    /**
     * The dtt_confirm_submitted file of authPaymentDtt is read through mockChannelApi, so a
     * missing file ends in an error rather than an empty result.
     */
    override fun confirmMfaBbDttPayment(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaBbDttPaymentWrapper> =
        mockChannelApi(mockAssetManager, MfaBbDttPaymentWrapper::class.java, "authPaymentDtt", "dtt_confirm_submitted")

    /**
     * File, group and single business-banking confirmations all read mfaConfirmBbPayment, each
     * parsed into its own wrapper type. Editing that asset changes all three.
     */
    override fun confirmMfaBbFilePayment(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaBbFilePaymentWrapper> =
        mockAssetManager.loadSingle(MfaBbFilePaymentWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmBbPayment")

    /**
     * requestId and the confirmation body are ignored. The answer is the shared
     * mfaConfirmBbPayment content parsed as a group payment.
     */
    override fun confirmMfaBbGroupPayment(requestId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaBbGroupPaymentWrapper> =
        mockAssetManager.loadSingle(MfaBbGroupPaymentWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmBbPayment")

    /**
     * This reads the ITT details folder with the "_itt_confirm_error" suffix, not a confirm
     * folder, so every ITT confirmation is answered with that variant whatever the request.
     */
    override fun confirmMfaBbIttPayment(requestId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaBbIttPaymentWrapper> =
        mockAssetManager.loadSingle(MfaBbIttPaymentWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/mfaBbIttPaymentDetails", "_itt_confirm_error")

    /**
     * Single payments share mfaConfirmBbPayment with file and group payments; see
     * confirmMfaBbFilePayment.
     */
    override fun confirmMfaBbSinglePayment(requestId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaBbSinglePaymentWrapper> =
        mockAssetManager.loadSingle(MfaBbSinglePaymentWrapper::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmBbPayment")

    /**
     * Browser registration confirmations are not recorded, so getRegisteredBrowsers keeps
     * answering from its asset.
     */
    override fun confirmMfaBrowserRegister(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaBrowserRegisterActivityDetailsWrapperDto> =
        mockAssetManager.loadSingle(MfaBrowserRegisterActivityDetailsWrapperDto::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmBrowserRegister")

    /**
     * The card is not marked active anywhere in this class. Only the asset's confirmed wrapper
     * comes back.
     */
    override fun confirmMfaCardActivation(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaCardActivateActivityConfirmedWrapperDto> =
        mockAssetManager.loadSingle(MfaCardActivateActivityConfirmedWrapperDto::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmCardActivate")

    /**
     * The PIN set through MFA is not stored. setCardPin and setCardPinWithMfa read a different
     * asset, cardSetPin.
     */
    override fun confirmMfaCardSetPin(transactionId: String?, request: MfaConfirmationDto?, accountId: String?): Single<MfaCardSetPinActivityConfirmedWrapperDto> =
        mockAssetManager.loadSingle(MfaCardSetPinActivityConfirmedWrapperDto::class.java, "$FOLDER_NAME_CHANNEL_API/mfaConfirmSetPin")

    // Loads a specific mock file from a ChannelApi asset folder as a Single.
    private fun <T> mockChannelApi(loader: MockDataLoader, clazz: Class<T>, folderName: String, fileNameWithoutExtension: String): Single<T> =
        loader.loadMaybe(clazz, "$FOLDER_NAME_CHANNEL_API/$folderName", null, fileNameWithoutExtension).toSingle()

    /**
     * From here on the folder prefix is written as the literal "ChannelApi", the same string as
     * FOLDER_NAME_CHANNEL_API. Changing the constant alone would therefore not move these assets.
     * rsaToken and the confirmation are ignored.
     */
    override fun confirmMfaCloseSavingsAccount(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaCloseSavingsAccountWrapperDto> =
        mockAssetManager.loadSingle(MfaCloseSavingsAccountWrapperDto::class.java, "ChannelApi/mfaConfirmCloseSavingsAccount")

    /**
     * The joint approval confirmation is fixed. getAccountsByStatus does not change after it.
     */
    override fun confirmMfaCmaJointApproval(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaCmaJointApprovalActivityDetailsWrapperDto> =
        mockAssetManager.loadSingle(MfaCmaJointApprovalActivityDetailsWrapperDto::class.java, "ChannelApi/mfaConfirmCmaJointApproval")

    /**
     * A confirmed e-gift card purchase is not added to getPurchaseAndRedemptionHistory, which
     * answers only from its asset and the archive flags.
     */
    override fun confirmMfaEgiftCard(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaEgiftCardActivityConfirmedWrapperDto> =
        mockAssetManager.loadSingle(MfaEgiftCardActivityConfirmedWrapperDto::class.java, "ChannelApi/mfaConfirmEgiftCard")

    /**
     * The account-opening confirmation reads the mfaConfirmTxnAccountOpening folder. Unlike
     * openAccount, it adds no account to openedAccounts.
     */
    override fun confirmMfaNtbAccountOpening(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaNtbAccountOpeningActivityDetailsWrapperDto> =
        mockAssetManager.loadSingle(MfaNtbAccountOpeningActivityDetailsWrapperDto::class.java, "ChannelApi/mfaConfirmTxnAccountOpening")

    /**
     * Confirming an offset account opening returns the asset's details wrapper. No account appears
     * in the account lists as a result.
     */
    override fun confirmMfaOffsetAccountOpening(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaOffsetAccountOpeningActivityDetailsWrapperDto> =
        mockAssetManager.loadSingle(MfaOffsetAccountOpeningActivityDetailsWrapperDto::class.java, "ChannelApi/mfaConfirmOffsetAccountOpening")

    /**
     * The submitting confirmation shares the mfaConfirmTermDepositAccountOpening folder with
     * confirmMfaTermDepositAccountOpening, parsed into a different type, so editing that asset
     * affects both.
     */
    override fun confirmMfaOffsetAccountSubmitting(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaOpeningAccountSubmittingActivityDetailsWrapperDto> =
        mockAssetManager.loadSingle(MfaOpeningAccountSubmittingActivityDetailsWrapperDto::class.java, "ChannelApi/mfaConfirmTermDepositAccountOpening")

    /**
     * The activity id and confirmation are required by the signature but not read. The
     * mfaConfirmPayment folder is shared with confirmMfa.
     */
    override fun confirmMfaPayment(
        activityId: String,
        confirmation: MfaConfirmationDto,
        rsaToken: String?
    ): Single<MfaPaymentActivityConfirmedWrapperDto> =
        mockAssetManager.loadSingle(MfaPaymentActivityConfirmedWrapperDto::class.java, "ChannelApi/mfaConfirmPayment")

    /**
     * Confirming a security preference update does not set securityLevel. Only
     * setSecurityPreference changes what getSecurityPreference answers.
     */
    override fun confirmMfaSecurityPreferenceUpdate(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaSecurityPreferenceUpdateActivityDetailsWrapperDto> =
        mockAssetManager.loadSingle(MfaSecurityPreferenceUpdateActivityDetailsWrapperDto::class.java, "ChannelApi/mfaConfirmSecurityPreferenceUpdate")

    /**
     * See confirmMfaOffsetAccountSubmitting for the asset this shares.
     */
    override fun confirmMfaTermDepositAccountOpening(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaTermDepositAccountOpeningActivityDetailsWrapperDto> =
        mockAssetManager.loadSingle(MfaTermDepositAccountOpeningActivityDetailsWrapperDto::class.java, "ChannelApi/mfaConfirmTermDepositAccountOpening")

    /**
     * The UCD confirmation is fixed and independent of getMfaUcd's details.
     */
    override fun confirmMfaUcd(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaUcdActivityConfirmedWrapperDto> =
        mockAssetManager.loadSingle(MfaUcdActivityConfirmedWrapperDto::class.java, "ChannelApi/mfaConfirmUcd")

    /**
     * The NPP confirmation does not register a PayID. getPayIds keeps answering from its asset.
     */
    override fun confirmNppCreation(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaNppActivityConfirmedWrapperDto> =
        mockAssetManager.loadSingle(MfaNppActivityConfirmedWrapperDto::class.java, "ChannelApi/mfaConfirmNpp")

    /**
     * Device verification confirmations are fixed. getDeviceVerificationStatus reads a separate
     * asset.
     */
    override fun confirmVerifyDevice(
        activityId: String?,
        confirmation: MfaConfirmationDto?,
        rsaToken: String?
    ): Single<MfaVerifyDeviceActivityDetailsWrapperDto> =
        mockAssetManager.loadSingle(MfaVerifyDeviceActivityDetailsWrapperDto::class.java, "ChannelApi/mfaConfirmVerifyDevice")

    /**
     * The TripDto is not stored. Success depends only on the tripCreate asset.
     */
    override fun createTrip(dto: TripDto): Completable =
        mockAssetManager.loadCompletable("ChannelApi/tripCreate")

    /**
     * Declining an activity does not remove it from getPendingActions, whose asset stays the same.
     */
    override fun declineMfa(activityId: String?, decline: MfaDecliningDto?): Completable =
        mockAssetManager.loadCompletable("ChannelApi/mfaDecline")

    /**
     * This reads dtt_decline from authPaymentDtt through mockChannelApi, parsed as a bank cheque
     * wrapper. It is the same file declineMfaBbDttPayment reads, so editing it changes both.
     */
    override fun declineMfaBbBankCheque(activityId: String, decline: MfaDecliningDto): Single<MfaBbBankChequeWrapper> =
        mockChannelApi(mockAssetManager, MfaBbBankChequeWrapper::class.java, "authPaymentDtt", "dtt_decline")

    /**
     * The bulk BPAY decline has its own folder, mfaDeclineBBBulkBPay. Both arguments are ignored.
     */
    override fun declineMfaBbBulkBPay(activityId: String?, decline: MfaDecliningDto?): Single<MfaBbBulkBPayWrapper> =
        mockAssetManager.loadSingle(MfaBbBulkBPayWrapper::class.java, "ChannelApi/mfaDeclineBBBulkBPay")

    /**
     * This is looked up through mockChannelApi, so a missing dtt_decline file gives an error
     * instead of an empty Single.
     */
    override fun declineMfaBbDttPayment(activityId: String?, decline: MfaDecliningDto?): Single<MfaBbDttPaymentWrapper> =
        mockChannelApi(mockAssetManager, MfaBbDttPaymentWrapper::class.java, "authPaymentDtt", "dtt_decline")

    /**
     * The ABA file decline reads mfaDeclineBBAbaFile. activityId and the reason are not used.
     */
    override fun declineMfaBbFilePayment(activityId: String?, decline: MfaDecliningDto?): Single<MfaBbFilePaymentWrapper> =
        mockAssetManager.loadSingle(MfaBbFilePaymentWrapper::class.java, "ChannelApi/mfaDeclineBBAbaFile")

    /**
     * Group payment declines read mfaDeclineBBGroup, which declineMfaBbIttPayment also reads.
     */
    override fun declineMfaBbGroupPayment(activityId: String?, decline: MfaDecliningDto?): Single<MfaBbGroupPaymentWrapper> =
        mockAssetManager.loadSingle(MfaBbGroupPaymentWrapper::class.java, "ChannelApi/mfaDeclineBBGroup")

    /**
     * This shares mfaDeclineBBGroup with declineMfaBbGroupPayment, parsed as an ITT wrapper.
     */
    override fun declineMfaBbIttPayment(activityId: String?, decline: MfaDecliningDto?): Single<MfaBbIttPaymentWrapper> =
        mockAssetManager.loadSingle(MfaBbIttPaymentWrapper::class.java, "ChannelApi/mfaDeclineBBGroup")

    /**
     * Single payment declines read mfaDeclineBB, a folder separate from the confirm folder
     * mfaConfirmBbPayment.
     */
    override fun declineMfaBbSinglePayment(activityId: String?, decline: MfaDecliningDto?): Single<MfaBbSinglePaymentWrapper> =
        mockAssetManager.loadSingle(MfaBbSinglePaymentWrapper::class.java, "ChannelApi/mfaDeclineBB")

    /**
     * None of the three ids is used, so the same deletion answer comes back for any attachment.
     * deletePaymentAttachment reads the same asset.
     */
    override fun deleteAttachment(
        @Path("documentId") attachmentId: String,
        @Query("id") transactionId: String,
        @Query("token") accountToken: String
    ): Single<DeleteAttachmentDtoWrapper> =
        mockAssetManager.loadSingle(DeleteAttachmentDtoWrapper::class.java, "ChannelApi/deleteAttachment")

    /**
     * deleteDevice and deleteDeviceWithMfa share the deleteDevice asset, one as a Completable and
     * one parsed as DeactivateDevicesResponseDto. getDevices is not changed by either.
     */
    override fun deleteDevice(installIds: DeactivateDevicesRequestDto): Completable =
        mockAssetManager.loadCompletable("ChannelApi/deleteDevice")

    /**
     * rsaToken and the install ids are ignored.
     */
    override fun deleteDeviceWithMfa(rsaToken: String?, installIds: DeactivateDevicesRequestDto?): Single<DeactivateDevicesResponseDto> =
        mockAssetManager.loadSingle(DeactivateDevicesResponseDto::class.java, "ChannelApi/deleteDevice")

    /**
     * The Single is turned into an Observable that emits the one deletion answer and then
     * completes.
     */
    override fun deletePaymentAttachment(attachmentId: String?, paymentRequestId: String?): Observable<DeleteAttachmentDtoWrapper> =
        mockAssetManager.loadSingle(DeleteAttachmentDtoWrapper::class.java, "ChannelApi/deleteAttachment").toObservable()

    /**
     * The devices that registerToPushNotifications registered and deleteRegisterGcm has not
     * removed since; getRegisteredDevices lists them, enabled, after the asset's.
     */
    private val pushDevices = java.util.concurrent.ConcurrentHashMap<String, RegisteredAccountsToPushNotificationDto>()

    /**
     * The device leaves pushDevices only after the DeregisterGcm asset completes. An id that was
     * never registered here changes nothing, and devices that come from the getRegisteredDevices
     * asset cannot be removed this way.
     */
    override fun deleteRegisterGcm(@Path("deviceId") deviceId: String): Completable =
        mockAssetManager.loadCompletable("ChannelApi/DeregisterGcm").doOnComplete { pushDevices.remove(deviceId) }

    /**
     * Denying an application does not add it to cancelledApplicationIds, so getAccountsByStatus
     * still lists it.
     */
    override fun denyApplication(applicationId: String?, data: DenyJointApplicationDto): Single<DeclinationDto> =
        mockAssetManager.loadSingle(DeclinationDto::class.java, "ChannelApi/denyApplication")

    /**
     * This reads the createPayment asset, but unlike postPaymentRequest it does not pass through
     * answering, so the edited payment's fields are not echoed back.
     */
    override fun editPaymentRequest(
        @Header("ch-device-info") rsaToken: String,
        @Path("id") paymentRequestId: String,
        @Body paymentRequest: PaymentRequestDto
    ): Single<PaymentResponseWrapperDto> =
        mockAssetManager.loadSingle(PaymentResponseWrapperDto::class.java, "ChannelApi/createPayment")

    /**
     * Any provisioning input gets the same provisioning data.
     */
    override fun generateCardProvisioningContent(input: CardProvisioningInputDto?): Single<CardProvisioningOutputWrapperDto> =
        mockAssetManager.loadSingle(CardProvisioningOutputWrapperDto::class.java, "ChannelApi/postGenerateInAppProvisioningData")

    /**
     * The options are ignored. The PDF is the same getStatementPdf document the statement
     * downloads return.
     */
    override fun generateMonthlyStatement(@QueryMap options: Map<String, Any>): Observable<ResponseBody> =
        loadPdf(ASSET_FOLDER_NAME_GET_STATEMENT_PDF)

    /**
     * An id other than the special one reads the account list asset as an AccountDtoWrapper,
     * appends the accounts opened this run, keeps those whose id matches, and puts them through
     * AccountDates into data. An unknown id is matched by none of them.
     */
    override fun getAccount(@Path("id") id: String, @Query("embed") embed: List<String>): Single<AccountDtoWrapper> {
        // This account has its own mock response
        if (id == "WASD00001") {
            // The suffix makes the loader look for getAccount/default + "WASD00001", as the
            // default-prefixed names in getTaskDetails' log show.
            return mockAssetManager.loadSingle(AccountDtoWrapper::class.java, "ChannelApi/getAccount", "WASD00001")
        }
        // Any other account is the one of that id among the customer's accounts
        return mockAssetManager.loadSingle(AccountDtoWrapper::class.java, "ChannelApi/getAccounts")
            .map { wrapper -> wrapper.apply { data = AccountDates((data.orEmpty() + openedAccounts).filter { it.id == id }) } }
    }

    /**
     * The ids are ignored, so every account in the quick-view asset comes back, whatever was
     * asked.
     */
    override fun getAccountBalance(ids: List<String>?): Single<AccountPositionDtoWrapper> =
        mockAssetManager.loadSingle(AccountPositionDtoWrapper::class.java, "ChannelApi/getAccountPositionQuickView")

    /**
     * An account's own answer (default_<resourceId>.json) is read when it has one; the default
     * file, which offers no disclosure option, otherwise.
     */
    override fun getAccountCdrDisclosure(resourceId: String): Single<AccountCdrDisclosureWrapperDto> =
        mockAssetManager.loadSingle(AccountCdrDisclosureWrapperDto::class.java, "ChannelApi/getAccountCdrDisclosure", "_$resourceId")

    /**
     * Unlike getAccountCloseEligibilityV2, the resourceId is not passed on, so every account gets
     * the same eligibility.
     */
    override fun getAccountCloseEligibility(resourceId: String): Single<AccountClosureEligibilityResponseDto> =
        mockAssetManager.loadSingle(AccountClosureEligibilityResponseDto::class.java, "ChannelApi/getAccountCloseEligibility")

    /**
     * An account's own answer (default_<resourceId>.json) is read when it has one, the default file
     * otherwise.
     */
    override fun getAccountCloseEligibilityV2(resourceId: String): Single<AccountClosureEligibilityResponse> =
        mockAssetManager.loadSingle(AccountClosureEligibilityResponse::class.java, "ChannelApi/getAccountCloseEligibilityV2", "_$resourceId")

    /**
     * Every resourceId gets the same collateral.
     */
    override fun getAccountCollateral(resourceId: String): Single<AccountCollateral> =
        mockAssetManager.loadSingle(AccountCollateral::class.java, "ChannelApi/getCollateral")

    /**
     * The ids are not used to filter. The whole interest balance asset comes back.
     */
    override fun getAccountInterestBalance(ids: List<String>?): Single<InterestBalanceDtoListWrapper> =
        mockAssetManager.loadSingle(InterestBalanceDtoListWrapper::class.java, "ChannelApi/getAccountInterestBalance")

    /**
     * As with the balances, every rate in the asset comes back, whatever ids are given.
     */
    override fun getAccountInterestRates(ids: List<String>?): Single<InterestRateDtoListWrapper> =
        mockAssetManager.loadSingle(InterestRateDtoListWrapper::class.java, "ChannelApi/getAccountInterestRates")

    /** The repayments of the accounts asked for (all of the asset's when no ids are given). */
    override fun getAccountRepayments(ids: List<String>?): Single<RepaymentsDtoListWrapper> =
        mockAssetManager.loadSingle(RepaymentsDtoListWrapper::class.java, "ChannelApi/getAccountRepayments").map(RepaymentDates)
            .map { wrapper -> wrapper.apply { if (ids != null) repayments = repayments.filter { it.resourceId in ids } } }

    /**
     * The id is ignored.
     */
    override fun getAccountSummary(id: String?): Single<AccountSummariesDto> =
        mockAssetManager.loadSingle(AccountSummariesDto::class.java, "ChannelApi/getAccountSummary")

    /**
     * The order of steps in doOnSuccess matters. AccountDates runs on the asset's accounts alone,
     * then the accounts opened this run are appended, withAccountOrder applies the stored
     * account-order preference, and withCardLocks lays the lock state over the final list. embed
     * and the product types are not read. Nicknames from setAccountNickName are applied only in
     * getAccountsAndFacilities, not here.
     */
    override fun getAccounts(
        @Query("embed") embed: List<String>,
        @Query("product-type") types: List<String>
    ): Observable<AccountDtoListWrapper> =
        mockAssetManager.loadSingle(AccountDtoListWrapper::class.java, "ChannelApi/getAccounts")
            .doOnSuccess { AccountDates(it.data); it.data = withAccountOrder(it.data.orEmpty() + openedAccounts); withCardLocks(it.data) }.toObservable()

    /**
     * The first doOnSuccess merges dates, opened accounts, order and locks. The second then
     * applies nicknames, matched by resourceId, so a nickname shows only when setAccountNickName
     * got the account's resource id. For example, setAccountNickName("RES-1", "Holiday") renames
     * the account whose resourceId is RES-1. A null data skips both steps.
     */
    override fun getAccountsAndFacilities(
        @Query("embed") embed: List<String>,
        @Query("product-type") types: List<String>,
        @Query("structure") structure: String,
        @Query("exclude") exclude: List<String>
    ): Single<AccountListAndFacilityListDtoWrapper> =
        mockAssetManager.loadSingle(AccountListAndFacilityListDtoWrapper::class.java, "ChannelApi/getAccountsAndFacilities")
            .doOnSuccess { it.data?.apply { accountDtoList = withAccountOrder(AccountDates(accountDtoList).orEmpty() + openedAccounts) }; withCardLocks(it.data?.accountDtoList) }
            .doOnSuccess { it.data?.accountDtoList?.forEach { account -> nicknames[account.resourceId]?.let { name -> account.nickname = name } } }

    /**
     * The status query is ignored. Applications whose id is in cancelledApplicationIds are
     * dropped, and a null application list stays null.
     */
    override fun getAccountsByStatus(@Query("status") status: List<String>): Single<AccountApplicationListDtoWrapper> =
        mockAssetManager.loadSingle(AccountApplicationListDtoWrapper::class.java, "ChannelApi/getAccountsByStatus")
            .doOnSuccess { it.applications = it.applications?.filterNot { application -> application.id in cancelledApplicationIds } }

    /**
     * accountId is ignored, so every account shows the same additional card holders.
     */
    override fun getAdditionalCardHolders(@Path("accountId") accountId: String): Single<CardHolderDtoListWrapper> =
        mockAssetManager.loadSingle(CardHolderDtoListWrapper::class.java, "ChannelApi/getAdditionalCardHolder")

    /**
     * The picked suggestion's own answer (default_<moniker after "|">.json) is read when it has
     * one, the default file otherwise.
     */
    override fun getAddressDetails(@Query("MonikerId") monikerid: String): Single<AddressDto> =
        mockAssetManager.loadSingle(AddressDto::class.java, "ChannelApi/getAddressDetails", "_" + monikerid.substringAfter('|'))

    /**
     * The count is fixed. markAlertRead and markLastSeen do not lower it.
     */
    override fun getAlertCount(): Single<AlertCountWrapperDto> =
        mockAssetManager.loadSingle(AlertCountWrapperDto::class.java, "ChannelApi/getAlertCount")

    /**
     * The variant is the filter's last character, so "abc" reads the "c" variant and a null filter
     * passes no variant. An empty filter has no last character, and the index of -1 throws before
     * any asset is read.
     */
    override fun getAlerts(filter: String?): Single<AlertsWrapperDto> {
        // The last character of the filter selects the mock variant
        val variant = filter?.let { it[it.length - 1].toString() }
        // The chosen asset is then mapped through AlertsIdRandomiser before it is emitted.
        return mockAssetManager.loadSingle(AlertsWrapperDto::class.java, "ChannelApi/getAlerts", variant).map(AlertsIdRandomiser)
    }

    /**
     * filter builds a new list, but it holds the same announcement objects, so setting their
     * status to "read" changes the wrapper's data. Ids come from postAnnouncementsRead, and a null
     * data does nothing.
     */
    override fun getAnnouncements(): Single<AnnouncementsWrapper> =
        mockAssetManager.loadSingle(AnnouncementsWrapper::class.java, "ChannelApi/getAnnouncements")
            .map { wrapper -> wrapper.apply { data?.filter { it.id in readAnnouncementIds }?.forEach { it.status = "read" } } }

    /**
     * The id is ignored.
     */
    override fun getAssetAllocation(id: String?): Single<AssetAllocationDtoWrapper> =
        mockAssetManager.loadSingle(AssetAllocationDtoWrapper::class.java, "ChannelApi/getAssetAllocation")

    /**
     * The asset holds the file's bytes as a base64 JSON string, which becomes the ResponseBody.
     * attachmentId and accountToken do not affect which asset is used.
     */
    override fun getAttachment(
        @Path("attachmentId") attachmentId: String,
        @Query("token") accountToken: String
    ): Observable<ResponseBody> =
        mockAssetManager.loadSingle(String::class.java, "ChannelApi/getAttachment")
            .map { ResponseBody.create(MediaType.parse("image/png"), Base64.decode(it, Base64.DEFAULT)) }
            .toObservable()

    /**
     * A statement or report document: the asset holds the PDF's bytes as a base64 JSON string.
     */
    private fun loadPdf(folderName: String): Observable<ResponseBody> =
        mockAssetManager.loadSingle(String::class.java, "$FOLDER_NAME_CHANNEL_API/$folderName")
            .map { ResponseBody.create(MediaType.parse("application/pdf"), Base64.decode(it, Base64.DEFAULT)) }
            .toObservable()

    /**
     * rsaToken and the report DTO are ignored. The document is the one getReport PDF that every
     * report call returns.
     */
    override fun getAuditReport(rsaToken: String?, auditReport: AuditReportDto?): Observable<ResponseBody> =
        loadPdf(ASSET_FOLDER_NAME_GET_REPORT)

    /**
     * A fixed registration code comes back on every call.
     */
    override fun getAuthToken(): Single<AuthCodeRegistrationDto> =
        mockAssetManager.loadSingle(AuthCodeRegistrationDto::class.java, "ChannelApi/getAuthToken")

    /**
     * Mock implementation of ChannelServicesAPI.
     */

    override fun getAuthenticatorPing() =
        mockChannelApi(mockAssetManager, AuthenticatorPingDto::class.java, "getAuthenticatorPing", "default")

    /**
     * The same getAuthTnc folder is read as a Completable by markAuthenticatorTncAsRead and
     * setMobileAuthTncAsRead.
     */
    override fun getAuthenticatorTermsAndConditions(): Single<AuthTncDto> =
        mockAssetManager.loadSingle(AuthTncDto::class.java, "ChannelApi/getAuthTnc")

    /**
     * The intent id picks the source. MOCK_OTP_INTENT_ID gets the dtt_authorisation file of
     * authPaymentDtt through mockChannelApi, and any other id gets the getAuthorisations folder's
     * default answer.
     */
    override fun getAuthorisations(intentId: String) = when (intentId) {
        // Because this goes through mockChannelApi, a missing dtt_authorisation file ends in an
        // error rather than an empty result.
        MOCK_OTP_INTENT_ID -> mockChannelApi(mockAssetManager, MfaAuthorisationsWrapperDto::class.java, "authPaymentDtt", "dtt_authorisation")
        else -> mockAssetManager.loadSingle(MfaAuthorisationsWrapperDto::class.java, "ChannelApi/getAuthorisations")
    }

    /**
     * The asset holds the answers of a few billers; the one with the code asked for is returned. A
     * code that none of them has fails as the server's lookup does (billerLookupError).
     */
    override fun getBiller(@Query("biller-code") billerCode: String): Single<BillerDtoWrapper> =
        mockAssetManager.loadSingle(Array<BillerDtoWrapper>::class.java, "ChannelApi/getBiller")
            .flatMap { billers ->
                billers.firstOrNull { it.data?.billerCode == billerCode }?.let { Single.just(it) }
                    ?: mockChannelApi(mockAssetManager, BillerDtoWrapper::class.java, "getBiller", "error_404_biller_lookup")
            }

    /**
     * The activity id is ignored by this and by the payee and business-banking detail reads that
     * follow, each of which has one folder.
     */
    override fun getMfaAddPayee(activityId: String?) =
        mockAssetManager.loadSingle(MfaBbPayeeUpdateWrapper::class.java, "ChannelApi/mfaAddPayeeDetails")

    /**
     * Editing a payee reads mfaEditPayeeDetails, a folder separate from the add flow's
     * mfaAddPayeeDetails.
     */
    override fun getMfaEditPayee(activityId: String?) =
        mockAssetManager.loadSingle(MfaBbPayeeUpdateWrapper::class.java, "ChannelApi/mfaEditPayeeDetails")

    /**
     * The "_pending_one_to_one" suffix fixes which bulk BPAY activity every caller sees.
     */
    override fun getMfaBbBulkBPay(activityId: String?) =
        mockAssetManager.loadSingle(MfaBbBulkBPayWrapper::class.java, "ChannelApi/mfaBbBulkBpayDetails", "_pending_one_to_one")

    /**
     * The group payment details are fixed for every activity id.
     */
    override fun getMfaBbGroupPayment(activityId: String?) =
        mockAssetManager.loadSingle(MfaBbGroupPaymentWrapper::class.java, "ChannelApi/mfaBbGroupPaymentDetails")

    /**
     * The ITT details folder also holds the "_itt_confirm_error" variant that
     * confirmMfaBbIttPayment reads. This call reads the folder's default file.
     */
    override fun getMfaBbIttPayment(activityId: String?) =
        mockAssetManager.loadSingle(MfaBbIttPaymentWrapper::class.java, "ChannelApi/mfaBbIttPaymentDetails")

    /**
     * File payment details are fixed. The ABA or bulk file behind an activity is served by
     * getBbPaymentFile instead.
     */
    override fun getMfaBbFilePayment(activityId: String?) =
        mockAssetManager.loadSingle(MfaBbFilePaymentWrapper::class.java, "ChannelApi/mfaBbFilePaymentDetails")

    /**
     * intentId is not used. Every single business-banking payment shows the same details.
     */
    override fun getMfaBbSinglePayment(intentId: String?) =
        mockAssetManager.loadSingle(MfaBbSinglePaymentWrapper::class.java, "ChannelApi/mfaBbPaymentDetails")

    /**
     * Offset opening details are fixed for any activity id.
     */
    override fun getMfaOffsetAccountOpeningDetails(activityId: String?) =
        mockAssetManager.loadSingle(MfaOffsetAccountOpeningActivityDetailsWrapperDto::class.java, "ChannelApi/mfaOffsetAccountOpeningDetails")

    /**
     * The NTB opening details are read from mfaTxnAccountOpeningDetails.
     */
    override fun getMfaNtbAccountOpeningDetails(activityId: String?) =
        mockAssetManager.loadSingle(MfaNtbAccountOpeningActivityDetailsWrapperDto::class.java, "ChannelApi/mfaTxnAccountOpeningDetails")

    /**
     * Every bank cheque activity gets the bank_cheque_activity_multiple_cheques_collect file of
     * authPaymentBankCheque.
     */
    override fun getMfaBbBankCheque(activityId: String?) =
        mockChannelApi(mockAssetManager, MfaBbBankChequeWrapper::class.java, "authPaymentBankCheque", "bank_cheque_activity_multiple_cheques_collect")

    /**
     * The ao_pension file is read through mockChannelApi, so a missing file gives an error.
     */
    override fun getMfaAoPension(activityId: String?) =
        mockChannelApi(mockAssetManager, MfaAoPensionWrapperDto::class.java, "mfaAoPension", "ao_pension")

    /**
     * Every DTT activity gets dtt_activity_modified_payee from authPaymentDtt.
     */
    override fun getMfaBbDttPayment(activityId: String?) =
        mockChannelApi(mockAssetManager, MfaBbDttPaymentWrapper::class.java, "authPaymentDtt", "dtt_activity_modified_payee")

    /**
     * The submitting details read mfaOffsetAccountSubmittingDetails, a folder separate from the
     * opening details.
     */
    override fun getMfaOffsetAccountSubmittingDetails(activityId: String?) =
        mockAssetManager.loadSingle(MfaOpeningAccountSubmittingActivityDetailsWrapperDto::class.java, "ChannelApi/mfaOffsetAccountSubmittingDetails")

    /**
     * The change-password details are fixed for any activity id.
     */
    override fun getMfaChangePasswordDetails(activityId: String?) =
        mockAssetManager.loadSingle(MfaChangePasswordActivityDetailsWrapperDto::class.java, "ChannelApi/mfaChangePasswordDetails")

    /**
     * Unlike its neighbours, this takes a non-null activityId, but it still does not read it.
     */
    override fun getMfaForgotPasswordDetails(activityId: String) =
        mockAssetManager.loadSingle(MfaForgotPasswordActivityDetailsWrapperDto::class.java, "ChannelApi/mfaForgotPasswordDetails")

    /**
     * Browser registration details are fixed.
     */
    override fun getMfaBrowserRegisterDetails(activityId: String?) =
        mockAssetManager.loadSingle(MfaBrowserRegisterActivityDetailsWrapperDto::class.java, "ChannelApi/mfaBrowserRegisterDetails")

    /**
     * Device deregistration details are fixed, whatever the activity.
     */
    override fun getMfaDeregisterDevice(activityId: String?) =
        mockAssetManager.loadSingle(MfaDeregisterDeviceActivityDetailsWrapperDto::class.java, "ChannelApi/mfaDeregisterDeviceDetails")

    /**
     * Closing-account details are fixed. postCloseAccountV2 does not change them.
     */
    override fun getMfaCloseSavingsAccount(activityId: String?) =
        mockAssetManager.loadSingle(MfaCloseSavingsAccountWrapperDto::class.java, "ChannelApi/mfaCloseSavingsAccountDetails")

    /**
     * The CDR login activity is served from the mfaTalviVexDetails asset, not from a file named
     * after login.
     */
    override fun getMfaCdrLogin(activityId: String?) =
        mockAssetManager.loadSingle(MfaCdrLoginActivityDetailsWrapperDto::class.java, "ChannelApi/mfaTalviVexDetails")

    /**
     * The joint approval details are fixed for every activity id.
     */
    override fun getMfaCmaJointApproval(activityId: String?) =
        mockAssetManager.loadSingle(MfaCmaJointApprovalActivityDetailsWrapperDto::class.java, "ChannelApi/mfaCmaJointApprovalDetails")

    /**
     * The card activation details read mfaCardActivateDetails for every activity.
     */
    override fun getMfaCardActivateDetails(activityId: String?) =
        mockAssetManager.loadSingle(MfaCardActivateActivityDetailsWrapperDto::class.java, "ChannelApi/mfaCardActivateDetails")

    /**
     * The set-PIN details read mfaCardSetPinDetails for every activity.
     */
    override fun getMfaCardSetPinDetails(activityId: String?) =
        mockAssetManager.loadSingle(MfaCardSetPinActivityDetailsWrapperDto::class.java, "ChannelApi/mfaCardSetPinDetails")

    /**
     * The ESI activity is read straight from mfaAoEsi, without a named file, unlike the other
     * adviser-online calls.
     */
    override fun getMfaAoEsi(activityId: String?) =
        mockAssetManager.loadSingle(MfaAoEsiWrapperDto::class.java, "ChannelApi/mfaAoEsi")

    /**
     * The ao_aip_bpay file is read through mockChannelApi. Every AIP activity gets that variant.
     */
    override fun getMfaAoAip(activityId: String?) =
        mockChannelApi(mockAssetManager, MfaAoAipWrapperDto::class.java, "mfaAoAip", "ao_aip_bpay")

    /**
     * E-gift card details are fixed for every activity id.
     */
    override fun getMfaEgiftCardDetails(activityId: String?) =
        mockAssetManager.loadSingle(MfaEgiftCardActivityDetailsWrapperDto::class.java, "ChannelApi/mfaEgiftCardDetails")

    /**
     * The status is fixed, so an activity never moves on from what this asset says.
     */
    override fun getMfaActivityStatus(activityId: String?) =
        mockAssetManager.loadSingle(MfaStatusWrapperDto::class.java, "ChannelApi/mfaStatus")

    /**
     * data?.bsb is overwritten with the code asked for, so any code is answered with the asset's
     * bank details under that code. A null data emits the wrapper unchanged.
     */
    override fun getBsb(@Query("bsb-code") bsbCode: String) =
        // The asset's bank, under the BSB asked for
        mockAssetManager.loadSingle(BsbDtoWrapper::class.java, "ChannelApi/getBsb")
            .map { it.apply { data?.bsb = bsbCode } }

    /**
     * The consent list is fixed. revokeTalviVex and revokeCdrAccountConsent do not remove entries
     * from it.
     */
    override fun getCdrConsents() =
        mockAssetManager.loadSingle(CdrConsentsWrapperDto::class.java, "ChannelApi/getCdrConsents")

    /**
     * consentId is ignored, so every consent shows the same details.
     */
    override fun getTalviVexDetails(consentId: String) =
        mockAssetManager.loadSingle(TalviVexDetailsWrapperDto::class.java, "ChannelApi/getTalviVexDetails")

    /**
     * This reads the getTransactions folder and ignores all three arguments. It is separate from
     * the override getTransactions(version, options), which reads getPastTransactions and filters.
     */
    fun getTransactions(range: String?, accountId: String?, onlyPendingTransactions: Boolean) =
        mockAssetManager.loadSingle(TransactionListDto::class.java, "ChannelApi/getTransactions").map(TransactionDates)

    /**
     * The currency of the country travelled in picks the rate's file (default<fromCurrency>.json);
     * another currency reads default.json.
     */
    override fun getExchangeRates(fromCurrency: String?, toCurrency: String?) =
        mockAssetManager.loadSingle(ExchangeRateWrapperDto::class.java, "ChannelApi/getExchangeRate", fromCurrency)

    /**
     * Every report is the one document of the "getReport" asset, whatever the options, account or
     * headers.
     */
    override fun getBalanceReport(options: MutableList<String>?, accountId: String?, headers: String?): Observable<ResponseBody> =
        loadPdf(ASSET_FOLDER_NAME_GET_REPORT)

    /**
     * This works the same way as getBalanceReport: the arguments are ignored.
     */
    override fun getInterestReport(options: MutableList<String>?, accountId: String?, headers: String?): Observable<ResponseBody> =
        loadPdf(ASSET_FOLDER_NAME_GET_REPORT)

    /**
     * This uses the same DTO type as getTransactions but a separate asset, so the two lists can
     * differ. The query's account ("account-id") keeps its own scheduled payments.
     */
    override fun getFutureTransactionList(query: MutableList<MutableMap<String, Any>>?): Single<TransactionListDto> {
        // Only the first map of the query is consulted, so an "account-id" given in a later map is
        // ignored. A null or empty query keeps every account's payments.
        val accountId = query?.firstOrNull()?.get("account-id")
        // removeAll changes the loaded list in place. It drops payments deleted through
        // postDeletePaymentRequest and, when an account was asked for, payments of other accounts.
        // For example, with account "A" asked for and payment "P1" deleted, only A's payments
        // other than P1 remain.
        return mockAssetManager.loadSingle(TransactionListDto::class.java, "ChannelApi/getFutureTransactions").map(TransactionDates)
            .map { list -> list.also { it.transactionList.removeAll { payment -> payment.id in deletedPayments || (accountId != null && payment.accountId != accountId) } } }
    }

    /**
     * The scheduled payments that postDeletePaymentRequest deleted; getFutureTransactionList leaves them out.
     */
    private val deletedPayments = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()

    /**
     * The query map is ignored, so every schedule in the asset comes back.
     */
    fun getSchedules(query: MutableMap<String, Any>) =
        mockAssetManager.loadSingle(ScheduleListDto::class.java, "ChannelApi/getSchedules")

    /**
     * The overlimit consent that postConsentOverlimit last set for each account; getConsents
     * answers it in place of the asset's.
     */
    private val overlimitConsents = java.util.concurrent.ConcurrentHashMap<String, String>()
    /**
     * This works like overlimitConsents, for the credit limit increase invite consent that
     * postConsentCreditLimitIncreaseInvite last set for each account.
     */
    private val creditLimitInviteConsents = java.util.concurrent.ConcurrentHashMap<String, String>()

    /**
     * Returns the same wrapper after replacing its consents with any values stored for this
     * account. With a null data, nothing is replaced. Accounts with no stored value keep the
     * asset's consents.
     */
    private fun withSentConsents(accountId: String, consents: ConsentsWrapperDto) = consents.apply {
        overlimitConsents[accountId]?.let { data?.overlimit = it }
        creditLimitInviteConsents[accountId]?.let { data?.creditLimitIncreaseInvite = it }
    }

    /**
     * Every account reads the same asset, so the only difference between accounts is the consents
     * that the post calls stored for each.
     */
    override fun getConsents(@Path("accountId") accountId: String) =
        mockAssetManager.loadSingle(ConsentsWrapperDto::class.java, "ChannelApi/getConsents")
            .map { withSentConsents(accountId, it) }

    /**
     * The options are ignored. confirming reads the same getDailyLimit asset to decide on SMS
     * step-up, so editing its riskThreshold changes both.
     */
    override fun getDailyLimitOfAccount(@QueryMap options: Map<String, Any>) =
        mockAssetManager.loadSingle(DailyLimitWrapperDto::class.java, "ChannelApi/getDailyLimit")

    /**
     * The suffix is "_" plus the id, so a null id becomes the suffix "_null" through the string
     * template.
     */
    override fun getDirectDebitAccountFees(uniqueAccountId: String?) =
        mockAssetManager.loadSingle(DirectDebitDataResponseDto::class.java, "ChannelApi/directDebit/fees", "_$uniqueAccountId")

    /**
     * The category list is fixed. postUpdateCategory does not change it.
     */
    override fun getCategories() =
        mockAssetManager.loadSingle(CategoryDtoListWrapper::class.java, "ChannelApi/getCategories")

    /**
     * The transaction id is ignored, so every transaction opens the same details.
     */
    fun getTransactionDetails(uniqueTransactionId: String) =
        mockAssetManager.loadSingle(TransactionDto::class.java, "ChannelApi/getTransactionDetails")

    /**
     * The asset is parsed only as a JsonObject and emitted as its JSON text, so its fields are not
     * checked against a DTO here.
     */
    fun getTransactionReceipt(mfaId: String) =
        mockAssetManager.loadSingle(JsonObject::class.java, "ChannelApi/getTransactionReceipt").map { it.toString() }

    /**
     * merchantId is ignored.
     */
    override fun getMerchantDetails(@Query("merchant-id") merchantId: String) =
        mockAssetManager.loadSingle(MerchantDetailsDtoWrapper::class.java, "ChannelApi/getMerchantDetails")

    /**
     * The loaded summary gets today's date as its server time, so the budgets read as this month's.
     */
    override fun getBudgetSummary(@Query("account-id") accountIdList: List<String>): Single<BudgetSummaryListDto> =
        mockAssetManager.loadSingle(BudgetSummaryListDto::class.java, "ChannelApi/getBudgetSummary").map(BudgetSummaryServerTime)

    /**
     * The status is a Completable, so success or failure of this asset load is the whole answer.
     */
    override fun getDeviceVerificationStatus() =
        mockAssetManager.loadCompletable("ChannelApi/getDeviceVerificationStatus")

    /**
     * Every activity offers the same challenge types.
     */
    override fun getAvailableChallengeTypes(activityId: String) =
        mockAssetManager.loadSingle(MfaPreferenceListWrapperDto::class.java, "ChannelApi/mfaAvailableChallenges")

    /** A card's own file (default<orderRefNum>.json) answers for it; others read default.json. */
    override fun getGiftCardDetails(upcs: List<String>?) =
        mockAssetManager.loadSingle(GiftCardDetailsDtoWrapper::class.java, "ChannelApi/getGiftCardDetails", upcs?.firstOrNull())

    /**
     * The catalogue is fixed.
     */
    override fun getCatalogue() =
        mockAssetManager.loadSingle(CatalogueDtoWrapper::class.java, "ChannelApi/getCatalogue")

    /**
     * tokenType and accountIds are ignored. deleteDevice does not remove devices from this list.
     */
    override fun getDevices(tokenType: String?, accountIds: String?) =
        mockAssetManager.loadSingle(DeviceListDtoWrapper::class.java, "ChannelApi/getDevices")

    /**
     * Each corporate action's wrapCloseDate is replaced with MockDates of its asset value. A null
     * data or list skips the step.
     */
    override fun getCorporateActions(accountId: String) =
        mockAssetManager.loadSingle(CorporateActionsDtoWrapper::class.java, "ChannelApi/getCorporateActions")
            .map { wrapper -> wrapper.apply { data?.corporateActions?.forEach { it.wrapCloseDate = MockDates(it.wrapCloseDate) } } }

    /**
     * Both dates of each transaction go through MockDates. limit and offset are ignored, so every
     * page returns the same transactions.
     */
    override fun getInvestmentTransactions(accountId: String?, limit: Int, offset: Int) =
        mockAssetManager.loadSingle(WealthTransactionsListDtoWrapper::class.java, "ChannelApi/getInvestmentTransactions")
            .map { wrapper -> wrapper.apply { data?.transactionList?.forEach { it.transactionDate = MockDates(it.transactionDate); it.effectiveDate = MockDates(it.effectiveDate) } } }

    /**
     * The options map is ignored, and the same fixture is returned for every filter, each request
     * under a new random id.
     */
    override fun getDualAuthTransactions(@QueryMap options: Map<String, Any>) =
        mockAssetManager.loadSingle(PaymentRequestDtoListWrapper::class.java, "ChannelApi/getDualAuthTransactions").map(DualAuthIdRandomiser)

    /**
     * limit and offset are ignored, so paging repeats the same history.
     */
    override fun getLoginHistory(limit: Int, offset: Int) =
        mockAssetManager.loadSingle(LoginHistoryDetailsListDtoWrapper::class.java, "ChannelApi/getLoginHistory")

    /**
     * The activity id picks a suffix. The two known bulk BPAY ids get their own files, and any
     * other id passes null, so the folder's default file is read.
     */
    override fun getBbPaymentFile(activityId: String?) =
        mockAssetManager.loadSingle(
            MfaBbPaymentFilesWrapper::class.java,
            "ChannelApi/getBbPaymentFile",
            when (activityId) {
                // The one-to-many ABA activity gets the "_aba" variant.
                BULK_BPAY_ONE_TO_MANY_ABA_MFA_ACTIVITY_ID -> "_aba"
                // The many-to-many activity gets the "_bulk_bpay_many_to_many" variant.
                BULK_BPAY_MANY_TO_MANY_MFA_ACTIVITY_ID -> "_bulk_bpay_many_to_many"
                else -> null
            }
        )

    /**
     * Answers with the transactions whose effective date ("yyyy-MM-dd", as the request's dates)
     * falls in the requested window, so an older window with none ends the paging.
     */
    override fun getCashTransactions(
        accountId: String?,
        fromDate: String?,
        toDate: String?
    ) = mockAssetManager.loadSingle(TransactionListDto::class.java, "ChannelApi/getCashTransactions").map(TransactionDates)
        .map { dto -> dto.apply { transactionList = ArrayList(transactionList.filter { it.effectiveDate in fromDate!!..toDate!! }) } }

    /**
     * The eligible joint holders are fixed.
     */
    override fun getEligibleJointHolders(): Single<EligibleJointAccountHoldersDto> =
        mockAssetManager.loadSingle(EligibleJointAccountHoldersDto::class.java, "ChannelApi/getEligibleJointAccountHolders")

    /**
     * The marketplace catalogue is fixed.
     */
    override fun getMarketplaceCatalogue(): Single<MarketplaceCatalogueDto> =
        mockAssetManager.loadSingle(MarketplaceCatalogueDto::class.java, "ChannelApi/getMarketplaceCatalogue")

    /**
     * The market data timestamp is fixed.
     */
    override fun getLastMarketDataUpdated(): Single<MarketLastUpdatedDtoWrapper> =
        mockAssetManager.loadSingle(MarketLastUpdatedDtoWrapper::class.java, "ChannelApi/getMarketDataTimestamp")

    /**
     * Read from the ao subfolder of ChannelApi.
     */
    fun getSuperannuationDetails(): Single<SuperAccountWrapper> =
        mockAssetManager.loadSingle(SuperAccountWrapper::class.java, "ChannelApi/ao/getSuperannuationDetails")

    /**
     * accountId is ignored. The ao subfolder also holds these transactions.
     */
    fun getSupernnuationTransactions(accountId: String) =
        mockAssetManager.loadSingle(WealthTransactionsListDtoWrapper::class.java, "ChannelApi/ao/getSuperannuationTransactions")


    /**
     * The PayID list is fixed. registerPayId and updatePayId do not change it.
     */
    override fun getPayIds(): Single<PayIdListDtoWrapper> {
        return mockAssetManager.loadSingle(PayIdListDtoWrapper::class.java, "ChannelApi/getPayIds")
    }

    /**
     * Unlike getPendingActionsV2, the actions pass through PendingActionsTimestamps before they
     * are emitted.
     */
    override fun getPendingActions(): Single<MfaPendingActionsWrapperDto> {
        return mockAssetManager.loadSingle(MfaPendingActionsWrapperDto::class.java, "ChannelApi/mfaPendingActions")
            .map(PendingActionsTimestamps)
    }

    /**
     * status and channels are ignored, and the asset is emitted without the timestamp mapping V1
     * applies.
     */
    override fun getPendingActionsV2(status: String, channels: List<String>): Single<MfaPendingActionsV2WrapperDto> {
        return mockAssetManager.loadSingle(MfaPendingActionsV2WrapperDto::class.java, "ChannelApi/mfaPendingActionsV2")
    }

    /**
     * The search text is ignored, so the same suggestions come back for any input.
     */
    override fun getSuggestions(@Query("search") search: String,): Single<SuggestionsAddressDtoWrapper> {
        return mockAssetManager.loadSingle(SuggestionsAddressDtoWrapper::class.java, "ChannelApi/getSuggestions")
    }

    override fun getPaymentTiming(@Body timingPaymentRequestDto: TimingPaymentRequestDto): Single<TimingPaymentResultWrapperDto> {
        // The payment leaves and arrives at the time asked for, in the zone asked for; a day asked
        // for without a time, at the asset's time of day in the device's zone
        val date = timingPaymentRequestDto.date
        // A null date leaves the asset's leaving and arriving times as they are.
        return mockAssetManager.loadSingle(TimingPaymentResultWrapperDto::class.java, "ChannelApi/getPaymentTiming")
            .map { wrapper ->
                wrapper.data?.forEach {
                    // The request's date is applied to every timing entry in data.
                    if (date != null) {
                        // The leaving and arriving times are each rewritten from the same
                        // requested date, but a date-only request keeps each entry's own time of
                        // day.
                        it.datePaymentLeavingAccount = timeAsked(date, it.datePaymentLeavingAccount)
                        it.datePaymentArrivingInPayeeAccount = timeAsked(date, it.datePaymentArrivingInPayeeAccount)
                    }
                }
                // The same wrapper object comes back, changed in place.
                wrapper
            }
    }

    /** [date] ("yyyy-MM-dd'T'HH:mm:ss" and its zone, or "yyyy-MM-dd") as the timing answer's "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ". */
    private fun timeAsked(date: String, assetTime: String?): String? =
        if (date.length > 10) date.take(19) + ".000" + date.drop(19)
        else assetTime?.let {
            // A date-only request takes its ten characters plus characters 10 to 18 of the asset
            // time (the 'T'HH:mm:ss part), parses them in the device's default zone, and formats
            // them with that zone's offset. The asset time must be at least 19 characters long, or
            // substring throws, and a null asset time gives null. A longer request keeps its first
            // 19 characters, adds ".000" and then its zone.
            java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", java.util.Locale.ENGLISH)
                .format(java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", java.util.Locale.ENGLISH).parse(date.take(10) + it.substring(10, 19))!!)
        }

    /**
     * Every preference: the asset's, overlaid with those set this run.
     */
    override fun getPreferences(): Single<PreferenceWrapperDto> = loadPreferences(null)

    /**
     * One preference by key. An unknown key gives an empty data object.
     */
    override fun getPreference(@Query("key") key: String): Single<PreferenceWrapperDto> = loadPreferences(key)

    // Preferences set while the app runs, by key, as they were sent: they replace the asset's from then on.
    private val preferences = java.util.concurrent.ConcurrentHashMap<String, JsonElement>()
    /**
     * Converts preferences to and from JSON trees for loadPreferences, setPreference and
     * withAccountOrder.
     */
    private val gson = Gson()

    /** The asset's preferences with those set since; with a key, that preference alone. */
    private fun loadPreferences(key: String?): Single<PreferenceWrapperDto> =
        mockAssetManager.loadSingle(JsonObject::class.java, "ChannelApi/getPreference").map { json ->
            val all = json.getAsJsonObject("data") ?: JsonObject()
            // JsonObject.add replaces an existing member, so a preference set this run wins over
            // the asset's value for the same key.
            preferences.forEach { (name, value) -> all.add(name, value) }
            // With a key, data holds only that key. When neither the asset nor setPreference has
            // it, data is an empty object.
            json.add("data", if (key == null) all else JsonObject().apply { all.get(key)?.let { add(key, it) } })
            // The merged JSON is then parsed as a whole into PreferenceWrapperDto.
            gson.fromJson(json, PreferenceWrapperDto::class.java)
        }

    /**
     * The stored account order's groups and places, given to the accounts it names, which come
     * first in its order.
     */
    private fun withAccountOrder(accounts: List<AccountDto>): List<AccountDto> {
        // With no account-order preference stored through setPreference, the accounts come back
        // untouched. Otherwise the stored JSON is parsed as AccountOrderListDto and its value list
        // is used.
        val order = preferences[AllPreferencesDto.KEY_ACCOUNT_ORDER]?.let { gson.fromJson(it, AccountOrderListDto::class.java).value }
            ?: return accounts
        // Items are grouped by group name, and an item's index within its group becomes the
        // account's positionInGroup. An account with no GroupPositionDto gets a new one.
        order.groupBy { it.mGroupName }.values.forEach { group ->
            group.forEachIndexed { place, item ->
                accounts.find { it.id == item.mAccountId }?.let { account ->
                    account.groupPositionDto = (account.groupPositionDto ?: GroupPositionDto())
                        .apply { groupName = item.mGroupName; positionInGroup = place }
                }
            }
        }
        // ids keeps the stored order across all groups.
        val ids = order.map { it.mAccountId }
        // Ordered accounts come first in stored order, and the rest sort after them at ids.size.
        // sortedBy is stable, so unlisted accounts keep their relative order. For example, order
        // [B, A] with accounts [A, B, C] gives B, A, C.
        return accounts.sortedBy { account -> ids.indexOf(account.id).takeIf { it >= 0 } ?: ids.size }
    }

    override fun getSmaDetails(
        accountId: String,
        smaId: String,
        currentDate: String
    ): Single<PortfolioDtoWrapper> {
        // The loaded portfolio goes through autoValueRandomiser before it is emitted. The SMA's
        // own file (default<smaId>.json) is read; accountId and currentDate do not affect it.
        return mockAssetManager.loadSingle(PortfolioDtoWrapper::class.java, "ChannelApi/getSmaDetails", smaId).map {
            autoValueRandomiser.randomise(it)
        }
    }

    /**
     * The account ids are ignored.
     */
    override fun getRecommendedSuppliers(accountId: List<String>): Single<RecommendedSuppliersDto> {
        return mockAssetManager.loadSingle(RecommendedSuppliersDto::class.java, "ChannelApi/getRecommendedSuppliers")
    }

    /**
     * The asset's devices come first, then every device registered this run.
     * ConcurrentHashMap.values has no set order, so the registered devices may come back in any
     * order.
     */
    override fun getRegisteredDevices(): Single<RegisteredDevicesToPushNotificationDto> {
        return mockAssetManager.loadSingle(RegisteredDevicesToPushNotificationDto::class.java, "ChannelApi/getRegisteredDevices")
            .map { it.apply { addAll(pushDevices.values) } }
    }

    /**
     * Delegates to the filtering getTransactions with version "ds". That method does not read the
     * version, so mortgage pending transactions are the past transactions filtered by the options'
     * "q" and "account-id".
     */
    override fun getPendingTransactionsMortgage(@QueryMap options: Map<String, Any>): Single<TransactionListDto> {
        return getTransactions("ds", options)
    }

    /**
     * accountId, currentDate and viewMode are ignored. Each call randomises the loaded portfolio,
     * so values can differ between calls.
     */
    override fun getPortfolio(accountId: String, currentDate: String, viewMode: String): Single<PortfolioDtoWrapper> {
        return mockAssetManager.loadSingle(PortfolioDtoWrapper::class.java, "ChannelApi/getPortfolio").map {
            autoValueRandomiser.randomise(it)
        }
    }

    /**
     * For each order, the archive flag is set from archivedCards by purchaseId, or by redemptionId
     * when the first lookup finds nothing. Orders with no recorded flag keep the asset's.
     */
    override fun getPurchaseAndRedemptionHistory(accountIds: List<String>?): Single<MarketplaceTransactionListDto> {
        return mockAssetManager.loadSingle(MarketplaceTransactionListDto::class.java, "ChannelApi/getRewardsAndPurchaseHistory")
            .map { list -> list.apply { marketplaceTransactionList?.mapNotNull { it.order }?.forEach { order -> (archivedCards[order.purchaseId] ?: archivedCards[order.redemptionId])?.let { order.archive = it } } } }
    }

    /**
     * The browser list is fixed. revokeTrustedBrowser and revokeAllTrustedBrowsers do not shrink
     * it.
     */
    override fun getRegisteredBrowsers(): Single<RegisteredBrowserListDtoWrapper> {
        return mockAssetManager.loadSingle(RegisteredBrowserListDtoWrapper::class.java, "ChannelApi/getRegisteredBrowsers")
    }

    /**
     * The registration DTO is ignored, so every registration gets the same seed.
     */
    override fun getSeed(
        registerRollingCodeDto: RegisterRollingCodeDto?,
    ): Single<RollingCodeDtoWrapper> {
        return mockAssetManager.loadSingle(RollingCodeDtoWrapper::class.java, "ChannelApi/getSeed")
    }

    /**
     * One specific activity id is served the PayID payment details. Every other id, null included,
     * gets the ordinary payment details.
     */
    override fun getMfaPaymentDetails(activityId: String?): Single<MfaPaymentActivityDetailsWrapperDto> {
        // To serve another id its own file, a branch is added to this when and the asset is placed
        // under ChannelApi with that name.
        val jsonFileName = when (activityId) {
            "145555a2-d423-4343-9ef0-16f2dcc12b8d125" -> "mfaPayIdPaymentDetails"
            else -> "mfaPaymentDetails"
        }
        return mockAssetManager.loadSingle(MfaPaymentActivityDetailsWrapperDto::class.java, "ChannelApi/$jsonFileName")
    }

    /**
     * The term deposit opening details are fixed for any activity.
     */
    override fun getMfaTermDepositAccountOpeningDetails(activityId: String?): Single<MfaTermDepositAccountOpeningActivityDetailsWrapperDto> {
        return mockAssetManager.loadSingle(MfaTermDepositAccountOpeningActivityDetailsWrapperDto::class.java, "ChannelApi/mfaTermDepositAccountOpeningDetails")
    }

    /**
     * The UCD details are fixed for any activity.
     */
    override fun getMfaUcd(activityId: String?): Single<MfaUcdActivityDetailsWrapperDto> {
        return mockAssetManager.loadSingle(MfaUcdActivityDetailsWrapperDto::class.java, "ChannelApi/mfaUcdDetails")
    }

    /**
     * The device verification details are fixed for any activity.
     */
    override fun getMfaVerifyDeviceDetails(activityId: String?): Single<MfaVerifyDeviceActivityDetailsWrapperDto> {
        return mockAssetManager.loadSingle(MfaVerifyDeviceActivityDetailsWrapperDto::class.java, "ChannelApi/mfaVerifyDeviceDetails")
    }

    /**
     * Security preference update details are fixed.
     */
    override fun getMfaSecurityPreferenceUpdate(activityId: String?): Single<MfaSecurityPreferenceUpdateActivityDetailsWrapperDto> {
        return mockAssetManager.loadSingle(MfaSecurityPreferenceUpdateActivityDetailsWrapperDto::class.java, "ChannelApi/mfaSecurityPreferenceUpdateDetails")
    }

    /**
     * The account ids are ignored, and updateNotificationRules does not change what this returns.
     */
    override fun getNotificationRules(accountIdList: List<String>?): Single<NotificationRulesDtoWrapper> {
        return mockAssetManager.loadSingle(NotificationRulesDtoWrapper::class.java, "ChannelApi/getNotificationRules")
    }

    /**
     * Once setSecurityPreference has stored a level, data is replaced with a new
     * SecurityPreferenceDto built from that level alone, so any other field the asset's data held
     * is not carried over.
     */
    override fun getSecurityPreference(deviceId: String?): Single<SecurityPreferenceDtoWrapper> {
        return mockAssetManager.loadSingle(SecurityPreferenceDtoWrapper::class.java, "ChannelApi/getSecurityPreference")
            .doOnSuccess { wrapper -> securityLevel?.let { wrapper.data = SecurityPreferenceDto(it) } }
    }

    // The security level set while the app runs: getSecurityPreference answers it from then on.
    private var securityLevel: String? = null

    /**
     * The account ids are ignored. updateNotificationType does not change this list.
     */
    override fun getNotificationTypes(@Query("account-id") accountIdList: List<String>): Single<NotificationTypeListDtoWrapper> {
        return mockAssetManager.loadSingle(NotificationTypeListDtoWrapper::class.java, "ChannelApi/getNotificationTypes")
    }

    /**
     * fields is ignored.
     */
    override fun getPayIdNames(fields: String?): Single<PayIdNamesDtoWrapper> {
        return mockAssetManager.loadSingle(PayIdNamesDtoWrapper::class.java, "ChannelApi/getPayIdNames")
    }

    /**
     * NPP-eligible accounts are fixed.
     */
    override fun getNppEligibleAccounts(): Single<NppAccountsListDtoWrapper>{
        return mockAssetManager.loadSingle(NppAccountsListDtoWrapper::class.java, "ChannelApi/getNppEligibleAccounts")
    }

    /**
     * sourceId and accountId are ignored, so every transaction shows the same payee details.
     */
    override fun getPayeeDetails(
        @Path("sourceId") sourceId: String,
        @Query("account-id") accountId: String
    ): Single<TransactionPayeeDetailsDtoWrapper> {
        return mockAssetManager.loadSingle(TransactionPayeeDetailsDtoWrapper::class.java, "ChannelApi/getTransactionPayeeDetails")
    }

    /**
     * The options map is not read, so no filter (payee type or otherwise) narrows the list, and
     * payees added through postNewPayee do not appear.
     */
    override fun getPayees(@QueryMap options: Map<String, String>): Single<PayeeDtoListWrapper> {
        return mockAssetManager.loadSingle(PayeeDtoListWrapper::class.java, "ChannelApi/getPayees")
    }

    /**
     * statementId is ignored. Non-core and cash-and-core statements share the getStatementPdf
     * document.
     */
    override fun getStatementAsPdfForNonCoreAccounts(@Path("id") statementId: String): Observable<ResponseBody> {
        return loadPdf(ASSET_FOLDER_NAME_GET_STATEMENT_PDF)
    }

    /**
     * The same PDF as getStatementAsPdfForNonCoreAccounts, whatever the id.
     */
    override fun getStatementAsPdfForCashAndCore(@Path("id") statementId: String): Observable<ResponseBody> {
        return loadPdf(ASSET_FOLDER_NAME_GET_STATEMENT_PDF)
    }

    /**
     * The account id's last character picks the variant, and a null id passes no variant. An empty
     * id throws on index -1, and limit is not read.
     */
    override fun getNotificationHistory(accountId: String?, limit: Int): Single<NotificationListDtoWrapper> {
        // the last character of the account id selects the mock file variant
        val key = accountId?.get(accountId.length-1)?.toString()
        return mockAssetManager.loadSingle(NotificationListDtoWrapper::class.java, "ChannelApi/getNotificationHistory", key)
    }

    /**
     * Unlike getAccounts, this does not add the accounts opened this run or apply card locks, so
     * an account opened here is absent from quick balances.
     */
    override fun getQuickBalances(@Query("account-id") accountIdList: MutableList<String>): Single<AccountDtoListWrapper> {
        // The asset name is singular, "getQuickBalance". Only the requested accounts' balances come
        // back.
        return mockAssetManager.loadSingle(AccountDtoListWrapper::class.java, "ChannelApi/getQuickBalance")
            .doOnSuccess { it.data = AccountDates(it.data?.filter { account -> account.id in accountIdList }) }
    }

    /**
     * The summary passes through StatementDates and then StatementSummaryDueDate, in that order.
     * accountId and billingCycle are ignored.
     */
    override fun getStatementSummary(@Query("account-id") accountId: String, @Query("billing-cycle") billingCycle: List<String>): Single<StatementWrapper> {
        return mockAssetManager.loadSingle(StatementWrapper::class.java, "ChannelApi/getStatementSummary").map(StatementDates).map(StatementSummaryDueDate)
    }

    /**
     * The tag, dates and format are ignored. The nullable return type is never null here.
     */
    override fun getTagReport(
        tagId: String?,
        fromDate: String?,
        toDate: String?,
        format: String?
    ): Observable<ResponseBody>? {
        return loadPdf(ASSET_FOLDER_NAME_GET_REPORT)
    }

    /**
     * The permissions are fixed.
     */
    override fun getPaymentPermissions(): Single<PaymentPermissionDtoListWrapper> {
        return mockAssetManager.loadSingle(PaymentPermissionDtoListWrapper::class.java, "ChannelApi/getPaymentPermissions")
    }

    override fun getStatementsForNonCoreAccounts(
        @Query("account-id") accountId: String,
    ): Single<StatementListDtoWrapper> {
        // getStatementsForCoreAndCashAccounts reads the bare list in default.json of the same
        // folder; this call reads the wrapped list in default_non_core.json.
        return mockAssetManager.loadSingle(StatementListDtoWrapper::class.java, "ChannelApi/getStatements", "_non_core")
    }

    /**
     * The lint suppression covers the string templates built for Timber. The intent id picks the
     * folder and file, and for the two ids under authPaymentDtt the event picks it too.
     */
    @SuppressLint("BinaryOperationInTimber")
    override fun getTaskDetails(intentId: String, atEvent: MfaService.GetTasksAtEvent): Single<TaskDetailsWrapperDto> {

        // (directory, file, whether the file is looked up through mockChannelApi)
        val t: Triple<String, String?, Boolean> =
            when (intentId) {
                "ead19180-e79c-11ec-b19c-87218963266a" -> {
                    // A when used as a value must be exhaustive. Because there is no else, a new
                    // GetTasksAtEvent constant stops this from compiling until each branch handles
                    // it.
                    when (atEvent) {
                        // The DTT intent keeps a separate file for each of the four events, so the
                        // tasks can change across the flow.
                        GET_PAYMENT_ACTIVITY_DETAILS -> {
                            Triple("authPaymentDtt", "dtt_tasks_at_get_activity", true)
                        }

                        CONFIRMED_PAYMENT -> {
                            Triple("authPaymentDtt", "dtt_tasks_at_confirm", true)
                        }

                        DECLINED_PAYMENT -> {
                            Triple("authPaymentDtt", "dtt_tasks_at_decline", true)
                        }

                        GET_HISTORY -> {
                            Triple("authPaymentDtt", "dtt_tasks_at_get_history", true)
                        }
                    }
                }

                "400354f0-01d7-11ed-abd2-2f2a1c6abf00" -> {
                    // The bank cheque intent reads bank_cheque_tasks_after_confirm at every event,
                    // but every branch still has to be listed for exhaustiveness.
                    when (atEvent) {
                        GET_PAYMENT_ACTIVITY_DETAILS -> {
                            Triple("authPaymentDtt", "bank_cheque_tasks_after_confirm", true)
                        }

                        CONFIRMED_PAYMENT -> {
                            Triple("authPaymentDtt", "bank_cheque_tasks_after_confirm", true)
                        }

                        DECLINED_PAYMENT -> {
                            Triple("authPaymentDtt", "bank_cheque_tasks_after_confirm", true)
                        }

                        GET_HISTORY -> {
                            Triple("authPaymentDtt", "bank_cheque_tasks_after_confirm", true)
                        }
                    }
                }

                "ad4bb200-3d06-11ec-b652-8f3ed25ac8b3" -> {
                    // Intents with false as the third value are resolved through
                    // mockAssetManager.loadSingle with the file as a suffix key, not through
                    // mockChannelApi.
                    Triple("getTaskDetails", "_bb_group_payment_task", false)
                }

                "984aec60-c508-11ec-ba01-e1cee652adb6" -> {
                    // The ITT intent reads getTaskDetails with the "_bb_itt_task" suffix through
                    // loadSingle.
                    Triple("getTaskDetails", "_bb_itt_task", false)
                }

                else -> Triple("getTaskDetails", null, false)
            }

        // The Triple is unpacked by position: first the folder, second the file name or suffix,
        // third whether mockChannelApi is used.
        val directory = t.first
        val file = t.second
        val isThreeTierFile = t.third

        // A true third value uses mockChannelApi, which errors on a missing file. A false one uses
        // loadSingle with a suffix.
        if (isThreeTierFile) {
            Timber.d("getTaskDetails() intentId = $intentId atEvent = ${atEvent.name} file = $directory/$file.json")
            // file!! cannot fail here, because every Triple with true as its third value names a
            // file.
            return mockChannelApi(mockAssetManager, TaskDetailsWrapperDto::class.java, directory, file!!)
        } else {
            // The log spells out the path that loadSingle builds: the folder, "default", the
            // suffix if any, and ".json".
            Timber.d("getTaskDetails() intentId = $intentId atEvent = ${atEvent.name} file = $directory/default${file.orEmpty()}.json")
            // With no match, the null suffix reads getTaskDetails/default.json. The group and ITT
            // intents add their suffixes to "default".
            return mockAssetManager.loadSingle(TaskDetailsWrapperDto::class.java, "ChannelApi/$directory", file)
        }
    }

    override fun getStatementsForCoreAndCashAccounts(
        @QueryMap options: Map<String, Any>
    ): Single<StatementListDto> {

        // The folder is shared with getStatementsForNonCoreAccounts, which reads its own wrapped
        // file; the options map is ignored.
        return mockAssetManager.loadSingle(StatementListDto::class.java, "ChannelApi/getStatements")
    }

    /**
     * The offers are fixed. openProductOffer reads this asset too, to name the opened account.
     */
    override fun getProductOffers(): Single<ProductOfferListDtoWrapper> {
        return mockAssetManager.loadSingle(ProductOfferListDtoWrapper::class.java, "ChannelApi/getProductOffers")
    }

    /**
     * The nullable return type is never null here.
     */
    override fun getPublicProductOffers(): Single<PublicProductOfferListDtoWrapper>? {
        return mockAssetManager.loadSingle(PublicProductOfferListDtoWrapper::class.java, "ChannelApi/getPublicProductOffers")
    }

    /**
     * Eligibility uses its own asset but the same wrapper type as getProductOffers.
     */
    override fun getProductOffersEligibility(): Single<ProductOfferListDtoWrapper> {
        return mockAssetManager.loadSingle(ProductOfferListDtoWrapper::class.java, "ChannelApi/getProductOffersEligibility")
    }

    /**
     * Both tokens are ignored. The asset is parsed as a String, the form the caller expects for
     * the picture.
     */
    override fun getProfilePicture(ltsToken: String?, membercrn: String?): Single<String> {
        return mockAssetManager.loadSingle(String::class.java, "ChannelApi/getProfilePicture")
    }

    /**
     * productCode is ignored.
     */
    override fun getProductCreditLimit(productCode: String): Single<CreditLimitDto> {
        return mockAssetManager.loadSingle(CreditLimitDto::class.java, "ChannelApi/getProductCreditLimit")
    }

    /**
     * Mocks 2fa auth and all private rest endpoints
     */

    /* Credit Card Onboarding */

    fun getAccountApplyNow(): Single<List<OfferDto>> =
        mockAssetManager.loadSingle(OfferListDtoWrapper::class.java,
            "ChannelApi/getAccountApplyNow").map { it.offers }

    /* Wealth accounts */

    override fun getWealthBalanceHistory(
        accountId: String,
        fromDate: String,
        toDate: String
    ) =
        mockAssetManager.loadSingle(WealthBalanceHistoryDtoWrapper::class.java,
            "ChannelApi/getWealthBalanceHistory").map(autoValueRandomiser::randomise)

    /**
     * accountId is ignored.
     */
    override fun getWealthAccountStatements(accountId: String) =
        mockAssetManager.loadSingle(WealthStatementsDto::class.java,
            "ChannelApi/getWealthAccountStatements")

    /**
     * accountId is ignored. Wealth statements share the getStatementPdf document.
     */
    override fun getWealthStatementPdf(accountId: String?): Observable<ResponseBody> = loadPdf(ASSET_FOLDER_NAME_GET_STATEMENT_PDF)

    /**
     * accountId is ignored, and the details that follow are all fixed per asset.
     */
    override fun getWealthAccountDetailsPersonal(accountId: String?) =
        mockAssetManager.loadSingle(WealthDetailsPersonalDtoWrapper::class.java,
            "ChannelApi/getWealthAccountDetailsPersonal")

    /**
     * The pension details are the same for every account.
     */
    override fun getWealthAccountDetailsPension(accountId: String?) =
        mockAssetManager.loadSingle(WealthDetailsPensionDtoWrapper::class.java,
            "ChannelApi/getWealthAccountDetailsPension")

    /**
     * The super details are read from getWealthAccountDetailsSuper.
     */
    override fun getWealthAccountDetailsSuperAnnuation(accountId: String?) =
        mockAssetManager.loadSingle(WealthDetailsSuperDtoWrapper::class.java,
            "ChannelApi/getWealthAccountDetailsSuper")

    /**
     * Both accountId and setFlag are ignored.
     */
    override fun getWealthAccountDetailsInsurance(
        accountId: String?,
        setFlag: Boolean
    ) =
        mockAssetManager.loadSingle(WealthDetailsInsuranceDtoWrapper::class.java,
            "ChannelApi/getWealthAccountDetailsInsurance")

    /**
     * The beneficiary details are read from getWealthAccountDetailsBeneficiary, a singular folder
     * name.
     */
    override fun getWealthAccountDetailsBeneficiaries(accountId: String?) =
        mockAssetManager.loadSingle(WealthDetailsbeneficiariesDtoWrapper::class.java,
            "ChannelApi/getWealthAccountDetailsBeneficiary")

    /* Basic Accounts */
    fun getAccounts(@Query("v") v: String, @QueryMap options: Map<String, Any>): Single<AccountsListDto> =
        mockAssetManager.loadSingle(AccountsListDtoWrapper::class.java,
            "ChannelApi/getAccounts").map { it.accountsList }

    /**
     * accountId is ignored.
     */
    fun getAccountGoal(@Path("id") accountId: String): Single<AccountGoalDto> =
        mockAssetManager.loadSingle(AccountGoalDto::class.java, "ChannelApi/getAccountGoal")

    /**
     * The dates are ignored, and the history list is taken from its wrapper.
     */
    fun getAccountGoalHistory(
        @Path("id") accountId: String,
        @Query("from-date") fromDate: String,
        @Query("to-date") toDate: String
    ): Single<DayHistoryListDto> =
        mockAssetManager.loadSingle(DayHistoryListDtoWrapper::class.java,
            "ChannelApi/getAccountGoalHistory").map { it.history }

    /**
     * The confirmation's id and number come from the asset; the account opened under them is a
     * savings account of the requested product and holders, with no balance.
     */
    override fun openAccount(@Body newAccountDto: NewAccountDto): Single<NewAccountConfirmDtoWrapper> =
        mockAssetManager.loadSingle(NewAccountConfirmDtoWrapper::class.java, "ChannelApi/openAccount")
            .flatMap { confirm -> mockAssetManager.loadSingle(AccountDtoListWrapper::class.java, "ChannelApi/getAccounts").map { accounts ->
                accounts.data?.firstOrNull { it.accountType == "savings" }?.apply {
                    // The first savings account of a fresh getAccounts load is reused. It takes
                    // the confirmation's id, account number and BSB, and its resourceId becomes
                    // "RES-" plus that new id, so account id "A9" gives "RES-A9".
                    id = confirm.data?.accountId; resourceId = "RES-$id"; accountNumber = confirm.data?.accountNumber; bsb = confirm.data?.bsbNumber
                    // The nickname and short name are cleared, and the holders are the ones
                    // requested.
                    nickname = null; accountShortName = null; relatedPartyDtoList = newAccountDto.relatedPartyDtoList
                    // The product key becomes the requested product code. Other product fields
                    // stay as the reused account had them.
                    productDto?.productKey = newAccountDto.productCode
                    // A fresh PositionDto with zero balance and zero available balance replaces
                    // the reused account's position.
                    positionDto = PositionDto().apply { balance = BigDecimal.ZERO; availableBalance = BigDecimal.ZERO }
                    // Each call appends one account, with no check for repeats, so two calls with
                    // the same confirmation list two accounts with the same id. When the asset has
                    // no savings account, nothing is appended.
                    openedAccounts += this
                }
                // The confirmation is emitted whether or not an account was added.
                confirm
            } }

    /**
     * resourceId and the requested limit are ignored, so the asset decides the new limit.
     */
    override fun postDecreaseCreditLimit(
        resourceId: String,
        creditLimitDto: CreditLimitDto
    ): Single<CreditLimitDto> =
        mockAssetManager.loadSingle(CreditLimitDto::class.java,
            "ChannelApi/postDecreaseCreditLimit")

    /**
     * The request is ignored, and the account stays in the account lists.
     */
    override fun postCloseAccount(resourceId: String, request: CloseAccountDto): Single<CloseAccountDto> =
        mockAssetManager.loadSingle(CloseAccountDto::class.java, "ChannelApi/postCloseAccount")

    /**
     * mac, accountType and the request are ignored. The closed account is not removed from
     * getAccounts.
     */
    override fun postCloseAccountV2(
        resourceId: String,
        mac: String,
        accountType: String,
        dto: CloseAccountRequestDto?
    ): Single<CloseAccountResponse> =
        mockAssetManager.loadSingle(CloseAccountResponse::class.java,
            "ChannelApi/postCloseAccountV2")
            // The account is closed at the time of the request, in the pattern the success screen parses.
            .doOnSuccess { it.data = it.data?.copy(timestamp = FormatUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")) }

    /* Credit accounts */

    fun getCreditCardLatestStatement(@Path("accountId") accountId: String): Single<CardStatementDto> =
        mockAssetManager.loadSingle(CardStatementDtoWrapper::class.java,
            "ChannelApi/getCreditStatementLatest").map { it.statement }

    /**
     * The dates are ignored.
     */
    fun getCreditCardStatements(
        @Path("accountId") accountId: String,
        @Query("from-date") fromDate: String,
        @Query("to-date") toDate: String
    ): Single<CardStatementListDtoWrapper> =
        mockAssetManager.loadSingle(CardStatementListDtoWrapper::class.java,
            "ChannelApi/getCreditStatements")

    /**
     * The account id is ignored.
     */
    fun getCreditCardUnbilledTransactions(@Path("accountId") accountId: String): Single<UnBilledTransactionDtoWrapper> =
        mockAssetManager.loadSingle(UnBilledTransactionDtoWrapper::class.java,
            "ChannelApi/getCreditTransactions")

    /**
     * The account id is ignored.
     */
    fun getCreditCardAccountSummary(@Path("accountId") accountId: String) =
        mockAssetManager.loadSingle(CreditCardAccountSummaryDtoWrapper::class.java,
            "ChannelApi/getCreditSummary")

    /* Transactions */

    /**
     * The transactions that the request selects (see [selects]); the accounts asked for
     * ("account-id", comma-separated) keep their own.
     */
    override fun getTransactions(version: String, @QueryMap options: Map<String, Any>) =
        mockAssetManager.loadSingle(TransactionListDto::class.java,
            "ChannelApi/getPastTransactions").map(TransactionDates).map { list ->
            list.transactionList.retainAll(selects(options["q"], options["account-id"]?.toString()?.split(",")))
            // The list emitted is the loaded object, from which retainAll has removed in place
            // every transaction the predicate rejects. With no "q" the text is empty, and every
            // description contains the empty string, so only the account filter applies.
            list
        }

    /**
     * A search's text ([query], URL-encoded) keeps the transactions whose description or category
     * holds it, less a chart's filter: "{merchant}" keeps that merchant's, "[category]" that
     * category's; [accountIds], when given, keep their own.
     */
    private fun selects(query: Any?, accountIds: List<String>?): (TransactionDto) -> Boolean {
        // A null query becomes an empty string. URLDecoder also turns "+" into a space.
        val text = URLDecoder.decode(query?.toString().orEmpty(), "UTF-8")
        // Only the first braced group counts, and the non-greedy match stops at the first closing
        // brace.
        val merchant = Regex("\\{(.*?)\\}").find(text)?.groupValues?.get(1)
        // Only the first bracketed group counts.
        val category = Regex("\\[(.*?)\\]").find(text)?.groupValues?.get(1)
        // Both groups are removed, along with any other braced or bracketed groups, leaving the
        // search words. For example, "tea {M} [C]" gives merchant "M", category "C" and words
        // "tea".
        val words = text.replace(Regex("\\{.*?\\}|\\[.*?\\]"), "").trim()
        // All conditions must hold. The category condition uses startsWith on "C:", so a
        // transaction whose category is exactly "C", with no colon, does not match. An empty
        // accountIds list (unlike null) keeps nothing.
        return {
            (it.description.orEmpty().contains(words, ignoreCase = true) ||
                it.meta?.category.orEmpty().contains(words, ignoreCase = true)) &&
                (merchant == null || it.description.orEmpty().contains(merchant, ignoreCase = true)) &&
                (category == null || it.meta?.category.orEmpty().startsWith("$category:", ignoreCase = true)) &&
                (accountIds == null || it.accountId in accountIds)
        }
    }

    /**
     * The transaction whose id is hrefId, from the accounts' transactions; accountId is ignored.
     */
    override fun getTransaction(hrefId: String, accountId: String?) =
        mockAssetManager.loadSingle(TransactionListDto::class.java,
            "ChannelApi/getPastTransactions").map(TransactionDates).map { list -> TransactionDtoWrapper(list.transactionList.first { it.id == hrefId }) }

    /**
     * Sums up the transactions that the request selects (its accounts and "q", as getTransactions,
     * then its "status" list and from/to transaction dates, held against the effective date),
     * grouped by the "field" asked: "category", "m_group" (the merchant's friendly name; a
     * transaction with none has no merchant) or "index_date" (the effective date). The request's
     * dates are echoed, or else those of the first and last transaction found.
     */
    override fun getTransactionStatsSummary(
        @Query("account-id") accountIdList: List<String>,
        @QueryMap options: Map<String, Any>
    ): Single<StatsDtoWrapper> =
        mockAssetManager.loadSingle(StatsDtoWrapper::class.java, "ChannelApi/getTransactionStatsSummary")
            .zipWith(mockAssetManager.loadSingle(TransactionListDto::class.java, "ChannelApi/getPastTransactions").map(TransactionDates)) { stats, list ->
                val from = options["from-transaction-date"]?.toString()
                // When "from-transaction-date" is given, "to-transaction-date" must also be given,
                // or to!! throws. A "to" date without a "from" date applies no date filter.
                val to = options["to-transaction-date"]?.toString()
                // Statuses are split on commas and matched exactly against each transaction's
                // status.
                val statuses = options["status"]?.toString()?.split(",")
                // accountIdList is never null here, so an empty list matches no transaction. The
                // dates are compared as strings, which orders them correctly for the same
                // zero-padded pattern.
                val found = list.transactionList.filter(selects(options["q"], accountIdList)).filter {
                    (statuses == null || it.status in statuses) && (from == null || it.effectiveDate.orEmpty() in from..to!!)
                }.sortedBy { it.effectiveDate }
                // Any field other than "m_group" or "index_date", a missing one included, groups
                // by category.
                val field = options["field"]
                // Groups whose key is null or empty are dropped, so a transaction with no friendly
                // name counts under no merchant.
                val nodes = found.groupBy {
                    when (field) {
                        "m_group" -> it.friendlyName
                        "index_date" -> it.effectiveDate
                        else -> it.meta?.category
                    }
                }.filterKeys { !it.isNullOrEmpty() }.map { (label, transactions) -> statsNode(label!!, transactions) }
                // The stats level and the counters level both get the same node list, under the
                // list the field selects. The other lists keep the asset's values.
                listOf(stats.summary.mStatsNodeLevelDto, stats.summary.mCountersNodeLevelDto).forEach {
                    when (field) {
                        "m_group" -> it.merchants = nodes
                        "index_date" -> it.indexes = nodes
                        else -> it.categories = nodes
                    }
                }
                // The asset's request block is rewritten to describe this request.
                stats.meta.request.statsDate.apply {
                    this.from = from ?: found.firstOrNull()?.effectiveDate
                    this.to = to ?: found.lastOrNull()?.effectiveDate
                    // inferred is true when no "from" date was sent, meaning the range was taken
                    // from the first and last transaction found.
                    inferred = from == null
                }
                stats
            }

    /** The stats of [transactions] under [label]: a debit counts against the sum, a credit for it. */
    private fun statsNode(label: String, transactions: List<TransactionDto>) = NodeDto().apply {
        // Each group comes from groupBy, so its transaction list is never empty and minOf and
        // maxOf do not throw.
        this.label = label
        // Debits are negated and credits kept. For example, DR 30, CR 50 and DR 20 give -30, 50
        // and -20.
        val amounts = transactions.map { if (it.crDrCode == "DR") it.amount.negate() else it.amount }
        // For the example, the minimum is -30.
        min = amounts.minOf { it }
        // For the example, the maximum is 50.
        max = amounts.maxOf { it }
        // Every transaction counts, including those with a zero amount.
        count = amounts.size.toLong()
        // Zero amounts are neither credits nor debits, so crCount plus drCount can be less than
        // count. The example has one credit.
        crCount = amounts.count { it.signum() > 0 }.toLong()
        // The example has two debits.
        drCount = amounts.count { it.signum() < 0 }.toLong()
        // The example credit total is 50.
        cr = amounts.filter { it.signum() > 0 }.fold(BigDecimal.ZERO, BigDecimal::add)
        // The example debit total is -50.
        dr = amounts.filter { it.signum() < 0 }.fold(BigDecimal.ZERO, BigDecimal::add)
        // The net is credits plus the negative debits, 50 + (-50) = 0 in the example.
        sum = cr.add(dr)
    }

    /**
     * The account and dates are ignored, and every report is the shared getReport PDF.
     */
    override fun getTransactionReport(
        accountId: String,
        fromDate: String,
        toDate: String
    ): Observable<ResponseBody> =
        loadPdf(ASSET_FOLDER_NAME_GET_REPORT)

    /** How many attachments were uploaded; each upload gets the next document id. */
    private val paymentAttachmentCount = java.util.concurrent.atomic.AtomicInteger()

    /**
     * This reads the same "addAttachment" asset as postAttachment.
     */
    override fun postPaymentAttachment(@Query("token") accountToken: String,
                                       params: Map<String, RequestBody>): Single<AddAttachmentDtoWrapper> =
            mockAssetManager.loadSingle(AddAttachmentDtoWrapper::class.java, "ChannelApi/addAttachment")
                // The document keeps the name of the file sent (the part's Content-Disposition)
                .map { it.apply { params.keys.firstOrNull()?.substringAfter("filename=\"", "")?.takeIf(String::isNotEmpty)?.let { name -> addAttachmentDto?.name = name } } }
                .map { it.apply { addAttachmentDto?.id = "DOC-%04d".format(paymentAttachmentCount.incrementAndGet()) } }

    /**
     * transactionId is ignored: the upload is answered as postPaymentAttachment answers it.
     */
    override fun postAttachment(@Query("token") accountToken: String,
                                @Query("id") transactionId: String,
                                params: Map<String, RequestBody>): Single<AddAttachmentDtoWrapper> =
            postPaymentAttachment(accountToken, params)

    /**
     * The thumbnail is read from its own asset and decoded from base64 into a PNG body, as
     * getAttachment does. Both ids are ignored.
     */
    override fun getThumbnailAttachment(@Path("attachmentId") attachmentId: String,
                                        @Query("token") accountToken: String): Observable<ResponseBody> =
            mockAssetManager.loadSingle(String::class.java, "ChannelApi/getAttachmentThumbnail")
                .map { ResponseBody.create(MediaType.parse("image/png"), Base64.decode(it, Base64.DEFAULT)) }
                .toObservable()

    /* Counterparties */

    fun getCounterParty(): Single<PayeeDtoListWrapper> =
        mockAssetManager.loadSingle(PayeeDtoListWrapper::class.java, "ChannelApi/getCounterParty")

    /**
     * The sent payee object itself is changed and becomes data. Only its id comes from the asset.
     */
    override fun postNewPayee(@Query("account-id") accountId: String, @Body payee: PayeeDto): Single<PayeeDtoWrapper> =
        // The payee sent, saved under the asset's id
        mockAssetManager.loadSingle(PayeeDtoWrapper::class.java, "ChannelApi/postNewPayee")
            .map { saved ->
                saved.apply {
                    // The payee is not added to getPayees, which answers only from its asset.
                    data = payee.apply {
                        // The id is always the asset's, whatever the payee arrived with.
                        id = saved.data?.id
                        // The sent payment type is kept. The asset's is used only when the sent
                        // one is null.
                        paymentType = paymentType ?: saved.data?.paymentType
                    }
                }
            }

    /**
     * The edit is not recorded, so getPayees still shows the asset's payee.
     */
    override fun postEditPayee(
        @Path("id") payeeId: String,
        @Query("account-id") accountId: String,
        @Body payeeDto: PayeeDto
    ): Completable =
        mockAssetManager.loadCompletable("ChannelApi/postEditPayee")

    /**
     * The deletion is not recorded, so the payee stays in getPayees.
     */
    override fun postDeletePayee(@Path("id") payeeId: String, @Body payeeDto: PayeeDto): Completable =
        mockAssetManager.loadCompletable("ChannelApi/postDeletePayee")

    /* Payments */

    fun getPayments(@QueryMap options: Map<String, Any>): Single<PaymentsListDtoWrapper> =
        mockAssetManager.loadSingle(PaymentsListDtoWrapper::class.java, "ChannelApi/getPayments")

    /**
     * The answer is the createPayment asset with the sent payment's fields copied in by answering.
     */
    override fun postPaymentRequest(@Header("ch-device-info") deviceInfo: String?, @Body paymentRequest: PaymentRequestDto): Single<PaymentResponseWrapperDto> =
        mockAssetManager.loadSingle(PaymentResponseWrapperDto::class.java, "ChannelApi/createPayment").answering(paymentRequest)

    /**
     * V5 reads the same createPayment asset as the earlier version and echoes the payment in the
     * same way.
     */
    override fun postPaymentRequestV5(@Header("ch-device-info") deviceInfo: String?, @Body paymentRequest: PaymentRequestDto): Single<PaymentResponseWrapperDto> =
        mockAssetManager.loadSingle(PaymentResponseWrapperDto::class.java, "ChannelApi/createPayment").answering(paymentRequest)

    /**
     * paymentRequestId and the options are ignored. Confirmation goes through the step-up rule in
     * confirming.
     */
    override fun postConfirmPaymentV4(@Header("ch-device-info") deviceInfo: String?,
                                      @Path("id") paymentRequestId: String,
                                      @QueryMap options: Map<String, Any>,
                                      @Body paymentRequest: PaymentRequestDto): Single<PaymentResponseWrapperDto> =
        confirming(paymentRequest)

    /**
     * The options are ignored. This works the same as V4.
     */
    override fun postConfirmPaymentV5(@Header("ch-device-info") deviceInfo: String?,
                                      @QueryMap options: Map<String, Any>,
                                      @Body paymentRequest: PaymentRequestDto): Single<PaymentResponseWrapperDto> =
        confirming(paymentRequest)

    /**
     * A payment over the customer's risk threshold (getDailyLimit) asks for an SMS code first: the
     * answer is the asset's "_two_fa" variant until the payment comes back with the code.
     */
    private fun confirming(paymentRequest: PaymentRequestDto): Single<PaymentResponseWrapperDto> =
        mockAssetManager.loadSingle(DailyLimitWrapperDto::class.java, "ChannelApi/getDailyLimit")
            .map { limits ->
                val threshold = limits.data?.riskThreshold?.amount
                // Step-up happens when a threshold exists, the amount is greater than it, and no
                // answer1 was sent. A null amount falls back to the threshold itself and so never
                // counts as over. For example, a threshold of 1000 and an amount of 1500 without
                // an answer gives "_two_fa", and sending answer1 then gives the default
                // confirmation.
                threshold != null && (paymentRequest.amount ?: threshold) > threshold &&
                    paymentRequest.twofaAuthorizationDto?.answer1 == null
            }
            .flatMap { stepUp ->
                mockAssetManager.loadSingle(PaymentResponseWrapperDto::class.java, "ChannelApi/confirmPayment", "_two_fa".takeIf { stepUp })
            }
            .answering(paymentRequest)

    /**
     * The bank's answer to a payment: the asset gives what the bank adds (the id, status, receipt and
     * authorisation), and the payment itself is the one that was sent.
     */
    private fun Single<PaymentResponseWrapperDto>.answering(sent: PaymentRequestDto): Single<PaymentResponseWrapperDto> =
        map { answer ->
            answer.apply {
                // A null data in the asset stays null, and no field is copied.
                data = data?.apply {
                    // Each field that follows takes the sent value even when that value is null,
                    // so the asset's value is lost.
                    paymentType = sent.paymentType
                    scheduleType = sent.scheduleType
                    amount = sent.amount
                    description = sent.description
                    fromAccountId = sent.fromAccountId
                    fromAccountName = sent.fromAccountName
                    fromAccountNumber = sent.fromAccountNumber
                    toAccountId = sent.toAccountId
                    toAccountName = sent.toAccountName
                    toAccountNumber = sent.toAccountNumber
                    bsbCode = sent.bsbCode
                    billerCode = sent.billerCode
                    billerShortName = sent.billerShortName
                    // The reference number alone keeps the asset's value when the sent one is
                    // null.
                    referenceNumber = sent.referenceNumber ?: referenceNumber
                    eftCode = sent.eftCode
                    payId = sent.payId
                    payIdName = sent.payIdName
                    payIdType = sent.payIdType
                    // The schedule is copied as sent.
                    schedule = sent.schedule
                }
            }
        }

    /**
     * The deleted payment is left out of the scheduled payments from then on.
     */
    override fun postDeletePaymentRequest(@Path("id") paymentRequestId: String, @Body paymentRequest: PaymentRequestDto): Completable =
        mockAssetManager.loadCompletable("ChannelApi/deletePayment")
            .doOnComplete { deletedPayments.add(paymentRequestId) }

    /* Consents */

    override fun postConsentOverlimit(@Path("accountId") accountId: String,
                                      @Body consentDto: ConsentDto): Single<ConsentsWrapperDto> =
            mockAssetManager.loadSingle(ConsentsWrapperDto::class.java, "ChannelApi/postConsentsOverlimit")
                .doOnSuccess { consentDto.overlimit?.let { overlimitConsents[accountId] = it } }
                .map { withSentConsents(accountId, it) }

    /**
     * A null invite in the body leaves any value stored earlier in place. The response then shows
     * the stored value for this account.
     */
    override fun postConsentCreditLimitIncreaseInvite(@Path("accountId") accountId: String,
                                                      @Body consentDto: ConsentDto): Single<ConsentsWrapperDto> =
            mockAssetManager.loadSingle(ConsentsWrapperDto::class.java, "ChannelApi/postConsentsCreditLimitInvite")
                .doOnSuccess { consentDto.creditLimitIncreaseInvite?.let { creditLimitInviteConsents[accountId] = it } }
                .map { withSentConsents(accountId, it) }

    /* Insights */

    fun getServerNotifications(
        @Query("v") v: String,
        @Query("currency") referenceCurrency: String,
        @QueryMap options: Map<String, Any>
    ): Single<InsightsListDtoWrapper> =
        mockAssetManager.loadSingle(InsightsListDtoWrapper::class.java,
            "ChannelApi/getServerNotifications")

    /**
     * Marking alerts seen is not recorded, so getAlertCount does not change.
     */
    override fun markLastSeen(req: MarkAlertLastSeenRequestDto): Completable = mockAssetManager
        .loadCompletable("ChannelApi/markAlertLastSeen")

    /**
     * Marking an alert read is not recorded, and getAlerts answers as before.
     */
    override fun markAlertRead(req: MarkAlertReadRequestDto): Completable = mockAssetManager
        .loadCompletable("ChannelApi/markAlertRead")

    /* Two factor auth */

    override fun getTwoFaRegistrationQuestions(
        @Header("ch-device-info") deviceInfo: String?,
        brand: String
    ) =
        mockAssetManager.loadSingle(TwoFaQuestionPoolDtoWrapper::class.java,
            "ChannelApi/getTwoFaRegistrationQuestions")

    /**
     * The registration answers are not checked, so any answers are accepted.
     */
    override fun postTwoFactorUserRegistration(
        @Header("ch-device-info") deviceInfo: String?,
        @Body
        twoFaRegistrationRequestDto: TwoFaRegistrationRequestDto
    ): Completable = mockAssetManager.loadCompletable("ChannelApi/postTwoFactorUserRegistration")

    /**
     * The token is not checked, so any code verifies.
     */
    override fun postTwoFactorMobileVerification(
        @Header("ch-device-info") deviceInfo: String?,
        @Body twoFaTokenDto: TwoFaTokenDto
    ) =
        mockAssetManager.loadSingle(TwoFaTokenDtoWrapper::class.java,
            "ChannelApi/postTwoFactorMobileVerification")

    /**
     * Registered-device verification reads a plural folder name,
     * postTwoFaMobileVerificationForRegisteredDevices.
     */
    override fun postTwoFaMobileVerificationForRegisteredDevice(
        @Header("ch-device-info") deviceInfo: String?,
        @Body twoFaTokenDto: TwoFaVerificationTokenDto
    ) =
        mockAssetManager.loadSingle(UserTwoFaStateDtoWrapper::class.java,
            "ChannelApi/postTwoFaMobileVerificationForRegisteredDevices")

    /**
     * Every resend gets the same secure code answer.
     */
    override fun postResendSecureCode(@Body smsCodeRequest: SmsCodeDto) =
        mockAssetManager.loadSingle(SecureCodeWrapper::class.java, "ChannelApi/resendSecureCode")

    /**
     * deviceInfo and the token are ignored.
     */
    override fun postResendTwoFaToken(
        @Header("ch-device-info") deviceInfo: String?,
        @Body
        twoFaTokenDto: TwoFaTokenDto
    ) =
        mockAssetManager.loadSingle(TwoFaTokenDtoWrapper::class.java,
            "ChannelApi/postResendTwoFaToken")

    /* Tnc */

    override fun markAuthenticatorTncAsRead(authSetTncReadDto: AuthSetTncReadDto): Completable = mockAssetManager
        .loadCompletable("ChannelApi/getAuthTnc")

    /**
     * Like markAuthenticatorTncAsRead, this reads getAuthTnc, the asset
     * getAuthenticatorTermsAndConditions parses as AuthTncDto, but only as a Completable. appToken
     * is ignored.
     */
    fun setMobileAuthTncAsRead(appToken: String): Completable = mockAssetManager
        .loadCompletable("ChannelApi/getAuthTnc")

    /* User */

    override fun getUserDetails(): Single<UserWrapperDto> =
        mockAssetManager.loadSingle(UserWrapperDto::class.java, "ChannelApi/getUser")
            .map(UserDetailsServerTime)

    /**
     * The user status is fixed.
     */
    override fun getUserStatus(): Single<UserStatusWrapperDto> =
        mockAssetManager.loadSingle(UserStatusWrapperDto::class.java, "ChannelApi/getUserStatus")

    /**
     * The profile is fixed. The update calls for address, email and phone do not change it.
     */
    override fun getUserProfile(): Single<UserProfileWrapperDto> = mockAssetManager
        .loadSingle(UserProfileWrapperDto::class.java, "ChannelApi/getProfile")

    /**
     * Completes at once without reading any asset, so it never fails. The state this instance has
     * recorded is not cleared.
     */
    override fun logoutUser(versionApi: String): Completable = Completable.complete()

    /* Marketplace */

    override fun postMarketplaceRedeemRewards(deviceInfo: String?,
                                              wrapper: RedemptionRequestDtoWrapper?): Single<ReceiptDtoWrapper> = mockAssetManager
            .loadSingle(ReceiptDtoWrapper::class.java, "ChannelApi/postRedeemRewards")

    /**
     * rsaToken and the purchase request are ignored.
     */
    override fun postMarketplacePurchaseGiftCardV1(dto: PurchaseRequestDto?,
                                                  rsaToken: String): Single<PurchaseResultDto> = mockAssetManager
            .loadSingle(PurchaseResultDto::class.java, "ChannelApi/postPurchaseGiftcard")

    /**
     * V2 reads its own postPurchaseGiftcardV2 folder into a wrapper type.
     */
    override fun postMarketplacePurchaseGiftCardV2(dto: PurchaseRequestDto?,
                                           deviceInfo: String?): Single<PurchaseResultWrapperDto> = mockAssetManager
            .loadSingle(PurchaseResultWrapperDto::class.java, "ChannelApi/postPurchaseGiftcardV2")

    /**
     * productId is ignored.
     */
    fun getMarketplaceProductDetails(@Path("id") productId: Int): Single<ProductDetailsDtoWrapper>  = mockAssetManager
            .loadSingle(ProductDetailsDtoWrapper::class.java, "ChannelApi/getProductDetails")

    /* Credit Card Onboarding */

    fun getIdvQuestionAnswersAppId(@Path("applicationId") applicationId: String) =
        mockAssetManager.loadSingle(AccountIdvDetailsDto::class.java,
            "ChannelApi/getIdvQuestionAnswersAppId")

    /**
     * This reads the same getIdvQuestionAnswersAppId asset as getIdvQuestionAnswersAppId, parsed
     * as a summary DTO.
     */
    fun getIdvSummaryAppId(@Path("applicationId") applicationId: String) =
        mockAssetManager.loadSingle(AccountIdvSummaryDto::class.java,
            "ChannelApi/getIdvQuestionAnswersAppId")

    /* SSO */

    fun getSSOToken(@Query("cardNumber") cardNumber: String?) = Single.just("New Token")

    /* Offers */

    /**
     * The opened account's ids and number come from the asset; the account opened under them is a
     * savings account of the offered product, named as its offer, with no balance.
     */
    override fun openProductOffer(openProductOfferRequestDto: OpenProductOfferRequestDto): Single<OpenProductOfferResponseDto> =
        mockAssetManager.loadSingle(OpenProductOfferResponseDto::class.java, "ChannelApi/openProductOffer")
            .flatMap { opened -> mockAssetManager.loadSingle(AccountDtoListWrapper::class.java, "ChannelApi/getAccounts").zipWith(getProductOffers()) { accounts, offers ->
                val productId = openProductOfferRequestDto.newProduct.productId
                // This reuses the first savings account of a fresh getAccounts load, zipped with a
                // getProductOffers load. With no savings account, nothing is added, but the
                // response is still emitted.
                accounts.data?.firstOrNull { it.accountType == "savings" }?.apply {
                    // The ids, number and BSB come from the open response. A null resourceId
                    // becomes an empty string.
                    id = opened.channelId; resourceId = opened.resourceId.orEmpty(); accountNumber = opened.accountNumber; bsb = opened.bsb
                    // The names carried over from the reused account are cleared.
                    nickname = null; accountShortName = null
                    // The product key becomes the requested product id.
                    productDto?.productKey = productId
                    // The name is the headline product name of the offer with the same product id.
                    // With no such offer, or no name, the reused account's name stays.
                    name = offers.productOffers?.firstOrNull { it.productId == productId }?.headline?.productName ?: name
                    // The product name follows the account name just set.
                    productDto?.productName = name
                    // Zero balances replace the reused account's position.
                    positionDto = PositionDto().apply { balance = BigDecimal.ZERO; availableBalance = BigDecimal.ZERO }
                    // Every call appends another account. Repeats are not removed.
                    openedAccounts += this
                }
                // The open response is emitted unchanged.
                opened
            } }

    /**
     * All four wallet arguments are ignored.
     */
    override fun getWalletCards(cardScheme: String,
                                cardType: String,
                                walletAccountId: String,
                                tokenRequestorId: String): Single<WalletCardListWrapperDto> =
            mockAssetManager.loadSingle(WalletCardListWrapperDto::class.java,
                    "ChannelApi/getWalletCardList")

    /* Announcements */

    fun getAnnouncement(@Query("cardNumber") cardNumber: String?) = mockAssetManager
        .loadSingle(AnnouncementDtoListWrapper::class.java, "ChannelApi/getAnnouncement")

    /**
     * The ids are recorded, so getAnnouncements answers these announcements as read afterwards.
     */
    override fun postAnnouncementsRead(@Body
                                       announcementList: List<AnnouncementDto>): Completable = mockAssetManager
        .loadCompletable("ChannelApi/postAnnouncementsRead")
        .doOnComplete { announcementList.forEach { readAnnouncementIds.add(it.id) } }

    /** The announcements marked read through postAnnouncementsRead. */
    private val readAnnouncementIds = mutableSetOf<String?>()

    /**
     * The category change is not stored, so transactions keep the asset's categories.
     */
    override fun postUpdateCategory(
        @Body updateCategoryDto: UpdateCategoryDto
    ): Completable = mockAssetManager.loadCompletable(
        "ChannelApi/postUpdateCategory"
    )

    /**
     * Emits an empty list at once without reading an asset. Both arguments are ignored.
     */
    override fun register(accountId: String, jwtToken: String): Single<List<RegisterAccountDto>> {
        return Single.just(arrayListOf())
    }

    /**
     * The token and request are ignored. The PayID does not appear in getPayIds.
     */
    override fun registerPayId(
        token: String?,
        dto: RegisterNppRequestDto
    ): Single<RegisterNppResponseDtoWrapper> = mockAssetManager.loadSingle(
        RegisterNppResponseDtoWrapper::class.java,
        "ChannelApi/registerPayId"
    )

    /**
     * After the asset completes, the device is recorded so getRegisteredDevices lists it.
     */
    override fun registerToPushNotifications(
        @Header("jwt-token") jwtToken: String,
        @Body token: RegisterAccountsToPushNotificationDto
    ): Completable = mockAssetManager.loadCompletable(
        "ChannelApi/registerToPushNotifications"
    ).doOnComplete {
        // The map is keyed by deviceId, so registering the same device again replaces its earlier
        // account list.
        pushDevices[token.deviceId] = RegisteredAccountsToPushNotificationDto(token.deviceId, token.accountIds, token.deviceId, true)
    }

    /**
     * The browser list is not changed by revoking all browsers.
     */
    override fun revokeAllTrustedBrowsers(
        revokeAllTrustedBrowsersRequestDto: RevokeAllTrustedBrowsersRequestDto
    ): Completable = mockAssetManager.loadCompletable(
        "ChannelApi/revokeAllTrustedBrowser"
    )

    /**
     * Shares "ChannelApi/revokeTalviVex" with revokeTalviVex, so editing that asset changes
     * the response of both methods.
     */
    override fun revokeCdrAccountConsent(payload: CdrRevokeAccountConsentRequestDto): Completable =
        mockAssetManager.loadCompletable("ChannelApi/revokeTalviVex")

    /**
     * consentId is ignored, and the consent stays in getCdrConsents.
     */
    override fun revokeTalviVex(consentId: String): Completable = mockAssetManager.loadCompletable(
        "ChannelApi/revokeTalviVex"
    )

    /**
     * browserId is ignored, and getRegisteredBrowsers still lists the browser.
     */
    override fun revokeTrustedBrowser(browserId: String?): Completable = mockAssetManager.loadCompletable(
        "ChannelApi/revokeTrustedBrowser"
    )

    /**
     * The match is exact and case-sensitive. A null dto compares each payId with null, so only
     * entries with a null payId remain. A null list stays null.
     */
    override fun searchPayIdPayees(dto: SearchPayIdPayeeDto?): Single<PayIdPayeeDtoListWrapper> =
        // The registered PayIDs of the asset that are the one searched for
        mockAssetManager.loadSingle(PayIdPayeeDtoListWrapper::class.java, "ChannelApi/searchPayIdPayees")
            .map { found -> found.apply { payIdPayeeDtoList = payIdPayeeDtoList?.filter { it.payId == dto?.payId } } }

    /**
     * The emails are not sent or recorded. Success depends only on the asset.
     */
    override fun sendEmailsToRecipients(
        emailServiceDto: EmailServiceDto
    ): Completable =
        mockAssetManager.loadCompletable("ChannelApi/sendEmailsToRecipients")


    /**
     * The nickname is stored under the path id once the asset succeeds, and a null nickname leaves
     * any earlier one in place. The asset's AccountNickNameDto is returned, not the one sent.
     */
    override fun setAccountNickName(
        @Path("id") accountId: String,
        @Body accountNickName: AccountNickNameDto
    ): Single<AccountNickNameDto> = mockAssetManager.loadSingle(
        AccountNickNameDto::class.java,
        "ChannelApi/setAccountNickname")
        .doOnSuccess { accountNickName.nickName?.let { nicknames[accountId] = it } }

    /**
     * The PIN is not stored or checked.
     */
    override fun setCardPin(
        @Path("id") cardId: String,
        @Body pin: PinDto
    ): Single<PinWrapper> = mockAssetManager.loadSingle(
        PinWrapper::class.java,
        "ChannelApi/cardSetPin"
    )

    /**
     * cardId is ignored, and this shares cardSetPin with setCardPin.
     */
    override fun setCardPinWithMfa(
        cardId: String?,
        pin: PinDto
    ): Single<PinWrapper> = mockAssetManager.loadSingle(
        PinWrapper::class.java,
        "ChannelApi/cardSetPin")

    /**
     * The note is not stored, so the answer is the asset's NoteDtoWrapper.
     */
    override fun setNote(
        @Body noteDto: NoteDto
    ): Single<NoteDtoWrapper> = mockAssetManager.loadSingle(
        NoteDtoWrapper::class.java,
        "ChannelApi/setNotes"
    )

    /**
     * The value is stored as the JSON tree of the MicroDto, and loadPreferences places it under
     * its key as is. The account-order key is read back by withAccountOrder as
     * AccountOrderListDto.
     */
    override fun setPreference(
        @Path("key") key: String,
        @Body value: MicroDto<*>
    ): Single<SuccessResultDto> = mockAssetManager.loadSingle(
        SuccessResultDto::class.java,
        "ChannelApi/setPreference")
        .doOnSuccess { preferences[key] = gson.toJsonTree(value) }

    /**
     * The sent state is stored once the asset succeeds, even when it is null, and a null state
     * leaves getSecurityPreference answering the asset's data.
     */
    override fun setSecurityPreference(
        securityPreferenceUpdateDto: SecurityPreferenceUpdateDto
    ): Single<SecurityPreferenceUpdateDtoWrapper> = mockAssetManager.loadSingle(
        SecurityPreferenceUpdateDtoWrapper::class.java,
        "ChannelApi/setSecurityPreference")
        .doOnSuccess { securityLevel = securityPreferenceUpdateDto.state }

    /**
     * The internal payment flag is not stored.
     */
    override fun setTransactionAsInternalPayment(
        @Body transactionFlagDto: InternalPaymentFlagDto
    ): Completable = mockAssetManager.loadCompletable(
        "ChannelApi/postComputeFlag"
    )

    /**
     * The verification is not recorded.
     */
    override fun submitAmlVerification(dto: AmlVerificationDto): Completable =
        mockAssetManager.loadCompletable("ChannelApi/submitAmlVerification")

    /**
     * The feedback is not read or recorded.
     */
    override fun submitMedalliaFeedback(
        feedbackDto: MedalliaFeedbackDto
    ): Completable = mockAssetManager.loadCompletable(
        "ChannelApi/submitMedalliaFeedback"
    )

    /**
     * Neither the account id nor the form is stored.
     */
    override fun submitTermDepositMaturity(
        accountId: String,
        body: UpdateTermDepositMaturityFormDto
    ): Completable = mockAssetManager.loadCompletable(
        "ChannelApi/submitTermDepositMaturity")

    /**
     * flag and the challenge request are ignored.
     */
    override fun triggerMfaChallenge(
        body: MfaChallengeRequestDto,
        flag: Boolean?
    ): Single<MfaChallengeWrapperDto> = mockAssetManager.loadSingle(
        MfaChallengeWrapperDto::class.java,
        "ChannelApi/mfaTriggerMfaChallenge"
    )

    /**
     * Storing false rather than removing the entry means the asset's lock flag is overridden for
     * this card too.
     */
    override fun unBlockCard(
        @Path("cardId") cardId: String, @Body unblockCard: UnlockCardDto
    ): Completable = mockAssetManager.loadCompletable(
        "ChannelApi/cardUnblock"
    ).doOnComplete { cardLocks[cardId] = false }

    /**
     * The chosen option decides which named response is used, so callers can exercise each
     * disclosure outcome without a server; the answer is for the account asked for.
     */
    override fun updateAccountCdrDisclosure(
        resourceId: String,
        cdrDisclosureOption: CdrDisclosureOption
    ): Single<AccountCdrDisclosureWrapperDto> = mockChannelApi(
        mockAssetManager,
        AccountCdrDisclosureWrapperDto::class.java,
        "updateAccountCdrDisclosure",
        when(cdrDisclosureOption.disclosureOption) {
            // The non-disclosure choice reads the "non_disclosure" file.
            DisclosureOption.NON_DISCLOSURE -> "non_disclosure"
            // The pre-approval choice reads the "pre_approval_other_acct_owner_pending" file. Any
            // other option reads "error_400", and mockChannelApi gives an error if that file is
            // missing.
            DisclosureOption.PRE_APPROVAL -> "pre_approval_other_acct_owner_pending"
            else -> "error_400"
        }
    ).map { it.apply { data?.resourceId = resourceId } }

    /**
     * The nickname is not stored.
     */
    override fun updateBrowserNickname(
        request: UpdateBrowserNicknameRequestDto
    ): Completable = mockAssetManager.loadCompletable(
        "ChannelApi/updateBrowserNickname")

    /**
     * The update is not recorded.
     */
    override fun updateDirectDebits(
        dto: DirectDebitDto?
    ): Completable = mockAssetManager.loadCompletable(
        "ChannelApi/directDebit/updateDirectDebits"
    )

    /**
     * directDebitId, accountId and the request are ignored.
     */
    override fun updateFeesAccount(
        accountId: String?,
        directDebitId: String?,
        dto: DirectDebitRequestDto?
    ): Completable = mockAssetManager.loadCompletable(
        "ChannelApi/directDebit/feesUpdate"
    )

    /**
     * The update is not recorded. See addLoanRepayment.
     */
    override fun updateLoanRepayment(
        accountId: String?,
        directDebitId: String?,
        dto: DirectDebitRequestDto?
    ): Completable = mockAssetManager.loadCompletable(
        "ChannelApi/directDebit/loanRepaymentUpdate"
    )

    /**
     * The rules sent are not stored, and getNotificationRules still answers from its own asset.
     * The map is an identity step.
     */
    override fun updateNotificationRules(
        wrapper: NotificationRulesRequestDtoWrapper
    ): Single<NotificationRulesDtoWrapper> =
        mockAssetManager.loadSingle(NotificationRulesDtoWrapper::class.java, "ChannelApi/updateNotificationRules")
            .map { it }

    /**
     * The answer is the asset's type list, not the one sent.
     */
    override fun updateNotificationType(
        @Body notificationTypeListDto: NotificationTypeListDto
    ): Single<NotificationTypeListDto> = mockAssetManager.loadSingle(
        NotificationTypeListDto::class.java,
        "ChannelApi/updateNotificationType")

    /**
     * payId and the request are ignored.
     */
    override fun updatePayId(
        payId: String?,
        dto: PayIdActionRequestDto?
    ): Single<UpdateNppResponseDtoWrapper> =
        mockAssetManager.loadSingle(UpdateNppResponseDtoWrapper::class.java, "ChannelApi/payIdUpdate")

    /**
     * Every address update is answered with the asset's MFA challenge-required wrapper. The
     * profile is not changed.
     */
    override fun updateUserAddress(
        userId: String?,
        version: String,
        @Body updateAddressesDto: UpdateAddressesDto
    ): Single<MfaChallengeRequiredWrapperDto> =
        mockAssetManager.loadSingle(MfaChallengeRequiredWrapperDto::class.java, "ChannelApi/updateUserAddress")

    /**
     * The email update likewise gets the asset's challenge-required answer.
     */
    override fun updateUserEmail(
        userId: String?,
        version: String,
        @Body updateEmailDto: UpdateEmailDto
    ): Single<MfaChallengeRequiredWrapperDto> =
        mockAssetManager.loadSingle(MfaChallengeRequiredWrapperDto::class.java, "ChannelApi/updateUserEmail")

    /**
     * The phone number update gets the same kind of answer from its own folder.
     */
    override fun updateUserPhoneNumber(
        userId: String?,
        version: String,
        @Body updatePhoneNumberDto: UpdatePhoneNumberDto
    ): Single<MfaChallengeRequiredWrapperDto> =
        mockAssetManager.loadSingle(MfaChallengeRequiredWrapperDto::class.java, "ChannelApi/updateUserPhoneNumber")

    /**
     * Unlike the overload taking a JWT header, this one records no device, so getRegisteredDevices
     * does not change.
     */
    override fun registerToPushNotifications(dto: RegisterDeviceToPushNotificationDto?): Completable {
        return mockAssetManager.loadCompletable("ChannelApi/registerToPushNotifications")
    }

    /**
     * The flag is ignored; the id is remembered as cancelled.
     */
    override fun cancelPendingApplication(id: String, flag: Boolean?): Single<AccountApplicationDto> =
        mockAssetManager.loadSingle(AccountApplicationDto::class.java, "ChannelApi/cancelPendingApplication")
            .doOnSuccess { cancelledApplicationIds += id }

    /**
     * Unlike postPaymentAttachment, this returns the addAttachment asset as is, without the sent
     * file name or a "DOC-" id.
     */
    override fun postAttachment(body: RequestBody): Single<AddAttachmentDtoWrapper> {
        return mockAssetManager.loadSingle(AddAttachmentDtoWrapper::class.java, "ChannelApi/addAttachment")
    }

    // Asset folder names from which the mock channel API loads its canned responses.

    companion object {
        const val ASSET_FOLDER_MFA_STATUS = "mfaStatus"
        private const val ASSET_FOLDER_MFA_PENDING_ACTIONS = "mfaPendingActions"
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
        private const val ASSET_FOLDER_ADD_DIRECT_DEBITS = "directDebit/addDirectDebits"
        private const val ASSET_FOLDER_GET_DIRECT_DEBIT_FEES = "directDebit/fees"
        private const val ASSET_FOLDER_GET_DIRECT_DEBIT_FEES_ADD = "directDebit/feesAdd"
        private const val ASSET_FOLDER_GET_DIRECT_DEBIT_FEES_UPDATE = "directDebit/feesUpdate"
        private const val ASSET_FOLDER_GET_DIRECT_DEBIT_LOAN_REPAY_ADD = "directDebit/loanRepaymentAdd"
        private const val ASSET_FOLDER_GET_DIRECT_DEBIT_LOAN_REPAY_UPDATE = "directDebit/loanRepaymentUpdate"
        private const val ASSET_FOLDER_GET_DIRECT_DEBIT_LOAN_REPAY_DELETE = "directDebit/loanRepaymentDelete"
        private const val ASSET_FOLDER_GET_CDR_CONSENTS = "getCdrConsents"
        private const val ASSET_FOLDER_GET_CDR_CONSENT_DETAILS = "getTalviVexDetails"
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
         * loadPdf reads this folder for every statement PDF.
         */
        private const val ASSET_FOLDER_NAME_GET_STATEMENT_PDF = "getStatementPdf"
        /**
         * loadPdf reads this folder for every report and for generated reports.
         */
        private const val ASSET_FOLDER_NAME_GET_REPORT = "getReport"
        private const val ASSET_FOLDER_NAME_GET_STATEMENT = "getStatementSummary"
        private const val ASSET_FOLDER_NAME_GET_ACCOUNT_REPAYMENTS = "getAccountRepayments"
        private const val ASSET_FOLDER_NAME_POST_CLOSE_ACCOUNT = "postCloseAccount"
        private const val ASSET_FOLDER_NAME_POST_CLOSE_ACCOUNT_V2 = "postCloseAccountV2"
        private const val ASSET_FOLDER_NAME_GET_ACCOUNT_CLOSE_ELIGIBILITY = "getAccountCloseEligibility"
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
        private const val ASSET_FOLDER_NAME_GET_USER_PROFILE = "getProfile"
        private const val ASSET_FOLDER_GET_CATALOGUE = "getCatalogue"
        private const val ASSET_FOLDER_GET_RECOMMENDED_SUPPLIERS = "getRecommendedSuppliers"
        private const val ASSET_FOLDER_GET_REWARDS_AND_PURCHASE_HISTORY = "getRewardsAndPurchaseHistory"
        private const val ASSET_FOLDER_NAME_GET_MERCHANT_DETAILS = "getMerchantDetails"
        private const val ASSET_FOLDER_GET_PROFILE_PICTURE = "getProfilePicture"
        private const val ASSET_FOLDER_NAME_CHALLENGE_MFA_DEVICE_VERIFICATION = "challengeMfaDeviceVerification"
        private const val ASSET_FOLDER_NAME_GET_PRODUCT_CREDIT_LIMIT = "getProductCreditLimit"
        private const val ASSET_FOLDER_NAME_GET_BILLER = "getBiller"

        private const val ASSET_FOLDER_NAME_GET_PAYMENT_TIMING = "getPaymentTiming"
        const val ASSET_FOLDER_NAME_CONFIRM_PAYMENT = "confirmPayment"
        private const val ASSET_FOLDER_NAME_MFA_CONFIRM_CHANGE_PASSWORD = "mfaConfirmChangePassword"
        private const val ASSET_FOLDER_NAME_GET_MFA_CHANGE_PASSWORD = "mfaChangePasswordDetails"
        private const val ASSET_FOLDER_NAME_GET_USER_STATUS = "getUserStatus"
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
        private const val ASSET_FOLDER_GET_WEALTH_ACCOUNT_DETAILS_BENEFICIARIES = "getWealthAccountDetailsBeneficiary"
        private const val ASSET_FOLDER_GET_WEALTH_ACCOUNT_STATEMENTS = "getWealthAccountStatements"
        private const val ASSET_FOLDER_GET_WEALTH_BALANCE_HISTORY = "getWealthBalanceHistory"
        private const val ASSET_FOLDER_GET_AUTH_TOKEN = "getAuthToken"
        private const val ASSET_FOLDER_GET_CURRENCY_RATE = "getExchangeRate"
        private const val ASSET_FOLDER_NAME_GET_ADDITIONAL_CARD_HOLDER = "getAdditionalCardHolder"
        private const val ASSET_FOLDER_NAME_GET_ADDRESS_DETAILS = "getAddressDetails"

        private const val ASSET_FOLDER_GET_ALERT_COUNT = "getAlertCount"

        private const val ASSET_FOLDER_GET_ALERTS = "getAlerts"

        private const val ASSET_FOLDER_MARK_ALERT_READ = "markAlertRead"

        private const val ASSET_FOLDER_MARK_ALERT_LAST_SEEN = "markAlertLastSeen"

        private const val ASSET_FOLDER_NAME_DEREGISTER_GCM = "DeregisterGcm"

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
        /**
         * Used by checkPayIdListAvailabilities. Several of the surrounding names are not read by
         * the methods above, which spell their folders inline.
         */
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
        private const val ASSET_FOLDER_UPDATE_DIRECT_DEBITS = "directDebit/updateDirectDebits"
        private const val ASSET_FOLDER_UPDATE_NOTIFICATION_RULES = "updateNotificationRules"
        private const val ASSET_FOLDER_UPDATE_NOTIFICATION_TYPES = "updateNotificationType"
        /**
         * getTaskDetails writes this id as a literal, so changing the constant alone leaves that
         * branch as it is.
         */
        private const val BANK_CHEQUE_MOCK_ACTIVITY_ID = "400354f0-01d7-11ed-abd2-2f2a1c6abf00"
        /**
         * This has the same value as MOCK_OTP_INTENT_ID. getTaskDetails uses the literal.
         */
        private const val DTT_MOCK_ACTIVITY_ID = "ead19180-e79c-11ec-b19c-87218963266a"
        /**
         * The root asset folder. It is interpolated in the early methods, while later methods
         * write "ChannelApi" inline.
         */
        const val FOLDER_NAME_CHANNEL_API = "ChannelApi"
        /**
         * getTaskDetails matches this id as a literal.
         */
        private const val GROUP_PAYMENT_MOCK_ACTIVITY_ID = "ad4bb200-3d06-11ec-b652-8f3ed25ac8b3"
        /**
         * getTaskDetails matches this id as a literal.
         */
        private const val ITT_MOCK_ACTIVITY_ID = "984aec60-c508-11ec-ba01-e1cee652adb6"

        /**
         * getAuthorisations compares the intent id with this to choose the DTT authorisation file.
         */
        private const val MOCK_OTP_INTENT_ID = "ead19180-e79c-11ec-b19c-87218963266a"
        /**
         * getBbPaymentFile maps this activity to "_bulk_bpay_many_to_many".
         */
        private const val BULK_BPAY_MANY_TO_MANY_MFA_ACTIVITY_ID = "fe14d4a0-99ae-11ec-ab55-e353dbb04b85"
        /**
         * getBbPaymentFile maps this activity to "_aba".
         */
        private const val BULK_BPAY_ONE_TO_MANY_ABA_MFA_ACTIVITY_ID = "0cc30770-74b6-11eb-b801-cdcb7fa039d0"
    }
}
