/*
 * Builds the presenters for one MFA challenge flow from five strings fixed at construction.
 * createMfaUseCase matches the mfaAction string to pick an MfaActivityHandler and a
 * DeclineMessageSource of the same Serializable type. buildUseCase then wires that pair, the
 * caller's dependencies and this factory's fields into an MfaChallengePresenter. One
 * challengePreferences subject is created per factory and handed to the challenge presenter and to
 * the SMS code, preference, method selection and support contact presenters. Presenters built from
 * the same factory instance therefore share that stream, while presenters from separate factory
 * instances do not. The other create methods only construct a presenter from their arguments, and
 * the shown code needs no particular call order.
 */
package app.mfa.injection

import android.content.Context
import analytics.AnalyticsTracker
import app.account.UserAccountManager
import app.auth.UserRepository
import authenticator.AuthAppProvider
import app.common.StateSource
import app.core.ServerEnvironment
import app.devicehealth.DeviceHealthSource
import app.errors.ServiceErrorMapper
import app.mfa.MfaRepository
import app.mfa.messages.AccountNameTitleMessage
import app.mfa.messages.AccountOpeningDescription
import app.mfa.messages.AoAipDeclineMessage
import app.mfa.messages.AoEsiDeclineMessage
import app.mfa.messages.AoPensionDeclineMessage
import app.mfa.messages.BankChequeDeclineMessage
import app.mfa.messages.BrowserRegisterDeclineMessage
import app.mfa.messages.BulkBPayDeclineMessage
import app.mfa.messages.CardActivateDeclineMessage
import app.mfa.messages.CardSetPinDeclineMessage
import app.mfa.messages.ChangePasswordDeclineMessage
import app.mfa.messages.CloseSavingsAccountDeclineMessage
import app.mfa.messages.CmaJointApprovalDeclineMessage
import app.mfa.messages.DeregisterDeclineMessage
import app.mfa.messages.DttPaymentDeclineMessage
import app.mfa.messages.EditPayeeDeclineMessage
import app.mfa.messages.ForgotPasswordTitle
import app.mfa.messages.FilePaymentDeclineMessage
import app.mfa.messages.GroupPaymentDeclineMessage
import app.mfa.messages.IttPaymentDeclineMessage
import app.mfa.messages.NppAccountTitle
import app.mfa.messages.OffsetAccountOpeningDeclineMessage
import app.mfa.messages.OpeningAccountSubmittingDeclineMessage
import app.mfa.messages.PayeeAddDeclineMessage
import app.mfa.messages.PaymentRequestDeclineMessage
import app.mfa.messages.PurchaseDescription
import app.mfa.messages.ResourceIdDeclineMessage
import app.mfa.messages.SecurityPreferenceDeclineMessage
import app.mfa.messages.SinglePaymentDeclineMessage
import app.mfa.messages.TermDepositDeclineMessage
import app.mfa.messages.UcdDeclineMessage
import app.mfa.messages.VerifyDeviceDeclineMessage
import app.mfa.messages.DeclineMessageSource
import app.mfa2.AuthenticatorSetupBasePresenter
import app.mfa2.AuthenticatorSetupPresenter
import app.mfa2.BasePresenter
import app.mfa2.ChallengeOptionsBasePresenter
import app.mfa2.ChallengeOptionsPresenter
import app.mfa2.ChallengePreference
import app.mfa2.ChallengePreferenceBasePresenter
import app.mfa2.ChallengePreferencePresenter
import app.mfa2.MfaChallengePresenter
import app.mfa2.MfaMethodPresenter
import app.mfa2.MfaMethodSelectionPresenter
import app.mfa2.SmsCodeBasePresenter
import app.mfa2.SmsCodePresenter
import app.mfa2.SupportContactPresenter
import app.mfa2.SupportContactPresenterImpl
import app.mfa3.AipActionHandler
import app.mfa3.BbBulkBPayHandler
import app.mfa3.BbDttPaymentHandler
import app.mfa3.BbFilePaymentHandler
import app.mfa3.BbGroupPaymentHandler
import app.mfa3.BbIttPaymentActivity
import app.mfa3.BbPayeeCreateHandler
import app.mfa3.BbRtgsPaymentHandler
import app.mfa3.BbSinglePaymentActivity
import app.mfa3.BfsPayeeUpdateActivity
import app.mfa3.BsaOpeningActivity
import app.mfa3.BrowserRegistrationActivity
import app.mfa3.CardActivationActivity
import app.mfa3.CardPinChangeHandler
import app.mfa3.ChangePasswordActivity
import app.mfa3.ChangeTempPasswordActivity
import app.mfa3.CloseSavingsAccountActivity
import app.mfa3.CmaAccountOpeningActivity
import app.mfa3.DeviceDeregisterActivity
import app.mfa3.DeviceVerificationHandler
import app.mfa3.EsiCredGenerationHandler
import app.mfa3.ForgotPasswordMfaProvider
import app.mfa3.GiftCardMfaProvider
import app.mfa3.MfaActivityHandler
import app.mfa3.NppMfaProvider
import app.mfa3.NtbAccountOpeningHandler
import app.mfa3.OffsetAccountOpeningApprovalHandler
import app.mfa3.OffsetAccountOpeningHandler
import app.mfa3.PaymentHandler
import app.mfa3.PensionPaymentHandler
import app.mfa3.SecurityPreferenceHandler
import app.mfa3.TermDepositAccountOpeningHandler
import app.mfa3.TxnAccountOpeningHandler
import app.mfa3.UcdHandler
import app.serialization.Serializer
import app.token.TokenProvider
import contact.SupportContactSource
import java.io.Serializable
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject

