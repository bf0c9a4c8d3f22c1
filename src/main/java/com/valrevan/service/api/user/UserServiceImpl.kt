/*
 * Implements UserService over two remote APIs. The reads, the verification submit and the three
 * profile updates go through channelServicesAPI, while all four password changes go through
 * apigeeAPI. Most calls are passed through snitchToAnalytics with a UserService request name, but
 * getAuthToken returns the channel API's Single unchanged. Each update method first builds a
 * request DTO from its arguments in an apply block, then picks an API version string from useV4,
 * and finally unwraps the response with toDataOrThrowable. The class is open and apigeeAPI is
 * protected, so subclasses can reach it.
 */
package com.valrevan.service.api.user

import analytics.AnalyticsTracker
import com.valrevan.service.api.ApigeeAPI
import com.valrevan.service.api.BaseChannelService
import com.valrevan.service.api.ChannelServicesAPI
import com.valrevan.service.api.exception.MacServiceThrowable
import com.valrevan.service.api.mfa.model.MfaChallengeRequiredDto
import com.valrevan.service.api.model.toDataOrThrowable
import com.valrevan.service.api.user.model.AmlVerificationDto
import com.valrevan.service.api.user.model.AuthCodeRegistrationDto
import com.valrevan.service.api.user.model.ChangePasswordAuthenticatorDto
import com.valrevan.service.api.user.model.ChangePasswordDto
import com.valrevan.service.api.user.model.ChangePasswordResponseDto
import com.valrevan.service.api.user.model.UpdatePhoneNumberDto
import com.valrevan.service.api.user.model.UserDto
import com.valrevan.service.api.user.model.UserStatusDto
import com.valrevan.service.api.user.model.UserWrapperDto
import com.valrevan.service.api.user.model.profile.AccountEmailDto
import com.valrevan.service.api.user.model.profile.AddressDto
import com.valrevan.service.api.user.model.profile.AddressDtoWrapper
import com.valrevan.service.api.user.model.profile.MailingAccountAddressDto
import com.valrevan.service.api.user.model.profile.UpdateAddressesDto
import com.valrevan.service.api.user.model.profile.UpdateEmailDto
import com.valrevan.service.api.user.model.profile.UserProfileDto
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function

