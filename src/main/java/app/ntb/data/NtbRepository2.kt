/*
 * Implements the NtbRepository operations by calling NewToBankService, converting DTOs with mapper
 * objects and keeping results in three stores: the session token manager, the ntbCache-backed
 * caches, and the encrypted temp repository that holds party info and local state. Calls that
 * return tokens store them through cacheTokenDetails. Calls that return applications store them
 * through applyApplicationSideEffects under buildApplicationKey. Joint-applicant writes follow a
 * fixed chain: optionally delete the draft's TEMPID applicant, post the applicant only while the
 * application is DRAFT, then force a refetch so the cache matches the server. Most network chains
 * subscribe on requestScheduler.ioScheduler, while temp-repository reads use the injected
 * ioScheduler.
 */
package app.ntb.data

import analytics.AnalyticsTracker
import bos.mapper.BosEntitySearchPayLoadMapper
import bos.mapper.BosEntitySearchResponseMapper
import bos.mapper.BosKYCCreateAppRequestPayLoadMapper
import bos.mapper.BosSKYCSearchResponseMapper
import bos.mapper.SkycIdDetailsMapper
import app.cache.Cache
import app.cache.DependencyRegistry
import app.cache.ReactiveCache
import app.common.AppException
import app.common.RepositoryCache
import app.common.RequestCache
import app.common.SchedulerProvider
import app.core.NtbTokenManager
import app.mfa.attachMfaAction
import app.ntb.mapping.AuthCodeMapper
import app.ntb.mapping.CheckPasswordResponseMapper
import app.ntb.mapping.MatchPartyResponseMapper
import app.ntb.mapping.NtbUpdateRequestMapper
import app.ntb.mapping.NtbApplicationListMapper
import app.ntb.mapping.NtbApplicationMapper
import app.ntb.mapping.OffsetSubmitResponseMapper
import app.ntb.mapping.NtbSubmitResponseMapper
import app.ntb.mapping.NtbPartyMapper
import app.ntb.mapping.NtbPersonalInfoMapper
import app.ntb.mapping.SendOtpSmsResponseMapper
import app.ntb.mapping.TokenDetailsMapper
import app.ntb.mapping.VerifyPartyResponseMapper
import app.ntb.mapping.UserReadinessMapper
import bos.mapper.ReferenceDataRequestMapper
import app.reactive.RetryWithDelayFlowable
import app.reactive.toSingle
import app.security.EncryptedRepository
import au.com.valrevan.repository.bos.model.BosEntitySearchPayLoad
import au.com.valrevan.repository.bos.model.BosEntitySearchResponse
import au.com.valrevan.repository.bos.model.BosKYCCreateAppRequestPayLoad
import au.com.valrevan.repository.bos.model.BosSKYCSearchResponse
import au.com.valrevan.repository.bos.model.BsaConfig
import au.com.valrevan.repository.bos.model.ListName
import au.com.valrevan.repository.bos.model.ReferenceDataRequest
import au.com.valrevan.repository.bos.model.ReferenceDataResponse
import au.com.valrevan.repository.bos.model.SkycIdDetails
import au.com.valrevan.repository.ntb.model.CheckPasswordResponse
import au.com.valrevan.repository.ntb.model.MatchPartyResponse
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbAuthCodeDetails
import au.com.valrevan.repository.ntb.model.NtbLocalState
import au.com.valrevan.repository.ntb.model.NtbParty
import au.com.valrevan.repository.ntb.model.NtbPersonalInfo
import au.com.valrevan.repository.ntb.model.NtbSubmitApplicationResponse
import au.com.valrevan.repository.ntb.model.NtbTokenDetails
import au.com.valrevan.repository.ntb.model.NtbUserReadiness
import au.com.valrevan.repository.ntb.model.SendOtpSmsResponse
import au.com.valrevan.repository.ntb.model.VerifyPartyResponse
import biometric.error.BiometricException
import com.valrevan.service.api.ntb.NewToBankService
import com.valrevan.service.api.ntb.model.AddJointApplicantDto
import com.valrevan.service.api.ntb.model.NewAccountDetailsDto
import com.valrevan.service.api.ntb.model.NtbAuthCodeResponseDto
import com.valrevan.service.api.ntb.model.NtbCreateApplicationReqeustDto
import com.valrevan.service.api.ntb.model.NtbTokenResponseDto
import option.Option
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single

