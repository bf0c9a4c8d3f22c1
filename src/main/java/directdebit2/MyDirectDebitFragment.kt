/*
 * Runs a home-loan direct debit screen with a repayment tile and a fees tile, from which the user
 * sets up, updates or cancels a direct debit. The account arrives through the arguments bundle,
 * and onViewCreated uses it to configure the buttons, start a single fee load and observe the view
 * model's fees and accounts streams, which configure the two tiles. Whichever tile has focus
 * decides what a button press means: buildRequestPair resolves the action, request DTO and
 * confirmation model from that focus. The result is handed to the next fragment through the
 * hosting DirectDebitActivity, while the tiles report back through changeButtonErrorState and
 * manageButtonFocusChange.
 */
package directdebit2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.accounts.confirm.ActionCategory
import app.accounts.confirm.ConfirmDataSource
import app.accounts.confirm.ConfirmUiModel
import app.accounts.confirm.TileActionType
import app.di3.DaggerAppComponent
import app.directdebit.DirectDebitDetailsViewModel
import app.util.ResourceStatus
import app.util.ViewModelFactory2
import app.util.getAppComponent
import analytics.AnalyticsEvent
import analytics.AnalyticsTracker
import au.com.afg.R
import app.databinding.MyDirectDebitFragmentBinding
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.ui.directdebit.activity.DirectDebitActivity
import au.com.valrevan.ui.directdebit.widget.HlRepaymentFeesView
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import com.valrevan.service.api.account.model.DirectDebitRequestDto
import javax.inject.Inject

class MyDirectDebitFragment : Fragment() {

