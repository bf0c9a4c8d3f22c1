package app.navigation

import android.app.Activity
import androidx.fragment.app.FragmentActivity

/**
 * App-wide moves that any screen can make: back to the dashboard or the splash screen, the
 * session-timeout notice and the debug dialog.
 */
interface Navigator {
    fun triggerIntentToDashboardScreen(activity: Activity, clearBackStack: Boolean = true)

    fun openSplashScreen(activity: Activity, errorTitle: String?, errorMsg: String?)

    fun showSessionTimeoutMessage(activity: Activity)

    fun showDebugDialog(activity: FragmentActivity)
}
