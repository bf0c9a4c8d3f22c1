/*
 * Reuses MacEntryFragment inside the unlock-MAC flow, injecting itself through the hosting
 * ValrevanUnlockMacActivity's requireComponent rather than through a component property.
 */
package authentication

import android.content.Context
import app.password.ui.MacEntryFragment
import au.com.valrevan.authentication.view.activity.ValrevanUnlockMacActivity

class UnlockMacEvent : MacEntryFragment() {
    /**
     * Throws ClassCastException unless the host is a ValrevanUnlockMacActivity.
     */
    override fun injectDependencies(context: Context) {
        (context as ValrevanUnlockMacActivity).requireComponent.inject(this)
    }
}
