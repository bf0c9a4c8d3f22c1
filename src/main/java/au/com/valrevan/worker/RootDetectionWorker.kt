/*
 * RxWorker that waits for the preference store's first state, runs root handling when that state
 * is true, and turns the state into success or retry. createWork must call inject before touching
 * any lateinit field, then resets the store and observes it. handleRootDetection reads
 * "security_alert_type": DETECT or BLOCK with a positive RootBeer check tracks an event, BLOCK
 * also opens RootDialogActivity, and the result is always written to preferences.
 */
package au.com.valrevan.worker

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.accounts.ConfigKeys
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import app.common.PreferenceStore2
import app.common.StateSource
import au.com.valrevan.view.RootDialogActivity
import com.scottyab.rootbeer.RootBeer
import javax.inject.Inject
import io.reactivex.Single

abstract class RootDetectionWorker(appContext: Context, params: WorkerParameters) : RxWorker(appContext, params) {
    val context: Context = appContext

    @Inject
    internal lateinit var featureFlagManager: PreferenceStore2

    @Inject
    internal lateinit var rootBeer: RootBeer

    @Inject
    internal lateinit var analytics: AnalyticsTracker

    companion object {
        /**
         * Key of the Boolean placed in the worker's output data.
         */
        private const val ROOT_CHECK_KEY = "check_rooted_device"
        private const val ROOT_SHARED_PREFERENCES_FILE_NAME = "rooted_device_preference"
    }

    /**
     * Protected so subclasses such as the MB worker can track the same event.
     */
    protected object RootDeviceDetectedEvent : AnalyticsEvent("rooted_device_detected")//Analytics event object to track rooted device

    override fun createWork(): Single<Result> {
        /**
         * Fills the lateinit fields; any field access before this throws.
         */
        inject()
        featureFlagManager.reset()

        /**
         * If the store is not a StateSource the chain is null and the elvis yields
         * Result.failure().
         */
        return (featureFlagManager as? StateSource)?.observeState()
            ?.firstOrError()
            ?.doOnSuccess { if (it) handleRootDetection() }
            ?.map { workDataOf(ROOT_CHECK_KEY to it) }
            ?.map { workData ->
                when (workData.getBoolean(ROOT_CHECK_KEY, false) ||
                        runAttemptCount >= 2) {
                    true -> Result.success(workData)
                    false -> Result.retry()
                }
            }
            ?: Single.just(Result.failure())
    }


    abstract fun inject()

    private fun getRootPreferences(): SharedPreferences {
        return applicationContext
            .getSharedPreferences(ROOT_SHARED_PREFERENCES_FILE_NAME, Context.MODE_PRIVATE)
    }

    open fun handleRootDetection() {
        val protectionMode = featureFlagManager.getString2("security_alert_type")
        val rooted = (protectionMode == ConfigKeys.ProtectionMode.DETECT.label ||
                protectionMode == ConfigKeys.ProtectionMode.BLOCK.label) && rootBeer.isRooted
        if (rooted) {
            analytics.trackEvent(RootDeviceDetectedEvent)
            // NEW_TASK is required to start an activity from a non-activity context; CLEAR_TASK
            // removes the existing task beneath the dialog.
            if (protectionMode == ConfigKeys.ProtectionMode.BLOCK.label) {
                val intent = Intent(context, RootDialogActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                }
                context.startActivity(intent)
            }
        }
        val rootSharedPreference = getRootPreferences()
        // commit = true writes synchronously, and the value is stored even when false or when the
        // mode is off.
        rootSharedPreference.edit(commit = true) {
            putBoolean("is_rooted_device", rooted)
        }
    }
}
