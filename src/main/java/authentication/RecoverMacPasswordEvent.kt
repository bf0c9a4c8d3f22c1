/*
 * Reuses NameEntryFragment inside the recover-MAC flow, taking its dependencies from the hosting
 * ValrevanRecoverMacActivity's component when injection runs.
 */
package authentication

import android.content.Context
import app.password.ui.NameEntryFragment
import au.com.valrevan.authentication.view.activity.ValrevanRecoverMacActivity

class RecoverMacPasswordEvent : NameEntryFragment() {
    /**
     * Throws ClassCastException unless the host is a ValrevanRecoverMacActivity.
     */
    override fun injectDependencies(context: Context) {
        (context as ValrevanRecoverMacActivity).component.inject(this)
    }
}
