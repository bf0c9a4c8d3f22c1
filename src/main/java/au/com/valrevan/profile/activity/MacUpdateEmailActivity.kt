/*
 * Email update screen that needs a UserProfile and an optional account id passed in its intent.
 * initViews reads them back, builds an AccountComponent around AccountEmailFactory and injects
 * this activity, so the intent must come from createIntent. When an MFA challenge is required, the
 * screen starts the challenge activity for a result and forwards the returned MfaRequestResult
 * into mfaResultSubject.
 */
package au.com.valrevan.profile.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.repository.user.model.UserProfile
import app.mfa4.MfaActivity
import app.injection.component.AccountComponent
import app.profile.AccountEmailFactory
import app.util.getAppComponent

class MacUpdateEmailActivity : MfaActivity() {

    companion object {

        fun createIntent(context: Context, userProfile: UserProfile, accountId: String?) =
            Intent(
                context,
                MacUpdateEmailActivity::class.java
            ).apply {
                val bundle = Bundle().apply {
                    putSerializable("user_profile", userProfile)
                    // accountId may be null; getStringExtra then returns null and the factory
                    // receives it unchanged.
                    putString("account_id", accountId)
                }
                this.putExtras(bundle)
            }
    }

    override fun showAlert(activityId: String, mfaAction: String) {
        val intent = ValrevanMfaChallengeActivity.createIntent(
            this,
            activityId,
            mfaAction
        )
        // Request code 123 is the one onActivityResult checks before forwarding.
        activityLauncher.startActivityForResult(this, intent, 123)
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the MFA challenge opened in openMfaChallenge
        if (requestCode == 123) {
            (data?.extras?.getSerializable("extras_result") as? MfaRequestResult)
                ?.let {
                    // Emits only when the result extra is an MfaRequestResult; a null data or any
                    // other value is ignored.
                    mfaResultSubject.onNext(it)
                }
        }
    }

    override fun initViews() {
        // A missing profile extra throws RuntimeException; a value of another type fails earlier
        // with ClassCastException, since the cast uses as and not as?.
        val user: UserProfile = intent.getSerializableExtra("user_profile") as UserProfile?
            ?: throw RuntimeException("please call create intent")
        val accountId = intent.getStringExtra("account_id")

        // Injection happens inside initViews, so injected fields are set only once this method has
        // run.
        AccountComponent
            .builder()
            .appComponent(getAppComponent())
            .module(AccountEmailFactory(user, accountId))
            .build()
            .inject(this)
    }
}
