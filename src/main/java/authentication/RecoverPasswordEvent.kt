/*
 * Reuses MacEntryFragment inside the recover-password flow, injecting itself through the component
 * of the hosting ValrevanRecoverPasswordActivity when its dependencies are requested.
 */
package authentication

import android.content.Context
import app.password.ui.MacEntryFragment
import au.com.valrevan.authentication.view.activity.ValrevanRecoverPasswordActivity

class RecoverPasswordEvent : MacEntryFragment() {
    /**
     * Throws ClassCastException unless the host is a ValrevanRecoverPasswordActivity.
     */
    override fun injectDependencies(context: Context) {
        (context as ValrevanRecoverPasswordActivity).component.inject(this)
    }
}