    /**
     * Assigned by injectDependencies; reading it before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory2<DirectDebitDetailsViewModel>

    @Inject
    lateinit var analytics : AnalyticsTracker

    companion object Factory{
        /**
         * Stores the account as a Serializable under the same key getAccount reads; a null account
         * leaves the screen with only its top bar and observers, with no button setup and no fee
         * load.
         */
        fun newInstance(account: Account?) : MyDirectDebitFragment {
            val fragment = MyDirectDebitFragment()
            val arguments = Bundle()
            arguments.putSerializable(
                "dd_account", account)
            fragment.arguments = arguments
            return fragment
        }
    }

    //Fragment Binding
    private var binding: MyDirectDebitFragmentBinding by viewBindingLifeCycleAwareProperty()

    //View model created by the injected factory
    private val viewModel: DirectDebitDetailsViewModel by viewModels { viewModelFactory }

    /**
     ** Initialise dependency injection and super class.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the factory and tracker are assigned before any
        // later lifecycle step reaches viewModel or analytics.
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    /**
     * Fragment create.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = MyDirectDebitFragmentBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Post view created setup
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        val screenTitle = getString(R.string.my_direct_debit_title)
        with(binding) {
            topBar.titleText = screenTitle
            topBar.backButton.setOnClickListener(::onBackClick)
        }

        // A null repayment is treated as having no direct debit set, so the cancel button is
        // hidden and the setup text is shown.
        getAccount()?.let { account ->

            val repayment = account.sapRepayment
            val isDdSet = repayment?.isDirectDebitSet == true
            with(binding) {
                cancelButton.visibility = if (isDdSet) View.VISIBLE else View.GONE
                setupButton.text = getString(if (isDdSet) R.string.update_direct_debit else R.string.setup_direct_debit)
                reminderLayout.setupRepaymentReminderTile(repayment)
            }

            //focus on the tile at this point
            binding.repaymentTile.requestFocus()

            binding.setupButton.setOnClickListener { onSetupOrUpdateClick(account, it) }
            binding.cancelButton.setOnClickListener { onCancelClick(account, it) }

            //only load the fees for first time view created
            if (savedInstanceState == null) {
                // A non-null savedInstanceState means recreation; the view model obtained through
                // viewModels survives that, so its fees are not requested again.
                viewModel.loadAccountFees(account.resourceId)
            }
        }

        //observe the view model
        observeViewModel()
    }

    /**
     ** Utility method to DI.
     */
    private fun injectDependencies() {
        DaggerAppComponent.builder().appDependencies(requireActivity().getAppComponent()).build().inject(this)
    }

    private fun getAccount() : Account? {
        // The safe cast yields null when the key is absent or holds another type.
        return arguments?.getSerializable("dd_account")  as? Account
    }

    private fun getActiveTile() : HlRepaymentFeesView {
        // Any state where the repayment tile lacks focus, including neither tile being focused,
        // falls back to the fees tile.
        return if (binding.repaymentTile.isFocused) binding.repaymentTile else binding.feesTile
    }

    private fun resolveAction(
        asRepayment: Boolean,
        isCancel: Boolean
    ): TileActionType =
        when {
            asRepayment -> {
                // Cancel takes priority over the existing-debit check; for example isCancel false
                // with isDirectDebitSet true gives UPDATE_REPAYMENT, and a missing repayment
                // counts as not set.
                val hasDd = getAccount()?.sapRepayment?.isDirectDebitSet ?: false
                when {
                    isCancel -> {
                        // Each call with asRepayment true records a tap event as a side effect.
                        analytics.trackEvent(AnalyticsEvent("ddhl_my_direct_debits_screen_tap_cancel_button"))
                        TileActionType.CANCEL_REPAYMENT
                    }
                    hasDd -> {
                        analytics.trackEvent(AnalyticsEvent("ddhl_my_direct_debits_screen_tap_update_button"))
                        TileActionType.UPDATE_REPAYMENT
                    }
                    else -> {
                        analytics.trackEvent(AnalyticsEvent("ddhl_my_direct_debits_screen_tap_setup_button"))
                        TileActionType.SETUP_REPAYMENT
                    }
                }
            }

            else -> {
                // The fees branch ignores isCancel and records no event; loaded fee data means
                // UPDATE_FEES, while a null value or null data means SETUP_FEES.
                if (viewModel.fees.value?.data != null) TileActionType.UPDATE_FEES else TileActionType.SETUP_FEES
            }
        }

    private fun buildRequestPair(account: Account, isCancel: Boolean) : Pair<DirectDebitRequestDto, ConfirmUiModel> {
        // Focus is read once so the action, the request and the confirmation model all describe
        // the same tile.
        val isRepaymentTile = binding.repaymentTile.isFocused
        val action = resolveAction(isRepaymentTile, isCancel)
        val request = viewModel.getDirectDebitDetails(account, isRepaymentTile)
        // A missing tracking id is sent as an empty string.
        val requestDto = DirectDebitRequestDto(request = request, coreVersionTrackingId = account.coreVersionTrackingId.orEmpty())
        val fees = viewModel.fees.value?.data?.feeDetails

        // Tile texts are used when the repayment tile is focused or fee details exist; with the
        // fees tile focused and no fee details, for example after a failed load, the fixed wording
        // below is used instead.
        val (description, disclaimer) = when {
            isRepaymentTile || fees != null -> getActiveTile().whenDescriptionText to getActiveTile().amountDescriptionText
            else -> "Any applicable fees and charges will be direct debited from this account when an applicable service is provided or an event occurs." to "Please refer to your loan offer for any fees and charges that may apply to your home loan."
        }

        val confirmModel = viewModel.buildConfirmUiModel(action, account, isRepaymentTile, description, disclaimer)
        return requestDto to confirmModel
    }

    private fun onSetupOrUpdateClick(account: Account, view: View) {
        // Setup and update go through account selection first; analytics and the request are
        // produced even if the host is not a DirectDebitActivity, in which case no fragment is
        // shown.
        val (requestDto, confirmModel) = buildRequestPair(account, isCancel = false)
        (activity as? DirectDebitActivity)?.showFragment(AccountSelectionFragment.newInstance(requestDto, confirmModel))
    }

    private fun onCancelClick(account: Account, view: View) {
        // Cancel skips account selection and goes straight to confirmation.
        val (requestDto, confirmModel) = buildRequestPair(account, isCancel = true)
        (activity as? DirectDebitActivity)?.showFragment(DirectDebitConfirmFragment.newInstance(requestDto, confirmModel))
    }

    private fun onBackClick(view: View) {
        analytics.trackEvent(AnalyticsEvent("ddhl_tap_back_button"))
        requireActivity().onBackPressed()
    }

    /**
     * A true argument disables both buttons and false enables them.
     */
    private fun changeButtonErrorState(hasError: Boolean) {
        // Both buttons always share the same enabled state.
        binding.setupButton.isEnabled = !hasError
        binding.cancelButton.isEnabled = !hasError
    }

    /**
     * Passed to both tiles as a callback, with the tile deciding whether cancel is shown. With the
     * fees tile focused the button always reads update; with the repayment tile focused it reads
     * update only when a direct debit is set. When the account has no repayment, the text is left
     * unchanged but the reminder is still refreshed.
     */
    private fun manageButtonFocusChange(showCancel: Boolean) {
        val repaymentFocused = binding.repaymentTile.isFocused
        binding.cancelButton.visibility = if (showCancel) View.VISIBLE else View.GONE

        val repayment = getAccount()?.sapRepayment
        val fees = viewModel.fees.value?.data
        binding.reminderLayout.setupFeeReminder(repayment, fees, repaymentFocused)

        getAccount()?.sapRepayment?.let {
            val needsUpdate = (it.isDirectDebitSet && repaymentFocused) || !repaymentFocused
            binding.setupButton.text = getString(if (needsUpdate) R.string.update_direct_debit else R.string.setup_direct_debit)
        }
    }

    /**
     ** Monitor view model for changes.
     */
    private fun observeViewModel() {

        // Bound to the view lifecycle so updates stop once the view and its binding are gone.
        viewModel.fees.observe(viewLifecycleOwner) { resource ->

            val action = resolveAction(asRepayment = false, isCancel = false)

            getAccount()?.let { acc ->
                //events tracking based on status of getting fees
                when(resource.status) {

                    //loading
                    ResourceStatus.LOADING -> {
                        // While loading, the progress indicator replaces the fees tile.
                        with(binding) {
                            feeProgress.visibility = View.VISIBLE
                            feesTile.visibility = View.GONE
                        }
                    }

                    //success
                    ResourceStatus.SUCCESS -> {

                        analytics.trackEvent(AnalyticsEvent("ddhl_api_fetch_fees_success"))

                        with(binding) {

                            feeProgress.visibility = View.GONE

                            //setup the tile flags
                            val model = viewModel.buildConfirmUiModel(
                                action,
                                acc,
                                false,
                                getActiveTile().whenDescriptionText,
                                getActiveTile().amountDescriptionText
                            )

                            feesTile.setupFeesTile(model, resource.data, ::changeButtonErrorState, ::manageButtonFocusChange)
                            feesTile.visibility = View.VISIBLE

                            //if initially came from fee landing screen focus on feetile
                            val confirmDataSource = activity as? ConfirmDataSource
                            // Arriving from the fee side of the flow moves focus to the fees tile,
                            // which changes what the buttons act on.
                            if (confirmDataSource?.getActionCategory() == ActionCategory.FEES) {
                                feesTile.requestFocus()
                            }

                            //repayment reminder tile based on sap repayment and fees received
                            reminderLayout.setupFeeReminder(acc.sapRepayment, resource.data, binding.repaymentTile.isFocused)
                        }
                    }

                    //error
                    ResourceStatus.ERROR ->  {

                        analytics.trackEvent(AnalyticsEvent("ddhl_api_fetch_fees_error"))

                        with(binding) {

                            feeProgress.visibility = View.GONE
                            feesTile.visibility = View.VISIBLE

                            //if error we need to setup the tile flags without the metadata
                            val model = ConfirmUiModel(
                                acc,
                                action
                            )
                            // With no fee data, the tile is configured from an account-and-action
                            // model alone.
                            feesTile.setupFeesTile(model, null, ::changeButtonErrorState, ::manageButtonFocusChange)
                        }
                    }

                }
            }
        }

        //initialise the repayment tile (and errorstates)
        viewModel.getAccounts().observe(viewLifecycleOwner) { list ->
            if (list.isNotEmpty()) {
                // The list only gates this step; the tile is built from this fragment's own
                // account, not from the list's contents.
                getAccount()?.let {
                    // Matches the repayment rule in resolveAction, but without recording
                    // analytics.
                    val action = if (it.sapRepayment?.isDirectDebitSet == true) TileActionType.UPDATE_REPAYMENT else TileActionType.SETUP_REPAYMENT
                    val model = viewModel.buildConfirmUiModel(
                        action,
                        it,
                        true,
                        getActiveTile().whenDescriptionText,
                        getActiveTile().amountDescriptionText
                    )
                    // Hands the tile the same button callbacks as the fees tile, so either tile
                    // can disable the buttons or change the cancel visibility and button text.
                    binding.repaymentTile.setupHomeLoanRepaymentTile(model, ::changeButtonErrorState, ::manageButtonFocusChange)
                }
            }
        }
    }
}
