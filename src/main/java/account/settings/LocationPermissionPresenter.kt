/*
 * Runs a location settings screen that treats location as enabled only when the OS permission is
 * granted and the in-app consent is given. On attach it dismisses the location hint, pushes that
 * combined state into a subject and view button, and binds consumer text that is rebuilt whenever
 * the state changes. User actions go through checkPermissions, which either involves the view in
 * requesting permissions or falls back to onLoginLimitsClicked. That method reads the permission
 * state, tracks it and republishes it. The needsRefresh and resumedFromSettings flags decide
 * whether a later attach reads the state again.
 */
package account.settings

import analytics.AnalyticsTracker
import android.os.Build
import au.com.afg.mbankingsettings.R
import app.location.LocationConsent
import app.analytics.permission.LocationPermissionSettingsAccept
import app.analytics.permission.LocationPermissionSettingsAcceptForeground
import app.analytics.permission.LocationPermissionSettingsDeny
import app.analytics.permission.LocationPermissionSettingsView
import app.util.LocationPermissionHelper
import app.util.LocationPermissionState
import security.view.SecurityView

internal class LocationPermissionPresenter(
    private val locationPermissionRepository: LocationConsent,
    private val analytics: AnalyticsTracker,
    private val uiScheduler: io.reactivex.Scheduler,
) : SettingsPresenter() {

    /**
     * Set to false only when onLoginLimitsClicked runs without a view, so that the next attach
     * reads the state again.
     */
    private var needsRefresh: Boolean = true

    /**
     * Feeds bindConsumerText; combineLatest emits nothing until this subject and the consumer list
     * have each produced a value.
     */
    private val permissionSubject = reactive.subject.BehaviorSubject.create<Boolean>()

    /**
     * Limits the partial-permission hideProgress call to the first partial result.
     */
    private var settingsHintShown = 0

    /**
     * Only zero matters: on Android Q and later, the first request shows success instead of asking
     * for permissions.
     */
    private var permissionRequestCount = 0
    private var resumedFromSettings = false

    init {
        // Tracked once per presenter instance, at construction, not on each attach.
        analytics.trackEvent(LocationPermissionSettingsView())
    }

    override fun onAttach(view: SecurityView) {
        super.onAttach(view)

        locationPermissionRepository.dismissLocationHint()
            .observeOn(uiScheduler)
            .subscribe(analytics)

        publishPermissionState()

        bindConsumerText()

        // On a first attach, needsRefresh is true and resumedFromSettings is false, so nothing
        // runs here. The state is read only after a detached read or after loadPasswordState, and
        // the flag is cleared so it applies once.
        if (!needsRefresh || resumedFromSettings) {
            resumedFromSettings = false
            onLoginLimitsClicked()
        }
    }

    override fun loadPasswordState() {
        // Makes the next attach re-check the permission state
        resumedFromSettings = true
        if (view != null) {
            view?.showEmptyState()
        }
    }

    override fun onChangePasswordClicked() {
        checkPermissions(true)
    }

    override fun refreshBiometricState() {
        checkPermissions(true)
    }

    override fun setPushNotifications(enabled: Boolean) {
        // The requested value is published before consent is stored. Only enabling can lead to a
        // permission request, while disabling goes straight to reading the state.
        permissionSubject.onNext(enabled)
        locationPermissionRepository.setConsentGiven(enabled)
        checkPermissions(enabled)
    }

    override fun onLoginLimitsClicked() {
        if (view != null) {
            val view = view as SecurityView
            // Every branch tracks its own analytics event and republishes the combined state. Only
            // the granted branch dismisses the dialog.
            when (LocationPermissionHelper.locationPermissionState(view.getViewContext())) {
                LocationPermissionState.GrantedState -> {
                    analytics.trackEvent(LocationPermissionSettingsAccept())
                    view.dismissDialog()

                    publishPermissionState()
                }
                LocationPermissionState.PartialState -> {
                    if (settingsHintShown == 0) {
                        settingsHintShown++
                        view.hideProgress()
                    }
                    analytics.trackEvent(LocationPermissionSettingsAcceptForeground())

                    publishPermissionState()
                }
                LocationPermissionState.DeniedState -> {
                    analytics.trackEvent(LocationPermissionSettingsDeny())

                    publishPermissionState()
                }
            }
            // Any read done while a view is attached leaves needsRefresh true.
            needsRefresh = true
        } else {
            needsRefresh = false
        }
    }

    private fun publishPermissionState() {
        // Does nothing while detached, because there is no context.
        view?.getViewContext()?.let { context ->
            // Requires the OS permission as well as the in-app consent
            val isEnabled = LocationPermissionHelper.isLocationGranted(context) &&
                locationPermissionRepository.isConsentGiven()
            permissionSubject.onNext(isEnabled)
            view?.setButtonEnabled(isEnabled)
        }
    }

    /**
     * Shows the apps using location, worded by whether location is enabled;
     * with no such apps, finishes the screen.
     */
    private fun bindConsumerText() {

        val consumersRx = locationPermissionRepository.getConsumers()
            .toObservable()

        // Pairs the consumer list with the latest enabled state
        val consumerUi = io.reactivex.Observable.combineLatest(
            consumersRx,
            permissionSubject,
            io.reactivex.functions.BiFunction { first, second -> Pair(first, second) })

        // Example: consumers A and B with location enabled fill the enabled wording with "A, B".
        // An empty list finishes the screen.
        consumerUi.observeOn(uiScheduler)
            .subscribe(analytics) { (consumerList, enabled) ->
                if (view != null) {
                    val view = view
                    if (consumerList.isNotEmpty()) {
                        val helpResUpdated = when (enabled) {
                            true -> R.string.settings_permission_body_3_enabled
                            false -> R.string.settings_permission_body_3_disabled
                        }

                        val updatedConsumers = consumerList.joinToString { it.getName() }

                        view!!.getResourceString(helpResUpdated, updatedConsumers)?.let {
                            view!!.showMessage(it)
                        }
                    } else {
                        view!!.finishScreen()
                    }
                }
            }
    }

    private fun checkPermissions(requestPermission: Boolean) {
        view?.let { view ->

            val notGranted = !LocationPermissionHelper.isLocationGranted(view.getViewContext())
            // The check is skipped below Marshmallow, when no request is wanted, or when
            // permission is already granted. In those cases it goes to onLoginLimitsClicked.
            if (requestPermission &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                notGranted
            ) {
                val permissionsNeeded = LocationPermissionHelper.locationPermissions()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && permissionRequestCount == 0) {
                    // From Android Q the first attempt only notifies the view
                    permissionRequestCount++
                    view.showSuccess()
                } else {
                    // When hasPermissions is true the view is asked to request them; otherwise it
                    // only shows progress.
                    if (view.hasPermissions(permissionsNeeded)) {
                        view.requestMissingPermissions(permissionsNeeded)
                    } else {
                        view.showProgress()
                    }
                }
            } else {
                onLoginLimitsClicked()
            }
        }
    }
}