open class UserServiceImpl(
        channelServicesAPI: ChannelServicesAPI,
        protected val apigeeAPI: ApigeeAPI,
        analytics: AnalyticsTracker
) : BaseChannelService(channelServicesAPI, analytics), UserService {

    /**
     * Overrides the BaseChannelService hook by building a fresh MacServiceThrowable from the given
     * one.
     */
    override fun getValrevanThrowable(macServiceThrowableOld: MacServiceThrowable): MacServiceThrowable {
        return MacServiceThrowable(macServiceThrowableOld)
    }

    /**
     * getUser uses this mapper instead of toDataOrThrowable, so it returns the wrapper's data as
     * is.
     */
    private fun extractUserObject(): Function<UserWrapperDto, UserDto> {
        return Function { userWrapper -> userWrapper.data }
    }

    override fun getUser(): Single<UserDto> {
        val userObservable = channelServicesAPI.userDetails
                .map(extractUserObject())

        return userObservable.snitchToAnalytics(UserService.REQUEST_GET_USER)
    }

    override fun getUserProfile(): Single<UserProfileDto> {
        return channelServicesAPI.userProfile
                .toDataOrThrowable()
                .snitchToAnalytics(UserService.REQUEST_GET_USER_PROFILE)
    }

    override fun getUserStatus(): Single<UserStatusDto> {
        return channelServicesAPI.userStatus
                .toDataOrThrowable().snitchToAnalytics(UserService.REQUEST_GET_USER_STATUS)
    }

    override fun getAuthToken(): Single<AuthCodeRegistrationDto> {
       return channelServicesAPI.authToken
    }

    override fun changePassword(newPassword: String): Completable {
        return apigeeAPI.changePassword(ChangePasswordDto(newPassword))
                .snitchToAnalytics(UserService.REQUEST_CHANGE_PASSWORD)
    }
    /**
     * All four password variants are reported under the same REQUEST_CHANGE_PASSWORD analytics
     * name, so analytics cannot tell them apart. The Authenticator variant sends mfaToken
     * separately from the body that holds newPassword and otpCode.
     */
    override fun changePasswordAuthenticator(newPassword: String, otpCode: String, mfaToken : String?): Completable {
        return apigeeAPI.changePasswordAuthenticator(mfaToken, ChangePasswordAuthenticatorDto(newPassword, otpCode))
            .snitchToAnalytics(UserService.REQUEST_CHANGE_PASSWORD)
    }
    override fun changePasswordV4(newPassword: String): Completable {
        return apigeeAPI.changePasswordV4(ChangePasswordDto(newPassword))
            .snitchToAnalytics(UserService.REQUEST_CHANGE_PASSWORD)
    }
    /**
     * Here snitchToAnalytics wraps the raw API Single and toDataOrThrowable comes after it.
     * getUserProfile and getUserStatus apply the two in the opposite order.
     */
    override fun changePasswordMFA(newPassword: String, mfaToken: String?): Single<ChangePasswordResponseDto> {
        return apigeeAPI.changePasswordMFA(mfaToken, ChangePasswordDto(newPassword))
            .snitchToAnalytics(UserService.REQUEST_CHANGE_PASSWORD)
            .toDataOrThrowable()
    }

    // A MAC id ends in eight digits
    fun matchMacId(id: String): Boolean {
        // Regex.matches tests the whole input, so only a string of exactly eight digits returns
        // true. For example, "12345678" gives true, while "A12345678" and "1234567" give false.
        val macIdPatternChecker = Regex("\\d{8}$")
        return macIdPatternChecker.matches(id)
    }

    override fun submitAmlVerification(amlVerificationDto: AmlVerificationDto) =
            channelServicesAPI.submitAmlVerification(amlVerificationDto).snitchToAnalytics(UserService.REQUEST_SUBMIT_AML_VERIFICATION)

    override fun updateUserAddresses(id: String, token: String, residentialAddress: AddressDto?,
                                     mailingAddress: AddressDto?,
                                     accountsToApplyMailingAddress: List<MailingAccountAddressDto>,
                                     useV4 : Boolean,
                                     mfaToken: String?): Single<MfaChallengeRequiredDto> {
        // Returning Single.error instead of throwing means the caller sees the failure only on
        // subscription, and no request is sent.
        if (residentialAddress == null && mailingAddress == null) {
            return Single.error(IllegalArgumentException("residentialAddress and mailingAddresses can not be null at the same time"))
        }


        val dto = UpdateAddressesDto().apply {
            this.id = id
            this.token = token
            // mailingAccountList is set only together with a mailing address. When only
            // residentialAddress is given, accountsToApplyMailingAddress is dropped even if it is
            // non-empty.
            if (mailingAddress != null) {
                mailingAccountList = accountsToApplyMailingAddress
                this.mailingAddress = AddressDtoWrapper().apply {
                    address = mailingAddress
                }
            }
            if (residentialAddress != null) {
                this.residentialAddress = AddressDtoWrapper().apply {
                    address = residentialAddress
                }
            }
        }

        // The version comes from getUserApiVersion, so useV4 = false sends "v3s".
        return channelServicesAPI.updateUserAddress(mfaToken, getUserApiVersion(useV4), dto).snitchToAnalytics(UserService.REQUEST_UPDATE_USER_ADDRESS).toDataOrThrowable()
    }

    override fun updateUserEmail(id: String, token: String, applyToAllAccounts: Boolean,
                                 email: String,
                                 accountsToApplyEmail: List<AccountEmailDto>,
                                 useV4: Boolean,
                                 mfaToken :String?): Single<MfaChallengeRequiredDto> {
        val dto = UpdateEmailDto().apply {
            this.id = id
            this.token = token

            // An empty list leaves accountEmails unset instead of sending an empty list.
            if (accountsToApplyEmail.isNotEmpty()) {
                accountEmails = accountsToApplyEmail
            }

            // When applyToAllAccounts is false, the email argument is ignored. With false and an
            // empty list, the DTO carries only id and token.
            if (applyToAllAccounts) {
                this.email = email
            }
        }

        return channelServicesAPI.updateUserEmail(mfaToken, getUserApiVersion(useV4), dto).snitchToAnalytics(UserService.REQUEST_UPDATE_USER_EMAIL).toDataOrThrowable()
    }

    override fun updatePhoneNumber(id: String, token: String, updatedPhoneNumber: String, isHomePhone: Boolean,
                                   useV4: Boolean,
                                   mfaToken: String?): Single<MfaChallengeRequiredDto> {
        val dto = UpdatePhoneNumberDto().apply {
            this.id = id
            this.token = token
            // Exactly one of homePhone or workPhone is set, and the other stays at the DTO's
            // default.
            if (isHomePhone) {
                this.homePhone = updatedPhoneNumber
            } else {
                this.workPhone = updatedPhoneNumber
            }
        }

        return channelServicesAPI.updateUserPhoneNumber(mfaToken,  getUserApiVersion(useV4), dto).snitchToAnalytics(UserService.REQUEST_UPDATE_USER_PHONE_NUMBER).toDataOrThrowable()
    }
    /**
     * Maps the useV4 flag to the version string passed as the second argument of the channel
     * update calls: true gives "v4", and false gives "v3s".
     */
    private  fun getUserApiVersion(useV4: Boolean) : String{
        return if(useV4){
            "v4"
        }else{
            "v3s"
        }
    }
}
