/*
 * Concrete start step of two-factor setup: it supplies the TwoFaRouteFactory built from the status
 * and RSA token, injects it through a Dagger component, opens the MFA challenge activity and feeds
 * the result back into the base class's request-result stream.
 */
package app.twofa.inject

import android.content.Intent
import app.twofa.di.DaggerTwoFaStartComponent
import twofa.factory.TwoFaRouteFactory
import app.util.getAppComponent
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.repository.mfa.model.MfaRequestResult

class TwoFaStartFragment : TwoFaStartFragmentBase() {

    /**
     * Called by the base class during attach with the values read from the fragment arguments.
     */
    override fun createModule(userTwoFaStatus: String, rsaToken: String?): TwoFaRouteFactory {
        return TwoFaRouteFactory(userTwoFaStatus, rsaToken)
    }

    override fun injectModule(module: TwoFaRouteFactory) {
        DaggerTwoFaStartComponent.builder().applicationComponent(requireBaseActivity.getAppComponent()).module(module).build().inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 123 is the request code used to launch the MFA challenge screen
        if (requestCode == 123) {
            (data?.extras?.getSerializable("extras_result") as? MfaRequestResult)?.let {
                getRequestResults().onNext(it)
            }
        }
    }

    override fun showDialogDetails(activityId: String, action: String) {
        val dialogIntent = ValrevanMfaChallengeActivity.createIntent(requireBaseActivity, activityId, action)
        activityLauncher.startFragmentActivity(this, dialogIntent, 123)
    }

    companion object {

        fun newInstance(
                userTwoFaStatus: String,
                rsaToken: String?
        ) = TwoFaStartFragment().apply { arguments = TwoFaStartFragmentBase.createArguments(userTwoFaStatus, rsaToken) }
    }
}
