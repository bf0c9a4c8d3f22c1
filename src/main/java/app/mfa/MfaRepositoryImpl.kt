/*
 * Implements MfaRepository on top of MfaService: fetch methods load one activity's details, and
 * confirm methods that take an IdentifyMfaNotification turn it into an MfaConfirmationDto and post
 * it with the activity id and the filtered RSA token. Each of those confirmations is built by
 * generateMfaConfirmation, which first runs withPushApprovalIfNeeded and then builds the payload
 * for an SMS, push, rolling-code or Q&A challenge. Several payment fetches and confirms chain
 * further calls keyed by the response's activity key (authorisations, then tasks) and mutate the
 * same details object before emitting it. Each override subscribes its chain on
 * requestScheduler.ioScheduler. The nested function classes offer the same chaining, driven by
 * callers' callbacks and a configurable delay.
 */
package app.mfa

import com.valrevan.service.api.mfa.MfaDetailsResult
import com.valrevan.service.api.mfa.MfaService
import com.valrevan.service.api.mfa.model.MfaActivityDetailsWithResponseDto
import com.valrevan.service.api.mfa.model.MfaConfirmationDto
import com.valrevan.service.api.mfa.model.TaskDetailsWrapperDto
import java.util.concurrent.TimeUnit
import io.reactivex.Single
import io.reactivex.SingleSource
import android.content.Context
import android.location.Geocoder
import accounts.AccountRepository
import analytics.AnalyticsTracker
import app.account.UserAccountManager
import app.browser.BrowserRegisterMapper
import app.cache.Cache
import app.common.AppException
import app.common.PreferenceStore2
import app.common.RequestCache
import app.common.SchedulerProvider
import app.payments.TimingPaymentService
import app.reactive.toSingle
import app.time.TimeSource
import app.util.getDeviceName
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.mfa.model.BrowserRegisterRequestDetails
import au.com.valrevan.repository.mfa.model.IdentifyMfaNotification
import au.com.valrevan.repository.twoFa.model.TwoFaQuestion
import timber.log.Timber
import com.valrevan.service.api.card.model.MfaCardActivateDetailsDto
import com.valrevan.service.api.card.model.MfaCardSetPinDetailsDto
import com.valrevan.service.api.devicemanagement.model.DeactivateDevicesRequestDto
import com.valrevan.service.api.authentication.model.RecoverPasswordRequestDto
import com.valrevan.service.api.marketplace.model.PurchaseRequestDto
import com.valrevan.service.api.mfa.MfaService.ChallengeType
import com.valrevan.service.api.mfa.Status
import com.valrevan.service.api.mfa.model.MfaAnswerDto
import com.valrevan.service.api.mfa.model.TaskDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoAipDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoEsiDto
import com.valrevan.service.api.mfa.model.adviseronline.MfaAoPensionDto
import com.valrevan.service.api.mfa.model.device.MfaVerifyDeviceActivityDetailsDto
import com.valrevan.service.api.mfa.model.payment.MfaAuthorisationsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaBbBulkBPayDto
import com.valrevan.service.api.mfa.model.payment.MfaBbFilePaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaBbGroupPaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaBbSinglePaymentDto
import com.valrevan.service.api.mfa.model.payment.MfaCmaJointApprovalActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaNtbAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaOffsetAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaOpeningAccountSubmittingActivityDetailsWrapperDto
import com.valrevan.service.api.mfa.model.payment.MfaTermDepositAccountOpeningActivityDetailsWrapperDto
import com.valrevan.service.api.npp.model.NppAccountDto
import com.valrevan.service.api.payee.model.BbPayeeDto
import com.valrevan.service.api.payment.model.PaymentRequestDto
import com.valrevan.service.api.securitysettings.model.SecurityPreferenceUpdateDto
import com.valrevan.service.api.twofa.model.SecretQAndADto
import com.valrevan.service.api.user.model.ChangePasswordMfaDetailsDto
import com.valrevan.service.api.user.model.UcdDto
import io.reactivex.Completable
import java.util.concurrent.TimeoutException

/**
 * Constructor dependencies: mfaService makes the network calls. rollingCodeRepository produces the
 * local one-time code for rolling-code challenges, and kronosRepository supplies the clock
 * compared with challengeTimeToLive. accountsRepository resolves account records for the
 * close-savings flows, and context feeds the Geocoder and the device name. The nested function
 * classes reach mfaService through the MfaRepositoryImpl instance passed to them.
 */
