/*
 * Hosts the password step of PasswordBaseFragment and runs its multi-factor check through a
 * separate challenge activity. When the base class asks for a challenge, showDialog launches
 * ValrevanMfaChallengeActivity with request code 123. The outcome comes back in onActivityResult
 * and is pushed into resultSubject, which requestMfa hands to the base class. The subject starts
 * as Pending, so subscribers see Pending until a challenge result arrives.
 */
package au.com.valrevan.authentication.view.activity

import android.content.Context
import android.content.Intent
import au.com.afg.R
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import auth.errors.ErrorMessage
import app.auth.flow.SuccessPasswordResetPayload
import reactive.subject.BehaviorSubject
import app.password.ui.PasswordBaseFragment

class MfaRecoverFragment : PasswordBaseFragment() {
    /**
     * Holds the latest challenge outcome. It is shared between the launch in showDialog and the
     * delivery in onActivityResult.
     */
    private val resultSubject: BehaviorSubject<MfaRequestResult> = BehaviorSubject.createDefault(MfaRequestResult.Pending)
    /**
     * Returns the same subject on every call and starts nothing itself; the challenge is only
     * launched by showDialog.
     */
    override fun requestMfa(): BehaviorSubject<MfaRequestResult> {
        return resultSubject

    }

    override fun openScreen(recoverError: ErrorMessage) {
        // Recover errors are not shown on this screen
    }

    /**
     * Builds the challenge intent from the activity id and action and starts it for a result.
     */
    override fun showDialog(activityId: String, mfaAction: String) {
        val intent = ValrevanMfaChallengeActivity.createIntent(
            requireContext(),
            activityId,
            mfaAction
        )
        // Request code 123 must match the check in onActivityResult, or the outcome is dropped.
        activityLauncher.startFragmentActivity(this, intent, 123)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 123) {
            // The safe cast gives null when data is null, the extra is missing, or it holds
            // another type; such results are ignored and the subject keeps its last value.
            val result = data?.extras?.getSerializable("extras_result") as? MfaRequestResult
            if (result != null) {
                resultSubject.onNext(result)
            }
        }
    }

    override fun isConfirmed(): Boolean {
        return false
    }

    /**
     * The host must be ValrevanChangePasswordActivity. Any other host makes this cast throw
     * ClassCastException before injection.
     */
    override fun initContext(context: Context) {
        (context as ValrevanChangePasswordActivity).requireComponent().inject(this)
    }

    /**
     * The title comes from a string resource and the body is fixed text. The mac and password go
     * into SuccessPasswordResetPayload with the flags true and false.
     */
    override fun createPasswordIntent(mac: String, password: String): Intent =
        ValrevanRecoverDetailsResultActivity.createRecoverSuccessPasswordIntent(
            requireContext(),
            SuccessPasswordResetPayload(
                resources.getString(R.string.recover_password_success_message),
                "You may now login using your new password",
                mac,
                password,
                true,
                false
            )
        )

    /**
     * Shows a "Password changed!" snackbar, then calls the host's onPasswordChanged. The cast
     * throws ClassCastException if the host is any other activity.
     */
    override fun showError(mac: String, password: String) {
        showSuccessSnackBar("Password changed!")
        (activity as ValrevanChangePasswordActivity).onPasswordChanged()
    }

    override fun createRecoverErrorIntent(error: ErrorMessage): Intent {
        throw IllegalArgumentException("Not implemented")
    }
}