/**
 * Declares only val fields. Application, token, party and local state are read from and written to
 * the injected stores on each call and are not held in this class.
 */
class NtbRepository2(
    private val requestScheduler: SchedulerProvider,
    internal val ntbCache: Cache,
    private val ntbSessionManager: NtbTokenManager,
    internal val newToBankService: NewToBankService,
    private val tempRepository: EncryptedRepository,
    private val cacheDependencyManager: DependencyRegistry,
    private val clusterRequest: RequestCache,
    private val ioScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : NtbRepository {

    /**
     * Built over the same ntbCache that cacheApplication writes to directly, and read under the
     * same keys by getApplication, getUserReadiness and getReferenceData2.
     */
    internal val cachedRepository = ReactiveCache(ntbCache)

    /**
     * Reactive view over tempRepository. The keys "ntb_local_state" and "ntb_party_info" used
     * through it are the same ones that clearLocalState and clearSession remove from
     * tempRepository directly.
     */
    private val observableTempRepository = RepositoryCache(tempRepository)

    /**
     * Mappers are created lazily on first use, so a flow that never reaches an endpoint never
     * constructs its mapper. The internal ones can be used by the helper objects that are handed
     * this repository.
     */
    private val checkPasswordTransformer by lazy { CheckPasswordResponseMapper() }

    private val sendOtpSmsTransformer by lazy { SendOtpSmsResponseMapper() }

    private val personalInfoTransformer by lazy { NtbPersonalInfoMapper() }

    private val partyTransformer by lazy { NtbPartyMapper() }

    private val matchPartyTransformer by lazy { MatchPartyResponseMapper() }

    private val verifyPartyTransformer by lazy { VerifyPartyResponseMapper() }

    private val tokenDetailsTransformer by lazy { TokenDetailsMapper() }

    private val authCodeTransformer by lazy { AuthCodeMapper() }

    private val applicationDtoMapper by lazy { NtbUpdateRequestMapper() }

    internal val ntbApplicationMapper by lazy { NtbApplicationMapper() }

    private val applicationListTransformer by lazy { NtbApplicationListMapper() }

    private val submitResponseTransformer by lazy { NtbSubmitResponseMapper() }

    private val offsetSubmitTransformer by lazy { OffsetSubmitResponseMapper() }

    private val bosEntitySearchPayLoadTransformer by lazy { BosEntitySearchPayLoadMapper() }

    private val bosEntitySearchResponseTransformer by lazy { BosEntitySearchResponseMapper() }

    private val bosKycRequestTransformer by lazy { BosKYCCreateAppRequestPayLoadMapper() }

    internal val mapper by lazy { BosSKYCSearchResponseMapper() }

    internal val userReadinessMapper by lazy { UserReadinessMapper() }

    internal val requestMapper by lazy { ReferenceDataRequestMapper() }

    internal val responseMapper by lazy { bos.mapper.ReferenceDataResponseMapper() }

    private val skycIdTransformer by lazy { SkycIdDetailsMapper() }

    override fun getTokenDetails2(): Single<NtbTokenDetails> {
        // The refresh needs stored token details. With none, getTokenDetailsOrThrow fails the
        // Single with BiometricException before any network call. On success, the new details
        // replace the stored ones via cacheTokenDetails.
        return refreshTokenSingle()
            .flatMap { refreshToken -> newToBankService.refreshToken(refreshToken) }
            .map(tokenDetailsTransformer::toTokenDetails)
            .cacheTokenDetails()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    private fun refreshTokenSingle() = getTokenDetailsOrThrow().map(NtbTokenDetails::refreshToken)

    private fun getTokenDetailsOrThrow(): Single<NtbTokenDetails> {
        // fromCallable defers the read to subscription time, so the token manager is read on the
        // subscribing scheduler and the throw arrives as onError instead of escaping to the
        // caller.
        return Single.fromCallable { ntbSessionManager.getTokenDetails() ?: throw BiometricException() }
    }

    override fun joinInvitation(invitationCode: String): Single<NtbTokenDetails> {
        // The invitation code is exchanged directly for token details, which are stored in the
        // token manager as soon as the call succeeds.
        return newToBankService.joinInvitation(invitationCode)
            .map(tokenDetailsTransformer::toTokenDetails)
            .cacheTokenDetails()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun createParty(
        applicationId: String,
        firstName: String,
        lastName: String,
        email: String,
        mobile: String
    ): Completable {
        // Each field is trimmed before sending, so " Ann " goes out as "Ann". Unlike
        // createApplicationDraft, no dob is set here.
        val addJointApplicantDto = AddJointApplicantDto(
            firstName = firstName.trim(),
            lastName = lastName.trim(),
            email = email.trim(),
            mobile = mobile.trim()
        )

        // Order matters. deleteDraft first removes a DRAFT application's TEMPID joint applicant
        // and refetches. The "invite_new" applicant is then posted only if the cached application
        // is still DRAFT, and a final forced fetch refreshes the cache. Only completion or error
        // reaches the caller.
        return deleteDraft(applicationId).andThen(
            addJointApplicantRequest(
                applicationId = applicationId,
                inviteType = "invite_new",
                addJointApplicantDto = addJointApplicantDto
            )
        ).andThen(getApplication(applicationId, true)).ignoreElement()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun createApplicationDraft(
        applicationId: String,
        firstName: String,
        lastName: String,
        dob: String,
        email: String,
        mobile: String
    ): Completable {
        val addJointApplicantDto = AddJointApplicantDto(
            firstName = firstName.trim(),
            lastName = lastName.trim(),
            email = email.trim(),
            mobile = mobile.trim(),
            dob = dob.trim()
        )

        // deleteDraft is skipped, so an existing TEMPID joint applicant stays in place. The post
        // is still skipped for applications that are not DRAFT.
        return addJointApplicantRequest(
            applicationId = applicationId,
            inviteType = "invite_new",
            addJointApplicantDto = addJointApplicantDto
        ).andThen(getApplication(applicationId, true)).ignoreElement()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun updatePersonalInfo(
        applicationId: String,
        firstName: String,
        lastName: String,
        dob: String,
        email: String?,
        mobile: String?
    ): Completable {
        // email and mobile are optional here; a null stays null rather than being trimmed.
        val addJointApplicantDto = AddJointApplicantDto(
            firstName = firstName.trim(),
            lastName = lastName.trim(),
            email = email?.trim(),
            mobile = mobile?.trim(),
            dob = dob.trim()
        )

        // Same chain as createApplicationDraft, but with "invite_existing" as the invite type.
        return addJointApplicantRequest(
            applicationId = applicationId,
            inviteType = "invite_existing",
            addJointApplicantDto = addJointApplicantDto
        ).andThen(getApplication(applicationId, true)).ignoreElement()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun setPassword(applicationId: String, macId: String): Completable {
        // Only jointMac is set; every other applicant field keeps the DTO default.
        val addJointApplicantDto = AddJointApplicantDto(jointMac = macId)

        return deleteDraft(applicationId).andThen(
            addJointApplicantRequest(
                applicationId = applicationId,
                inviteType = "invite_existing",
                addJointApplicantDto = addJointApplicantDto
            )
        ).andThen(getApplication(applicationId, true)).ignoreElement()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun saveApplication(
        applicationId: String,
        firstName: String,
        lastName: String,
        dob: String,
        email: String?,
        mobile: String?
    ): Completable {
        val addJointApplicantDto = AddJointApplicantDto(
            firstName = firstName.trim(),
            lastName = lastName.trim(),
            email = email?.trim(),
            mobile = mobile?.trim(),
            dob = dob.trim()
        )

        // Same as updatePersonalInfo, except that deleteDraft runs first.
        return deleteDraft(applicationId).andThen(
            addJointApplicantRequest(
                applicationId = applicationId,
                inviteType = "invite_existing",
                addJointApplicantDto = addJointApplicantDto
            )
        ).andThen(getApplication(applicationId, true)).ignoreElement()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun getApplication(
        applicationId: String,
        forceUpdate: Boolean
    ): Single<NtbApplication> {
        return cachedRepository
            .watchOptional(NtbApplication::class.java, buildApplicationKey(applicationId))
            .flatMap { optionalCache ->
                val cachedApplication = optionalCache.get()
                // A forced read always hits the network. Otherwise a present cache entry is used,
                // so forceUpdate=false with a cached application makes no request.
                if (forceUpdate || cachedApplication == null) {
                    // Fetched results are written back through cacheApplication, which keeps a
                    // cached applicationType when the server sends none.
                    newToBankService.getApplication(applicationId)
                        .map(ntbApplicationMapper::toNtbApplication)
                        .applyApplicationSideEffects()
                } else {
                    cachedApplication.toSingle()
                }
            }
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun verifyParty(ntbParty: NtbParty): Single<VerifyPartyResponse> {
        // The response then passes through transformVerifyParty, which writes into the stored
        // local state before anything is emitted.
        val ntbPartyDto = partyTransformer.toNtbPartyDto(ntbParty)
        return newToBankService.verifyParty(ntbPartyDto)
            .map(verifyPartyTransformer::toVerifyPartyResponse)
            .transformVerifyParty()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun matchParty(ntbPersonalInfo: NtbPersonalInfo): Single<MatchPartyResponse> {
        // Plain request and response; nothing is cached or stored.
        val ntbPersonalInfoDto = personalInfoTransformer.toPersonalInfoDto(ntbPersonalInfo)
        return newToBankService.matchParty(ntbPersonalInfoDto)
            .map(matchPartyTransformer::toMatchPartyResponse)
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun finaliseApplication(applicationId: String): Single<NtbSubmitApplicationResponse> {
        // "openProductOffer" is invalidated when the service call succeeds, before attachMfaAction
        // receives the value. This submit uses the offset endpoint, the "TXN_ACCOUNT_OPENING"
        // action and offsetSubmitTransformer.
        return newToBankService.submitOffsetApplication(applicationId)
            .doOnSuccess { cacheDependencyManager.invalidate("openProductOffer") }
            .attachMfaAction("TXN_ACCOUNT_OPENING")
            .map(offsetSubmitTransformer::toSubmitApplicationResponse)
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun submitApplication(applicationId: String): Single<NtbSubmitApplicationResponse> {
        // Same sequence as finaliseApplication, but with the regular submit endpoint, the
        // "BSA_OPENING" action and submitResponseTransformer.
        return newToBankService.submitApplication(applicationId)
            .doOnSuccess { cacheDependencyManager.invalidate("openProductOffer") }
            .attachMfaAction("BSA_OPENING")
            .map(submitResponseTransformer::toSubmitApplicationResponse)
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun fetchApplication(
        id: String,
        productId: String
    ): Single<NtbApplication> {
        // Creates an application for productId and caches the returned one the same way
        // getApplication does.
        val createApplicationDto =
            NtbCreateApplicationReqeustDto(id, NewAccountDetailsDto(productId))

        return newToBankService.createApplication(createApplicationDto)
            .map(ntbApplicationMapper::toNtbApplication)
            .applyApplicationSideEffects()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun saveParty(ntbParty: NtbParty): Completable {
        val ntbPartyDto = partyTransformer.toNtbPartyDto(ntbParty)
        // Registering the party yields auth-code details. A non-null code is exchanged for tokens,
        // and only after that completes does clearSession remove the stored party info. On error,
        // this chain leaves the party info in place.
        return newToBankService.registerParty(ntbPartyDto)
            .map(authCodeTransformer::toAuthCodeDetails)
            .handleAuthCode()
            .doOnComplete { clearSession() }
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun resubmitApplication(applicationId: String): Single<NtbSubmitApplicationResponse> {
        return newToBankService.submitApplication(applicationId).doOnSuccess {
            cacheDependencyManager.invalidate("openProductOffer")
        }.attachMfaAction("NTB_ACCOUNT_OPENING")
            .map(submitResponseTransformer::toSubmitApplicationResponse)
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun getLocalState(): Single<NtbLocalState> {
        // A missing entry yields a fresh NtbLocalState. While amlFlag is null, user
        // readiness is fetched and handed to LocalStateUpdater. Once amlFlag is set, the stored
        // state is returned with no network call.
        return observableTempRepository
            .getValueOrDefault(NtbLocalState::class.java, "ntb_local_state", NtbLocalState())
            .firstOrError()
            .flatMap { localState ->
                if (localState.amlFlag != null) {
                    localState.toSingle()
                } else {
                    // A failed readiness call returns the stored state unchanged, so amlFlag stays
                    // null and the next call fetches readiness again. Nothing is persisted here;
                    // persisting is done by modifyLocalState.
                    getUserReadiness().map(LocalStateUpdater(localState, this))
                        .onErrorReturn { localState }
                }
            }
            .subscribeOn(ioScheduler)
    }

    override fun clearLocalState() {
        // Removes the entry straight from tempRepository, so the next getLocalState starts from
        // the NtbLocalState() default.
        tempRepository.remove("ntb_local_state")
    }

    override fun searchBosEntity(bosEntitySearchPayLoad: BosEntitySearchPayLoad): Single<BosEntitySearchResponse> {
        // Request and response are only mapped; nothing is cached.
        val reqDto = bosEntitySearchPayLoadTransformer.map(bosEntitySearchPayLoad)
        return newToBankService.searchBusinessEntities(reqDto)
            .map(bosEntitySearchResponseTransformer::map)
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun searchSkyc(
        applicationId: String,
        bosKYCCreateAppRequestPayLoad: BosKYCCreateAppRequestPayLoad,
        bsaConfig: BsaConfig
    ): Single<BosSKYCSearchResponse> {
        val dto = bosKycRequestTransformer.map(bosKYCCreateAppRequestPayLoad)
        // The eligibility Completable must finish before the ID lookup starts. If it fails, the
        // chain ends without polling.
        return newToBankService.checkBusinessEligibility(applicationId, dto)
            .andThen(
                getSkycId(applicationId)
                    .map(InProgressSkycIdCheck)
                    // Poll until the SKYC application has been created
                    .retryWhen(
                        RetryWithDelayFlowable(
                            Int.MAX_VALUE,
                            bsaConfig.createAppPollingIntervalSeconds * 1000,
                            CancelledErrorPredicate
                        )
                    )
                    .map(SkycIdExtractor())
            )
            .flatMap { skycId ->
                getCachedSkycData(applicationId, skycId)
            }
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun getCachedSkycData(
        applicationId: String,
        skycId: String
    ): Single<BosSKYCSearchResponse> {
        // The key holds only applicationId, for example "bos_cached_skyc_data app-1". skycId
        // therefore shapes the request on a miss but not the key.
        return cachedRepository.getCachedObject(
            BosSKYCSearchResponse::class.java,
            "bos_cached_skyc_data $applicationId"
        ) { newToBankService.getCachedSkycData(applicationId, skycId).map(SkycSearchResponseMapper(this)) }
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun getSkycId(applicationId: String): Single<SkycIdDetails> {
        // There is no subscribeOn here, so this runs wherever the caller subscribes; searchSkyc
        // supplies the io scheduler.
        return newToBankService.getSkycId(applicationId).map(skycIdTransformer::map)
    }

    override fun getUserReadiness(): Single<NtbUserReadiness> {
        // isRegistered is checked when this method is called, not on subscription. A Single built
        // before registration therefore keeps the unregistered answer.
        return if (ntbSessionManager.isRegistered()) {
            // A cached readiness value wins. On a miss, readiness is fetched, mapped with
            // UserReadinessDtoMapper and handed to UserReadinessSaver on success.
            cachedRepository.watchOptional(
                NtbUserReadiness::class.java,
                "ntb_user_readiness"
            )
                .flatMap { readiness ->
                    readiness.get()?.toSingle()
                        ?: newToBankService.getUserReadiness().map(UserReadinessDtoMapper(this@NtbRepository2)).doOnSuccess(UserReadinessSaver(this@NtbRepository2))
                }
                .subscribeOn(requestScheduler.ioScheduler)
        } else {
            // Fixed value, returned with no cache, network or scheduler involved.
            NtbUserReadiness(false, false, true).toSingle()
        }
    }

    override fun getReferenceData2(
        referenceDataRequest: ReferenceDataRequest
    ): Single<ReferenceDataResponse> {
        // listName and groups are interpolated as text, so requests whose two values print the
        // same share one cache entry.
        val cacheKey = "reference_data ${referenceDataRequest.listName} ${referenceDataRequest.groups}"
        // runSingleCached uses the same key string as the cache entry. Both the cache lookup and
        // any fetch by ReferenceDataFetcher happen inside it.
        return clusterRequest.runSingleCached(cacheKey) {
            cachedRepository.watchOptional(
                ReferenceDataResponse::class.java,
                cacheKey
            )
                .flatMap(ReferenceDataFetcher(this@NtbRepository2, referenceDataRequest, cacheKey))
                .subscribeOn(requestScheduler.ioScheduler)
        }
    }

    override fun updateApplication2(
        application: NtbApplication,
        updateParty: Boolean
    ): Completable {
        // Always passes forceUpdate=true, so the server's reply to the update is cached.
        return updateApplicationRequest(application, updateParty, true)
    }

    override fun getParty(): Single<NtbParty> {
        // A missing entry yields an empty NtbParty(). firstOrError takes only the current value.
        return observableTempRepository
            .getValueOrDefault(NtbParty::class.java, "ntb_party_info", NtbParty())
            .firstOrError()
            .subscribeOn(ioScheduler)
    }

    override fun modifyParty(update: (NtbParty) -> NtbParty): Single<NtbParty> {
        // Read-modify-write. The update function receives the stored party, and its result is
        // written back under "ntb_party_info" on success. An exception from update leaves the
        // store untouched.
        return getParty().map { update(it) }
            .doOnSuccess(observableTempRepository.storeConsumer("ntb_party_info"))
            .subscribeOn(ioScheduler)
    }

    override fun modifyLocalState(update: (NtbLocalState) -> NtbLocalState): Single<NtbLocalState> {
        // Same pattern for local state, but the read goes through getLocalState. That read may
        // call getUserReadiness first while amlFlag is null.
        return getLocalState().map { update(it) }
            .doOnSuccess(observableTempRepository.storeConsumer("ntb_local_state"))
            .subscribeOn(ioScheduler)
    }

    override fun verifyApplication(
        firstName: String,
        lastName: String
    ): Completable {
        // Names are trimmed. The Option response decides the path: an auth-code DTO is exchanged
        // for tokens, and an empty response completes with no token change.
        return newToBankService.verifyApplication(firstName.trim(), lastName.trim())
            .flatMapCompletable { response ->
                val authCodeResponseDto = response.get()
                if (authCodeResponseDto != null) {
                    authCodeTransformer.toAuthCodeDetails(authCodeResponseDto)
                        .toSingle()
                        .handleAuthCode()
                } else {
                    Completable.complete()
                }
            }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun sendOtpSms(mobile: String): Single<SendOtpSmsResponse> {
        return newToBankService.sendOtpSms(mobile)
            .map(sendOtpSmsTransformer::toSendOtpSmsResponse)
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun validateOtp(
        mobile: String,
        challengeId: String,
        otpCode: String
    ): Completable {
        // Same Option handling as verifyApplication.
        return newToBankService.validateOtp(mobile, challengeId, otpCode)
            .flatMapCompletable { response ->
                val authCodeResponseDto = response.get()
                if (authCodeResponseDto != null) {
                    authCodeTransformer.toAuthCodeDetails(authCodeResponseDto).toSingle()
                        .handleAuthCode()
                } else {
                    Completable.complete()
                }
            }
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun checkPassword(password: String): Single<CheckPasswordResponse> {
        return newToBankService.checkPassword(password)
            .map(checkPasswordTransformer::toCheckPasswordResponse)
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun registerUser(
        applicationId: String,
        firstName: String?,
        lastName: String?,
        dob: String?
    ): Completable {
        // Null names and dob stay null; email and mobile are never sent here.
        val addJointApplicantDto = AddJointApplicantDto(
            firstName = firstName?.trim(),
            lastName = lastName?.trim(),
            dob = dob?.trim()
        )
        // Posts with "skip_invite" without deleting a draft first, then forces a refetch.
        return addJointApplicantRequest(applicationId, "skip_invite", addJointApplicantDto)
            .andThen(getApplication(applicationId, true)).ignoreElement()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun deleteApplication(applicationId: String): Completable {
        // After any TEMPID applicant has been removed, an empty AddJointApplicantDto is posted
        // with "skip_invite".
        return deleteDraft(applicationId).andThen(
            addJointApplicantRequest(
                applicationId,
                inviteType = "skip_invite",
                AddJointApplicantDto()
            )
        )
            .andThen(getApplication(applicationId, true))
            .ignoreElement()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun checkUsername(username: String): Single<Boolean> {
        // UsernameAvailableMapper turns the service response into the Boolean.
        return newToBankService.checkUsername(username).map(UsernameAvailableMapper)
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun createNtbSession(username: String, password: String): Completable {
        // An absent response completes with nothing stored. A token DTO is stored directly; an
        // auth-code DTO is exchanged through upliftToken. A null code throws inside
        // flatMapCompletable, which RxJava delivers as onError.
        return newToBankService.createNtbSession(username, password)
            .flatMapCompletable { response ->
                response.get()?.let { dto ->
                    when (dto) {
                        is NtbTokenResponseDto ->
                            tokenDetailsTransformer.toTokenDetails(dto).toSingle()
                                .cacheTokenDetails().ignoreElement()
                        is NtbAuthCodeResponseDto -> upliftToken(
                            authCodeTransformer.toAuthCodeDetails(dto)
                                .authCode
                                ?: throw AppException("Not able to uplift token after create NTB session: authcode is null")
                        ).ignoreElement()
                    }
                } ?: Completable.complete()
            }
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun getApplications(): Single<List<NtbApplication>> {
        return newToBankService.getApplications()
            .map(applicationListTransformer::toNtbApplications)
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun getUsernames(): Single<List<String>> {
        // Maps the EMPLOYMENT_STATUS reference list with OccupationListMapper. It shares its cache
        // entry with any getReferenceData2 call that builds the same key.
        return getReferenceData2(ReferenceDataRequest(ListName.EMPLOYMENT_STATUS.value))
            .map(OccupationListMapper)
    }

    override fun getPersonalInfo(): Single<Option<NtbPersonalInfo>> =
        getParty().map(PersonalInfoMapper).subscribeOn(ioScheduler)

    override fun deleteDraft(applicationId: String): Completable {
        // Always fetches fresh, so the status and applicant list reflect the server.
        return getApplication(applicationId, forceUpdate = true)
            .flatMapCompletable { ntbApplication ->
                val applicantId =
                    ntbApplication.jointApplicants.find { applicant -> applicant.applicantIdType == "TEMPID" }?.applicantId
                // Deletes only when both conditions hold. A non-DRAFT application, or one with no
                // TEMPID applicant, completes with no request.
                if (ntbApplication.status == NtbApplication.Status.DRAFT && applicantId != null) {
                    // DeleteApplicantCheck receives the application and applicantId and runs on
                    // the delete's success. An exception from it fails the chain before the
                    // refetch.
                    newToBankService.deleteJointApplicant(ntbApplication.id, applicantId)
                        .doOnSuccess(DeleteApplicantCheck(ntbApplication, applicantId))
                        .ignoreElement()
                        .andThen(getApplication(applicationId, true).ignoreElement())
                } else {
                    Completable.complete()
                }
            }.subscribeOn(requestScheduler.ioScheduler)
    }

    override fun clearSession() {
        // Removes only the party info; local state and tokens are untouched.
        tempRepository.remove("ntb_party_info")
    }

    override fun upliftToken(authCode: String): Single<NtbTokenDetails> =
        newToBankService.upliftToken(authCode)
            .map(tokenDetailsTransformer::toTokenDetails)
            .cacheTokenDetails()
            .subscribeOn(requestScheduler.ioScheduler)

    private fun addJointApplicantRequest(
        applicationId: String,
        inviteType: String,
        addJointApplicantDto: AddJointApplicantDto
    ) =
        getApplication(applicationId, false)
            .flatMapCompletable {
                // Applications that are not DRAFT are left alone, and the Completable simply
                // completes.
                if (it.status == NtbApplication.Status.DRAFT) {
                    newToBankService.addJointApplicant(
                        applicationId,
                        inviteType,
                        addJointApplicantDto
                    )
                } else {
                    Completable.complete()
                }
            }

    private fun updateApplicationRequest(
        ntbApplication: NtbApplication,
        updateParty: Boolean,
        forceUpdate: Boolean
    ): Completable {
        // Runs when updateApplicationRequest is called, not on subscription. The local copy is
        // therefore cached even if the Completable is never subscribed or the request fails.
        ntbApplication.cacheApplication()
        // fromCallable runs the DTO mapping on the subscribing scheduler and turns a mapper
        // exception into onError.
        return Single.fromCallable { applicationDtoMapper.toUpdateRequest(ntbApplication) }
            .flatMapCompletable { applicationDto ->
                newToBankService.updateApplication(
                    ntbApplication.id,
                    applicationDto,
                    updateParty
                )
                    .map(UpdateApplicationMapper(this))
                    .let { if (forceUpdate) it.applyApplicationSideEffects() else it }.ignoreElement()
            }.subscribeOn(requestScheduler.getScheduler("ntb_patch_application"))
    }

    /**
     * Goes through modifyLocalState, so local state is read first, which may fetch readiness, and
     * LocalStateReset's result is then stored.
     */
    override fun logout(): Completable = modifyLocalState(LocalStateReset).ignoreElement()

    private fun Single<NtbApplication>.applyApplicationSideEffects(): Single<NtbApplication> =
        doOnSuccess {
            it.cacheApplication()
        }

    // Keeps the previously cached application type when the new application has none.
    private fun NtbApplication.cacheApplication() {
        // Read synchronously at write time. For example, a new application with null type and a
        // cached type T is stored with T; a non-null new type is kept as is.
        val cachedApplication = ntbCache.get(
            NtbApplication::class.java,
            buildApplicationKey(id)
        )
        ntbCache.put(
            buildApplicationKey(id),
            copy(applicationType = applicationType ?: cachedApplication?.applicationType)
        )
    }

    private fun Single<NtbTokenDetails>.cacheTokenDetails() =
        doOnSuccess { ntbSessionManager.setTokenDetails(it) }

    private fun Single<VerifyPartyResponse>.transformVerifyParty() =
        flatMap { response ->
            modifyLocalState(VerifyFailureStateUpdater(response)).map(
                VerifyPartyResponseProvider(
                    response
                )
            )
        }

    private fun Single<NtbAuthCodeDetails>.handleAuthCode(): Completable =
        flatMapCompletable { authCodeDetails ->
            val authCode = authCodeDetails.authCode
            // A null authCode completes without uplifting, leaving the stored tokens as they were.
            if (authCode != null) {
                upliftToken(authCode).ignoreElement()
            } else {
                Completable.complete()
            }
        }

    companion object {
        /**
         * Accepts null, which gives "ntb_application_null". Id "42" gives "ntb_application_42",
         * the key shared by getApplication reads and cacheApplication writes.
         */
        private fun buildApplicationKey(applicationId: String?) = "ntb_application_$applicationId"

        internal object SkycNotCreatedException : AppException("skyc app has not been created yet")
    }
}
