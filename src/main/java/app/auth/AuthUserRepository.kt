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

internal class AuthUserRepository {
    private class CardMessageDismissUpdater(
        private val visible: Boolean,
        dismissedKeys: List<String>
    ) : (Option<CardMessageConfigDto>) -> CardMessageConfigDto {
        private val dismissedKeys: List<String>

        override fun invoke(t: Option<CardMessageConfigDto>): CardMessageConfigDto {
            // A missing config starts from a new CardMessageConfigDto. The same instance is
            // updated and returned.
            val config = t.ok() ?: CardMessageConfigDto()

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
     * This adapts a Single-returning function to the SingleSource shape that flatMap takes.
     * DelegatingFunctionAlt does the same.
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

    companion object {
        private object UserDtoToUser : (UserDto) -> User {
            override fun invoke(u: UserDto) = UserMapper().mapUser(u)
        }

        private object RecoverPasswordResolver :
            (RecoverPasswordResultDto) -> SingleSource<out RecoverPasswordResultDto> {
            override fun invoke(r: RecoverPasswordResultDto): SingleSource<out RecoverPasswordResultDto> =
                r.activityId?.let {
                    Single.error<RecoverPasswordResultDto>(
                        MfaActivityActionWithExtra(it, "FORGOT_PASSWORD", r.mac)
                    )
                }
                    ?: Single.just(r)

        }

        private class UserStatusCombiner : BiFunction<User, UserStatusDto, UserWrapper> {
            override fun apply(t1: User, t2: UserStatusDto) = UserWrapper(t1, t2)
        }

        private class UserProfileMerger<T1 : Any, T2 : Any, R : Any>(
            private val wrapper: UserWrapper
        ) : BiFunction<T1, T2, R> {
            @Suppress("UNCHECKED_CAST")
            override fun apply(t1: T1, t2: T2): R {
                ((t1 as Option<*>).ok() as String?)?.let { wrapper.mUser?.profilePicture = it }
                ((t2 as Option<*>).ok() as String?)?.let { wrapper.mUser?.preferredName = it }

                return wrapper as R
            }
        }

        /**
         * User mapper helper
         */

        private object UserMacExtractor : (User) -> Option<String> {
            /**
             * A null mac gives an empty Option.
             */
            override fun invoke(user: User) = user.mac.option()
        }

        private object PasswordStateFactory : (User) -> SingleSource<out PasswordState> {
            override fun invoke(user: User): SingleSource<out PasswordState> {
                // A user without a mac becomes an error rather than a PasswordState with a null
                // mac.
                return user.mac?.let { mac -> Single.just(PasswordState(mac, user.username)) }
                    ?: Single.error<PasswordState>(AppException("Mac is not available"))
            }
        }

        /**
         * Profile image function
         */

        private object ProfileImageSyncMapper : (ProfileImageDto) -> SuccessResultDto {
            /**
             * The saved DTO is discarded and callers only get an empty SuccessResultDto. The other
             * result mappers below do the same.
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
             * ok() is cast to a non-null Map, so an empty Option fails here. Callers must pass a
             * present value.
             */
            override fun invoke(it: Option<Map<String, Set<String>>>) =
                it.ok() as Map<String, Set<String>>
        }

        private object VisibilityMapExtractor :
            (Option<Map<String, Set<String>>>) -> Map<String, Set<String>> {
            override fun invoke(it: Option<Map<String, Set<String>>>) =
                it.ok() as Map<String, Set<String>>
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
                // A missing or blank challengeId is an error, so downstream steps never see an
                // empty id.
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
                return when (state) {
                    is Some -> state.value.productId.option()
                    else -> None
                }
            }
        }

        private object WelcomeMessageShownResolver : (Option<NewToBankStateDto>) -> Boolean {
            override fun invoke(state: Option<NewToBankStateDto>): Boolean {
                // An absent state counts as shown. A stored state with no welcomeMessageShown
                // counts as shown only when it has no productId. For example, productId "x" with a
                // null flag gives false.
                return state.ok()
                    ?.let { it.welcomeMessageShown ?: (it.productId == null) } ?: true
            }
        }

        private object NewToBankStateDefaulter :
            (Option<NewToBankStateDto>) -> NewToBankStateDto {
            override fun invoke(newToBankState: Option<NewToBankStateDto>) =
                (newToBankState.ok() ?: NewToBankStateDto()).apply {
                    // cardMessageDismissed is defaulted to false only while the welcome message is
                    // still pending. If it was already shown, a null value stays null.
                    if (this.welcomeMessageShown != true) {
                        this.cardMessageDismissed = this.cardMessageDismissed ?: false
                    }

                    // This always marks the message shown, whatever the stored value was.
                    this.welcomeMessageShown = true
                }
        }

        private object CardMessageDismissedFlag :
            (NewToBankStateDto) -> Option<Boolean> {
            override fun invoke(newToBankState: NewToBankStateDto) =
                newToBankState.cardMessageDismissed.option()
        }

        private class NewToBankStateUpdater(val cardMessageDismissed: Boolean) :
            (Option<NewToBankStateDto>) -> NewToBankStateDto {
            override fun invoke(newToBankState: Option<NewToBankStateDto>) =
                (newToBankState.ok() ?: NewToBankStateDto()).apply {
                    // An existing welcomeMessageShown is kept, including false. True is used only
                    // when it is unset.
                    this.welcomeMessageShown = this.welcomeMessageShown ?: true
                    // The dismissed flag is always overwritten with the constructor value.
                    this.cardMessageDismissed = this@NewToBankStateUpdater.cardMessageDismissed
                }
        }
    }

    private inner class AuthTokenPreferenceConsumer : (AuthTokenDto) -> Unit {
        override fun invoke(result: AuthTokenDto) {
            enablePinLoginBridge()
            refreshTwoFaStatus(result)
        }
    }

    private inner class LoginWithPinForChannel(
        private val pin: String
    ) : (String) -> Single<Boolean> {
        private inner class BusinessChannelAuthConsumer : (AuthTokenDto) -> Unit {
            override fun invoke(result: AuthTokenDto) {
                this@AuthUserRepository.businessChannelCallback(
                    result.businessChannel ?: "PB"
                )
                this@AuthUserRepository.refreshTwoFaStatus(result)
            }
        }

        /**
         * These side effects run only on success, in this order, before the token becomes a
         * Boolean. An error from the login call or from any side effect goes to
         * getFailureHandler().
         */
        override fun invoke(t: String): Single<Boolean> {
            return getAuthenticationService().loginWithPin(
                this.pin, t, this@AuthUserRepository.isLoggedIn()
            ).doOnSuccess(loginCallbackBridge("loginWithPin"))
                .doOnSuccess(getPinCallback(this.pin))
                .doOnSuccess(BusinessChannelAuthConsumer())
                .doOnSuccess(refreshFeatureFlagsBridge()).map(
                    getTransformToSuccess()
                ).onErrorResumeNext(getFailureHandler())
        }
    }

    private inner class LoginWithPinRefresh(private val pin: String) :
        (String) -> Single<Boolean> {
        private inner class AuthTokenConsumer() : (AuthTokenDto) -> Unit {
            override fun invoke(result: AuthTokenDto) {
                this@AuthUserRepository.refreshTwoFaStatus(result)
            }
        }

        /**
         * This path uses its own callback tag. It skips the pin callback and the business channel
         * callback, and only refreshes 2FA status and feature flags.
         */
        override fun invoke(t: String): Single<Boolean> {
            return getAuthenticationService().loginWithPin(
                this.pin, t, this@AuthUserRepository.isLoggedIn()
            ).doOnSuccess(loginCallbackBridge("loginWithPin-fingerprint"))
                .doOnSuccess(AuthTokenConsumer())
                .doOnSuccess(refreshFeatureFlagsBridge()).map(
                    getTransformToSuccess()
                ).onErrorResumeNext(getFailureHandler())
        }
    }
}
