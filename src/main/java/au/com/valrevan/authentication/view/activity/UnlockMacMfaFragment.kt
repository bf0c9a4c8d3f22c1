/*
 * Runs the phone-number step of unlocking a mac and handles the two screens it opens for a result:
 * an MFA challenge and an item picker. showConfirmation and showItems launch them with separate
 * request codes. onActivityResult then sends a challenge result to mfaResultSubject and a picked
 * item to presenter.onItemSelected. Injection comes from ValrevanUnlockMacActivity through
 * requireComponent. Failures become intents for ValrevanRecoverDetailsResultActivity.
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

class UnlockMacMfaFragment : BasePhoneNumberFragment() {

    companion object {
        /**
         * These codes must stay distinct so that replies from the challenge and the picker are
         * routed apart.
         */
        private const val REQUEST_CODE_CHALLENGE = 123
        private const val REQUEST_CODE_SELECT_ITEM = 1001
    }

    /**
     * Requires ValrevanUnlockMacActivity as host. Any other context fails the cast.
     */
    override fun injectDependencies(context: Context) {
        (context as ValrevanUnlockMacActivity).requireComponent.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // A null intent ends handling here for any result code. resultCode is only passed to
        // super.
        if (intent == null) return
        when (requestCode) {
            // Reads the serializable under "extras_result". If it is absent or is not an
            // MfaRequestResult, the safe cast yields null and mfaResultSubject gets nothing.
            REQUEST_CODE_CHALLENGE -> intent.extras
                ?.getSerializable("extras_result")
                .let { it as? MfaRequestResult }
                ?.also { mfaResultSubject.onNext(it) }

            REQUEST_CODE_SELECT_ITEM -> {
                val selectItem: SelectItem? =
                    intent.getParcelableExtra("item")
                // A picker reply without an "item" parcelable is ignored.
                if (selectItem != null) presenter.onItemSelected(selectItem)
            }
        }
    }

    override fun showConfirmation(
        activityId: String,
        mfaAction: String,
        performingTextCode: String?
    ) {
        // The code in performingTextCode becomes the mobileNumber argument. The intent is started
        // through activityLauncher with the challenge request code.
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
                // The pairs from TransitionPairs feed a scene-transition animation. Its bundle is
                // passed with the picker intent under the select-item code.
                val pairs = TransitionPairs.createPairs(requireActivity())
                val options = requireActivity()
                    .let { activity -> ActivityOptionsCompat.makeSceneTransitionAnimation(activity, *pairs) }
                    .toBundle()
                startActivityForResult(it, REQUEST_CODE_SELECT_ITEM, options)
            }
    }

    /**
     * Any error is wrapped unchanged in FailedPayload. requireContext throws if the fragment is
     * detached.
     */
    override fun createRecoverIntent(recoverError: ErrorMessage): Intent {
        return ValrevanRecoverDetailsResultActivity
            .createRecoverFailedIntent(
                requireContext(),
                FailedPayload(recoverError))
    }
}
