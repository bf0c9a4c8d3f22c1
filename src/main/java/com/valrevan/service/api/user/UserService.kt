/*
 * Declares the user account operations: reading the user, its status, profile and auth token,
 * changing the password, submitting an AML verification, and updating addresses, email and phone
 * number. The reads return Single results. Three of the four password changes and the verification
 * submit return Completable, while changePasswordMFA returns a Single of
 * ChangePasswordResponseDto. Each of the three update methods takes an id and token, a useV4 flag
 * that the implementation turns into an API version string, and an optional mfaToken, and yields
 * an MfaChallengeRequiredDto.
 */
package com.valrevan.service.api.user

import com.valrevan.service.api.ValrevanService
import com.valrevan.service.api.mfa.model.MfaChallengeRequiredDto
import com.valrevan.service.api.user.model.AmlVerificationDto
import com.valrevan.service.api.user.model.AuthCodeRegistrationDto
import com.valrevan.service.api.user.model.ChangePasswordResponseDto
import com.valrevan.service.api.user.model.UserDto
import com.valrevan.service.api.user.model.UserStatusDto
import com.valrevan.service.api.user.model.profile.AccountEmailDto
import com.valrevan.service.api.user.model.profile.AddressDto
import com.valrevan.service.api.user.model.profile.MailingAccountAddressDto
import com.valrevan.service.api.user.model.profile.UserProfileDto
import io.reactivex.Completable
import io.reactivex.Single

interface UserService : ValrevanService {

    /**
     * The REQUEST_ names are the labels the implementation passes to snitchToAnalytics; all four
     * password methods share REQUEST_CHANGE_PASSWORD.
     */
    companion object {
        const val REQUEST_GET_USER = "getUser"
        const val REQUEST_GET_USER_DETAILS = "getUserDetails"
        const val REQUEST_GET_USER_STATUS = "getUserStatus"
        const val REQUEST_GET_USER_PROFILE = "getUserProfile"
        const val REQUEST_CHANGE_PASSWORD = "changePassword"
        const val REQUEST_SUBMIT_AML_VERIFICATION = "submitAmlVerification"
        const val REQUEST_UPDATE_USER_EMAIL = "updateUserEmail"
        const val REQUEST_UPDATE_USER_ADDRESS = "updateUserAddress"
        const val REQUEST_UPDATE_USER_PHONE_NUMBER = "updateUserPhoneNumber"

        const val USER_STATE_UNKNOWN = "UNKNOWN"
        const val USER_STATE_NOT_REGISTERED = "NOT_REGISTERED"
        const val USER_STATE_REGISTERED = "REGISTERED"
        const val USER_STATE_UNVERIFIED = "UNVERIFIED"
        const val USER_STATE_VERIFIED = "VERIFIED"
    }

    fun getUser(): Single<UserDto>

    fun getUserStatus(): Single<UserStatusDto>

    fun getAuthToken(): Single<AuthCodeRegistrationDto>

    fun getUserProfile(): Single<UserProfileDto>

    fun changePassword(newPassword: String): Completable

    /**
     * Unlike the other password methods, this one yields a response body, and mfaToken may be
     * null.
     */
    fun changePasswordMFA(newPassword: String, mfaToken: String?): Single<ChangePasswordResponseDto>
    fun changePasswordV4(newPassword: String): Completable
    fun changePasswordAuthenticator(newPassword: String, otpCode: String, mfaToken: String?): Completable

    fun submitAmlVerification(amlVerificationDto: AmlVerificationDto): Completable

    /**
     * At least one of residentialAddress and mailingAddress must be non-null, or the returned
     * Single fails with IllegalArgumentException.
     */
    fun updateUserAddresses(
            id: String, token: String, residentialAddress: AddressDto?, mailingAddress: AddressDto?,
            accountsToApplyMailingAddress: List<MailingAccountAddressDto>,
        useV4 : Boolean,
        mfaToken: String?
    ): Single<MfaChallengeRequiredDto>

    /**
     * The email goes into the request only when applyToAllAccounts is true, and the accounts list
     * only when it is non-empty.
     */
    fun updateUserEmail(
            id: String, token: String, applyToAllAccounts: Boolean, email: String, accountsToApplyEmail: List<AccountEmailDto>,
            useV4 : Boolean, mfaToken: String?
    ): Single<MfaChallengeRequiredDto>

    fun updatePhoneNumber(
            id: String, token: String, updatedPhoneNumber: String, isHomePhone: Boolean,
        useV4 : Boolean, mfaToken: String?
    ): Single<MfaChallengeRequiredDto>

}
