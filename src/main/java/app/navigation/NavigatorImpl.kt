/*
 * Each method acts on the activity it is given and keeps no state between calls.
 */
package app.navigation

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import app.debug.notification.NotificationTestFragment
import au.com.valrevan.R
import au.com.valrevan.dashboard.view.activity.DashboardActivity
import au.com.valrevan.launch.view.activity.SplashActivity

/**
 * Starts the dashboard or the splash screen, tells the user the session has ended and opens the
 * debug dialog.
 */
class NavigatorImpl : Navigator {

    override fun triggerIntentToDashboardScreen(activity: Activity, clearBackStack: Boolean) {
        val intent = DashboardActivity.createIntent(activity)
        // With the flag set, NEW_TASK with CLEAR_TASK empties the task before the dashboard
        // starts, so Back cannot return to earlier screens; without it the dashboard is pushed on
        // top of the current stack.
        if (clearBackStack) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        activity.startActivity(intent)
    }

    override fun openSplashScreen(activity: Activity, errorTitle: String?, errorMsg: String?) {
        activity.startActivity(SplashActivity.createIntent(activity))
        (errorMsg ?: errorTitle)?.let {
            Toast.makeText(activity.applicationContext, it, Toast.LENGTH_LONG).show()
        }
    }

    override fun showSessionTimeoutMessage(activity: Activity) {
        Toast.makeText(activity, R.string.session_message_title, Toast.LENGTH_LONG).show()
    }

    override fun showDebugDialog(activity: FragmentActivity) {
        NotificationTestFragment().show(activity.supportFragmentManager, NotificationTestFragment::class.java.simpleName)
    }
}
