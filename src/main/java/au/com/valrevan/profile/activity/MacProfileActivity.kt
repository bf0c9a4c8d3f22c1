/*
 * Profile screen where the base class decides when to navigate, and this subclass builds each
 * target intent and launches it. Injection uses ProfileComponent with a ProfileV2Factory given the
 * keys of two feature flags. Email, phone and address editing open the matching activities through
 * activityLauncher, while an image path goes to the crop screen for a result.
 */
package au.com.valrevan.profile.activity

import android.content.Context
import android.content.Intent
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.repository.user.model.UserProfile
import app.mfa4.BaseProfileActivity
import app.injection.component.ProfileComponent
import app.featureflags.FeatureFlag
import app.profile.ProfileV2Factory
import app.util.getAppComponent

class MacProfileActivity : BaseProfileActivity() {

    companion object {

        fun createIntent(context: Context) = Intent(context, MacProfileActivity::class.java)
    }

    /**
     * Builds a new component on each call and injects this activity; the factory receives the flag
     * keys, not resolved flag values.
     */
    override fun initInjection() {
        ProfileComponent
            .builder()
            .appComponent(getAppComponent())
            .module(ProfileV2Factory(FeatureFlag.PROFILE_V2.key, FeatureFlag.PROFILE_V2_EDIT.key))
            .build()
            .inject(this)
    }

    override fun getFileProviderAuthority(): String {
        return "example.app"
    }

    override fun openActivityUpdateEmail(profile: UserProfile, accountId: String?) {
        val intent = MacUpdateEmailActivity.createIntent(
            this,
            profile,
            accountId
        )
        activityLauncher.startActivity(this, intent)
    }

    override fun showConfirmDialog(isHomePhone: Boolean, profileId: String, profileToken: String?) {
        val intent =
            MacUpdatePhoneNumberActivity.createIntent(
                this,
                isHomePhone,
                profileId,
                profileToken
            )
        activityLauncher.startActivity(this, intent)
    }

    override fun showPasswordError(imagePath: String) {
        val intent = MacImageCropperActivity.createIntent(this, imagePath)
        // Started directly with request code 3 instead of through activityLauncher, so the crop
        // result returns to this activity's onActivityResult.
        startActivityForResult(intent, 3)
    }

    override fun showAddressUpdate(accountId: String, address: Address) {
        // The account variant is used with fetchAddressOnly left false; showAddress below uses the
        // home variant.
        val intent = MacEditAddressActivity.createAccountAddressIntent(this, accountId, address)
        activityLauncher.startActivity(this, intent)
    }

    override fun showAddress(address: Address) {
        val intent = MacEditAddressActivity.createHomeAddressIntent(this, address)
        activityLauncher.startActivity(this, intent)
    }
}
