/*
 * Drives authenticator-app setup. It reports whether the authenticator app is installed, fetches
 * an auth code for the current user and hands the screen that code with the install state and
 * package name. It also records an analytics event for each step. checkAuthAppInstalled should run
 * first, because registerAuthCode and completeRegistration read the value it caches in
 * authAppInstalled. That value chooses their analytics events and whether the code is stored, and
 * it stays null until the check runs. Results reach the UI through LiveData set on the main thread
 * scheduler.
 */
package app.viewmodel

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.authenticator.AuthenticatorSplashActivateAction
import app.analytics.authenticator.AuthenticatorSplashCloseActivate
import app.analytics.authenticator.AuthenticatorSplashCloseDownload
import app.analytics.authenticator.AuthenticatorSplashDownloadAction
import app.analytics.authenticator.AuthenticatorSplashLearnMore
import app.analytics.authenticator.AuthenticatorSplashViewActivate
import app.analytics.authenticator.AuthenticatorSplashViewDownload
import app.auth.UserRepository
import app.common.AppException
import app.error.DefaultErrorHandler
import app.rx.SchedulerProvider
import app.security.EncryptedRepository
import app.util.Resource
import app.util.RxViewModel
import authenticator.AuthAppProvider
import javax.inject.Inject

class AuthCodeViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val schedulers: SchedulerProvider,
    private val channelServiceErrorHandlerImpl: DefaultErrorHandler,
    private val userRepository: UserRepository,
    private val repository: EncryptedRepository,
    private val authenticatorSetupRepository: AuthAppProvider
) : RxViewModel() {

    /**
     * Cached install state. It is null until checkAuthAppInstalled runs and is not refreshed by
     * registerAuthCode.
     */
    private val mutableAuthAppInstalled = MutableLiveData<Boolean>()
    val authAppInstalled: LiveData<Boolean> get() = mutableAuthAppInstalled

    private val mutableAuthCodeResult = MutableLiveData<Resource<AuthCodeInfo>>()
    val authCodeResult: LiveData<Resource<AuthCodeInfo>> get() = mutableAuthCodeResult

    fun checkAuthAppInstalled() {
        // setValue updates synchronously, so the read on the next line already sees the new state.
        mutableAuthAppInstalled.setValue(authenticatorSetupRepository.isAuthAppInstalled())
        if (authAppInstalled.value == true) {
            analytics.trackEvent(AuthenticatorSplashViewActivate)
        } else {
            analytics.trackEvent(AuthenticatorSplashViewDownload)
        }
    }

    fun registerAuthCode() {
        // Loading is emitted first. The token request is asynchronous, so a success or error
        // Resource replaces it later.
        mutableAuthCodeResult.setValue(Resource.loading())
        userRepository.getAuthToken()
            .observeOn(schedulers.getMainThreadScheduler())
            .subscribeSingle(
                analytics,
                onError = {
                    mutableAuthCodeResult.setValue(Resource.error(AppException(channelServiceErrorHandlerImpl.getErrorMessage(it))))
                }
            ) {
                // A missing auth code becomes an error Resource with fixed text. The code is
                // stored under "register_auth_code" only when the cached flag is exactly false, so
                // a null flag skips the store. AuthCodeInfo queries the install state again
                // instead of using the cache.
                val result = mutableAuthCodeResult
                result.setValue(
                    it.data?.authCode
                        ?.let { token ->
                            if (authAppInstalled.value == false) {
                                repository.putString("register_auth_code", token)
                            }
                            Resource.success(
                                AuthCodeInfo(
                                    token,
                                    authenticatorSetupRepository.isAuthAppInstalled(),
                                    authenticatorSetupRepository.resolveAuthPackage(true)
                                )
                            )
                        } ?: Resource.error(AppException("Sorry! Something went wrong. Please try again later."))
                )
            }
        // This runs right after subscribing, before the token arrives. The event therefore
        // reflects the cached install state when the call is made, not the outcome of the request.
        if (authAppInstalled.value == true) {
            analytics.trackEvent(AuthenticatorSplashActivateAction)
        } else {
            analytics.trackEvent(AuthenticatorSplashDownloadAction)
        }
    }

    fun completeRegistration() {
        if (authAppInstalled.value == true) {
            analytics.trackEvent(AuthenticatorSplashCloseActivate)
        } else {
            analytics.trackEvent(AuthenticatorSplashCloseDownload)
        }
        // User repository data is cleared after the close event has been tracked.
        userRepository.clearAll()
    }

    fun onCancelRegistration() {
        analytics.trackEvent(AuthenticatorSplashLearnMore)
    }

    /**
     * Payload of a successful registration. prodAuthAppPackage comes from resolveAuthPackage(true)
     * and may be null.
     */
    data class AuthCodeInfo(
        val authCode: String,
        val isAuthAppInstalled: Boolean,
        val prodAuthAppPackage: String?
    )
}
