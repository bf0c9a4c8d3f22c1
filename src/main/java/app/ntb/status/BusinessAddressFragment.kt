/*
 * Runs a business-address lookup screen: it sends the user's edits from the address view to
 * SearchAddressViewModel and shows the address state that the view model publishes back.
 * Dependencies are injected on attach, before the lazily created view model is first used.
 * Observers are registered in onCreate, and the address reloads on every resume. Tapping into
 * search opens a separate activity, and an Address returned with an OK result goes to the view
 * model. Any emission of the next-enabled signal moves on to the next page.
 */
package app.ntb.status

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.ntb.view.NtbAddressView
import au.com.valrevan.banking.ntb.view.activity.NtbSearchAddressActivity
import au.com.valrevan.repository.user.model.Address
import au.com.valrevan.view.applySystemInsets
import app.address.search.SearchAddressViewModel
import app.bindings.BaseNtbFragment
import app.ui.binding.PrincipalPlaceOfBusinessLookupBinding
import app.util.ResourceStatus
import app.util.ViewModelFactory2
import javax.inject.Inject

class BusinessAddressFragment : BaseNtbFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory2<SearchAddressViewModel>

    private lateinit var binding: PrincipalPlaceOfBusinessLookupBinding
    private lateinit var businessAddressListener: NtbAddressView.AddressViewListener

    /**
     * The view model is created lazily on first access, so viewModelFactory must already be
     * injected by then.
     */
    private val viewModel by viewModels<SearchAddressViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeAddressResult()
        observeNavigation()
    }

    override fun onResume() {
        super.onResume()
        // This reloads the address for the current step each time the fragment becomes visible
        // again.
        viewModel.loadAddress(stepInfo)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PrincipalPlaceOfBusinessLookupBinding.inflate(inflater)
        return binding.rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.titleLayout.imgBackArrow.setOnClickListener {
            refresh()
        }
        binding.nextButton.setOnClickListener {
            viewModel.onNextClicked(stepInfo)
        }
        // The listener is created here but only attached to the lookup view once a successful
        // address state arrives.
        businessAddressListener = object : NtbAddressView.AddressViewListener {
            override fun onPostcodeChanged(postcode: String) {
                viewModel.onPostcodeChanged(postcode)
            }

            override fun onSuburbChanged(suburb: String) {
                viewModel.onSuburbChanged(suburb)
            }

            override fun onStateChanged(state: String) {
                viewModel.onStateChanged(state)
            }

            override fun onAddressChanged(address: String) {
                viewModel.onAddressChanged(address)
            }

            // Gaining focus on the search field opens the address search screen
            override fun onSearchFocusChanged(searchHasFocus: Boolean) {
                if (searchHasFocus) {
                    onSearchFieldActivated()
                }
            }

            override fun onSearchFieldActivated() {
                launchAddressSearch()
            }

            // Choosing manual entry shows the next button, and going back to search hides it.
            override fun onManualEntryClicked() {
                viewModel.showNextButton()
            }

            override fun onSearchClicked() {
                viewModel.hideNextButton()
            }
        }
        binding.rootView.applySystemInsets(false, false, false, true)
    }

    override fun onAttachToContext(context: Context) {
        // Injection runs before the superclass attach handling, and only when the context is a
        // BosApplicationActivity.
        registerWithActivity(context)
        super.onAttachToContext(context)
    }

    //region helpers
    private fun registerWithActivity(context: Context) {
        (context as? BosApplicationActivity)?.component?.inject(this)
    }

    private fun launchAddressSearch() {
        startActivityForResult(
            if (activity != null) NtbSearchAddressActivity.createBusinessAddressIntent(requireActivity()) else null,
            REQUEST_CODE_ADDRESS
        )
    }

    private fun observeNavigation() {
        viewModel.getNextEnabled().observe(this, Observer {
            // Every value the LiveData delivers triggers navigation, whatever that value is.
            openNextPage().subscribe()
        })
    }

    private fun observeAddressResult() {
        viewModel.getAddressState().observe(this, Observer { res ->
            if (res.status == ResourceStatus.SUCCESS) {
                res.data?.let { address ->
                    address.address?.let {
                        binding.businessAddressLookup.apply {
                            // The listener is detached while setContent fills the fields, so that
                            // those programmatic changes are not sent back to the view model as
                            // user edits.
                            clearListener()
                            setContent(it)
                            setListener(businessAddressListener)
                        }
                    }
                }
                // A null result data disables the button. Statuses other than SUCCESS leave it as
                // it was.
                binding.nextButton.isEnabled = res.data?.enableNextButton ?: false
            }
        })
    }
    //endregion

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result, or one for a different request code, is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ADDRESS) {
            getAddressExtra(data)?.let {
                viewModel.onAddressSelected(it)
            }
        }
    }

    /**
     * This returns null when the extra is missing or is not an Address, because the safe cast
     * avoids a ClassCastException.
     */
    private fun getAddressExtra(data: Intent?): Address? =
        data?.getSerializableExtra(KEY_ADDRESS) as? Address

    companion object {
        /**
         * This request code ties the search launch to the check in onActivityResult.
         */
        private const val REQUEST_CODE_ADDRESS: Int = 421
        private const val KEY_ADDRESS: String = "address"
    }
}
