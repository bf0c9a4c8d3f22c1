/*
 * Drives an authenticator screen: requestAuthCode fetches an auth token, publishes a loading state
 * and then either a formatted authenticator URL or an error through getAuthCodeResult, and
 * schedules itself again after the token's expiresIn seconds. Separately, startTimer polls the
 * device list every ten seconds, and once the count rises above the remembered baseline,
 * getLimitReached emits true and polling stops. Subscriptions are added to the inherited
 * disposables, and the retry and timer handles are disposed before being replaced, so only one of
 * each is pending.
 */
package app.authenticator

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.AnalyticsTracker
import app.common.AppException
import app.core.ServerEnvironment
import app.auth.UserRepository
import app.error.DefaultErrorHandler
import app.rx.SchedulerProvider
import app.util.RxViewModel
import app.util.Resource
import device.repository.DeviceRepository
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class AuthenticatorViewModel @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val schedulers: SchedulerProvider,
    private val channelServiceErrorHandlerImpl: DefaultErrorHandler,
    private val userRepository: UserRepository,
    private val environment: ServerEnvironment,
    private val deviceManagementRepository: DeviceRepository
) : RxViewModel() {
    companion object {
        /**
         * The first %s takes the lowercased environment name and the second takes the auth code.
         */
        const val BASE_URL_OAUTH = "https://%s.bank.example/personal/authenticator.html?code=%s"
    }

    private var retrySubscription: Disposable? = null
    private var timerSubscription: Disposable? = null
    private val _authCodeResult = MutableLiveData<Resource<String>>()
    private val _limitReached = MutableLiveData<Boolean>()
    /**
     * -1 means there is no baseline yet, and the first successful device load replaces it.
     */
    private var deviceCount = -1

    private fun loadDeviceCount() {
        deviceManagementRepository
                .getDevices(true, true)
                .subscribeOn(schedulers.getIoScheduler())
                .observeOn(schedulers.getMainThreadScheduler())
                .subscribeSingle(analytics) {
                    val count = it.size
                    // Example: with a baseline of 2, a poll returning 3 fires the limit flag and
                    // ends polling, while a poll of 1 lowers the baseline to 1.
                    if (deviceCount < 0) {
                        deviceCount = count
                    } else if (deviceCount < count) {
                        _limitReached.setValue(true)
                        timerSubscription?.dispose()
                    } else {
                        deviceCount = count
                    }
                }
    }

    private fun scheduleRetry(delay: Long) {
        retrySubscription?.dispose()
        // The empty value only carries the delay; after it, requestAuthCode runs on the main
        // scheduler.
        retrySubscription = Single.just("")
            .delay(delay, TimeUnit.SECONDS)
            .subscribeOn(schedulers.getIoScheduler())
            .observeOn(schedulers.getMainThreadScheduler())
            .map { requestAuthCode() }
            .subscribe()
            .also { disposables.add(it) }
    }

    fun requestAuthCode() {
        _authCodeResult.setValue(Resource.loading())
        userRepository.getAuthToken()
            .subscribeOn(schedulers.getIoScheduler())
            .observeOn(schedulers.getMainThreadScheduler())
            .subscribeSingle(
                    analytics,
                    onError = {
                        val message = channelServiceErrorHandlerImpl.getErrorMessage(it)
                        _authCodeResult.setValue(Resource.error(AppException(message)))
                    }
            ) {
                val authCode = it.data?.authCode
                val delay = it.data?.expiresIn

                if (authCode != null) {
                    // The "prod" check is case-sensitive and happens before lowercasing.
                    var env = environment.name
                    if ("prod" == env) env = "online"
                    _authCodeResult.setValue(Resource.success(
                            String.format(BASE_URL_OAUTH, env.lowercase(), authCode)))
                } else {
                    _authCodeResult.setValue(Resource.error(
                            AppException("Sorry! Something went wrong. Please try again later.")))
                }

                // A retry is scheduled whenever expiresIn is present, even if no code came back.
                if (delay != null) {
                    scheduleRetry(delay)
                }
            }
    }

    fun getAuthCodeResult(): LiveData<Resource<String>> = _authCodeResult

    fun getLimitReached(): LiveData<Boolean> = _limitReached

    fun startTimer() {
        timerSubscription?.dispose()
        // Interval waits ten seconds before the first poll, and each tick only triggers
        // loadDeviceCount, which does its own thread switching.
        timerSubscription = Observable.interval(10, TimeUnit.SECONDS)
            .map { loadDeviceCount() }
            .onTerminateDetach()
            .subscribe()
            .also { disposables.add(it) }
    }
}
