/*
 * Drives a location-permission prompt for an attached view, recording consent in LocationConsent
 * and sending analytics events for granted, skipped and declined outcomes. requestPermissions is
 * the entry point, rerun on retry and on return from settings: it marks consent, then evaluates
 * the current state, sends the view back on the first request on API 29 and later, asks the view
 * for the permissions, or declines. checkPermissionState turns the helper's state into view
 * callbacks; with no view attached it leaves permissionChecked false so that onAttach repeats the
 * check.
 */
package app.location.permission

import android.os.Build
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.location.LocationConsent
import app.util.LocationPermissionHelper
import app.util.LocationPermissionState
import io.reactivex.Scheduler
import view.ImageAttachmentView

class LocationPermissionPresenter (private val permissionRepository: LocationConsent, private val analytics: AnalyticsTracker,
                                   private val uiScheduler: Scheduler, private val requiresBackground: Boolean) : BasePresenter() {

    /**
     * Lets the first PartialState show loading; every later PartialState goes to onLocationDenied.
     */
    private var rationaleShownCount = 0
    /**
     * Post-incremented in the API 29 check: with 0 the test is true and the count becomes 1, so
     * only the first request ends with navigateBack; later calls test 1, 2 and so on and go on to
     * the prompt.
     */
    private var backgroundRequestCount: Int = 0
    /**
     * Starts true; set false only when a check ran with no view, which onAttach then repeats.
     */
    private var permissionChecked: Boolean = true

    override fun requestPermissions() {
        val view = this.view ?: return
        val granted = LocationPermissionHelper.isLocationGranted(view.getViewContext())
        permissionRepository.setConsentGiven(true)
        val sdkLevel = Build.VERSION.SDK_INT
        if (sdkLevel < 23 || granted) {
            this.checkPermissionState()
        } else {
            val permissions = LocationPermissionHelper.locationPermissions()
            if (sdkLevel >= 29 && backgroundRequestCount++ == 0) {
                val view = this.view;
                if (view != null) {
                    view.navigateBack()
                }
                return
            }

            // Without requiresBackground, the prompt is shown only if view.hasPermissions agrees;
            // otherwise the flow takes the declined path.
            if (requiresBackground || view.hasPermissions(permissions)) {
                view.requestPermissions(permissions)
            } else {
                this.onPermissionDeclined()
            }

        }
    }

    override fun onSettingsReturned() {
        this.requestPermissions()
    }

    override fun onRetryClicked() {
        this.requestPermissions()
    }

    override fun onLocationSkipped() {
        analytics.trackEvent(AnalyticsEvent("Location services - skipped"))
        this.permissionRepository.setConsentGiven(false)

        val view = this.view;
        if (view != null) {
            view.onLocationNotNow()
        }
    }

    override fun checkPermissionState() {
        val view = this.view;
        if (view != null) {
            val state = LocationPermissionHelper.locationPermissionState(view.getViewContext())
            if (state == LocationPermissionState.GrantedState) {
                analytics.trackEvent(AnalyticsEvent("Location services - granted"))
                view.onLocationAllowed()
                view.onLocationDeferred()
            } else if (state == LocationPermissionState.PartialState) {
                if(rationaleShownCount == 0)
                {
                    rationaleShownCount++
                    val view = this.view
                    if (view != null) {
                        view.showLoading()
                    }
                }
                else
                {
                    view.onLocationDenied()
                }
            } else if (state == LocationPermissionState.DeniedState) {
                view.onLocationDenied()
            }
            permissionChecked = true
        }
        else
        {
            permissionChecked = false
        }
    }

    override fun onAttach (view: ImageAttachmentView) {
        super.onAttach(view)
        val observable = this.permissionRepository.dismissLocationHint()
                .observeOn(this.uiScheduler)
        subscribe(observable, this.analytics)
        if(!permissionChecked) {
            checkPermissionState()
        }
    }

    fun onPermissionDeclined() {
        analytics.trackEvent(AnalyticsEvent("Location services - declined"))
        permissionRepository.setConsentGiven(false)
        val view = this.view;
        if (view != null) {
            view.onLocationDenied()
        }
    }
}
