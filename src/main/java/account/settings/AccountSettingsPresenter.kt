/*
 * Drives a settings screen through a PasswordView: onAttach tracks the screen view, sets
 * introduction and biometric state, and subscribes to location-services, wallpaper-availability
 * and, depending on push configuration, push-notification status streams. Each stream is observed
 * on mUiScheduler and its values are mapped onto view calls, so stream results reach the view on
 * the UI scheduler. Toggling push notifications either registers with the account list's JWT token
 * and then resubscribes to push status, or navigates back and unregisters. Disposables go through
 * the superclass helpers subscribe, addSubscription and addToComposite, and callbacks reach the
 * view only through safe calls.
 */
package account.settings

import accounts.AccountRepository
import analytics.AnalyticsTracker
import au.com.afg.mbankingsettings.R
import au.com.valrevan.repository.accounts.model.AccountList
import app.auth.UserRepository
import app.error.DefaultErrorHandler
import app.location.LocationConsent
import app.notification2.NotificationRepository
import app.notification2.NotificationStatus
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import security.view.PasswordView
import app.analytics2.SettingsAnalytics
import app.wallpaper.WallpaperRepository

class AccountSettingsPresenter(
        private val notificationRepository: NotificationRepository,
        private val mAccountsRepository: AccountRepository,
        private val mUiScheduler: Scheduler,
        private val mAnalytics: AnalyticsTracker,
        private val mUserModel: UserRepository,
        private val mErrorHandler: DefaultErrorHandler,
        private val showSecurityPrompt: Boolean,
        private val showIntroduction: Boolean,
        private val locationPermissionRepository: LocationConsent,
        private val wallpaperRepository: WallpaperRepository
) : SettingsPresenter2() {

    /**
     * Holds the password-state request; loadPasswordState checks it with isSubscribed, so a second
     * call while a request is still live does not start another one.
     */
    private var subscription: Disposable? = null

    private fun subscribeLocationPermission() {
        subscribe(
                locationPermissionRepository
                        .observeLocationServicesEnabled()
                        .observeOn(mUiScheduler),
                mAnalytics
        ) {
            // The location-services enabled flag switches the submit control on or off.
            view?.setSubmitEnabled(it)
        }
    }

    private fun subscribePushNotificationStatus() {
        subscribe(
                notificationRepository
                        .getPushNotificationStatus()
                        .observeOn(mUiScheduler),
                mAnalytics
        ) { result ->
            when (result) {
                is NotificationStatus.Unknown -> {
                    // Unknown status shows the password strength row and calls navigateBack, the
                    // same exit used for Off and for missing or -1 transaction push settings.
                    view?.showPasswordStrength()
                    view?.navigateBack()
                }
                is NotificationStatus.Off -> {
                    view?.setNewPasswordVisible(false)
                    view?.navigateBack()
                }
                is NotificationStatus.On -> {
                    view?.setNewPasswordVisible(true)
                    val pushSettings = result.transactionPushSettings
                    if (pushSettings != null) {
                        // The subtitle uses the singular resource for counts 0 and 1. For example,
                        // count 1 gives notifications_type_enabled with 1, and count 3 gives
                        // notifications_types_enabled with 3. A count of -1 navigates back, while
                        // any other negative value only leaves the row visible.
                        val count = pushSettings.value
                        if (count >= 0) {
                            val subtitle = when {
                                count <= 1 -> view!!.getResourceString(R.string.notifications_type_enabled, count)
                                else -> view!!.getResourceString(R.string.notifications_types_enabled, count)
                            }
                            view?.showNewPasswordError(subtitle)
                        } else if (count == -1) {
                            view?.navigateBack()
                        }
                    } else {
                        view?.navigateBack()
                    }
                }
            }
        }
    }

    private fun subscribeWallpaperStatus() {
        subscribe(
                wallpaperRepository
                        .customiseAvailability
                        .observeOn(mUiScheduler),
                mAnalytics
        ) {
            // Wallpaper customise availability toggles the confirm-password control.
            view?.setConfirmPasswordEnabled(it)
        }
    }

    override fun setBiometricLogin(enable: Boolean) {
        if (enable) {
            // If enabling fails, setPasswordVisible(false) is applied to the view; the disable
            // branch passes no error handler.
            subscribe(mUserModel.enableBiometric()
                    .observeOn(mUiScheduler), mAnalytics, true, onError = { view?.setPasswordVisible(false) })
        } else {
            subscribe(mUserModel.disableBiometric()
                    .observeOn(mUiScheduler), mAnalytics, true)
        }
    }

    override fun loadPasswordState() {
        if (!subscription.isSubscribed()) {
            subscription = mUserModel.getPasswordState()
                    .observeOn(mUiScheduler)
                    .subscribe({ state ->
                        view?.showPasswordState(state)
                    }, {
                        // getErrorMessage may return null here, and a snackbar appears only for a
                        // non-null message.
                        it?.run { mErrorHandler.getErrorMessage(it)?.let { message -> view?.showSnackBarMessage(message) } }
                    })
                    .also {
                        addSubscription(it)
                    }
        }
    }

    override fun onChangePasswordClicked() {
        view?.showCurrentPasswordError()
    }

    override fun onDeviceManagementClicked() {
        mAnalytics.trackEvent(SettingsAnalytics.ConnectedDevicesEvent())
        view?.hideKeyboard()
    }

    override fun onLoginLimitsClicked() {
        mAnalytics.trackEvent(SettingsAnalytics.CustomisePushEvent())
        view?.showWeakPasswordError()
    }

    override fun onSecurityClicked() {
        mAnalytics.trackEvent(SettingsAnalytics.LocationServicesEvent())
        view?.showPasswordMismatch()
    }

    /**
     * Unlike the neighbouring click handlers, help tracks no analytics event and only dismisses
     * loading.
     */
    override fun onHelpClicked() {
        view?.dismissLoading()
    }

    override fun onSupportClicked() {
        mAnalytics.trackEvent(SettingsAnalytics.WallpaperViewEvent())
        view?.clearPasswordFields()
    }

    override fun onPushNotificationToggled(enabled: Boolean) {
        mAnalytics.trackEvent(SettingsAnalytics.PushNotificationEvent(enabled))
        if (enabled) {
            // The account list feeds updateGcm with every account and its JWT token.
            // toSingleDefault followed by ignoreElement reduces the chain to a completion signal,
            // so success calls refreshAfterEnable. A null jwtToken throws inside flatMap; RxJava
            // delivers that to the error handler, which hides the row and shows the message.
            mAccountsRepository.getAccountListOrRefresh(false)
                    .flatMap { accountList: AccountList ->
                        notificationRepository.updateGcm(
                                accountList.all,
                                accountList.jwtToken!!
                        ).toSingleDefault(accountList)
                    }.ignoreElement()
                    .observeOn(mUiScheduler)
                    .subscribe(::refreshAfterEnable, { throwable ->
                        view?.setNewPasswordVisible(false)
                        view?.showSnackBarMessage(mErrorHandler.getErrorMessage(throwable))
                    }).also {
                        addToComposite(it)
                    }
        } else {
            // Navigation happens before unregister completes. On failure, visibility is restored
            // to true and the customise row is shown again with the error.
            view?.navigateBack()
            notificationRepository.unregister()
                    .observeOn(mUiScheduler)
                    .subscribe(::refreshAfterDisable, { throwable ->
                        view?.setNewPasswordVisible(true)
                        view?.showLoadingState()
                        view?.showSnackBarMessage(mErrorHandler.getErrorMessage(throwable))
                    }).also {
                        addToComposite(it)
                    }
        }
    }

    override fun onAttach(view: PasswordView) {
        super.onAttach(view)

        mAnalytics.trackScreenView(SettingsAnalytics.SettingsScreenEvent())

        if (showIntroduction) {
            view.showUpdating()
        }

        // Biometric controls appear only when the device supports biometrics, with
        // setPasswordVisible taken from canLoginWithBiometric.
        if (mUserModel.isBiometricAvailable()) {
            view.showUpdateAvailable()
            view.setPasswordVisible(mUserModel.canLoginWithBiometric())
        }

        subscribeLocationPermission()
        subscribeWallpaperStatus()

        // There are three outcomes here. If push is unavailable, the strength row is shown and the
        // current control is disabled. If per-account settings are enabled, the current control is
        // enabled and no status stream is started. Otherwise the new-password row starts hidden
        // until subscribePushNotificationStatus reports On.
        if (notificationRepository.isPushNotificationAvailable()) {
            if (notificationRepository.isPushNotificationSettingsByAccountEnabled()) {
                view.setCurrentPasswordEnabled(true)
                view.showPasswordStrength()
            } else {
                view.setCurrentPasswordEnabled(false)
                view.showSuccess()
                view.setNewPasswordVisible(false)
                subscribePushNotificationStatus()
            }
        } else {
            view.showPasswordStrength()
            view.setCurrentPasswordEnabled(false)
        }

        if (showSecurityPrompt)
            view.showPasswordRequirements()
    }

    /**
     * After a successful registration the row is shown and a new status subscription starts, so
     * the subtitle count reflects the new state.
     */
    private fun refreshAfterEnable() {
        view?.setNewPasswordVisible(true)
        this.subscribePushNotificationStatus()
    }

    /**
     * A successful disable only hides the row; no status subscription is restarted.
     */
    private fun refreshAfterDisable() {
        view?.setNewPasswordVisible(false)
    }
}
