/*
 * Supplies notification-centre state to the UI: the unseen alert count as text, an auth code fetch
 * result, a feature-flag check and the account-tooltip state. Repository calls are Rx singles
 * observed on the main thread scheduler and published through LiveData, and the auth code fetch
 * also subscribes on the IO scheduler. Calls that need a signed-in user run only when the
 * repository is an AuthUserRepository.
 */
package app.viewmodel

import analytics.AnalyticsTracker
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.auth.AuthUserRepository
import app.auth.UserRepository
import app.common.AppException
import app.common.PreferenceStore2
import app.common.StateSource
import app.featureflags.FeatureFlag
import app.notification2.NotificationRepository
import app.rx.SchedulerProvider
import app.util.Resource
import app.util.RxViewModel
import javax.inject.Inject

class NotificationViewModel @Inject constructor(
    private val userRepository: UserRepository,
    private val notificationRepository: NotificationRepository,
    private val featureFlagManager: StateSource,
    private val remoteConfigProvider: PreferenceStore2,
    private val schedulers: SchedulerProvider,
    private val analytics: AnalyticsTracker
) : RxViewModel() {

    var unseenCount: Int = 0

    var refreshPending: Boolean = false

    private val mutableUnseenAlerts = MutableLiveData<String>()
    val unseenAlerts: LiveData<String> get() = mutableUnseenAlerts

    private val mutableTokenResult = MutableLiveData<Resource<String>>()
    val tokenResult: LiveData<Resource<String>> get() = mutableTokenResult

    fun refreshUser() {
        // The smart cast limits the tooltip call to AuthUserRepository, and other repository types
        // do nothing.
        if (userRepository is AuthUserRepository) {
            userRepository.hideAccountsTooltip()
        }
    }

    fun fetchAuthCode() {
        mutableTokenResult.setValue(Resource.loading())
        // A response without an auth code is turned into an AppException inside map. It then
        // reaches onError as an error Resource rather than a success carrying null.
        val single = userRepository.getAuthToken()
            .map { it.data?.authCode ?: throw AppException("AuthCode is not found") }
            .subscribeOn(schedulers.getIoScheduler())
            .observeOn(schedulers.getMainThreadScheduler())

        single.subscribeSingle(
            tracker = analytics,
            onError = { mutableTokenResult.setValue(Resource.error(it)) },
            onSuccess = {
                mutableTokenResult.setValue(Resource.success(it))
            }
        )
    }

    fun isNotificationCentreEnabled(): Boolean {
        // Reads the notification-centre flag by its key from the injected StateSource.
        return featureFlagManager.isAllowed(FeatureFlag.NOTIFICATION_CENTRE.key)
    }

    fun isSessionActive(): Boolean {
        // Returns false for any repository that is not an AuthUserRepository; otherwise it returns
        // shouldShowAccountsTooltip().
        return userRepository is AuthUserRepository && userRepository.shouldShowAccountsTooltip()
    }

    fun loadAlertCount() {
        // The count is published as a String, for example 3 becomes "3".
        notificationRepository.countAlerts()
            .observeOn(schedulers.getMainThreadScheduler())
            .subscribeSingle(
                onSuccess = {
                    mutableUnseenAlerts.setValue(it.unseenAlerts.toString())
                }
            )
    }
}
