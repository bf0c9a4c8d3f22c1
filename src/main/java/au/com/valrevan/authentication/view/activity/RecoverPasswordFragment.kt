/*
 * Adapts the shared password form to recovery. It injects from its recovery host, turns off
 * confirmation and MFA, and builds result intents for a successful reset or a failure. Both
 * intents go to ValrevanRecoverDetailsResultActivity, and the success payload carries both the mac
 * and the new password.
 */
package au.com.valrevan.authentication.view.activity

import android.content.Context
import android.content.Intent
import app.auth.flow.FailedPayload
import app.auth.flow.SuccessPasswordResetPayload
import app.password.ui.PasswordBaseFragment
import auth.errors.ErrorMessage
import au.com.afg.R
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import reactive.subject.BehaviorSubject

class RecoverPasswordFragment : PasswordBaseFragment() {

    /**
     * Always false, so this screen never reports the entry as confirmed.
     */
    override fun isConfirmed(): Boolean {
        return false
    }

    /**
     * Returns null instead of a subject, so this flow has no MFA result stream. Callers must
     * handle the null.
     */
    override fun requestMfa(): BehaviorSubject<MfaRequestResult>? {
        return null
    }

    /**
     * Throws on every call, so this flow must never reach it.
     */
    override fun showDialog(activityId: String, mfaAction: String) {
        throw UnsupportedOperationException()
    }

    /**
     * Requires ValrevanRecoverPasswordActivity as host. Any other context fails the cast with a
     * ClassCastException.
     */
    override fun initContext(context: Context) {
        (context as ValrevanRecoverPasswordActivity).component.inject(this)
    }

    /**
     * The mac and the password both travel in the payload. The title comes from a resource and the
     * message is a literal. forwardToLogin is true and canCloseFlow is false.
     */
    override fun createPasswordIntent(mac: String, password: String): Intent {
        return ValrevanRecoverDetailsResultActivity
            .createRecoverSuccessPasswordIntent(requireContext(),
                SuccessPasswordResetPayload(
                    title = resources.getString(R.string.recover_password_success_message),
                    message = "You may now login using your new password",
                    mac = mac,
                    password = password,
                    forwardToLogin = true,
                    canCloseFlow = false
                )
            )
    }

    /**
     * Passes the error through as it is in FailedPayload.
     */
    override fun createRecoverErrorIntent(recoverError: ErrorMessage): Intent {
        return ValrevanRecoverDetailsResultActivity
            .createRecoverFailedIntent(
                requireContext(),
                FailedPayload(recoverError))
    }

}
