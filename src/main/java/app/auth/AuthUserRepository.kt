/*
 * Serves the signed-in user's profile, login and PIN flows, and user preferences by combining the
 * UserService and AuthenticationService network calls with several local stores: an in-memory
 * ReactiveCache, an encrypted RepositoryCache, boolean flags in ObservablePreferences, the
 * encrypted repository, and server-side preferences read and written through PreferenceRepository.
 * Login methods read a token from sessionManager when they are subscribed, call the authentication
 * service on the "TamScheduler" scheduler, run side effects in a set order on success (store
 * tokens, set the PIN flag and 2FA status, store the pin user, reset feature flags) and then emit
 * true. User reads try the caches before the network and merge in the profile-image and
 * preferred-name preferences. Preference updates read the current wrapper DTO, change it with one
 * of the small function objects in the companion, and write it back. Construction first moves
 * legacy MAC-keyed storage to fixed keys.
 */
package app.auth

import au.com.valrevan.repository.user.model.PasswordState
import au.com.valrevan.repository.user.model.User
import au.com.valrevan.repository.user.model.UserWrapper
import app.address.UserMapper
import app.common.AppException
import app.mfa.MfaActivityActionWithExtra
import com.valrevan.service.api.authentication.model.AuthTokenDto
import com.valrevan.service.api.authentication.model.OtpUnlockMacResultDto
import com.valrevan.service.api.authentication.model.RecoverPasswordResultDto
import com.valrevan.service.api.model.SuccessResultDto
import com.valrevan.service.api.preference.model.AccountsVisibilityDto
import com.valrevan.service.api.preference.model.CardMessageConfigDto
import com.valrevan.service.api.preference.model.DashboardConfigCardsDto
import com.valrevan.service.api.preference.model.NewToBankStateDto
import com.valrevan.service.api.preference.model.PreferredNameDto
import com.valrevan.service.api.preference.model.ProfileImageDto
import com.valrevan.service.api.preference.model.WealthPortfolioSortOptionsDto
import com.valrevan.service.api.user.model.UserDto
import com.valrevan.service.api.user.model.UserStatusDto
import io.reactivex.functions.BiFunction
import option.None
import option.Option
import option.Some
import option.option
import io.reactivex.Single
import io.reactivex.SingleSource
import android.content.Context
import au.com.valrevan.repository.ntb.model.toNtbTokenDetails
import au.com.valrevan.repository.user.model.AccountDetails
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.repository.user.model.CountryPhoneExtensionList
import au.com.valrevan.repository.user.model.UserProfile
import au.com.valrevan.repository.useraccount.model.UserAccount
import com.valrevan.service.api.TamErrorConverter
import com.valrevan.service.api.authentication.AuthenticationService
import com.valrevan.service.api.exception.AccountLockedThrowable
import com.valrevan.service.api.exception.OnSessionCorruptedThrowable
import com.valrevan.service.api.exception.UnknownMacServiceThrowable
import com.valrevan.service.api.preference.model.AmlStatusDto
import com.valrevan.service.api.preference.model.CardMessageConfigWrapperDto
import com.valrevan.service.api.preference.model.NewToBankStateWrapperDto
import com.valrevan.service.api.user.UserService
import com.valrevan.service.api.user.model.AmlVerificationDto
import com.valrevan.service.api.user.model.AuthCodeRegistrationDto
import com.valrevan.service.api.user.model.profile.AccountEmailDto
import app.res.R
import app.account.UserAccountManager
import app.address.AddressDtoMapper
import app.common.ObservablePreferences
import app.common.PreferenceStore2
import app.common.RequestCache
import app.common.RepositoryCache
import app.common.SchedulerProvider
import app.common.StateSource
import app.common.takeFirstNonNull
import app.common.takeFirstValid
import app.core.NtbSessionStore
import app.core.NtbTokenManager
import app.core.ServerEnvironment
import app.cache.Cache
import app.cache.DependencyRegistry
import app.cache.ReactiveCache
import app.preference.PreferenceRepository
import app.security.EncryptedRepository
import app.serialization.Serializer
import time.Clock
import app.mfa.attachMfaAction
import app.reactive.flattenOptional
import app.reactive.toOptionalObservable
import app.reactive.toOptionalSingle
import app.reactive.toSingle
import analytics.AnalyticsTracker
import account.mapping.AccountDetailsMapper
import account.mapping.AccountAddressMapper
import teldalia.MessageWalletException
import log.logError
import app.session.NewPasswordRequiredThrowable
import biometric.auth.BiometricAuth
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * Repository for the signed-in user's profile, authentication state and preferences.
 */
