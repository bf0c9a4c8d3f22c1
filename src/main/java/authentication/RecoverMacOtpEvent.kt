package authentication

import android.content.Context
import app.password.ui.DobFragment
import au.com.valrevan.authentication.view.activity.ValrevanRecoverMacActivity

class RecoverMacOtpEvent : DobFragment() {
    /**
     * Throws ClassCastException unless the host is a ValrevanRecoverMacActivity.
     */
    override fun inject(context: Context) {
        (context as ValrevanRecoverMacActivity).component.inject(this)
    }
}
