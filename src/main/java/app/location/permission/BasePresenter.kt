package app.location.permission

import analytics.AnalyticsTracker
import au.com.valrevan.mvp.Presenter
import io.reactivex.Completable
import view.ImageAttachmentView

/**
 * What the location permission screen asks of its presenter: the permission request, the check of
 * its result and the skip, retry and back-from-settings answers.
 */
abstract class BasePresenter : Presenter<ImageAttachmentView>() {
    abstract fun requestPermissions()

    abstract fun checkPermissionState()

    abstract fun onSettingsReturned()

    abstract fun onRetryClicked()

    abstract fun onLocationSkipped()

    /**
     * Subscribes to the completable for as long as this presenter lives, logging any error.
     */
    protected fun subscribe(completable: Completable, analytics: AnalyticsTracker) {
        completable.subscribe(analytics)
    }
}
