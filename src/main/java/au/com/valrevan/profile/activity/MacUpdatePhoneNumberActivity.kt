/*
 * Phone number update screen, flagged as home phone or not and keyed by a profile id and token.
 * createIntent stores these values, and injectDependencies reads them back into UpdatePhoneFactory
 * for StatementComponent. The screen launches two sub-screens for results: a country picker under
 * REQUEST_PICK_COUNTRY and the MFA challenge under 123. Only the challenge result is handled here;
 * every code is first passed to the super call.
 */
package au.com.valrevan.profile.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.picker.di.view.activity.ValrevanSelectItemActivity
import au.com.valrevan.picker.model.SelectItem
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import app.mfa4.PhoneRegionActivity
import app.injection.component.StatementComponent
import app.profile.UpdatePhoneFactory
import app.util.getAppComponent
import app.util.toArrayList

class MacUpdatePhoneNumberActivity : PhoneRegionActivity() {

    companion object {
        /**
         * Request code of the country picker, distinct from the 123 used for the MFA challenge.
         */
        private const val REQUEST_PICK_COUNTRY = 1005

        fun createIntent(
            context: Context,
            isHomePhone: Boolean,
            profileId: String?,
            profileToken: String?
        ) =
            Intent(
                context,
                MacUpdatePhoneNumberActivity::class.java
            ).apply {
                val bundle = Bundle().apply {
                    putBoolean("is_home_phone", isHomePhone)
                    // Nulls become empty strings, so injectDependencies only throws when the
                    // extras were never written, not when a caller passed null.
                    putString("profile_id", profileId.orEmpty())
                    putString("profile_token", profileToken.orEmpty())
                }
                this.putExtras(bundle)
            }
    }

    override fun showCountries(position: Int, items: List<SelectItem>) {
        val intent = ValrevanSelectItemActivity.createIntent(
            this,
            items.toArrayList(),
            position
        )
        // The picker receives the items as an ArrayList along with the current position; its
        // result arrives under REQUEST_PICK_COUNTRY, which onActivityResult here only passes to
        // super.
        activityLauncher.startActivityForResult(this, intent, REQUEST_PICK_COUNTRY)
    }

    override fun injectDependencies() {
        // Defaults to true when the extra is absent.
        val isHome = intent.getBooleanExtra("is_home_phone", true)
        val profileId =
            intent.getStringExtra("profile_id")
                ?: throw RuntimeException("please call create intent")
        // Reads the key written as profile_token; it is empty, not null, when createIntent was
        // given null.
        val accountToken =
            intent.getStringExtra("profile_token")
                ?: throw RuntimeException("please call create intent")

        StatementComponent
            .builder()
            .appComponent(getAppComponent())
            .module(UpdatePhoneFactory(isHome, profileId, accountToken))
            .build()
            .inject(this)
    }

    override fun showNameAndCode(activityId: String, mfaAction: String) {
        val intent = ValrevanMfaChallengeActivity.createIntent(
            this,
            activityId,
            mfaAction
        )
        // Uses request code 123, matching the check in onActivityResult below.
        activityLauncher.startActivityForResult(this, intent, 123)
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The super call runs first for every code, including the country picker's, before the MFA
        // result is checked.
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the MFA challenge opened in openMfaChallenge
        if (requestCode == 123) {
            (data?.extras?.getSerializable("extras_result") as? MfaRequestResult)
                ?.let {
                    // Nothing is emitted unless the extra is an MfaRequestResult.
                    mfaResultSubject.onNext(it)
                }
        }
    }
}
