/*
 * Root-detection worker that injects through the application's component and, in DETECT or BLOCK
 * mode on a rooted device, only tracks the analytics event, without launching a dialog or writing
 * the preference.
 */
package au.com.valrevan.worker

import app.accounts.ConfigKeys
import android.content.Context
import androidx.work.WorkerParameters
import au.com.valrevan.MBankingApplication

class MBRootDetectionWorker(appContext: Context, params: WorkerParameters) : RootDetectionWorker(appContext, params) {

    /**
     * The cast throws ClassCastException if the worker's context is not MBankingApplication.
     */
    override fun inject() {
        (context as MBankingApplication).appComponent.inject(this)
    }

    override fun handleRootDetection() {
        val protectionMode = featureFlagManager.getString2("security_alert_type")

        if ((protectionMode == ConfigKeys.ProtectionMode.DETECT.label || protectionMode == ConfigKeys.ProtectionMode.BLOCK.label)
            && rootBeer.isRooted) {
            analytics.trackEvent(RootDetectionWorker.RootDeviceDetectedEvent)
        }
    }
}
