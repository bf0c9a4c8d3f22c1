/*
 * Builds the result intents for the SMS-code step of unlocking a mac. On success the intent
 * carries the mac, and on failure it carries the error. Both go to
 * ValrevanRecoverDetailsResultActivity, and each method only builds and returns its intent.
 */
package au.com.valrevan.authentication.view.activity

import android.content.Context
import android.content.Intent
import app.auth.flow.FailedPayload
import app.auth.flow.SuccessUnlockMacPayload
import app.password.ui.SmsCodeFragment
import auth.errors.ErrorMessage
import au.com.afg.R

class UnlockMacFragment : SmsCodeFragment() {

    /**
     * Hosting outside ValrevanUnlockMacActivity fails this cast with a ClassCastException.
     */
    override fun inject(context: Context) {
        (context as ValrevanUnlockMacActivity).requireComponent.inject(this)
    }

    /**
     * Wraps the error as it is in FailedPayload.
     */
    override fun createRecoverIntent(recoverError: ErrorMessage): Intent {
        return ValrevanRecoverDetailsResultActivity
            .createRecoverFailedIntent(
                requireContext(),
                FailedPayload(recoverError))
    }

    /**
     * The title is a formatted resource whose argument is the login_hint_mechanism string. The
     * message is a literal; forwardToLogin is true and canCloseFlow is false.
     */
    override fun createMacIntent(mac: String): Intent {
        return ValrevanRecoverDetailsResultActivity
            .createUnlockSuccessMacIntent(requireContext(),
                SuccessUnlockMacPayload(
                    title = resources
                        .getString(R.string.unlock_mac_success_message,
                            resources.getString(R.string.login_hint_mechanism)),
                    message = "You can use your Northwind ID to log back in",
                    mac = mac,
                    forwardToLogin = true,
                    canCloseFlow = false
                )
            )
    }
}