/**
 * activityId, challengeId, analyticsActionTag and featureFlagNameAllowSameDevice are read only in
 * buildUseCase and forwarded unchanged to MfaChallengePresenter. mfaAction selects the branch in
 * createMfaUseCase and is also passed as-is to AipActionHandler. challengeId is nullable and goes
 * through as null when absent, with no check here.
 */
class MfaChallengeFactory(
   private val activityId: String,
   private val analyticsActionTag: String,
   private val mfaAction: String,
   private val featureFlagNameAllowSameDevice: String,
   private val challengeId: String?
) {

   /**
    * One instance exists per factory, and the same reference is given to every presenter built
    * with challengePreferences, so they all read and write one shared stream. No initial value is
    * supplied at creation, so any behaviour before the first emission depends on this subject type
    * and its subscribers. Replacing this field, or creating a new subject inside a create method,
    * would split presenters that currently share state.
    */
   private val challengePreferences: BehaviorSubject<ChallengePreference> = BehaviorSubject.create<ChallengePreference>()

   /**
    * The with(context.resources) block makes the receiver `this` the Android Resources object
    * inside every branch. That is why the message constructors get `this` as Resources and why the
    * factory must be named as this@MfaChallengeFactory. Each branch calls buildUseCase with the
    * same eleven dependency arguments and differs only in the last two, so a new action normally
    * repeats that call with its own handler and message. The declared return type widens the
    * generic MfaChallengePresenter to BasePresenter. An unmatched action string ends in an
    * IllegalArgumentException instead of a fallback presenter.
    */
   fun createMfaUseCase(
      scheduler: Scheduler,
      analytics: AnalyticsTracker,
      mfaRepository: MfaRepository,
      mfaErrorHandler: ServiceErrorMapper,
      supportRepository: SupportContactSource,
      userRepository: UserRepository,
      userAccountRepository: UserAccountManager,
      featureFlagManager: StateSource,
      context: Context,
      rsaRepository: TokenProvider,
      deviceHealthRepository: DeviceHealthSource
   ): BasePresenter = with(context.resources) {
      // The match is exact and case-sensitive on the whole string. For example, "PAYMENT" yields
      // PaymentHandler(mfaRepository) paired with PaymentRequestDeclineMessage(context,
      // resources), while "payment" reaches else and throws "action payment not supported yet!".
      // "AIP_EFT_CREATE" and "AIP_BPAY_CREATE" share one branch, and AipActionHandler receives the
      // raw string. "CHANGE_PASSWORD" and "CHANGE_TEMP_PASSWORD" use different handlers but the
      // same ChangePasswordDeclineMessage. Within each branch the handler and the message must
      // resolve to the same T, or buildUseCase will not compile.
      when (mfaAction) {
         "PENSION_PAYMENT" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            PensionPaymentHandler(mfaRepository), AoPensionDeclineMessage(context, this)
         )
         "ESI_CRED_GENERATION" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            EsiCredGenerationHandler(mfaRepository), AoEsiDeclineMessage(context, this)
         )
         "PAYMENT" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            PaymentHandler(mfaRepository), PaymentRequestDeclineMessage(context, this)
         )
         "NPP" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            NppMfaProvider(mfaRepository), NppAccountTitle(this)
         )
         "TXN_ACCOUNT_OPENING" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            TxnAccountOpeningHandler(mfaRepository), AccountNameTitleMessage(context, this)
         )
         "TD_ACCOUNT_OPENING" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            TermDepositAccountOpeningHandler(mfaRepository), TermDepositDeclineMessage(context, this)
         )
         "CMA_ACCOUNT_OPENING" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            CmaAccountOpeningActivity(mfaRepository), CmaJointApprovalDeclineMessage(this)
         )
         "DEVICE_DEREGISTER" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            DeviceDeregisterActivity(mfaRepository), DeregisterDeclineMessage(this)
         )
         "DEVICE_VERIFICATION" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            DeviceVerificationHandler(mfaRepository), VerifyDeviceDeclineMessage(context, this)
         )
         "BSA_OPENING" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            BsaOpeningActivity(mfaRepository), ResourceIdDeclineMessage(context, this)
         )
         "CLOSE_SAVINGS_ACCOUNT" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            CloseSavingsAccountActivity(mfaRepository), CloseSavingsAccountDeclineMessage(this)
         )
         "GIFTCARD" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            GiftCardMfaProvider(mfaRepository), PurchaseDescription(context, this)
         )
         "AIP_EFT_CREATE", "AIP_BPAY_CREATE" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            AipActionHandler(mfaRepository, mfaAction), AoAipDeclineMessage(context, this)
         )
         "BROWSER_REGISTRATION" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            BrowserRegistrationActivity(mfaRepository), BrowserRegisterDeclineMessage(this)
         )
         "UPDATE_SECURITY_PREFERENCE" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            SecurityPreferenceHandler(mfaRepository), SecurityPreferenceDeclineMessage(context, this)
         )
         "BFS_PAYEE_CREATE" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            BbPayeeCreateHandler(mfaRepository), PayeeAddDeclineMessage(context, this)
         )
         "BFS_PAYEE_UPDATE" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            BfsPayeeUpdateActivity(mfaRepository), EditPayeeDeclineMessage(this)
         )
         "BFS_BULK_BPAY_PAYMENT" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            BbBulkBPayHandler(mfaRepository), BulkBPayDeclineMessage(context, this)
         )
         "BFS_GROUP_PAYMENT_CREATE" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            BbGroupPaymentHandler(mfaRepository), GroupPaymentDeclineMessage(context, this)
         )
         "BFS_FILE_PAYMENT_CREATE" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            BbFilePaymentHandler(mfaRepository), FilePaymentDeclineMessage(context, this)
         )
         "BFS_PAYMENT_CREATE" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            BbSinglePaymentActivity(mfaRepository), SinglePaymentDeclineMessage(context, this)
         )
         "FORGOT_PASSWORD" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            ForgotPasswordMfaProvider(mfaRepository), ForgotPasswordTitle(this)
         )
         "CHANGE_PASSWORD" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            ChangePasswordActivity(mfaRepository), ChangePasswordDeclineMessage(this)
         )
         "BFS_CHEQUE_PAYMENT_CREATE" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            BbRtgsPaymentHandler(mfaRepository), BankChequeDeclineMessage(context, this)
         )
         "BFS_RTGS_PAYMENT_CREATE" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            BbDttPaymentHandler(mfaRepository), DttPaymentDeclineMessage(context, this)
         )
         "BFS_INTERNATIONAL_PAYMENT_CREATE" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            BbIttPaymentActivity(mfaRepository), IttPaymentDeclineMessage(context, this)
         )
         "CARD_PIN_CHANGE" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            CardPinChangeHandler(mfaRepository), CardSetPinDeclineMessage(this)
         )
         "OFFSET_ACCOUNT_OPENING" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            OffsetAccountOpeningHandler(mfaRepository), OffsetAccountOpeningDeclineMessage(context, this)
         )
         "CARD_ACTIVATION" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            CardActivationActivity(mfaRepository), CardActivateDeclineMessage(this)
         )
         "UCD" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            UcdHandler(mfaRepository), UcdDeclineMessage(this)
         )
         "NTB_ACCOUNT_OPENING" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            NtbAccountOpeningHandler(mfaRepository), AccountOpeningDescription(context, this)
         )
         "OFFSET_ACCOUNT_OPENING_APPROVAL" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            OffsetAccountOpeningApprovalHandler(mfaRepository), OpeningAccountSubmittingDeclineMessage(context, this)
         )
         "CHANGE_TEMP_PASSWORD" -> buildUseCase(
            mfaRepository, scheduler, analytics, this@MfaChallengeFactory, mfaErrorHandler, supportRepository,
            userRepository, userAccountRepository, featureFlagManager, rsaRepository, deviceHealthRepository,
            ChangeTempPasswordActivity(mfaRepository), ChangePasswordDeclineMessage(this)
         )
         else -> throw IllegalArgumentException("action $mfaAction not supported yet!")
      }
   }

   /**
    * The bound T : Serializable ties activityHandler and cacheModule to one payload type, so a
    * mismatched pair is caught at compile time. In every shown call, factory is
    * this@MfaChallengeFactory, so the activityId, challengeId, tags, flag name and
    * challengePreferences come from the same instance as the caller. The presenter is built from
    * seventeen positional arguments, including several Strings in a row. Reordering activityId,
    * analyticsActionTag or featureFlagNameAllowSameDevice would still compile but would hand the
    * wrong value to each slot, so keep the order matched to the constructor.
    */
   private fun <T : Serializable> buildUseCase(
      mfaRepository: MfaRepository,
      scheduler: Scheduler,
      analytics: AnalyticsTracker,
      factory: MfaChallengeFactory,
      errorHandler: ServiceErrorMapper,
      supportRepository: SupportContactSource,
      userRepository: UserRepository,
      userAccountRepository: UserAccountManager,
      featureFlagManager: StateSource,
      rsaRepository: TokenProvider,
      deviceHealthRepository: DeviceHealthSource,
      activityHandler: MfaActivityHandler<T>,
      cacheModule: DeclineMessageSource<T>
   ): MfaChallengePresenter<T> =
      MfaChallengePresenter(
         activityHandler,
         cacheModule,
         mfaRepository,
         scheduler,
         analytics,
         factory.activityId,
         factory.challengeId,
         errorHandler,
         supportRepository,
         userRepository,
         userAccountRepository,
         factory.analyticsActionTag,
         factory.challengePreferences,
         featureFlagManager,
         factory.featureFlagNameAllowSameDevice,
         rsaRepository,
         deviceHealthRepository
      )

   /**
    * Only the scheduler and analytics tracker are passed. ChallengeOptionsPresenter does not get
    * challengePreferences from this factory, so it is outside the shared stream the other
    * preference presenters use. Each call builds a new instance.
    */
   fun createEventTracker(
      scheduler: Scheduler,
      analytics: AnalyticsTracker
   ): ChallengeOptionsBasePresenter =
      ChallengeOptionsPresenter(scheduler, analytics)

   /**
    * Each call builds a new SmsCodePresenter, and every one of them gets the factory's single
    * challengePreferences subject. Two presenters from two calls on the same factory therefore see
    * the same stream.
    */
   fun createPreferenceLoader(
      scheduler: Scheduler,
      analytics: AnalyticsTracker
   ): SmsCodeBasePresenter =
      SmsCodePresenter(scheduler, analytics, challengePreferences)

   /**
    * The ChallengePreferencePresenter gets the same challengePreferences reference as the SMS
    * code, method selection, support contact and challenge presenters. Whatever it pushes to or
    * reads from that subject is shared with them for this factory instance.
    */
   fun createPreferenceWriter(
      scheduler: Scheduler,
      analytics: AnalyticsTracker
   ): ChallengePreferenceBasePresenter =
      ChallengePreferencePresenter(scheduler, analytics, challengePreferences)

   /**
    * This presenter depends only on the given AuthAppProvider. No scheduler, analytics tracker or
    * challengePreferences is passed, and no factory field is read.
    */
   fun createAuthenticatorSetupUseCase(
      authenticatorSetupRepository: AuthAppProvider
   ): AuthenticatorSetupBasePresenter =
      AuthenticatorSetupPresenter(authenticatorSetupRepository)

   /**
    * Uses no factory state and returns a new ServiceErrorMapper on each call, built from the given
    * context, serializer and environment. Its type matches the mfaErrorHandler parameter of
    * createMfaUseCase.
    */
   fun createErrorHandler(
      context: Context,
      serializer: Serializer,
      environment: ServerEnvironment
   ): ServiceErrorMapper = ServiceErrorMapper(context, serializer, environment)

   /**
    * MfaMethodSelectionPresenter is built with the shared challengePreferences subject, the same
    * reference passed to every other presenter that takes it here. Any value it places in that
    * subject is visible to the challenge and SMS code presenters built by this factory.
    */
   fun createPreferenceClearer(
      scheduler: Scheduler,
      analytics: AnalyticsTracker
   ): MfaMethodPresenter = MfaMethodSelectionPresenter(scheduler, analytics, challengePreferences)

   /**
    * supportRepository is passed straight through, and the subject is the factory's shared
    * challengePreferences. Both this presenter and the MfaChallengePresenter from createMfaUseCase
    * receive a SupportContactSource and that same subject.
    */
   fun createSupportPreferenceStore(
      scheduler: Scheduler,
      analytics: AnalyticsTracker,
      supportRepository: SupportContactSource
   ): SupportContactPresenter =
      SupportContactPresenterImpl(scheduler, analytics, supportRepository, challengePreferences)

   /**
    * Declares an empty companion, so MfaChallengeFactory.Companion exists but contributes no
    * members in the code shown.
    */
   companion object
}
