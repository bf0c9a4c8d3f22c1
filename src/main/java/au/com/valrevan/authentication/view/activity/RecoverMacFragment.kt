/*
 * Builds the two result screens for email recovery and injects from its host. On success the
 * screen gets the entered email; on failure it gets the error. Both intents go to
 * ValrevanRecoverDetailsResultActivity, and neither method launches anything.
 */
package au.com.valrevan.authentication.view.activity

import android.content.Context
import android.content.Intent
import app.auth.flow.FailedPayload
import app.auth.flow.SuccessMacSentPayload
import app.password.ui.EmailFragment
import auth.errors.ErrorMessage
import au.com.afg.R

class RecoverMacFragment : EmailFragment() {

    /**
     * Works only when hosted by ValrevanRecoverMacActivity. Any other host fails this cast with a
     * ClassCastException.
     */
    override fun inject(context: Context) {
        (context as ValrevanRecoverMacActivity).component.inject(this)
    }

    /**
     * The title comes from a resource and the message is a fixed literal. forwardToLogin is true
     * and canCloseFlow is false.
     */
    override fun createEmailIntent(email: String): Intent {

        return ValrevanRecoverDetailsResultActivity
            .createRecoverSuccessMacIntent(requireContext(),
                SuccessMacSentPayload(
                    title = resources.getString(R.string.recover_mac_success_message),
                    message = "We have emailed you your details.",
                    email = email,
                    forwardToLogin = true,
                    canCloseFlow = false
                )
            )
    }

    /**
     * Wraps the error as it is in FailedPayload. requireContext throws if the fragment is not
     * attached.
     */
    override fun createRecoverIntent(recoverError: ErrorMessage): Intent {
        return ValrevanRecoverDetailsResultActivity
            .createRecoverFailedIntent(
                requireContext(),
                FailedPayload(recoverError))
    }
}
