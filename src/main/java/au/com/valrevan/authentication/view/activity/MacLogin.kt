package au.com.valrevan.authentication.view.activity

import au.com.valrevan.launch.view.activity.SplashActivity
import au.com.valrevan.view.BaseActivity

/**
 * Leaves the PIN login for the MAC and password login: the launch screen is opened with the given
 * forward target and, when known, the MAC to fill in.
 */
fun BaseActivity.submitMac(forward: String, mac: String?) {
    val intent = SplashActivity.createIntent(this)
    if (mac != null) {
        intent.putExtra("EXTRA_MAC", mac)
    }
    intent.putExtra("forward", forward)
    activityLauncher.startActivity(this, intent)
    finish()
}
