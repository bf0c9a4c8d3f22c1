/*
 * Address editing screen opened for either the home address or one account's address. Callers
 * build the intent with one of the two companion functions, which store the address type, optional
 * account id and address, and the fetchAddressOnly flag. injectDependencies reads the same keys
 * back and hands them to AddressSearchFactory. When an MFA challenge is needed, the screen starts
 * the challenge activity for a result and forwards the returned MfaRequestResult into
 * mfaResultSubject.
 */
package au.com.valrevan.profile.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import au.com.valrevan.repository.user.model.Address
import app.mfa4.BaseEditAddressActivity
import app.injection.component.MacEditAddressComponent
import app.profile.AddressSearchFactory
import app.util.getAppComponent

open class MacEditAddressActivity : BaseEditAddressActivity() {

    companion object {

        fun createHomeAddressIntent(
            context: Context,
            address: Address?,
            fetchAddressOnly: Boolean = false
        ): Intent =
            Intent(
                context,
                MacEditAddressActivity::class.java
            ).apply {
                val bundle = Bundle().apply {
                    putString("addressType", "home")
                    // A null address leaves the key absent, so injectDependencies reads null for
                    // it.
                    address?.let {
                        putSerializable("address", it)
                    }
                    putBoolean("fetchAddressOnly", fetchAddressOnly)
                }
                this.putExtras(bundle)
            }

        fun createAccountAddressIntent(
            context: Context,
            accountId: String,
            address: Address?,
            fetchAddressOnly: Boolean = false
        ): Intent =
            Intent(
                context,
                MacEditAddressActivity::class.java
            ).apply {
                val bundle = Bundle().apply {
                    putString("addressType", "account")
                    // The key accountid must match the read in injectDependencies; the home
                    // variant never writes it, so it reads back as null there.
                    putString("accountid", accountId)
                    address?.let {
                        putSerializable("address", it)
                    }
                    putBoolean("fetchAddressOnly", fetchAddressOnly)
                }
                this.putExtras(bundle)
            }
    }

    override fun injectDependencies() {
        // addressType is the one required extra; an intent not built by the companion functions
        // fails here with IllegalArgumentException before any injection.
        val addressType = intent?.extras?.getString("addressType") ?: throw IllegalArgumentException("missing address type")
        val accountId = intent?.extras?.getString("accountid", null)
        val address = intent?.extras?.getSerializable("address") as? Address
        // getBoolean already yields false for a missing key; the elvis only covers an intent with
        // no extras at all.
        val fetchAddressOnly = intent?.extras?.getBoolean("fetchAddressOnly") ?: false
        // Neither companion function writes this key, so it is null unless the caller added it;
        // as? also gives null for a value that is not a BaseItem.
        val searchSuggestionEmptyItem = intent?.extras?.getSerializable("emptySearchSuggestionItem") as? BaseItem<*, *>
        MacEditAddressComponent
            .builder()
            .appComponent(getAppComponent())
            .module(AddressSearchFactory(addressType, accountId, address, fetchAddressOnly, searchSuggestionEmptyItem))
            .build()
            .inject(this)
    }

    override fun showAlert(activityId: String, mfaAction: String) {
        val intent = ValrevanMfaChallengeActivity.createIntent(
            this,
            activityId,
            mfaAction
        )
        // Request code 123 must equal the one checked in onActivityResult, or the challenge result
        // is never forwarded.
        activityLauncher.startActivityForResult(this, intent, 123)
    }

    override fun showPhoneNumber2(phone: String) {
        // Shows phone as the dialog message with no title.
        showOkDialog(null, phone)
    }

    protected override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the MFA challenge opened in openMfaChallenge
        if (requestCode == 123) {
            (data?.extras?.getSerializable("extras_result") as? MfaRequestResult)
                ?.let {
                    // Nothing is emitted when data is null, the extra is missing, or it is not an
                    // MfaRequestResult.
                    mfaResultSubject.onNext(it)
                }
        }
    }
}
