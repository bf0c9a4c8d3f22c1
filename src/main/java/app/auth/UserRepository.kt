/*
 * Declares the user contract covering registration, credentials, PIN, OTP, biometrics, profile,
 * preferences and session state. Most operations are typed as RxJava Single, Completable or
 * Observable, and the Boolean checks return their result directly to the caller.
 * BiometricUserRepository supplies the biometric members and clearAll, so its concrete subclasses
 * must provide the rest.
 */
package app.auth

import au.com.valrevan.repository.user.model.AccountDetails
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.repository.user.model.CountryPhoneExtensionList
import au.com.valrevan.repository.user.model.PasswordState
import au.com.valrevan.repository.user.model.User
import au.com.valrevan.repository.user.model.UserProfile
import au.com.valrevan.repository.user.model.UserWrapper
import au.com.valrevan.repository.useraccount.model.UserAccount
import com.valrevan.service.api.authentication.model.RecoverPasswordResultDto
import com.valrevan.service.api.model.SuccessResultDto
import com.valrevan.service.api.preference.model.AccountsVisibilityDto
import com.valrevan.service.api.preference.model.CardMessageConfigDto
import com.valrevan.service.api.preference.model.DashboardConfigCardsDto
import com.valrevan.service.api.preference.model.WealthPortfolioSortOptionsDto
import com.valrevan.service.api.user.model.AuthCodeRegistrationDto
import com.valrevan.service.api.user.model.UserStatusDto
import option.Option
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface UserRepository {

    // -- Registration --------------------------------------------------
    fun checkRegistered(username: String): Single<Boolean>

    // -- Account Management ---------------------------------------------------
    fun savePin(pin: String): Single<Boolean>

    /**
     * The caller supplies isValid, which takes a UserAccount and a String and decides whether they
     * match, so this contract does not fix the matching rule.
     */
    fun verifyAccount(alias: String, password: String, isValid: (UserAccount, String) -> Boolean): Single<Boolean>

    fun isBiometricAvailable(): Boolean

    fun isBiometricEnabled(): Boolean

    fun isBiometricSetUp(): Boolean

    fun isBiometricEnrolled(): Boolean

    fun canLoginWithBiometric(): Boolean

    fun enableBiometric(): Completable

    fun disableBiometric(): Completable

    fun observeBiometricChanges(): Observable<String>

    fun resetBiometric(): Completable

    /**
     * Runs synchronously and returns nothing, so any failure can only reach the caller as a thrown
     * exception.
     */
    fun clearAll()

    /**
     * A missing username is expressed as an empty Option inside the Single, not as an error or a
     * null.
     */
    fun getSavedUsername(): Single<Option<String>>

    fun markDirectDebitSetupRefused(formattedBsbAccount: String)

    fun observeFlags(): Single<Option<Boolean>>

    fun updateAccountFlag(accountId: String, enabled: Boolean): Single<Boolean>

    fun isLoggedIn(): Boolean

    fun observeLoginState(): Observable<Boolean>

    fun markNtbCard(dismissed: Boolean): Completable

    fun loginWithBiometric(): Single<Boolean>

    fun markWelcomeMessage(): Completable

    fun logout(): Completable

    // -- Helpers -------------------------------------------------------------
    fun isValidPin(formattedBsbAccount: String): Boolean

    fun isOtpRequired(): Single<Boolean>

    fun loadRecentUsers(): Single<Option<String>>

    fun hasAccount(alias: String): Boolean

    /**
     * As an Observable this may emit several User values over time, whereas fetchUser and
     * getUserCachedOnly each deliver one User or an error.
     */
    fun getUser(): Observable<User>

    fun fetchUser(): Single<User>

    fun getUserCachedOnly(): Single<User>

    fun get(): Observable<UserWrapper>

    fun getCountryPhoneExtensions(): Single<CountryPhoneExtensionList>

    fun getUserProfile(): Single<UserProfile>

    fun getUserTwoFaStatus(): Single<String>

    fun getAuthToken(): Single<AuthCodeRegistrationDto>

    /**
     * Maps each string key to a set of strings, and observePermissions returns a stream of the
     * same type.
     */
    val permissions: Observable<Map<String, Set<String>>>

    fun observePermissions(): Observable<Map<String, Set<String>>>

    /**
     * email is the only nullable parameter here, so implementations must accept null for it.
     */
    fun updateProfile(firstName: String, lastName: String, enabled: Boolean, suffix: String, accounts: List<AccountDetails>, email: String?): Completable

    /**
     * Both Address values and postcode may be null, but the string and list arguments may not.
     */
    fun updateAddress(addressType: String, street: String, address: Address?, otherAddress: Address?, accounts: List<AccountDetails>, postcode: String?): Completable

    fun updateFavourites(accountId: List<String>, isFavourite: Boolean): Completable

    fun sendOtp(method: String): Observable<SuccessResultDto>

    fun verifyOtp(code: String): Observable<SuccessResultDto>

    fun getUserAttributes(): Observable<Map<String, String>>

    fun generateOtpUnlockMac(method: String, target: String): Single<String>

    fun unlockMac(code: String, name: String, nonce: String): Completable

    fun quickLogin(): Single<Boolean>

    fun getPasswordState(): Single<PasswordState>

    fun changePassword(oldPassword: String, newPassword: String, verificationCode: String): Completable

    fun forgotPassword(method: String, param: String): Single<RecoverPasswordResultDto>

    fun resetPin2(): Completable

    fun getUserStatus(): Single<UserStatusDto>

    /**
     * newPin may be null, while currentPin is required.
     */
    fun setPin7(currentPin: String, newPin: String?): Completable

    fun deleteAccount(): Observable<SuccessResultDto>

    /**
     * A call with no argument passes true, so false must be passed explicitly.
     */
    fun markAmlVerified(flag: Boolean = true): Completable

    fun verifyPin(pin: String, alias: String): Single<Boolean>

    fun isPasswordExpired(alias: String): Single<Boolean>

    fun registerUser(title: String, email: String, username: String, password: String, confirmPassword: String): Completable

    fun isSecurityQuestionSet(alias: String): Boolean

    /**
     * token is optional and may be null.
     */
    fun updateCredentials(isAccepted: Boolean, username: String, password: String, number: String, token: String?): Completable

    fun getCardMessageConfig(): Single<Option<CardMessageConfigDto>>

    /**
     * Returns synchronously and may yield null, so callers must handle a missing id.
     */
    fun getDeviceId(): String?

    fun isKnownDevice(alias: String): Boolean

    /**
     * Takes the status as an argument instead of fetching it, so a value emitted by
     * getUserTwoFaStatus can be passed in.
     */
    fun isTwoFaEnabled(userTwoFaStatus: String): Boolean

    fun markActivateAuthAppNotified()

    fun removeSavedAccount(newPassword: String): Completable

    fun observeNotifications(): Single<Option<Boolean>>

    /**
     * Each preference update below returns an Observable of SuccessResultDto instead of a
     * Completable.
     */
    fun updateDashboardConfig(config: DashboardConfigCardsDto): Observable<SuccessResultDto>

    fun updateAccountsVisibility(config: AccountsVisibilityDto): Observable<SuccessResultDto>

    fun updateWealthSortOptions(config: WealthPortfolioSortOptionsDto): Observable<SuccessResultDto>
}
