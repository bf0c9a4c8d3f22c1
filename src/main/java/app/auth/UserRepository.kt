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
import app.functional.p_2
import p00.b_2
import p00.o_2
import p00.v_2

/**
 * The biometric members and clearAll are implemented in BiometricUserRepository; its subclasses
 * supply the rest.
 */
interface UserRepository {

    // -- Registration --------------------------------------------------
    fun checkRegistered(username: String): v_2<Boolean>

    // -- Account Management ---------------------------------------------------
    fun checkEmail(email: String): v_2<Boolean>

    /**
     * isValid is in-projected on both inputs, so a predicate written for a supertype of
     * UserAccount or String is also accepted.
     */
    fun verifyAccount(alias: String, password: String, isValid: p_2<in UserAccount, in String, Boolean>): v_2<Boolean>

    fun isBiometricAvailable(): Boolean

    fun isBiometricEnabled(): Boolean

    fun isBiometricSetUp(): Boolean

    fun isBiometricEnrolled(): Boolean

    fun canLoginWithBiometric(): Boolean

    fun enableBiometric(): b_2

    fun disableBiometric(): b_2

    fun observeBiometricChanges(): o_2<String>

    fun resetBiometric(): b_2

    /**
     * In BiometricUserRepository this clears encrypted storage first, then the cache.
     */
    fun clearAll()

    fun getSavedUsername(): v_2<lu.b_2<String>>

    fun saveUsername(username: String)

    fun observeFlags(): v_2<lu.b_2<Boolean>>

    fun updateAccountFlag(accountId: String, enabled: Boolean): v_2<Boolean>

    fun isLoggedIn(): Boolean

    fun observeLoginState(): o_2<Boolean>

    fun setRememberMe(remember: Boolean): b_2

    fun loginWithBiometric(): v_2<Boolean>

    fun clearSession(): b_2

    fun logout(): b_2

    // -- Helpers -------------------------------------------------------------
    fun isValidPin(pin: String?): Boolean

    fun isOtpRequired(): v_2<Boolean>

    fun loadRecentUsers(): v_2<lu.b_2<String>>

    fun hasAccount(alias: String): Boolean

    fun getUser(): o_2<User>

    fun fetchUser(): v_2<User>

    fun get(): o_2<UserWrapper>

    fun getCountryPhoneExtensions(): v_2<CountryPhoneExtensionList>

    fun getUserProfile(): v_2<UserProfile>

    fun getSessionToken(): v_2<String>

    fun getAuthToken(): v_2<AuthCodeRegistrationDto>

    fun getPermissions(): o_2<Map<String, Set<String>>>

    fun observePermissions(): o_2<Map<String, Set<String>>>

    fun updateProfile(firstName: String, lastName: String, enabled: Boolean, suffix: String, accounts: List<AccountDetails>, email: String): b_2

    fun updateAddress(addressType: String, street: String, address: Address, otherAddress: Address, accounts: List<AccountDetails>, postcode: String): b_2

    fun updateFavourites(accountId: List<String>, isFavourite: Boolean): b_2

    fun sendOtp(method: String): o_2<SuccessResultDto>

    fun verifyOtp(code: String): o_2<SuccessResultDto>

    fun getUserAttributes(): o_2<Map<String, String>>

    fun generateOtpUnlockMac(method: String, target: String): v_2<String>

    fun unlockMac(code: String, name: String, nonce: String): b_2

    fun checkPasswordSet(): v_2<Boolean>

    fun getPasswordState(): v_2<PasswordState>

    fun changePassword(oldPassword: String, newPassword: String, verificationCode: String): b_2

    fun forgotPassword(method: String, param: String): v_2<RecoverPasswordResultDto>

    fun resetPin2(): b_2

    fun getUserStatus(): v_2<UserStatusDto>

    fun setPin7(currentPin: String, newPin: String): b_2

    fun deleteAccount(): o_2<SuccessResultDto>

    /**
     * A default on an interface carries to every implementation, and an override may not declare
     * its own. A call with no argument therefore always passes true.
     */
    fun markAmlVerified(flag: Boolean = true): b_2

    fun verifyPin(pin: String, alias: String): v_2<Boolean>

    fun isPasswordExpired(alias: String): v_2<Boolean>

    /**
     * Both password and confirmPassword are passed in. Nothing in this signature compares them.
     */
    fun registerUser(title: String, email: String, username: String, password: String, confirmPassword: String): b_2

    fun isSecurityQuestionSet(alias: String): Boolean

    fun updateCredentials(isAccepted: Boolean, username: String, password: String, number: String, token: String): b_2

    fun getCardMessageConfig(): v_2<lu.b_2<CardMessageConfigDto>>

    fun getDeviceId(): String

    fun isKnownDevice(alias: String): Boolean

    /**
     * This is separate from clearAll, which in BiometricUserRepository also clears encrypted
     * storage.
     */
    fun clearLocalCache()

    fun updateNotificationToken(notificationToken: String): b_2

    fun observeNotifications(): v_2<lu.b_2<Boolean>>

    fun updateDashboardConfig(config: DashboardConfigCardsDto): o_2<SuccessResultDto>

    fun updateAccountsVisibility(config: AccountsVisibilityDto): o_2<SuccessResultDto>

    fun updateWealthSortOptions(config: WealthPortfolioSortOptionsDto): o_2<SuccessResultDto>
}
