/*
 * Shows the MFA challenge step of two-factor setup: it injects its dependencies through a Dagger
 * component built on the app component, launches the challenge activity for a result, and forwards
 * any MfaRequestResult it gets back into the inherited mfaResults stream.
 */
package app.twofa.inject

import android.content.Intent
import app.twofa.di.DaggerMfaChallengeComponent
import twofa.factory.TwoFaQuestionsFactory
import app.util.getAppComponent
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.repository.twoFa.model.TwoFaQuestion

class MfaChallengeFragment : RegisterMobileFragment() {

    override fun initPresenter(module: TwoFaQuestionsFactory) {
        DaggerMfaChallengeComponent.builder().applicationComponent(requireBaseActivity.getAppComponent())
                .module(module)
                .build()
                .inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 123 is the request code used to launch the MFA challenge screen
        if (requestCode == 123) {
            (data?.extras?.getSerializable("extras_result") as? MfaRequestResult)?.let {
                mfaResults.onNext(it)
            }
        }
    }

    override fun showDialogMessage(activityId: String, action: String) {
        val dialogIntent = ValrevanMfaChallengeActivity.createIntent(requireBaseActivity, activityId, action)
        // Launches with request code 123, the code onActivityResult matches.
        activityLauncher.startFragmentActivity(this, dialogIntent, 123)
    }

    companion object {

        /**
         * Arguments are built by RegisterMobileFragment.create from the token, mobile number and
         * questions.
         */
        fun newInstance(
                token: String?,
                mobileNumber: String,
                questions: List<TwoFaQuestion>
        ) = MfaChallengeFragment().apply { arguments = RegisterMobileFragment.create(token, mobileNumber, questions) }
    }
}