class MfaRepositoryImpl(internal val mfaService: MfaService,
                        private val requestScheduler: SchedulerProvider,
                        private val cache: Cache,
                        private val clusterRequest: RequestCache,
                        internal val rollingCodeRepository: OtpSource,
                        internal val userAccountRepository: UserAccountManager,
                        private val accountsRepository: AccountRepository,
                        private val paymentTimingRepository: TimingPaymentService,
                        private val kronosRepository: TimeSource,
                        private val remoteConfigProvider: PreferenceStore2,
                        private val context: Context,
                        private val analytics: AnalyticsTracker
                        ) : MfaRepository {

    companion object

    data class PrioritisedChallengeType(val priority: Int,
                                        val challengeType: ChallengeType)

    /**
     * Read once, when the repository is constructed, so a later change to the remote value has no
     * effect on this instance. It is true for any value other than exactly "rolling_code", and it
     * is one input to shouldActionBeApprovedByPush.
     */
    private val isNotRollingCodeChallenge: Boolean = remoteConfigProvider.getString2("mbo_pending_activity_challenge_method") != "rolling_code"

    /**
     * Builds the payload the confirm endpoints need, as a Single so that network work can happen
     * first. The branch is chosen from the notification emitted by withPushApprovalIfNeeded, not
     * necessarily the original one. SMS and push need otpCode and challengeId already present;
     * rolling code needs only a challenge id and fetches one if it is missing; Q&A needs a
     * non-empty answer list. Any other challenge, or missing data, ends in an AppException error,
     * so the confirm endpoint is never called.
     */
    private fun IdentifyMfaNotification.generateMfaConfirmation(): Single<MfaConfirmationDto> {
        Timber.tag("MfaRepositoryImpl").d("generate mfa confirmation for notification: $activityId")
        return withPushApprovalIfNeeded().flatMap { newNotification ->
            when (newNotification.challenge) {
                ChallengeType.SMS -> {
                    val otpCode = newNotification.otpCode
                    val challengeId = newNotification.challengeId
                    when {
                        // Both values must be present: a notification with an otpCode but a null
                        // challengeId fails just like one with no code, even though the message
                        // names only otpCode.
                        otpCode != null && challengeId != null -> Single.just(
                                MfaConfirmationDto(
                                        otpCode = otpCode,
                                        challengeId = challengeId
                                )
                        )
                        else -> Single.error<MfaConfirmationDto>(AppException("otpCode can not be null with challenge sms"))
                    }

                }
                // Reached from a notification that already carried PUSH_NOTIFICATION, or from the
                // copy relabelled by withPushApprovalIfNeeded. In the second case otpCode and
                // challengeId come from whatever MfaNotificationFetcher emitted.
                ChallengeType.PUSH_NOTIFICATION -> {
                    val otpCode = newNotification.otpCode
                    val challengeId = newNotification.challengeId
                    when {
                        otpCode != null && challengeId != null -> Single.just(
                                MfaConfirmationDto(
                                        otpCode = otpCode,
                                        challengeId = challengeId
                                )
                        )
                        else -> Single.error<MfaConfirmationDto>(AppException("otpCode can not be null with challenge push notification"))
                    }
                }
                // Unlike SMS and push, the one-time code is not carried by the notification:
                // rollingCodeRepository computes it locally from macId.
                ChallengeType.ROLLING_CODE -> {
                    val challengeId = newNotification.challengeId
                    val result = when {
                        // An id already on the notification is reused with no network call. This
                        // also applies to a copy switched to ROLLING_CODE after its
                        // challengeTimeToLive passed, because the copy keeps its earlier
                        // challengeId. Only a null id triggers a ROLLING_CODE challenge request,
                        // whose result ChallengeIdExtractor turns into the id used below.
                        challengeId != null -> Single.just(challengeId)
                        else -> generateChallenge(newNotification.activityId, ChallengeType.ROLLING_CODE).flatMap(ChallengeIdExtractor)
                    }
                    // generateOtp runs inside this flatMap, so the code is computed at
                    // subscription time, after the challenge id is known, rather than when the
                    // Single is assembled.
                    result.flatMap { rollingChallengeId ->
                        Single.just(
                                MfaConfirmationDto(
                                        otpCode = rollingCodeRepository.generateOtp(newNotification.macId),
                                        challengeId = rollingChallengeId
                                )
                        )
                    }
                }
                ChallengeType.Q_AND_A -> {
                    // Each answer becomes an MfaAnswerDto paired with its question number. For
                    // example, two answered questions numbered 1 and 3 give two DTOs carrying 1
                    // and 3. A null holder or a null list leaves answers null.
                    val answers = newNotification.answers?.list?.let {
                        it.map { MfaAnswerDto(it.answer, it.mfaQuestion.questionNumber) }
                    }
                    // A null list and an empty list are both rejected. challengeId, by contrast,
                    // may be null here and is passed through unchecked.
                    if (answers?.isNotEmpty() == true) {
                        MfaConfirmationDto(
                                challengeId = newNotification.challengeId,
                                answers = answers
                        ).toSingle()
                    } else {
                        Single.error<MfaConfirmationDto>(AppException("answers can not be null with challenge Q_A"))
                    }

                }
                else -> Single.error<MfaConfirmationDto>(AppException("challenge ${newNotification.challenge} not supported"))
            }
        }

    }

    /**
     * The decision is made by the notification's shouldActionBeApprovedByPush. This wrapper
     * supplies the construction-time config flag and the result of a userAccountRepository call
     * made with macId. It runs on every confirmation that goes through withPushApprovalIfNeeded.
     */
    private fun IdentifyMfaNotification.shouldApproveByPush(): Boolean {
        return this.shouldActionBeApprovedByPush(isNotRollingCodeChallenge, userAccountRepository.removeAccount(macId))
    }

    /**
     * Geocodes the address with the Android Geocoder, asking for at most one match, and copies
     * that match's longitude and latitude into long and lat. A null address, a null result list or
     * no match each yield an unchanged copy. getFromLocationName blocks while it resolves and can
     * throw IOException; inside the map operators that call this method, a throw becomes an error
     * of the returned Single.
     */
    private fun BrowserRegisterRequestDetails.enrichBrowserRegisterDetails(): BrowserRegisterRequestDetails {
        val address = this.address
        return if (address != null) {
            val geoResults = Geocoder(context).getFromLocationName(address, 1)
            geoResults?.firstOrNull()?.let {
                copy(long = it.longitude, lat = it.latitude)
            } ?: copy()
        } else {
            copy()
        }
    }

    /**
     * Returns the notification untouched when push approval is not wanted. Otherwise it requests a
     * PUSH_NOTIFICATION challenge marked approvedByPush and turns the response into a notification
     * through MfaNotificationFetcher. It then relabels that notification PUSH_NOTIFICATION so
     * generateMfaConfirmation takes the push branch. The 15 second timeout spans both calls and
     * counts from subscription. Any other failure, such as a service error, is passed on rather
     * than replaced by the original notification.
     */
    private fun IdentifyMfaNotification.withPushApprovalIfNeeded(): Single<IdentifyMfaNotification> {
        return if (!shouldApproveByPush()) {
            toSingle()
        } else {
            generateChallenge(activityId, ChallengeType.PUSH_NOTIFICATION, approvedByPush = true)
                    .flatMap(MfaNotificationFetcher)
                    .timeout(15, TimeUnit.SECONDS)
                    .map { it.copy(challenge = ChallengeType.PUSH_NOTIFICATION) }
                    .onErrorResumeNext { t: Throwable ->
                        when {
                            // Fall back to the original notification when push approval times out
                            t is TimeoutException -> Single.just(this@withPushApprovalIfNeeded)
                            else -> Single.error<IdentifyMfaNotification>(t)
                        }
                    }
        }
    }

    /**
     * Fetches the details, then, only when data.activityKey is present, its authorisations and its
     * tasks, in that order. Both results are written into the same details.data object, so the
     * emitted value is the original instance mutated in place. Without a key, the details are
     * emitted as received and no further call is made. If either follow-up call fails, the whole
     * Single fails and the fetched details are not emitted.
     */
    override fun fetchSinglePaymentDetails(activityId: String): Single<MfaDetailsResult<MfaBbSinglePaymentDto>> {
        return mfaService.getMfaBbPaymentDetails(activityId)
                .flatMap { details ->
                    details.data.activityKey?.let { activityKey ->
                        mfaService
                                .getAuthorisations(activityKey)
                                .map {
                                    // This runs before the 1000 ms delay below, so the
                                    // authorisations are already on data while the tasks call
                                    // waits. delay emits on RxJava's computation scheduler by
                                    // default, so getTasks is subscribed from that thread rather
                                    // than from ioScheduler.
                                    details.data.setAuthorisationDetails(it)
                                    details
                                }
                                .delay(1000, TimeUnit.MILLISECONDS)
                                .flatMap { authorisedDetails ->
                                    mfaService.getTasks(activityKey)
                                            .map {
                                                // authorisedDetails is the same object that already
                                                // holds the authorisations; only the list inside the
                                                // tasks wrapper is stored.
                                                authorisedDetails.data.setAuthorisationTasks(it.list)
                                                authorisedDetails
                                            }
                                }
                    } ?: Single.just(details)}
                .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Sends the device name, the app name and the optional security answers; a null answers list
     * is passed on as null, not as an empty list. ignoreElement drops the response value, so
     * callers only see completion or an error.
     */
    override fun getDeviceVerificationActivityId(activityId: String?, appName: String, answers: List<TwoFaQuestion>?): Completable {
        return mfaService.getDeviceVerificationActivityId(
                activityId,
                context.getDeviceName(analytics),
                appName,
                answers?.map { SecretQAndADto(question = it.question, answer = it.answer) })
                .attachMfaAction("DEVICE_VERIFICATION")
                .ignoreElement()
                .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * andThen makes refreshAccounts complete before observeAccounts is subscribed. firstOrError
     * takes only the first list emitted and fails if the stream completes without one. The account
     * is then matched by accountNumber against the fetched details.
     */
    override fun fetchAccountDetails(activityId: String): Single<MfaDetailsResult<Account>> {
        return mfaService.getMfaCloseSavingsAccountDetails(activityId)
                .flatMap { mfaDetailsResult ->
                    accountsRepository.refreshAccounts().andThen(accountsRepository.observeAccounts(false)).firstOrError().map { accountList ->
                        val closeAccount = accountList.all.find { it.accountNumber == mfaDetailsResult.data.accountNumber }
                        // closeAccount is nullable, so data is null when no account matches.
                        // status and errorList come from the service result, the third argument is
                        // left null, and the cast only restates the type.
                        @Suppress("UNCHECKED_CAST")
                        MfaDetailsResult(mfaDetailsResult.status, closeAccount, null, mfaDetailsResult.errorList) as MfaDetailsResult<Account>
                    }
                }
                .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Same authorisation, 1000 ms delay and task sequence as fetchSinglePaymentDetails, applied to
     * file payment details.
     */
    override fun fetchFilePaymentDetails(activityId: String): Single<MfaDetailsResult<MfaBbFilePaymentDto>> {
        return mfaService.getMfaBbFilePaymentDetails(activityId)
                .flatMap { details ->
                    details.data.activityKey?.let { activityKey ->
                        mfaService
                                .getAuthorisations(activityKey)
                                .map {
                                    details.data.setAuthorisationDetails(it)
                                    details
                                }
                                .delay(1000, TimeUnit.MILLISECONDS)
                                .flatMap { authorisedDetails ->
                                    mfaService.getTasks(activityKey)
                                            .map {
                                                authorisedDetails.data.setAuthorisationTasks(it.list)
                                                authorisedDetails
                                            }
                                }
                    } ?: Single.just(details)
                }
                .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Pattern shared by the simple confirm methods: the confirmation is built first, which may
     * include the push-approval round trip and a challenge request, and only then is it posted.
     * The activity id and the RSA token, passed through rsaTokenFilter, come from the original
     * request.
     */
    override fun confirmVerifyDevice(request: IdentifyMfaNotification, rsaToken: String?): Single<MfaVerifyDeviceActivityDetailsDto> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmVerifyDevice(request.activityId, it, request.rsaTokenFilter(rsaToken))
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Pass-through call: subscribeOn only decides where the service call is subscribed, and the
     * thread that observes the result is left to the caller, as in the other single-call fetch
     * methods.
     */
    override fun fetchPurchaseDetails(activityId: String): Single<MfaDetailsResult<PurchaseRequestDto>> {
        return mfaService.getMfaEgiftCard(activityId)
                .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Get the activity details of an MBO payment.
     * This method also fetches the authorisations and the tasks associated with the authorisations.
     * The tasks and authorisations are mapped onto [PAYMENT_DETAILS] through setAuthorisation and setTasks.
     * @param getActivityKey Used to fetch the activity key on the [PAYMENT_DETAILS]
     */
    override fun <RESPONSE_DATA, PAYMENT_DETAILS : MfaDetailsResult<RESPONSE_DATA>> getMboPaymentAndTasks(
            paymentId: Long,
            endpoint: MfaService.() -> Single<PAYMENT_DETAILS>,
            getActivityKey: PAYMENT_DETAILS.() -> String?,
            setAuthorisation: PAYMENT_DETAILS.(authorisationsList: MfaAuthorisationsWrapperDto) -> Unit,
            setTasks: PAYMENT_DETAILS.(tasks: List<TaskDto>) -> Unit
    ): Single<PAYMENT_DETAILS> {

        // As in the per-type fetch methods, authorisations and tasks are requested only when the
        // details carry an activity key. Authorisations are set before tasks, both on the same
        // details instance.
        return mfaService.endpoint()
                .flatMap { details ->
                    getActivityKey(details)?.let { activityKey ->
                        mfaService.getAuthorisations(activityKey)
                                .map {
                                    details.setAuthorisation(it)
                                    details
                                }
                                .flatMap {
                                    // Unlike the per-type fetch methods, no 1000 ms delay
                                    // separates the authorisations response from this tasks
                                    // request.
                                    mfaService.getTasks(activityKey)
                                            .map { taskList ->
                                                details.setTasks(taskList.list)
                                                // The emitted value is the instance returned by
                                                // endpoint(), mutated by both callbacks. A failure
                                                // of either follow-up call fails the whole result.
                                                details
                                            }
                                }
                    } ?: Single.just(details)
                }
                .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Confirm the activity.
     * Use a rolling code challenge if challengeTimeToLive of request has passed current time.
     * @param [request] [IdentifyMfaNotification] is the mfa notification that contained activity details
     * @param [rsaToken] [String] token entered by the user
     */
    override fun confirmBbGroupPayment(request: IdentifyMfaNotification, rsaToken: String?): Single<MfaBbGroupPaymentDto> {
        // Switches to a rolling code once the challenge has expired. With challengeTimeToLive 1000
        // and nowMillis 1001, the copy gets ROLLING_CODE; nowMillis 1000, or a null
        // challengeTimeToLive, keeps the request as is. The copy still passes through
        // withPushApprovalIfNeeded, so a push round trip can replace ROLLING_CODE if that check
        // asks for push.
        val requestObject = when {
            request.challengeTimeToLive?.let { kronosRepository.nowMillis() > it } == true -> request.copy(challenge = ChallengeType.ROLLING_CODE)
            else -> request
        }
        // Only the confirmation is built from requestObject. The endpoint and rsaTokenFilter use
        // the original request, whose activityId is identical because the copy changes only
        // challenge.
        return requestObject.generateMfaConfirmation().flatMap {
            // After the confirm response, the chain waits 1000 ms and then fetches tasks using the
            // response's own activityKey; no authorisations are loaded at this stage. Without a
            // key, the response is emitted as received.
            mfaService.confirmMfaBbGroupPayment(request.activityId, it, request.rsaTokenFilter(rsaToken))
                    .delay(1000, TimeUnit.MILLISECONDS)
                    .flatMap { details ->
                        details.activityKey?.let { activityKey ->
                            mfaService.getTasks(activityKey)
                                    .map {
                                        // Tasks are set directly on the response object, not on a
                                        // data field as in fetchBbGroupPaymentDetails.
                                        details.setAuthorisationTasks(it.list)
                                        details
                                    }
                        } ?: Single.just(details)
                    }
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * The mapped details are geocoded inside map, so the Geocoder lookup runs on the thread
     * delivering the service response. status and errorList are carried over, and the third
     * argument is null.
     */
    override fun fetchBrowserRegisterDetails(activityId: String): Single<MfaDetailsResult<BrowserRegisterRequestDetails>> {
        return mfaService.getMfaBrowserRegisterDetails(activityId)
                .map {
                    MfaDetailsResult(it.status, BrowserRegisterMapper().toBrowserRegisterRequestDetails(it.data).enrichBrowserRegisterDetails(), null, it.errorList)
                }
                .subscribeOn(requestScheduler.ioScheduler)

    }

    /**
     * Confirm the activity.
     * Use a rolling code challenge if challengeTimeToLive of request has passed current time.
     * @param [request] [IdentifyMfaNotification] is the mfa notification that contained activity details
     * @param [rsaToken] [String] token entered by the user
     */
    override fun confirmBbBulkBPay(request: IdentifyMfaNotification, rsaToken: String?): Single<MfaBbBulkBPayDto> {
        // Same expiry rule as confirmBbGroupPayment: a challengeTimeToLive earlier than nowMillis
        // forces a rolling-code confirmation.
        val requestObject = when {
            request.challengeTimeToLive?.let { kronosRepository.nowMillis() > it } == true -> request.copy(challenge = ChallengeType.ROLLING_CODE)
            else -> request
        }
        return requestObject.generateMfaConfirmation().flatMap {
            // As in confirmBbGroupPayment, a 1000 ms delay precedes the tasks request keyed by the
            // response's activityKey.
            mfaService.confirmMfaBbBulkBPay(request.activityId, it, request.rsaTokenFilter(rsaToken))
                    .delay(1000, TimeUnit.MILLISECONDS)
                    .flatMap { details ->
                        details.activityKey?.let { activityKey ->
                            mfaService.getTasks(activityKey)
                                    .map {
                                        details.setAuthorisationTasks(it.list)
                                        details
                                    }
                        } ?: Single.just(details)
                    }
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Simple confirm: the endpoint result is returned unchanged, with no follow-up calls.
     */
    override fun confirmPurchase(request: IdentifyMfaNotification, rsaToken: String?): Single<PurchaseRequestDto> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmMfaEgiftCard(request.activityId, it, request.rsaTokenFilter(rsaToken))
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Posts to confirmMfaEditPayee; confirmAddPayee posts to confirmMfaAddPayee and returns the
     * same BbPayeeDto type.
     */
    override fun confirmBbPayee(request: IdentifyMfaNotification, rsaToken: String?): Single<BbPayeeDto> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmMfaEditPayee(request.activityId, it, request.rsaTokenFilter(rsaToken))
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Same authorisation, 1000 ms delay and task sequence as fetchSinglePaymentDetails, applied to
     * bulk BPay details.
     */
    override fun fetchBbBulkBPayDetails(activityId: String): Single<MfaDetailsResult<MfaBbBulkBPayDto>> {
        return mfaService.getMfaBbBulkBPayDetails(activityId)
                .flatMap { details ->
                    details.data.activityKey?.let { activityKey ->
                        mfaService
                                .getAuthorisations(activityKey)
                                .map {
                                    details.data.setAuthorisationDetails(it)
                                    details
                                }
                                .delay(1000, TimeUnit.MILLISECONDS)
                                .flatMap { authorisedDetails ->
                                    mfaService.getTasks(activityKey)
                                            .map {
                                                authorisedDetails.data.setAuthorisationTasks(it.list)
                                                authorisedDetails
                                            }
                                }
                    } ?: Single.just(details)
                }.subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Pairs with fetchOpeningAccountSubmittingDetails: both use the OffsetAccountSubmitting
     * service calls.
     */
    override fun confirmOpeningAccountSubmitting(request: IdentifyMfaNotification, rsaToken: String?): Single<MfaOpeningAccountSubmittingActivityDetailsWrapperDto> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmMfaOffsetAccountSubmitting(request.activityId, it, request.rsaTokenFilter(rsaToken))
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Returns the UcdDto from confirmMfaUcd unchanged; fetchUcdDetails loads the same type before
     * confirmation.
     */
    override fun confirmUcd2(request: IdentifyMfaNotification, rsaToken: String?): Single<UcdDto> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmMfaUcd(request.activityId, it, request.rsaTokenFilter(rsaToken))
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun fetchCmaJointApprovalDetails(activityId: String): Single<MfaDetailsResult<MfaCmaJointApprovalActivityDetailsWrapperDto>> {
        return mfaService.getMfaCmaJointApprovalDetails(activityId)
                .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Same expiry switch as the group, bulk BPay and file payment confirms, followed by the same
     * 1000 ms delay and task load after the confirm call.
     */
    override fun confirmBbSinglePayment(request: IdentifyMfaNotification, rsaToken: String?): Single<MfaBbSinglePaymentDto> {
        val requestObject = when {
            request.challengeTimeToLive?.let { kronosRepository.nowMillis() > it } == true -> request.copy(challenge = ChallengeType.ROLLING_CODE)
            else -> request
        }
        return requestObject.generateMfaConfirmation().flatMap {
            mfaService.confirmMfaBbPayment(request.activityId, it, request.rsaTokenFilter(rsaToken))
                    .delay(1000, TimeUnit.MILLISECONDS)
                    .flatMap { details ->
                        details.activityKey?.let { activityKey ->
                            mfaService.getTasks(activityKey)
                                    .map {
                                        details.setAuthorisationTasks(it.list)
                                        details
                                    }
                        } ?: Single.just(details)
                    }
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun confirmAddPayee(request: IdentifyMfaNotification, rsaToken: String?): Single<BbPayeeDto> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmMfaAddPayee(request.activityId, it, request.rsaTokenFilter(rsaToken))
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun fetchPaymentRequestDetails(activityId: String): Single<MfaDetailsResult<PaymentRequestDto>> {
        return mfaService.getMfaPaymentDetails(activityId)
                .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun fetchBbPayeeDetails(activityId: String): Single<MfaDetailsResult<BbPayeeDto>> {
        return mfaService.getMfaEditPayee(activityId)
                .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Confirm the activity, using a rolling code challenge if challengeTimeToLive of the notification has passed current time.
     * The response details will be returned as well as the task details if available.
     * @param [identifyMfaNotification] [IdentifyMfaNotification] is the mfa notification that contained activity details
     * @param [rsaToken] [String] token entered by the user
     * @param getActivityKey Used to fetch the activity key on the [REQUEST_AND_RESPONSE]
     * @param setTasks Sets the tasks onto the [REQUEST_AND_RESPONSE]
     * @return [REQUEST_AND_RESPONSE]
     */
    override fun <REQUEST_PAYLOAD, RESPONSE_DATA, REQUEST_AND_RESPONSE : MfaActivityDetailsWithResponseDto<REQUEST_PAYLOAD, RESPONSE_DATA>> confirmMboPaymentAndUpdateTasks(
            paymentId: Long,
            identifyMfaNotification: IdentifyMfaNotification,
            rsaToken: String?,
            endpoint: MfaService.(MfaConfirmationDto) -> Single<REQUEST_AND_RESPONSE>,
            getActivityKey: REQUEST_AND_RESPONSE.() -> String?,
            setTasks: REQUEST_AND_RESPONSE.(List<TaskDto>) -> Unit
    ): Single<REQUEST_AND_RESPONSE> {

        // Same expiry rule as the per-type payment confirms, checked against kronosRepository's
        // clock.
        val requestObject = when {
            identifyMfaNotification.challengeTimeToLive?.let { kronosRepository.nowMillis() > it } == true -> identifyMfaNotification.copy(challenge = ChallengeType.ROLLING_CODE)
            else -> identifyMfaNotification
        }

        // Tasks are requested with the key read from the confirmation response, when it has one.
        return requestObject
                .generateMfaConfirmation()
                .flatMap { confirmation ->
                    mfaService.endpoint(confirmation)
                            .flatMap { details ->
                                getActivityKey(details)
                                        ?.let { activityKey ->
                                            mfaService.getTasks(activityKey)
                                                    .map {
                                                        // Unlike the per-type payment confirms, no delay
                                                        // precedes this tasks request. A getTasks failure
                                                        // fails the whole Single even though the confirm
                                                        // call has already returned.
                                                        details.setTasks(it.list)
                                                        details
                                                    }
                                        } ?: Single.just(details)
                            }
                }
                .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun fetchUcdDetails(activityId: String): Single<MfaDetailsResult<UcdDto>> {
        return mfaService.getMfaUcd(activityId)
                .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun fetchCardSetPinDetails(activityId: String): Single<MfaDetailsResult<MfaCardSetPinDetailsDto>> {
        return mfaService.getMfaCardSetPinDetails(activityId)
                .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun fetchOffsetAccountOpeningDetails(activityId: String): Single<MfaDetailsResult<MfaOffsetAccountOpeningActivityDetailsWrapperDto>> {
        return mfaService.getMfaOffsetAccountOpeningDetails(activityId)
                .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun fetchSecurityPreferenceUpdateDetails(activityId: String): Single<MfaDetailsResult<SecurityPreferenceUpdateDto>> {
        return mfaService.getMfaSecurityPreferenceUpdate(activityId)
                .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * confirmMfaChallenge completes without a value, so toSingleDefault(true) gives flatMap a
     * Single to return. ignoreElement then turns the chain back into a Completable, so callers
     * never see the true.
     */
    override fun confirm(request: IdentifyMfaNotification, rsaToken: String?): Completable {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmMfaChallenge(request.activityId, it, request.rsaTokenFilter(rsaToken))
                    .toSingleDefault(true)
        }.ignoreElement()
                .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun confirmDeactivateDevices(request: IdentifyMfaNotification, rsaToken: String?): Single<DeactivateDevicesRequestDto> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmDeregisterDevice(request.activityId, it, request.rsaTokenFilter(rsaToken))
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun fetchChangePasswordDetails(activityId: String): Single<MfaDetailsResult<ChangePasswordMfaDetailsDto>> {
        return mfaService.getMfaChangePasswordDetails(activityId).subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Cancels by activity id alone; no confirmation or challenge is built.
     */
    override fun cancelActivity(activityId: String): Completable {
        return mfaService.cancelActivity(activityId).subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Takes no activity id or confirmation, and reports only completion or failure.
     */
    override fun confirmDeviceVerificationStatus(): Completable {
        return mfaService.confirmDeviceVerificationStatus(
        ).subscribeOn(requestScheduler.ioScheduler)
    }

    override fun confirmCardSetPin(request: IdentifyMfaNotification, rsaToken: String?): Single<MfaCardSetPinDetailsDto> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmMfaCardSetPin(request.activityId, it, request.rsaTokenFilter(rsaToken))
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun confirmSecurityPreferenceUpdate(request: IdentifyMfaNotification, rsaToken: String?): Single<SecurityPreferenceUpdateDto> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmMfaSecurityPreferenceUpdate(request.activityId, it, request.rsaTokenFilter(rsaToken))
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun fetchRecoverPasswordDetails(activityId: String): Single<MfaDetailsResult<RecoverPasswordRequestDto>> {
        return mfaService.getMfaForgotPasswordDetails(activityId)
                .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * The confirm response is mapped and geocoded as in fetchBrowserRegisterDetails, so a
     * geocoding exception fails this result even after the service call has succeeded.
     */
    override fun confirmBrowserRegister(request: IdentifyMfaNotification, rsaToken: String?): Single<BrowserRegisterRequestDetails> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmMfaBrowserRegister(request.activityId, it, request.rsaTokenFilter(rsaToken))
        }.map {
            BrowserRegisterMapper().toBrowserRegisterRequestDetails(it).enrichBrowserRegisterDetails()
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Turns the service response into the MfaActivity for the requested type
     * ([ChallengeResponseMapper]). approvedByPush is forwarded unchanged.
     */
    override fun generateChallenge(activityId: String, challengeType: ChallengeType, approvedByPush: Boolean?): Single<MfaActivity> {
        // Used internally by generateMfaConfirmation to obtain rolling-code ids and by
        // withPushApprovalIfNeeded to request push approval. Because it subscribes on ioScheduler
        // itself, those internal requests run there too.
        return mfaService.generateChallenge(activityId, challengeType, approvedByPush)
                .flatMap(ChallengeResponseMapper(challengeType))
                .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * The three getAo methods are pass-through calls with no follow-up requests.
     */
    override fun getAoAip(activityId: String): Single<MfaDetailsResult<MfaAoAipDto>> {
        return mfaService.getAoAip(activityId).subscribeOn(requestScheduler.ioScheduler)
    }

    override fun getAoEsi(activityId: String): Single<MfaDetailsResult<MfaAoEsiDto>> {
        return mfaService.getAoEsi(activityId).subscribeOn(requestScheduler.ioScheduler)
    }

    override fun getAoPension(activityId: String): Single<MfaDetailsResult<MfaAoPensionDto>> {
        return mfaService.getAoPension(activityId).subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Returns challenge types in ascending priority, dropping ids the app does not know
     * ([ChallengePreferenceSorter]).
     */
    override fun getAvailableChallengeTypes(activityId: String): Single<List<ChallengeType>> {
        return mfaService.getAvailableChallengeTypes(activityId)
                .map(ChallengePreferenceSorter)
                .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun getStatus(activityId: String): Single<Status> {
        return mfaService.getStatus(activityId).subscribeOn(requestScheduler.ioScheduler)
    }

    override fun confirmRecoverPassword(request: IdentifyMfaNotification, rsaToken: String?): Single<RecoverPasswordRequestDto> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmForgotPassword(request.activityId, it, request.rsaTokenFilter(rsaToken))
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun fetchVerifyDeviceDetails(activityId: String): Single<MfaDetailsResult<MfaVerifyDeviceActivityDetailsDto>> {
        return mfaService.getMfaVerifyDeviceDetails(activityId)
                .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun fetchOpeningAccountSubmittingDetails(activityId: String): Single<MfaDetailsResult<MfaOpeningAccountSubmittingActivityDetailsWrapperDto>> {
        return mfaService.getMfaOffsetAccountSubmittingDetails(activityId)
                .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * confirmNppCreation yields no value, so callers always receive a freshly constructed
     * NppAccountDto rather than server data.
     */
    override fun confirmNppAccount(request: IdentifyMfaNotification, rsaToken: String?): Single<NppAccountDto> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmNppCreation(request.activityId, it, request.rsaTokenFilter(rsaToken)).toSingleDefault(NppAccountDto())
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Unlike fetchAccountDetails, accounts are not refreshed first; the first list emitted by
     * observeAccounts(false) is searched. first throws NoSuchElementException when no account has
     * the confirmed accountNumber, and map turns that throw into an error of the returned Single.
     */
    override fun confirmAccount(request: IdentifyMfaNotification, rsaToken: String?): Single<Account> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmCloseSavingsAccount(request.activityId, it, request.rsaTokenFilter(rsaToken))
        }.flatMap { closeSavingsAccountDetails ->
            accountsRepository.observeAccounts(false).firstOrError().map { accountList ->
                accountList.all.first { it.accountNumber == closeSavingsAccountDetails.accountNumber }
            }
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun confirmCmaJointApproval(request: IdentifyMfaNotification, rsaToken: String?): Single<MfaCmaJointApprovalActivityDetailsWrapperDto> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmMfaCmaJointApproval(request.activityId, it, request.rsaTokenFilter(rsaToken))
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun fetchCardActivateDetails(activityId: String): Single<MfaDetailsResult<MfaCardActivateDetailsDto>> {
        return mfaService.getMfaCardActivateDetails(activityId)
                .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun fetchNtbAccountOpeningDetails(activityId: String): Single<MfaDetailsResult<MfaNtbAccountOpeningActivityDetailsWrapperDto>> {
        return mfaService.getMfaNtbAccountOpeningDetails(activityId)
                .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun fetchBbPayeeRecord(activityId: String): Single<MfaDetailsResult<BbPayeeDto>> {
        return mfaService.getMfaAddPayee(activityId)
                .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun confirmPaymentRequest(request: IdentifyMfaNotification, rsaToken: String?): Single<PaymentRequestDto> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmMfaPayment(request.activityId, it, request.rsaTokenFilter(rsaToken))
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun confirmNtbAccountOpening(request: IdentifyMfaNotification, rsaToken: String?): Single<MfaNtbAccountOpeningActivityDetailsWrapperDto> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmMfaNtbAccountOpening(request.activityId, it, request.rsaTokenFilter(rsaToken))
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun confirmCardActivate(request: IdentifyMfaNotification, rsaToken: String?): Single<MfaCardActivateDetailsDto> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmMfaCardActivate(request.activityId, it, request.rsaTokenFilter(rsaToken))
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun confirmTermDepositAccountOpening(request: IdentifyMfaNotification, rsaToken: String?): Single<MfaTermDepositAccountOpeningActivityDetailsWrapperDto> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmMfaTermDepositAccountOpening(request.activityId, it, request.rsaTokenFilter(rsaToken))
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Same authorisation, 1000 ms delay and task sequence as fetchSinglePaymentDetails, applied to
     * group payment details. confirmBbGroupPayment loads tasks again after confirmation.
     */
    override fun fetchBbGroupPaymentDetails(activityId: String): Single<MfaDetailsResult<MfaBbGroupPaymentDto>> {
        return mfaService.getMfaBbGroupPaymentDetails(activityId)
                .flatMap { details ->
                    details.data.activityKey?.let { activityKey ->
                        mfaService
                                .getAuthorisations(activityKey)
                                .map {
                                    details.data.setAuthorisationDetails(it)
                                    details
                                }
                                .delay(1000, TimeUnit.MILLISECONDS)
                                .flatMap { authorisedDetails ->
                                    mfaService.getTasks(activityKey)
                                            .map {
                                                authorisedDetails.data.setAuthorisationTasks(it.list)
                                                authorisedDetails
                                            }
                                }
                    } ?: Single.just(details)
                }
                .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun confirmOffsetAccountOpening(request: IdentifyMfaNotification, rsaToken: String?): Single<MfaOffsetAccountOpeningActivityDetailsWrapperDto> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmMfaOffsetAccountOpening(request.activityId, it, request.rsaTokenFilter(rsaToken))
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun confirmChangePassword(request: IdentifyMfaNotification, rsaToken: String?): Single<ChangePasswordMfaDetailsDto> {
        return request.generateMfaConfirmation().flatMap {
            mfaService.confirmMfaChangePassword(request.activityId, it, request.rsaTokenFilter(rsaToken))
        }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun fetchDeactivateDevicesDetails(activityId: String): Single<MfaDetailsResult<DeactivateDevicesRequestDto>> {
        return mfaService.getMfaDeregisterDevice(activityId)
                .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Expiry switch and post-confirm task load are the same as in confirmBbGroupPayment, using the
     * file payment endpoint.
     */
    override fun confirmBbFilePayment(request: IdentifyMfaNotification, rsaToken: String?): Single<MfaBbFilePaymentDto> {
        val requestObject = when {
            request.challengeTimeToLive?.let { kronosRepository.nowMillis() > it } == true -> request.copy(challenge = ChallengeType.ROLLING_CODE)
            else -> request
        }
        return requestObject.generateMfaConfirmation().flatMap {
            mfaService.confirmMfaBbFilePayment(request.activityId, it, request.rsaTokenFilter(rsaToken))
                    .delay(1000, TimeUnit.MILLISECONDS)
                    .flatMap { details ->
                        details.activityKey?.let { activityKey ->
                            mfaService.getTasks(activityKey)
                                    .map {
                                        details.setAuthorisationTasks(it.list)
                                        details
                                    }
                        } ?: Single.just(details)
                    }

        }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun fetchTermDepositAccountOpeningDetails(activityId: String): Single<MfaDetailsResult<MfaTermDepositAccountOpeningActivityDetailsWrapperDto>> {
        return mfaService.getMfaTermDepositAccountOpeningDetails(activityId)
                .subscribeOn(requestScheduler.ioScheduler)
    }


    /**
     * Loads the authorisations for the event of the given payment details, followed by its payment tasks.
     * Emits the details unchanged when no event id can be extracted.
     */
    class PaymentAuthorisationMapper(
        private val extractEventId: (MfaDetailsResult<*>) -> String?,
        private val repository: MfaRepositoryImpl,
        private val paymentRepoGetAuthResultTimeout: Long,
        private val applyAuthorizationsToDetails: (MfaDetailsResult<*>, Any) -> Unit,
        private val loadPaymentTasks: (MfaDetailsResult<*>, List<*>) -> Unit

    ) : (MfaDetailsResult<*>) -> SingleSource<MfaDetailsResult<*>> {

        /**
         * Generic form of the fetch sequence: the id comes from extractEventId, and the pause is
         * paymentRepoGetAuthResultTimeout milliseconds instead of a fixed 1000. The authorisations
         * response goes through ApplyAuthorisationCallback with applyAuthorizationsToDetails.
         * After the delay, LoadPaymentTasksCallback receives the same id and loadPaymentTasks. A
         * null id skips every call.
         */
        override fun invoke(paymentDetails: MfaDetailsResult<*>): SingleSource<MfaDetailsResult<*>> {
            val evenId: String? = extractEventId(paymentDetails)
            return evenId?.let {
                repository.mfaService.getAuthorisations(it)
                    .map(ApplyAuthorisationCallback(paymentDetails, applyAuthorizationsToDetails))
                    .delay(paymentRepoGetAuthResultTimeout, TimeUnit.MILLISECONDS)
                    .flatMap(LoadPaymentTasksCallback(repository, it, loadPaymentTasks))
            } ?: Single.just(paymentDetails)
        }
    }


    /**
     * Function object for flatMap once a confirmation exists. It posts the confirmation through
     * confirmationCallback using the repository's mfaService, waits
     * paymentRepoGetAuthResultTimeout milliseconds, then hands the response to TaskDetailsFetcher.
     */
    class ConfirmationTaskLoader(
        private val confirmationCallback: (MfaService, MfaConfirmationDto) -> Single<MfaActivityDetailsWithResponseDto<*, *>>,
        private val repository: MfaRepositoryImpl,
        private val paymentRepoGetAuthResultTimeout: Long,
        private val originActivityDetailCallback: (MfaActivityDetailsWithResponseDto<*, *>) -> String?,
        private val paymentAuthRequestTaskLoad: (MfaActivityDetailsWithResponseDto<*, *>, List<*>) -> Unit
    ) : (MfaConfirmationDto) -> SingleSource<MfaActivityDetailsWithResponseDto<*, *>> {
        override fun invoke(mfaConfirmationDto: MfaConfirmationDto): SingleSource<MfaActivityDetailsWithResponseDto<*, *>> {
            // A failure of the confirm call itself still fails the chain; only the later task
            // lookup is guarded.
            return confirmationCallback(repository.mfaService, mfaConfirmationDto)
                .delay(paymentRepoGetAuthResultTimeout, TimeUnit.MILLISECONDS)
                .flatMap(TaskDetailsFetcher(originActivityDetailCallback, repository, paymentAuthRequestTaskLoad))

        }

        /**
         * Loads the task details recorded for the CONFIRMED_PAYMENT event and attaches them to the
         * confirm response. When originActCallback returns null, the response passes through
         * untouched.
         */
        class TaskDetailsFetcher(private val originActCallback: (MfaActivityDetailsWithResponseDto<*, *>) -> String?, private val repository: MfaRepositoryImpl, private val attachTaskDetailsToEvent: (MfaActivityDetailsWithResponseDto<*, *>, List<*>) -> Unit) : (MfaActivityDetailsWithResponseDto<*, *>) -> SingleSource<MfaActivityDetailsWithResponseDto<*, *>> {

            /**
             * onErrorReturnItem covers both getTaskDetails and TaskDataAttacher. Any error there,
             * including one thrown by attachTaskDetailsToEvent, yields the response without task
             * details instead of an error.
             */
            override fun invoke(requestAndResponse: MfaActivityDetailsWithResponseDto<*, *>): SingleSource<MfaActivityDetailsWithResponseDto<*, *>> {
                // uses the originActCallback to retrieve the event id
               return originActCallback(requestAndResponse)?.let { eventId ->
                    repository.mfaService.getTaskDetails(eventId, MfaService.GetTasksAtEvent.CONFIRMED_PAYMENT)
                        .map( TaskDataAttacher(requestAndResponse, attachTaskDetailsToEvent) )
                        .onErrorReturnItem(requestAndResponse)
                } ?: Single.just(requestAndResponse)
            }

            /**
             * Mapping step that mutates dto in place through attachTaskDetailsToEvent and emits
             * that same dto.
             */
            class TaskDataAttacher(private val dto: MfaActivityDetailsWithResponseDto<*, *>, private val attachTaskDetailsToEvent: (MfaActivityDetailsWithResponseDto<*, *>, List<*>) -> Unit) : (TaskDetailsWrapperDto) -> MfaActivityDetailsWithResponseDto<*, *> {
                override fun invoke(taskDetailsWrapper: TaskDetailsWrapperDto): MfaActivityDetailsWithResponseDto<*, *> {

                    // A wrapper with null data attaches nothing, yet the dto is still emitted, so
                    // callers cannot tell it apart from a response with no task lookup.
                    taskDetailsWrapper.data?.let { taskDetails ->
                        attachTaskDetailsToEvent(dto, taskDetails)
                    }
                    return dto
                }

            }
        }
    }
}
