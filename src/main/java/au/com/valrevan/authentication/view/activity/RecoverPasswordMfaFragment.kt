/*
 * Runs the phone-number step of password recovery and handles the two screens it opens for a
 * result: an MFA challenge and an item picker. showConfirmation starts the challenge and showItems
 * starts the picker with a shared-element transition. onActivityResult then routes each reply by
 * request code. An MFA result goes into mfaResultSubject, and a chosen item goes to
 * presenter.onItemSelected. Failures become intents for ValrevanRecoverDetailsResultActivity.
 */
package au.com.valrevan.authentication.view.activity

import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityOptionsCompat
import app.auth.flow.FailedPayload
import app.password.ui.BasePhoneNumberFragment
import app.util.toArrayList
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.picker.di.view.activity.ValrevanSelectItemActivity
import au.com.valrevan.picker.model.SelectItem
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import auth.errors.ErrorMessage
import biometric.TransitionPairs

class RecoverPasswordMfaFragment : BasePhoneNumberFragment() {

    companion object {
        /**
         * The two codes must differ so that onActivityResult can tell a challenge reply from a
         * picker reply.
         */
        private const val REQUEST_CODE_CHALLENGE = 123
        private const val REQUEST_CODE_SELECT_ITEM = 1001
    }

    /**
     * Any host other than ValrevanRecoverPasswordActivity fails this cast with a
     * ClassCastException.
     */
    override fun injectDependencies(context: Context) {
        (context as ValrevanRecoverPasswordActivity).component.inject(this)
    }

    override fun createRecoverIntent(recoverError: ErrorMessage): Intent {
        return ValrevanRecoverDetailsResultActivity
            .createRecoverFailedIntent(
                requireContext(),
                FailedPayload(recoverError))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A reply without data is dropped. resultCode is only passed to super and not checked
        // here.
        if (intent == null) return
        when (requestCode) {
            // A missing "extras_result" value, or one that is not an MfaRequestResult, becomes
            // null, and nothing is emitted.
            REQUEST_CODE_CHALLENGE -> intent.extras
                ?.getSerializable("extras_result")
                .let { it as? MfaRequestResult }
                ?.also { mfaResultSubject.onNext(it) }

            REQUEST_CODE_SELECT_ITEM -> {
                val selectItem: SelectItem? =
                    intent.getParcelableExtra("item")
                // A missing "item" extra leaves the presenter untouched.
                if (selectItem != null) presenter.onItemSelected(selectItem)
            }
        }
    }

    override fun showConfirmation(
        activityId: String,
        mfaAction: String,
        performingTextCode: String?
    ) {
        // performingTextCode is passed as mobileNumber. The launch goes through activityLauncher
        // with this fragment and the challenge code.
        ValrevanMfaChallengeActivity.createIntent(
            requireActivity(),
            activityId,
            mfaAction,
            mobileNumber = performingTextCode
        ).also { activityLauncher.startFragmentActivity(this, it, REQUEST_CODE_CHALLENGE) }
    }

    override fun showItems(title: Int, items: List<SelectItem>) {
        requireContext()
            .let {
                ValrevanSelectItemActivity.newIntent(
                    it,
                    items.toArrayList(),
                    title
                )
            }
            .also {
                // The transition pairs come from the host activity. They are spread into the
                // scene-transition options, which go as a bundle with the picker intent.
                val pairs = TransitionPairs.createPairs(requireActivity())
                val options = requireActivity()
                    .let { activity -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs) }
                    .toBundle()
                startActivityForResult(it, REQUEST_CODE_SELECT_ITEM, options)
            }
    }
}