open class AuthUserRepository internal constructor(
    private val context: Context,
    private val serializer: Serializer,
    private val ioScheduler: Scheduler,
    protected val mUserService: UserService,
    private val authenticationService: AuthenticationService,
    private val mPreferencesRepository: PreferenceRepository,
    private val mUserAccountRepository: UserAccountManager,
    private val analytics: AnalyticsTracker,
    private val mRepository: ObservablePreferences,
    private val mEncryptedRepository: EncryptedRepository,
    private val mCache: Cache,
    private val sessionManager: NtbSessionStore,
    private val requestScheduler: SchedulerProvider,
    private val mUserProperties: PushTokenStore,
    private val cacheTtl: Long,
    private val mMockEnvironment: ServerEnvironment,
    private val mFeatureFlagManager: StateSource,
    private val mDeviceId: String,
    internal val mCacheDependencyManager: DependencyRegistry,
    private val remoteConfig: PreferenceStore2,
    private val userId: String,
    private val clusterRequest: RequestCache,
    private val useV4ApiFlagName: String,
    private val commonPasswordFlagName: String,
    private val ntbEnabled: Boolean,
    private val systemTimeProvider: Clock,
    private val promptAuthenticatorFrequency: String?,
    biometricManager: BiometricAuth
) : BiometricUserRepository(biometricManager, requestScheduler, mEncryptedRepository, mCache) {

    /**
     * In-memory cache shared by fetchUser, getUserCachedOnly, getUserProfile and getUserStatus,
     * keyed by the strings "getUser", "getUserProfile" and "getUserStatus".
     */
    val userCache = ReactiveCache(mCache)
    /**
     * Encrypted cache layer that only fetchUser and getUserCachedOnly use, always for User under
     * the key "getUser"; it is read after the in-memory cache and before the network.
     */
    private val encryptedCache = RepositoryCache(mEncryptedRepository)

    /**
     * Runs during construction, so the migrated "pin_enabled" flag and device value are in place
     * before any method of this instance reads them.
     */
    init {
        migrateLegacyMac(sessionManager, mEncryptedRepository, mRepository)
    }

    /**
     * Keys that used to be prefixed with the stored MAC are moved to fixed keys. For a stored
     * value "abc", "abc-pin_enabled" becomes "pin_enabled" and "abc-refresh_token" is handed to
     * sessionManager.setDeviceId. Because "mac" is removed first, a later construction finds null
     * and does nothing, so the move happens at most once per stored value.
     */
    private fun migrateLegacyMac(
        sessionManager: NtbSessionStore,
        encryptedPreferences: EncryptedRepository,
        localPreferences: ObservablePreferences
    ) {
        val storedMac = encryptedPreferences.getStoredValue("mac")
        if (storedMac != null) {
            // Remove the legacy MAC
            encryptedPreferences.remove("mac")
            // Move the "pin_enabled" boolean flag
            val pinEnabled: Boolean = localPreferences.getBoolean("$storedMac-pin_enabled", false)
            // The old key is removed before the new one is written. If the legacy flag was never
            // set, "pin_enabled" is written as false.
            localPreferences.remove("$storedMac-pin_enabled")
            localPreferences.putBoolean("pin_enabled", pinEnabled)
            // Move the encrypted refresh token
            val legacyRefreshToken: String = encryptedPreferences.resolve("$storedMac-refresh_token", "")
            encryptedPreferences.remove("$storedMac-refresh_token")
            // When no legacy token was stored, resolve returns its default, so an empty string is
            // passed here.
            sessionManager.setDeviceId(legacyRefreshToken)
        }
    }

    /**
     * Each account gets its own flag key; for example "123-456 7890" becomes
     * "dd_setup_refused_account 123-456 7890". markDirectDebitSetupRefused writes the flag and
     * isValidPin reads it.
     */
    private fun refusedAccountKey(formattedBsbAccount: String): String {
        return "dd_setup_refused_account $formattedBsbAccount"
    }

    /**
     * Returns null until savePinUser has run at least once. getDeviceId and loginWithBiometric
     * read it, and loginErrorMapper uses its absence to choose between errors.
     */
    private fun storedPinUser(): String? {
        return mEncryptedRepository.getStoredValue("UserModel_pin_user")
    }

    /**
     * Used as a fallback so user reads emit a value instead of failing: after a network error in
     * fetchUser, and as the last source in getUserCachedOnly. It is stamped with the current
     * wall-clock time.
     */
    private fun createEmptyUser(): User {
        val user = User()
        user.timeReceived = System.currentTimeMillis()
        return user
    }

    /**
     * Attached only to a successful network fetch in getUserStatus, so a cached status never
     * triggers it.
     */
    private fun refreshUserStatusCallback(): Consumer<UserStatusDto> {
        return Consumer { this.updateRegistrationStatus(it) }
    }

    /**
     * Sets visibility to true when registration is not required and to false when it is.
     */
    private fun updateRegistrationStatus(userStatus: UserStatusDto) {
        mUserProperties.setVisible(!userStatus.isRegistrationRequired)
    }

    private fun requiresNewPassword(throwable: Throwable): Boolean {
        return TamErrorConverter.requiresNewPasswordToBeEntered(throwable)
    }

    /**
     * The access token is read when the result is subscribed, not when this method is called. The
     * token read and the action are both subscribed on the scheduler named "TamScheduler".
     */
    private fun runAccessTokenAction(action: (String) -> Single<Boolean>): Single<Boolean> {
        return deferAccessToken()
            .flatMap { action(it) }
            .subscribeOn(requestScheduler.getScheduler("TamScheduler"))
    }

    private fun storePinCallback(pin: String): Consumer<AuthTokenDto> {
        return Consumer { this.savePinUser(pin, it) }
    }

    /**
     * The PIN is saved under "UserModel_pin_user" so that loginWithBiometric can log in again
     * without asking for it. The token argument is ignored.
     */
    private fun savePinUser(pin: String, authTokenDto: AuthTokenDto) {
        mEncryptedRepository.putString("UserModel_pin_user", pin)
    }

    /**
     * Same shape as runAccessTokenAction, but it hands the action the refresh token. Every PIN,
     * biometric and quick-login flow goes through it.
     */
    private fun runRefreshTokenAction(action: (String) -> Single<Boolean>): Single<Boolean> {
        return refreshTokenSingle()
            .flatMap { action(it) }
            .subscribeOn(requestScheduler.getScheduler("TamScheduler"))
    }

    /**
     * Single.defer makes each subscription read the token again, so a Single built earlier still
     * picks up tokens saved after it was created.
     */
    private fun deferAccessToken(): Single<String> {
        return Single.defer { Single.just(sessionManager.getAccessToken()) }
    }

    private fun refreshTokenSingle(): Single<String> {
        return Single.defer { Single.just(sessionManager.getRefreshToken()) }
    }

    /**
     * Single form, used by getUserCachedOnly's zip, which needs exactly one value from each
     * source.
     */
    private fun preferredNamePreference(): Single<Option<String>> {
        return mPreferencesRepository.observePreference(PreferredNameDto::class.java)
    }

    private fun profileImagePreference(): Single<Option<String>> {
        return mPreferencesRepository.observePreference(ProfileImageDto::class.java)
    }

    /**
     * Observable forms, used in combineLatest by get() and getUser() so that later preference
     * changes keep rebuilding the user.
     */
    private fun preferredNameObservable(): Observable<Option<String>> {
        return mPreferencesRepository.getPreference(PreferredNameDto::class.java)
    }

    private fun profileImageObservable(): Observable<Option<String>> {
        return mPreferencesRepository.getPreference(ProfileImageDto::class.java)
    }

    private fun isUseV4Api(): Boolean {
        return mFeatureFlagManager.isAllowed(useV4ApiFlagName)
    }

    /**
     * Only successful tokens reach this mapper, and each one becomes true. A failed login arrives
     * as an error, so no chain here emits false.
     */
    private fun failureHandler(): Function<AuthTokenDto, Boolean> {
        return Function { true }
    }

    /**
     * A FULL_VIEW or AUTH_FULL_VIEW scope counts as "VERIFIED" whatever twoFaStatus says.
     * Otherwise "unregistered" maps to "NOT_REGISTERED", "exempt" to "VERIFIED", and anything
     * else, including null, to "REGISTERED". For example, scope "LIMITED" with "unregistered"
     * stores "NOT_REGISTERED". getUserTwoFaStatus reads the stored value back.
     */
    private fun saveTwoFaStatus(authToken: AuthTokenDto) {
        val twoFaStatus = if (authToken.scope == "FULL_VIEW" || authToken.scope == "AUTH_FULL_VIEW") "VERIFIED" else when (authToken.twoFaStatus) {
            "unregistered" -> "NOT_REGISTERED"
            "exempt" -> "VERIFIED"
            "registered" -> "REGISTERED"
            else -> "REGISTERED"
        }
        mEncryptedRepository.putString("user_2fa_status", twoFaStatus)
    }

    private fun refreshFeatureFlagsCallback(): Consumer<AuthTokenDto> {
        return Consumer { this.refreshFeatureFlags(it) }
    }

    /**
     * The token is ignored. Every successful PIN, biometric or quick login resets the feature flag
     * manager.
     */
    private fun refreshFeatureFlags(dto: AuthTokenDto) {
        mFeatureFlagManager.reset()
    }

    /**
     * Used only by quickLogin. It saves through saveCredentials and has no NTB branch. A missing
     * token fails the !! check, and because this runs inside doOnSuccess the login Single errors
     * and later side effects are skipped.
     */
    private fun refreshTokensCallback(request: String): Consumer<AuthTokenDto> {
        return Consumer {
            sessionManager.saveCredentials(it.refreshToken!!, it.accessToken!!, request)
        }
    }

    private fun handleLoginResult(request: String): Consumer<AuthTokenDto> {
        return Consumer { this.storeTokens(request, it) }
    }

    /**
     * An "NTB_ACCESS" scope throws when ntbEnabled is false, which fails the login chain before
     * the PIN, 2FA or flag side effects run. When it is enabled, the NTB details are stored only
     * if sessionManager is an NtbTokenManager and are skipped otherwise. Every other scope needs
     * both tokens to be non-null.
     */
    private fun storeTokens(request: String, loginResult: AuthTokenDto) {
        if (loginResult.scope == "NTB_ACCESS") {
            if (!ntbEnabled) {
                throw AppException("NTB feature has not been enabled yet")
            }
            (sessionManager as? NtbTokenManager)?.setTokenDetails(loginResult.toNtbTokenDetails())
        } else {
            sessionManager.saveTokens(loginResult.refreshToken!!, loginResult.accessToken!!, request)
        }
    }

    /**
     * Writes the same "pin_enabled" flag that isLoggedIn reads. AuthTokenPreferenceConsumer and
     * observeLoginState call it.
     */
    private fun enablePinLogin() {
        mRepository.putBoolean("pin_enabled", true)
    }

    private fun isAccountLocked(throwable: Throwable): Boolean {
        return TamErrorConverter.isAccountLocked(throwable)
    }

    // Maps login failures to the errors the login screens react to
    private fun loginErrorMapper(): Function<Throwable, Single<out Boolean>> {
        // The new-password check runs before the lock check, so an error that matches both is
        // reported as a password problem. Without a stored pin user (null or empty), that problem
        // becomes OnSessionCorruptedThrowable instead of NewPasswordRequiredThrowable. Errors that
        // match neither check pass through unchanged.
        return Function { throwable ->
            val error = when {
                requiresNewPassword(throwable) ->
                    if (isPinUserMissing(getDeviceId())) OnSessionCorruptedThrowable() else NewPasswordRequiredThrowable()
                isAccountLocked(throwable) -> AccountLockedThrowable()
                else -> throwable
            }
            Single.error<Boolean>(error)
        }
    }

    /**
     * Null and the empty string both count as missing.
     */
    open fun isPinUserMissing(pinUser: String?): Boolean {
        return pinUser.isNullOrEmpty()
    }

    fun buildMacAuthCallback(mac: String): Consumer<AuthTokenDto> {
        return Consumer { this.persistMacDetails(mac, it) }
    }

    /**
     * Values in the token take priority. Without them the MAC passed in is used, the alias becomes
     * "" and the business channel becomes "PB".
     */
    private fun persistMacDetails(originalMac: String, authTokenDto: AuthTokenDto) {
        mUserAccountRepository.verifyAccount(
            userId,
            authTokenDto.mac ?: originalMac,
            authTokenDto.alias ?: "",
            authTokenDto.businessChannel ?: "PB"
        )
    }

    fun businessChannelCallback(businessChannel: String): Consumer<AuthTokenDto> {
        return Consumer { this.updateBusinessChannel(businessChannel, it) }
    }

    /**
     * The token is ignored; the channel passed in, which the caller resolved earlier, goes to
     * authenticate together with userId.
     */
    private fun updateBusinessChannel(businessChannel: String, authTokenDto: AuthTokenDto) {
        mUserAccountRepository.authenticate(userId, businessChannel)
    }

    /**
     * Reads the whole raw resource as UTF-8 text and closes the reader through use. An I/O or
     * parsing exception reaches getCountryPhoneExtensions, which replaces the result with an empty
     * list.
     */
    private fun loadCountryCodes(): CountryPhoneExtensionList {
        val inputStream = context.resources.openRawResource(R.raw.country_codes)
        val countryCodesPayload: String = inputStream.bufferedReader(Charsets.UTF_8).use { it.readText() }
        return serializer.deserialize(CountryPhoneExtensionList::class.java, countryCodesPayload)
    }

    /**
     * Logs through analytics and returns an empty list, so callers of getCountryPhoneExtensions
     * never receive an error.
     */
    private fun countryCodesFallback(it: Throwable): CountryPhoneExtensionList {
        it.logError(this.javaClass.simpleName, "Failed to load country codes",
            analytics)
        return CountryPhoneExtensionList()
    }

    fun hideAccountsTooltip() {
        mRepository.putBoolean("should_show_accounts_tooltip", false)
    }

    fun markCardsIconClicked() {
        mRepository.putBoolean("disabled_cards_icon_clicked", true)
    }

    fun markNavIconClicked() {
        mRepository.putBoolean("disabled_nav_icon_clicked", true)
    }

    fun markNotificationsIconClicked() {
        mRepository.putBoolean("disabled_notifications_icon_clicked", true)
    }

    fun markFirstLogin() {
        mRepository.putBoolean("is_first_login", true)
    }

    /**
     * Defaults to true, so the tooltip shows until hideAccountsTooltip has run.
     */
    fun shouldShowAccountsTooltip(): Boolean {
        return mRepository.getBoolean("should_show_accounts_tooltip", true)
    }

    /**
     * Once markFirstLogin has run, this is always true. Otherwise the nav and notifications icons
     * must both have been clicked, and the cards icon as well when cards are enabled. With nav and
     * notifications clicked but not cards, the result is false when hasCardsEnabled is true and
     * true when it is false.
     */
    fun isOnboardingComplete(hasCardsEnabled: Boolean): Boolean {
        // first login skips onboarding
        if (mRepository.getBoolean("is_first_login", false)) return true

        var hbOnboarded = mRepository.getBoolean("disabled_nav_icon_clicked", false) && mRepository.getBoolean(
            "disabled_notifications_icon_clicked", false)
        if (hasCardsEnabled) {
            hbOnboarded = hbOnboarded && mRepository.getBoolean("disabled_cards_icon_clicked", false)
        }

        return hbOnboarded
    }

    /**
     * An expiry time of exactly 1 counts as a demo session. quickLogin then succeeds without
     * calling the network.
     */
    fun isDemoSession(): Boolean {
        return sessionManager.expiryTime == 1L
    }

    override fun fetchUser(): Single<User> {
        // Sources are tried in order: in-memory cache, then encrypted cache, then the network.
        // Single.concat subscribes to them one after another, and takeFirstValid applies
        // cacheTtl to pick the result.
        val userCacheTake = userCache.watchOptional(User::class.java, "getUser")
        // firstElement plus switchIfEmpty(None) makes this source always emit exactly one value,
        // so an empty encrypted cache does not break the concat.
        val encryptedCacheTake = encryptedCache.getValue(User::class.java, "getUser").toOptionalObservable()
            .firstElement()
            .switchIfEmpty(None.toSingle())
        // A network result is written to both caches. A network failure becomes a freshly stamped
        // empty User, so fetchUser does not fail just because the network does.
        val wrappers = mUserService.getUser()
            .map(UserDtoToUser)
            .doOnSuccess(userCache.valuePutter("getUser"))
            .doOnSuccess(encryptedCache.storeConsumer("getUser"))
            .onErrorResumeNext { Single.just(createEmptyUser()) }

        return Single.concat(userCacheTake, encryptedCacheTake, wrappers.toOptionalSingle())
            .takeFirstValid(cacheTtl)
            .subscribeOn(requestScheduler.getScheduler("getUser"))
    }

    override fun markDirectDebitSetupRefused(formattedBsbAccount: String) {
        // Writes the per-account flag to true; isValidPin reads it back.
        mRepository.putBoolean(refusedAccountKey(formattedBsbAccount), true)
    }

    /**
     * Emits the first emission of the AML status preference. If the preference completes without
     * emitting, firstOrError fails with NoSuchElementException.
     */
    override fun observeFlags(): Single<Option<Boolean>> =
        mPreferencesRepository.getPreference(AmlStatusDto::class.java)
            .firstOrError()
            .subscribeOn(requestScheduler.ioScheduler)

    /**
     * Unlike the deferred login helpers, this reads the access token at call time, so a token
     * saved between the call and the subscription is not used.
     */
    override fun resetPin2(): Completable {
        val token = sessionManager.getAccessToken()
        return authenticationService.logoutAllSessions(token)
            .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * The getter builds a new Observable on each access. An empty preference stream produces one
     * empty map.
     */
    override val permissions: Observable<Map<String, Set<String>>>
        get() = mPreferencesRepository
            .getPreference(AccountsVisibilityDto::class.java)
            .map(AccountPermissionsExtractor)
            .defaultIfEmpty(mapOf())

    /**
     * The profile id comes from the cached or fetched profile, and an empty string is used when it
     * is null. The AML request is sent only after the profile resolves.
     */
    override fun registerUser(name: String, dob: String, mobileNumber: String, residentialAddress: String, occupation: String): Completable {
        return getUserProfile()
            .flatMapCompletable { userProfile ->
                mUserService.submitAmlVerification(
                        AmlVerificationDto(userProfile.id ?: "",
                        name,
                        dob,
                        mobileNumber,
                        residentialAddress,
                        occupation))
            }
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun markActivateAuthAppNotified() {
        // Stores the current time from the injected clock, not from the system clock.
        mEncryptedRepository.putValue("key_mark_notified_activate_auth_app_recently", systemTimeProvider.now())
    }

    /**
     * Each account is mapped before any request is sent. A null product code or source throws
     * MessageWalletException, which the catch turns into an error, so no update is made. The
     * contract type follows isFacility. On success, cache entries registered under
     * "updateUserEmail" are invalidated, and the result is tagged for MFA as "UCD".
     */
    override fun updateProfile(id: String, token: String, isEditable: Boolean, email: String, accountsToApply: List<AccountDetails>, commonPassword: String?): Completable {
        return Observable.just(accountsToApply)
            .flatMap { accountDetails ->
                try {
                    val accounts = accountDetails.map {
                        AccountEmailDto(it.accountId, it.productCode
                                ?: throw MessageWalletException("product code cannot be null"), it.source
                                ?: throw MessageWalletException("source cannot be null"),
                            if (it.isFacility) AccountDetailsMapper.FACILITY_CONTRACT_TYPE else AccountDetailsMapper.ACCOUNT_CONTRACT_TYPE, email)
                    }
                    mUserService.updateUserEmail(
                        id, token,
                        isEditable, email,
                        accounts, isUseV4Api(), commonPassword)
                        .doOnSuccess {
                            mCacheDependencyManager.invalidate("updateUserEmail")
                        }
                        .attachMfaAction("UCD")
                        .toObservable()
                } catch (e: MessageWalletException) {
                    Observable.error(e)
                }
            }
            .ignoreElements()
    }

    override fun savePin(pin: String): Single<Boolean> {
        // The current "pin_enabled" value becomes the pinEnabled argument, read when this method
        // is called.
        return updateAccountFlag(pin, isLoggedIn())
    }

    override fun isValidPin(formattedBsbAccount: String): Boolean {
        // Returns the refused flag for that account, and false for an account that was never
        // marked.
        return mRepository.getBoolean(refusedAccountKey(formattedBsbAccount), false)
    }

    override fun getUserCachedOnly(): Single<User> {
        // Uses the same first two sources as fetchUser, but the third is a freshly stamped empty
        // User instead of the network, so this method never makes a request.
        val vals = Single.concat(
                userCache.watchOptional(User::class.java, "getUser"),
                encryptedCache.getValue(User::class.java, "getUser").toOptionalObservable()
                    .firstElement()
                    .switchIfEmpty(None.toSingle()),
                Single.defer { Single.just(option(createEmptyUser())) }
        )

        // zip waits for the chosen user, the profile image and the preferred name, and emits once
        // when all three have a value.
        return Single.zip(
            vals.takeFirstNonNull(),
            profileImagePreference(),
            preferredNamePreference(),
            app.auth.UserProfileMerger<User, Option<String>, Option<String>, User>()
        )
        .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * The mailing and current addresses are mapped separately, and each account is mapped to a
     * mailing-address DTO. On success, cache entries registered under "updateUserAddress" are
     * invalidated before the "UCD" MFA tag is attached.
     */
    override fun updateAddress(id: String, token: String, mailingAddress: Address?, currentAddress: Address?, accountsToApply: List<AccountDetails>, commonPassword: String?): Completable {
        val addressMapper = AddressDtoMapper()
        val accountAddressMapper = AccountAddressMapper()
        return mUserService.updateUserAddresses(
            id,
        token,
        addressMapper.toAddressDto(mailingAddress),
        addressMapper.toAddressDto(currentAddress),
        accountsToApply.map{ accountAddressMapper.toMailingAddressDto(it)},
        isUseV4Api(),
        commonPassword)
                .doOnSuccess {
                    mCacheDependencyManager.invalidate("updateUserAddress")
                }
            .attachMfaAction("UCD")
            .ignoreElement()
    }

    override fun isKnownDevice(userTwoFaStatus: String): Boolean {
        // True only for "NOT_REGISTERED" and "REGISTERED"; "VERIFIED" and "UNKNOWN" give false.
        return "NOT_REGISTERED" == userTwoFaStatus || "REGISTERED" == userTwoFaStatus
    }

    override fun isTwoFaEnabled(userTwoFaStatus: String): Boolean {
        return "VERIFIED" == userTwoFaStatus
    }

    override fun getCardMessageConfig(): Single<Option<CardMessageConfigDto>> {
        return mPreferencesRepository
            .getPreference(CardMessageConfigWrapperDto::class.java)
            .firstOrError()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun isSecurityQuestionSet(userTwoFaStatus: String): Boolean {
        // True for any other value, including the "UNKNOWN" default that getUserTwoFaStatus
        // returns when no status was ever saved.
        return userTwoFaStatus != "NOT_REGISTERED" &&
                userTwoFaStatus != "REGISTERED" &&
                userTwoFaStatus != "VERIFIED"
    }

    override fun updateDashboardConfig(cardConfigs: DashboardConfigCardsDto): Observable<SuccessResultDto> {
        // Each emission of the preference write is replaced by a new SuccessResultDto. The same
        // pattern appears in sendOtp, verifyOtp, updateWealthSortOptions, updateAccountsVisibility
        // and deleteAccount.
        return mPreferencesRepository.setPreference(cardConfigs)
            .map { SuccessResultDto() }
    }

    override fun getDeviceId(): String? {
        // Returns the pin user stored by savePinUser, or null before any PIN was saved.
        return storedPinUser()
    }

    override fun sendOtp(userName: String): Observable<SuccessResultDto> {
        // The only effect is writing userName as the preferred name preference.
        return mPreferencesRepository.setPreference(PreferredNameDto(userName))
            .map { SuccessResultDto() }
    }

    override fun verifyOtp(encodedBitmap: String): Observable<SuccessResultDto> {
        // The only effect is writing encodedBitmap as the profile image preference; get() and
        // getUser() pick the change up through their preference streams.
        return mPreferencesRepository.setPreference(ProfileImageDto(encodedBitmap))
            .map { SuccessResultDto() }
    }

    /**
     * An access token in the result is saved with an empty refresh token, and this happens before
     * RecoverPasswordResolver runs. A result with an activityId therefore still stores its token,
     * even though the Single then fails with an MFA error.
     */
    override fun forgotPassword(phoneNumber: String, mac: String): Single<RecoverPasswordResultDto> {
        return authenticationService.forgotPassword(phoneNumber.trim(), mac.trim())
            .doOnSuccess { recoverPasswordResultDto: RecoverPasswordResultDto ->
                recoverPasswordResultDto.accessToken?.let {
                    sessionManager.saveTokens("", it, "forgotPassword")
                }
            }
            .flatMap(RecoverPasswordResolver)
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun changePassword(userName: String, dateOfBirth: String, email: String): Completable {
        return authenticationService.recoverMac(userName.trim(), dateOfBirth.trim(), email.trim())
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun generateOtpUnlockMac(phoneNumber: String, mac: String): Single<String> {
        // Inputs are trimmed. OtpChallengeIdExtractor turns the result into its challenge id or an
        // error.
        return authenticationService.generateOtpUnlockMac(phoneNumber.trim(), mac.trim())
            .flatMap(OtpChallengeIdExtractor)
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun get(): Observable<UserWrapper> {
        // User and status are fetched once. The wrapper is then rebuilt whenever the image or name
        // preference emits. The merger updates the same wrapper in place, so distinctUntilChanged
        // compares the picture and name it holds and drops repeats; the side effects below run
        // once per distinct value.
        return Single.zip(fetchUser(), getUserStatus(), BiFunction<User, UserStatusDto, UserWrapper> { user, status ->
            UserWrapper(user, status)
        })
            .flatMapObservable { userWrapper ->
                Observable.combineLatest(
                    profileImageObservable(),
                    preferredNameObservable(),
                    UserProfileMerger<Option<String>, Option<String>, UserWrapper>(userWrapper)
                )
            }
            .distinctUntilChanged(Function<UserWrapper, Pair<String?, String?>> { Pair(it.mUser?.profilePicture, it.mUser?.preferredName) })
            .doOnNext {
                // Side effects run once for each distinct picture and name pair. The user is
                // linked to the account manager only when present, and the MAC is sent to
                // analytics only when it is non-null.
                val mUser = it.mUser
                if (mUser != null) {
                    mUserAccountRepository.linkUser(userId, mUser)
                }
                mUserProperties.setProfileState(it.hasProfileImage(), it.hasPreferredName())
                if (it.mUser?.mac != null) {
                    analytics.setUserProperty(it.mUser?.mac!!)
                }
            }
    }

    override fun getAuthToken(): Single<AuthCodeRegistrationDto> {
        return mUserService.getAuthToken()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Unlike get(), this skips the status fetch. Repeats are dropped by User equality, and profile
     * state is reported through a wrapper with a null status.
     */
    override fun getUser(): Observable<User> {
        return fetchUser()
            .flatMapObservable { user ->
                Observable.combineLatest(
                    profileImageObservable(),
                    preferredNameObservable(),
                    ProfileMerger<Option<String>, Option<String>, User>(user)
                )
            }
            .distinctUntilChanged()
            .doOnNext {
                val wrapper = UserWrapper(it, null)
                mUserProperties.setProfileState(wrapper.hasProfileImage(), wrapper.hasPreferredName())
            }
    }

    /**
     * Tries the memory cache and then the network, with takeFirstValid applying cacheTtl. A
     * network result is cached only in memory, unlike fetchUser, which also writes the encrypted
     * cache.
     */
    override fun getUserProfile(): Single<UserProfile> {
        val userProfileTake = userCache.watchOptional(UserProfile::class.java, "getUserProfile")
        val profileWrapper = mUserService.getUserProfile()
            .map(ProfileMapper)
            .doOnSuccess(userCache.valuePutter("getUserProfile"))
        return Single.concat<Option<UserProfile>>(
            userProfileTake,
            profileWrapper.toOptionalSingle()
        )
            .takeFirstValid(cacheTtl)
            .subscribeOn(requestScheduler.getScheduler("getUserProfile"))
    }

    /**
     * A cached status is returned without calling the network. On a miss the status is fetched,
     * cached, passed to refreshUserStatusCallback, and any error is handled by
     * EmptyStatusFallback.
     */
    override fun getUserStatus(): Single<UserStatusDto> {
        val value = userCache.watchOptional(UserStatusDto::class.java, "getUserStatus")
        return value.flatMap {
            val userStatus = it.get()
            if (userStatus != null) {
                Single.just(userStatus)
            } else {
                mUserService.getUserStatus()
                    .doOnSuccess(userCache.valuePutter("getUserStatus"))
                    .doOnSuccess(refreshUserStatusCallback())
                    .onErrorResumeNext(EmptyStatusFallback)
            }
        }
            .subscribeOn(requestScheduler.getScheduler("getUserStatus"))
    }

    override fun hasAccount(userTwoFaStatus: String): Boolean {
        return "VERIFIED" == userTwoFaStatus
    }

    override fun isPasswordExpired(pin: String): Single<Boolean> {
        // Runs the PIN login through the request cache under "ACTION_LOGIN", the same key that
        // loginWithBiometric uses.
        return clusterRequest.runSingleCached("ACTION_LOGIN"
        ) { runRefreshTokenAction(LoginWithPinForChannel(pin)) }
    }

    override fun updateWealthSortOptions(sortOptions: WealthPortfolioSortOptionsDto): Observable<SuccessResultDto> {
        return mPreferencesRepository
                .setPreference(sortOptions)
                .map { SuccessResultDto() }
    }

    /**
     * The request tag records the flag; for example pinEnabled true is saved as "resetPin-true".
     */
    override fun updateAccountFlag(pin: String, pinEnabled: Boolean): Single<Boolean> {
        // Order matters: tokens are stored first, then the PIN-login flag and the 2FA status, then the pin user. If
        // storing tokens throws, the later steps are skipped.
        return runAccessTokenAction { accessToken: String ->
            authenticationService.setPin(pin, accessToken, pinEnabled)
                .doOnSuccess(handleLoginResult("resetPin-$pinEnabled"))
                .doOnSuccess(AuthTokenPreferenceConsumer())
                .doOnSuccess(storePinCallback(pin))
                .map(failureHandler())
        }
    }

    override fun checkRegistered(newPin: String): Single<Boolean> {
        // pinEnabled is read at call time. Unlike updateAccountFlag, this chain skips
        // AuthTokenPreferenceConsumer, so "pin_enabled" and the stored 2FA status are left as they
        // are.
        val pinEnabled = isLoggedIn()
        return runAccessTokenAction { accessToken: String ->
            authenticationService.resetPin(newPin, accessToken, pinEnabled)
                .doOnSuccess(handleLoginResult("resetPin-$pinEnabled"))
                .doOnSuccess(storePinCallback(newPin))
                .map(failureHandler())
        }
    }

    override fun removeSavedAccount(newPassword: String): Completable {
        // The access token is read at call time, and the new password is trimmed before sending.
        val accessToken = sessionManager.getAccessToken()
        return authenticationService.setForgotPassword(accessToken, newPassword.trim())
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun getSavedUsername(): Single<Option<String>> {
        // Reads only cached data or a fresh empty User; emits None when the user has no MAC.
        return getUserCachedOnly().map {
            option(it.mac)
        }
    }

    override fun updateAccountsVisibility(accountsVisibilityDto: AccountsVisibilityDto): Observable<SuccessResultDto> {
        return mPreferencesRepository.setPreference(accountsVisibilityDto)
                .map { SuccessResultDto() }
    }

    /**
     * Demo login with no network call. Tokens are cleared when this method is called, not on
     * subscription. Fixed demo tokens are then stored, PIN login is enabled, "1212" becomes the
     * pin user, the mock environment's name becomes the active account, and true is emitted.
     */
    override fun observeLoginState(): Observable<Boolean> {
        sessionManager.clearTokens()
        return Observable.just<AuthTokenDto>(
                AuthTokenDto(
                    accessToken = "demoAccessToken",
                    refreshToken = "demoRefreshToken"
                )
            )
            .doOnNext(handleLoginResult("loginWithMacAndPassword"))
            .doOnNext { enablePinLogin() }
            .doOnNext(storePinCallback("1212"))
            .doOnNext {
                mUserAccountRepository.setActiveAccount(mMockEnvironment.name)
            }
            .map(failureHandler())
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun verifyAccount(mac: String, password: String, predicatePreExistingAccount: (UserAccount, String) -> Boolean): Single<Boolean> {
        // The MAC details are persisted before the tokens are stored, so if storeTokens throws,
        // the account verification has already happened. The refresh token from
        // runRefreshTokenAction is not passed on, and "" is sent as the third argument.
        return runRefreshTokenAction {
            authenticationService.loginWithMac(mac, password, "")
                .doOnSuccess(buildMacAuthCallback(mac))
                .doOnSuccess(handleLoginResult("loginWithMacAndPassword"))
                .map(
                   failureHandler()
                )
        }
    }

    /**
     * Every emission of the stored NTB state is updated with the dismissed flag and written back.
     * The Completable finishes only after the preference stream completes and every write has
     * completed.
     */
    override fun markNtbCard(dismissed: Boolean): Completable {
        return mPreferencesRepository.getPreference(NewToBankStateWrapperDto::class.java)
            .map(NewToBankStateUpdater(dismissed))
            .flatMapCompletable {
                mPreferencesRepository.setPreference(NewToBankStateWrapperDto(it))
                    .ignoreElements()
            }
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun markWelcomeMessage(): Completable {
        // The stored state, or a new one when absent, is normalised by NewToBankStateDefaulter and
        // written back. As in markNtbCard, there is one write per emission.
        return mPreferencesRepository.getPreference(NewToBankStateWrapperDto::class.java)
            .map(NewToBankStateDefaulter)
            .flatMapCompletable {
                mPreferencesRepository.setPreference(NewToBankStateWrapperDto(it))
                    .ignoreElements()
            }
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun observeNotifications(): Single<Option<Boolean>> {
        // Emits the card-message-dismissed flag from the first NTB state that the stream delivers
        // after flattenOptional.
        return mPreferencesRepository.getPreference(NewToBankStateWrapperDto::class.java)
            .flattenOptional()
            .map(CardMessageDismissedFlag)
            .firstOrError()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun setPin7(newPassword: String, currentPin: String?): Completable {
        // The common-password flag picks the path. When it is allowed, the MFA variant is called
        // with currentPin and tagged "CHANGE_PASSWORD"; otherwise only the trimmed password is
        // sent. Both paths trim.
        return if (mFeatureFlagManager.isAllowed(commonPasswordFlagName)) {
            // call MFA version of change password
            mUserService.changePasswordMFA(newPassword.trim(), currentPin)
                .attachMfaAction("CHANGE_PASSWORD")
                .ignoreElement()
                .subscribeOn(requestScheduler.ioScheduler)
        } else {
            mUserService.changePassword(newPassword.trim())
                .subscribeOn(requestScheduler.ioScheduler)
        }
    }

    override fun verifyPin(pin: String, password: String): Single<Boolean> {
        // Side effects run only on success and in order: tokens (tag
        // "loginWithPinAndNewPassword"), pin user, then a feature-flag reset. Unlike the plain PIN
        // flows, errors are not passed through loginErrorMapper.
        return runRefreshTokenAction { refreshToken: String ->
            authenticationService.loginWithPinAndNewPassword(
                pin,
                password,
                refreshToken,
                isLoggedIn()
            )
                .doOnSuccess(handleLoginResult("loginWithPinAndNewPassword"))
                .doOnSuccess(storePinCallback(pin))
                .doOnSuccess(refreshFeatureFlagsCallback())
                .map(
                    failureHandler()
                )
        }
    }

    override fun quickLogin(): Single<Boolean> {
        // A demo session succeeds at once, without reading or refreshing tokens.
        return if (isDemoSession()) {
            Single.just<Boolean>(true)
        } else {
            // Refreshed tokens go through saveCredentials, not storeTokens, so an NTB scope is not
            // checked here.
            runRefreshTokenAction { refreshToken: String ->
                authenticationService.quickLogin(refreshToken, isLoggedIn())
                    .doOnSuccess(refreshTokensCallback("quickLogin"))
                    .doOnSuccess(refreshFeatureFlagsCallback())
                    .map(failureHandler())
            }
        }
    }

    override fun unlockMac(challengeId: String, mac: String, otpCode: String): Completable {
        // Note the argument order: the OTP code first, then the MAC, then the challenge id; only
        // the first two are trimmed.
        return authenticationService.unlockMac(
                otpCode.trim(),
                mac.trim(),
                challengeId
        ).ignoreElement()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun getCountryPhoneExtensions(): Single<CountryPhoneExtensionList> {
        // fromCallable defers the resource read until subscription. It runs on the injected
        // ioScheduler, not on requestScheduler, and any failure becomes an empty list.
        return Single.fromCallable { loadCountryCodes() }
            .onErrorReturn { countryCodesFallback(it) }
            .subscribeOn(ioScheduler)
    }

    override fun updateFavourites(resourceIds: List<String>, hide: Boolean): Completable {
        // hide is passed as the updater's visible flag, so hide true removes resourceIds from the
        // dismissed list and hide false adds them. Each emission is written back.
        return mPreferencesRepository.getPreference(CardMessageConfigWrapperDto::class.java)
            .map(CardMessageDismissUpdater(hide, resourceIds))
            .flatMapCompletable {
                mPreferencesRepository.setPreference(CardMessageConfigWrapperDto(it))
                    .ignoreElements()
            }
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun isOtpRequired(): Single<Boolean> {
        // lastOrError emits only after the preference stream completes and fails if it emitted
        // nothing. WelcomeMessageShownResolver turns the last state into a Boolean.
        return mPreferencesRepository.getPreference(NewToBankStateWrapperDto::class.java)
            .lastOrError()
            .map(WelcomeMessageShownResolver)
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun deleteAccount(): Observable<SuccessResultDto> {
        // Writes an empty string as the profile image preference.
        return mPreferencesRepository
            .setPreference(ProfileImageDto(""))
            .map { SuccessResultDto() }
    }

    override fun getPasswordState(): Single<PasswordState> {
        // Fails with AppException when the cached user has no MAC; this method never makes a
        // network request.
        return getUserCachedOnly()
            .flatMap(
                PasswordStateFactory
            )
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun updateCredentials(isEditable: Boolean, newPhoneNumber: String, profileId: String, profileToken: String, commonPassword: String?): Completable {
        // On success, cache entries registered under "updateUserPhoneNumber" are invalidated, then
        // the "UCD" MFA tag is attached.
        return mUserService.updatePhoneNumber(profileId, profileToken, newPhoneNumber, isEditable, isUseV4Api(), commonPassword)
                .doOnSuccess {
                    mCacheDependencyManager.invalidate("updateUserPhoneNumber")
                }
            .attachMfaAction("UCD")
            .ignoreElement()
                .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun observePermissions(): Observable<Map<String, Set<String>>> {
        // Reads the dashboard config preference, not the accounts visibility preference that the
        // permissions property reads; an empty stream produces one empty map.
        return mPreferencesRepository.getPreference(DashboardConfigCardsDto::class.java)
                .map(VisibilityMapExtractor)
                .defaultIfEmpty(mapOf())
    }

    override fun getUserTwoFaStatus(): Single<String> {
        // Returns "UNKNOWN" until saveTwoFaStatus has stored a value after a successful login.
        return mEncryptedRepository.resolve("user_2fa_status", "UNKNOWN").toSingle()
    }

    override fun getUserAttributes(): Observable<Map<String, String>> {
        // Reads the wealth sort options preference as a string map; an empty stream produces one
        // empty map.
        return mPreferencesRepository.getPreference(WealthPortfolioSortOptionsDto::class.java)
            .map(MapExtractor)
            .defaultIfEmpty(mapOf())
    }

    override fun isLoggedIn(): Boolean {
        // Reads the "pin_enabled" flag written by enablePinLogin and by the legacy migration;
        // defaults to false.
        return mRepository.getBoolean("pin_enabled", false)
    }

    override fun loginWithBiometric(): Single<Boolean> {
        // Only null is rejected here; an empty stored pin user still goes to the server. The login
        // shares the "ACTION_LOGIN" request-cache key with isPasswordExpired.
        val storedPinUser: String? = storedPinUser()
        return if (storedPinUser == null) {
            Single.error(UnknownMacServiceThrowable("Pin was never set. It must be set at least once"))
        } else {
            clusterRequest.runSingleCached("ACTION_LOGIN"
            ) { runRefreshTokenAction(LoginWithPinRefresh(storedPinUser)) }
        }
    }

    override fun logout(): Completable {
        // The access token is read at call time. doFinally clears the tokens after success, error
        // or disposal.
        val accessToken = sessionManager.getAccessToken()
        // The local session ends whatever the server answers.
        return authenticationService.logout(accessToken)
            .doFinally { sessionManager.clearTokens() }
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun loadRecentUsers(): Single<Option<String>> {
        // Emits the product id from the first NTB state, and None when there is no state or no
        // product id.
        return mPreferencesRepository.getPreference(NewToBankStateWrapperDto::class.java)
            .map(BankStateProductIdExtractor)
            .firstOrError()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun markAmlVerified(isVerified: Boolean): Completable {
        // Writes the AML status preference that observeFlags reads.
        return mPreferencesRepository.setPreference(AmlStatusDto(isVerified))
            .ignoreElements()
            .subscribeOn(requestScheduler.ioScheduler)
    }

    /**
     * Applied to each stored card-message config during updateFavourites.
     */
    private class CardMessageDismissUpdater(
        private val visible: Boolean,
        dismissedKeys: List<String>
    ) : (Option<CardMessageConfigDto>) -> CardMessageConfigDto {
        private val dismissedKeys: List<String>

        /**
         * When there is no stored config, a new default one is used. The config is changed in
         * place and the same instance is returned for writing back.
         */
        override fun invoke(t: Option<CardMessageConfigDto>): CardMessageConfigDto {
            val config = t.get() ?: CardMessageConfigDto()

            // true removes the keys from the dismissed list, false adds them
            config.dismissed =
                if (visible) config.dismissed.minus(dismissedKeys) else config.dismissed.plus(
                    dismissedKeys
                )

            return config
        }

        init {
            this.dismissedKeys = dismissedKeys
        }
    }

    /**
     * Forwards each call to the wrapped function, widening its return type to SingleSource<out
     * Boolean>.
     */
    private class DelegatingFunction(
        function: (String) -> Single<Boolean>
    ) : (String) -> SingleSource<out Boolean> {
        private val function: (String) -> Single<Boolean>

        override fun invoke(t: String): SingleSource<out Boolean> {
            return function.invoke(t)
        }

        init {
            this.function = function
        }
    }

    /**
     * Forwards each call in the same way as DelegatingFunction.
     */
    private class DelegatingFunctionAlt(
        function: (String) -> Single<Boolean>
    ) : (String) -> SingleSource<out Boolean> {
        private val function: (String) -> Single<Boolean>

        override fun invoke(t: String): SingleSource<out Boolean> {
            return function.invoke(t)
        }

        init {
            this.function = function
        }
    }

    /**
     * Stateless function objects shared by the repository's reactive chains.
     */
    companion object Defaults {
        private val STRING_CLASS: Class<String> = String::class.java
        private object UserDtoToUser : (UserDto) -> User {
            /**
             * Builds a new UserMapper for each mapped DTO.
             */
            override fun invoke(u: UserDto) = UserMapper().mapUser(u)
        }

        private object RecoverPasswordResolver :
            (RecoverPasswordResultDto) -> SingleSource<out RecoverPasswordResultDto> {
            /**
             * A present activityId means more verification is needed. The result becomes an
             * MfaActivityActionWithExtra error carrying the id, "FORGOT_PASSWORD" and the MAC;
             * without an activityId the result passes through unchanged.
             */
            override fun invoke(r: RecoverPasswordResultDto): SingleSource<out RecoverPasswordResultDto> =
                r.activityId?.let {
                    Single.error<RecoverPasswordResultDto>(
                        MfaActivityActionWithExtra(it, "FORGOT_PASSWORD", r.mac)
                    )
                }
                    ?: Single.just(r)

        }

        private class UserStatusCombiner : BiFunction<User, UserStatusDto, UserWrapper> {
            /**
             * Pairs a user with its status in one wrapper.
             */
            override fun apply(t1: User, t2: UserStatusDto) = UserWrapper(t1, t2)
        }

        /**
         * Changes the user inside the wrapper it was built with and returns that same instance
         * each time. A None leaves a field unchanged, so a cleared preference keeps the previous
         * picture or name. That is why get() compares the pair of values, not the wrapper's
         * identity.
         */
        private class UserProfileMerger<T1 : Any, T2 : Any, R : Any>(
            private val wrapper: UserWrapper
        ) : BiFunction<T1, T2, R> {
            @Suppress("UNCHECKED_CAST")
            override fun apply(t1: T1, t2: T2): R {
                ((t1 as Option<*>).get() as String?)?.let { wrapper.mUser?.profilePicture = it }
                ((t2 as Option<*>).get() as String?)?.let { wrapper.mUser?.preferredName = it }

                return wrapper as R
            }
        }

        /**
         * User mapper helper
         */

        private object UserMacExtractor : (User) -> Option<String> {
            /**
             * Wraps the user's MAC, giving None when it is null.
             */
            override fun invoke(user: User) = option(user.mac)
        }

        private object PasswordStateFactory : (User) -> SingleSource<out PasswordState> {
            /**
             * A PasswordState needs the MAC; the username is passed as it is, even when null.
             */
            override fun invoke(user: User): SingleSource<out PasswordState> {
                return user.mac?.let { mac -> Single.just(PasswordState(mac, user.username)) }
                    ?: Single.error<PasswordState>(AppException("Mac is not available"))
            }
        }

        /**
         * Profile image function
         */

        private object ProfileImageSyncMapper : (ProfileImageDto) -> SuccessResultDto {
            /**
             * This and the following result mappers ignore their input and return a new
             * SuccessResultDto.
             */
            override fun invoke(dto: ProfileImageDto) = SuccessResultDto()
        }

        private object ProfileImageSaveMapper : (ProfileImageDto) -> SuccessResultDto {
            override fun invoke(dto: ProfileImageDto) = SuccessResultDto()
        }

        /**
         * Account Visibility
         */

        private object AccountsVisibilityResultMapper :
            (AccountsVisibilityDto) -> SuccessResultDto {
            override fun invoke(visibilityDto: AccountsVisibilityDto) = SuccessResultDto()
        }

        private object AccountPermissionsExtractor :
            (Option<Map<String, Set<String>>>) -> Map<String, Set<String>> {
            /**
             * Casts the option's content straight to the permissions map.
             */
            override fun invoke(it: Option<Map<String, Set<String>>>) =
                it.get() as Map<String, Set<String>>
        }

        private object VisibilityMapExtractor :
            (Option<Map<String, Set<String>>>) -> Map<String, Set<String>> {
            override fun invoke(it: Option<Map<String, Set<String>>>) =
                it.get() as Map<String, Set<String>>
        }

        /**
         * Preferred Name Result
         */

        private object PreferredNameResultMapper : (PreferredNameDto) -> SuccessResultDto {
            override fun invoke(it: PreferredNameDto) = SuccessResultDto()
        }

        /**
         * Dashboard Config Result
         */

        private object DashboardConfigResultMapper :
            (DashboardConfigCardsDto) -> SuccessResultDto {
            override fun invoke(dashboardConfig: DashboardConfigCardsDto) = SuccessResultDto()
        }

        private object WealthSortOptionsResultMapper :
            (WealthPortfolioSortOptionsDto) -> SuccessResultDto {
            override fun invoke(wealthPortfolioSortOptionsDto: WealthPortfolioSortOptionsDto) =
                SuccessResultDto()
        }

        private object OtpChallengeIdExtractor :
            (OtpUnlockMacResultDto) -> SingleSource<out String> {
            override fun invoke(result: OtpUnlockMacResultDto): SingleSource<out String> {
                // A missing response, a missing challenge id or a blank one fails with
                // AppException; for example "  " is rejected. Otherwise the id is emitted as it
                // is.
                return result.response?.challengeId?.takeIf { it.isNotBlank() }
                    ?.let { challengeId -> Single.just(challengeId) }
                    ?: Single.error<String>(AppException("Failed to retrieve a valid challengeId"))
            }
        }

        /**
         * Welcome message
         */

        private object BankStateProductIdExtractor :
            (Option<NewToBankStateDto>) -> Option<String> {
            override fun invoke(state: Option<NewToBankStateDto>): Option<String> {
                // Some gives the product id as an option, which is None when the id is null; no
                // state gives None.
                return when (state) {
                    is Some -> option(state.value.productId)
                    else -> None
                }
            }
        }

        private object WelcomeMessageShownResolver : (Option<NewToBankStateDto>) -> Boolean {
            override fun invoke(state: Option<NewToBankStateDto>): Boolean {
                // An explicit welcomeMessageShown wins. When it is null, the result is true only
                // if there is no product id. No stored state gives true. For example {shown null,
                // productId "X"} gives false.
                return state.get()
                    ?.let { it.welcomeMessageShown ?: (it.productId == null) } ?: true
            }
        }

        private object NewToBankStateDefaulter :
            (Option<NewToBankStateDto>) -> NewToBankStateDto {
            /**
             * cardMessageDismissed is filled with false only when the welcome message was not
             * already shown, and welcomeMessageShown is then set to true. {shown null, dismissed
             * null} becomes {true, false}, while {shown true, dismissed null} keeps dismissed
             * null.
             */
            override fun invoke(newToBankState: Option<NewToBankStateDto>) =
                (newToBankState.get() ?: NewToBankStateDto()).apply {
                    if (this.welcomeMessageShown != true) {
                        this.cardMessageDismissed = this.cardMessageDismissed ?: false
                    }

                    this.welcomeMessageShown = true
                }
        }

        private object CardMessageDismissedFlag :
            (NewToBankStateDto) -> Option<Boolean> {
            override fun invoke(newToBankState: NewToBankStateDto) =
                option(newToBankState.cardMessageDismissed)
        }

        private class NewToBankStateUpdater(val cardMessageDismissed: Boolean) :
            (Option<NewToBankStateDto>) -> NewToBankStateDto {
            /**
             * An existing welcomeMessageShown value is kept and null becomes true;
             * cardMessageDismissed is always replaced with the value given.
             */
            override fun invoke(newToBankState: Option<NewToBankStateDto>) =
                (newToBankState.get() ?: NewToBankStateDto()).apply {
                    this.welcomeMessageShown = this.welcomeMessageShown ?: true
                    this.cardMessageDismissed = this@NewToBankStateUpdater.cardMessageDismissed
                }
        }
    }

    /**
     * Inner class, so it can call the repository's enablePinLogin and saveTwoFaStatus.
     * updateAccountFlag runs it after the tokens are stored.
     */
    private inner class AuthTokenPreferenceConsumer : (AuthTokenDto) -> Unit {
        override fun invoke(result: AuthTokenDto) {
            enablePinLogin()
            saveTwoFaStatus(result)
        }
    }

    /**
     * The string passed in is the refresh token supplied by runRefreshTokenAction.
     */
    private inner class LoginWithPinForChannel(
        private val pin: String
    ) : (String) -> Single<Boolean> {
        /**
         * The channel falls back to "PB" when the token has none; the 2FA status is saved after
         * the channel update.
         */
        private inner class BusinessChannelAuthConsumer : (AuthTokenDto) -> Unit {
            override fun invoke(result: AuthTokenDto) {
                this@AuthUserRepository.businessChannelCallback(
                    result.businessChannel ?: "PB"
                ).accept(result)
                this@AuthUserRepository.saveTwoFaStatus(result)
            }
        }

        /**
         * These side effects run only on success, in this order, before the token becomes a
         * Boolean. An error from the login call or from any side effect goes to
         * loginErrorMapper().
         */
        override fun invoke(t: String): Single<Boolean> {
            return authenticationService.loginWithPin(
                this.pin, t, this@AuthUserRepository.isLoggedIn()
            ).doOnSuccess(handleLoginResult("loginWithPin"))
                .doOnSuccess(storePinCallback(this.pin))
                .doOnSuccess(BusinessChannelAuthConsumer())
                .doOnSuccess(refreshFeatureFlagsCallback()).map(
                    failureHandler()
                ).onErrorResumeNext(loginErrorMapper())
        }
    }

    /**
     * Biometric variant of the PIN login: tokens are tagged "loginWithPin-fingerprint" and only
     * the 2FA status and a feature-flag reset follow. The pin user is not stored again and the
     * business channel is not updated. Errors go through loginErrorMapper.
     */
    private inner class LoginWithPinRefresh(private val pin: String) :
        (String) -> Single<Boolean> {
        private inner class AuthTokenConsumer() : (AuthTokenDto) -> Unit {
            override fun invoke(result: AuthTokenDto) {
                this@AuthUserRepository.saveTwoFaStatus(result)
            }
        }

        override fun invoke(t: String): Single<Boolean> {
            return authenticationService.loginWithPin(
                this.pin, t, this@AuthUserRepository.isLoggedIn()
            ).doOnSuccess(handleLoginResult("loginWithPin-fingerprint"))
                .doOnSuccess(AuthTokenConsumer())
                .doOnSuccess(refreshFeatureFlagsCallback()).map(
                    failureHandler()
                ).onErrorResumeNext(loginErrorMapper())
        }
    }
}
