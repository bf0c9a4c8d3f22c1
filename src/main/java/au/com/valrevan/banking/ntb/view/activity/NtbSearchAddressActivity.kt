/*
 * Searches for an address during new-to-bank onboarding, building on the profile address-edit
 * activity. The companion builders pack the screen settings into intent extras, and
 * injectDependencies reads those extras back into the AddressEditor module of the search
 * component. While the screen is resumed it registers a session listener and subscribes to the
 * repository's local state to track an analytics screen view.
 */
package au.com.valrevan.banking.ntb.view.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.analytics5.AnalyticsEvents
import app.di5.AddressEditor
import app.di5.SearchAddressComponent
import timber.log.Timber
import app.ntb.data.NtbRepository
import io.reactivex.rxkotlin.subscribeBy
import app.tax.createSessionListener
import app.util.getAppComponent
import analytics.AnalyticsScreenView
import au.com.valrevan.banking.ntb.view.item.EmptySearchAddressItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.profile.activity.MacEditAddressActivity
import au.com.valrevan.repository.user.model.Address
import javax.inject.Inject

class NtbSearchAddressActivity : MacEditAddressActivity() {

    @Inject
    lateinit var newToBankRepository: NtbRepository

    /**
     * Because the listener is lazy, one instance is created, and onPause removes the same object
     * that onResume added.
     */
    private val searchPresenter by lazy { createSessionListener() }

    companion object {
        /**
         * The business and residential builders differ only in title and hint. Both use address
         * type "home", and both put the address extra only when it is non-null.
         */
        fun createBusinessAddressIntent(context: Context, businessAddress: Address? = null, fetchAddressOnly: Boolean = true) =
            Intent(context, NtbSearchAddressActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString("addressType", "home")
                businessAddress?.also { bundle.putSerializable("address", businessAddress) }
                bundle.putBoolean("fetchAddressOnly", fetchAddressOnly)
                bundle.putString("title", "Business address")
                bundle.putString("searchBoxHint", "Search Business address")
                bundle.putSerializable("emptySearchSuggestionItem", EmptySearchAddressItem())
                putExtras(bundle)
            }

        fun createResidentialAddressIntent(context: Context, businessAddress: Address? = null, fetchAddressOnly: Boolean = true) =
            Intent(context, NtbSearchAddressActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString("addressType", "home")
                businessAddress?.also { bundle.putSerializable("address", businessAddress) }
                bundle.putBoolean("fetchAddressOnly", fetchAddressOnly)
                bundle.putString("title", "Residential address")
                bundle.putString("searchBoxHint", "Search residential address")
                bundle.putSerializable("emptySearchSuggestionItem", EmptySearchAddressItem())
                putExtras(bundle)
            }

        /**
         * Uses the "account" type and always stores the account id, even the empty-string default.
         */
        fun createPostalAddressIntent(
            context: Context,
            accountId: String = "",
            address: Address? = null,
            fetchAddressOnly: Boolean = true
        ) = Intent(context, NtbSearchAddressActivity::class.java).apply {
            val bundle = Bundle()
            bundle.putString("addressType", "account")
            bundle.putString("accountid", accountId)
            address?.also { bundle.putSerializable("address", address) }
            bundle.putBoolean("fetchAddressOnly", fetchAddressOnly)
            bundle.putString("title", "Postal address")
            bundle.putString("searchBoxHint", "Search postal address")
            bundle.putSerializable("emptySearchSuggestionItem", EmptySearchAddressItem())
            putExtras(bundle)
        }
    }

    @SuppressLint("CheckResult")
    private fun observeLocalState() {
        // The first lambda handles errors by logging them. On success the screen view is tracked
        // under a name built from "address_search" and the state's applicationType.
        newToBankRepository.getLocalState().subscribeBy(
            { Timber.d(it) },
            { mAnalytics.trackScreenView(AnalyticsScreenView(AnalyticsEvents.buildEventName("address_search", it.applicationType))) }
        )
    }

    override fun injectDependencies() {
        // The address type is required, and a missing value throws IllegalArgumentException. The
        // builders above always set it.
        val addressType = intent?.extras?.getString("addressType")
            ?: throw IllegalArgumentException("missing address type")
        // The builders set an account id only for postal addresses, so home types read null here.
        val accountId = intent?.extras?.getString("accountid", null)
        val existingAddress = intent?.extras?.getSerializable("address") as? Address
        // Falls back to false when the extras or the key are absent, while the builders default
        // the value to true.
        val fetchAddressOnly = intent?.extras?.getBoolean("fetchAddressOnly") ?: false
        // The safe casts turn a missing or wrongly typed extra into null rather than throwing.
        val emptySearchSuggestionItem = intent?.extras?.getSerializable("emptySearchSuggestionItem") as? BaseItem<*, *>

        SearchAddressComponent.builder()
            .setDependencies(getAppComponent(this))
            .setModule(
                AddressEditor(
                    addressType,
                    accountId,
                    existingAddress,
                    fetchAddressOnly,
                    emptySearchSuggestionItem
                )
            )
            .build()
            .injectSearchAddressActivity(this)
    }

    override fun onPause() {
        super.onPause()
        // This pairs with addListener in onResume, so the listener is registered only while the
        // screen is resumed.
        sessionManager.removeListener(searchPresenter)
    }

    @SuppressLint("CheckResult")
    override fun onResume() {
        super.onResume()
        // Each resume subscribes again, so the screen view is tracked once per resume.
        observeLocalState()
        sessionManager.addListener(searchPresenter)
    }
}
