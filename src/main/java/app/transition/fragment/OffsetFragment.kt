/*
 * Shows one step of the offset account application as a fragment, choosing a step-specific view
 * model from the step stored in its arguments. The step view model also gets the activity-wide
 * OffsetApplicationViewModel. After the activity is created, observers render the step view
 * model's header, body, footer, loading and error streams into the bound layout. Its view actions
 * and action results start either the profile screen or an MFA challenge activity, and
 * onActivityResult sends the outcome back to the step view model. For the account selection step,
 * it also scrolls the chosen home loan account into view.
 */
package app.transition.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.modelitem.OffsetModelItems
import app.offset.DebitCardAddressViewModel
import app.offset.DisableBackPage
import app.offset.JointAccountHolderViewModel
import app.offset.JointApplicantConfirmPage
import app.offset.OffsetAccountSelectViewModel
import app.offset.OffsetApplicationViewModel
import app.offset.OffsetCommonLayoutViewModel
import app.offset.OffsetCommonLayoutViewModel.ActionResult.ResetAction
import app.offset.OffsetCommonLayoutViewModel.ActionResult.UnknownViewAction
import app.offset.OffsetCommonLayoutViewModel.ViewAction.ResultViewAction
import app.offset.OffsetSubmitViewModel
import app.offset.OfferSelectionPage
import app.offset.OpenAccountViewModel
import app.offset.PurposeOfAccountViewModel
import app.offset.SourceOfFundsViewModel
import app.offset.SourceOfWealthViewModel
import app.util.ViewModelFactory
import app.util.getTopOffsetWithin
import app.util.setVisibleIf
import au.com.valrevan.banking.offset.view.activity.OffsetApplicationActivity
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.modelitem.ChoiceGroupModelItem
import au.com.valrevan.modelitem.core.BaseModelItem
import au.com.valrevan.modelitem.core.ModelItemRendererProvider
import au.com.valrevan.modelitem.core.SelectableItem
import au.com.valrevan.modelitem.core.getModelItemRenderer
import au.com.valrevan.modelitem.core.renderItem
import au.com.valrevan.modelitem.core.renderItems
import au.com.valrevan.modelitem.renderer.ListModelItemRenderer
import au.com.valrevan.profile.activity.MacProfileActivity
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.view.fadeOut
import au.com.valrevan.view.hide
import au.com.valrevan.view.makeInvisible
import au.com.valrevan.view.show
import javax.inject.Inject
import offers.binding.FragmentBaseOffsetApplicationBinding
import offset.flow.OffsetApplicationStep

class OffsetFragment : BaseTransitionFragment() {

    /**
     * One factory is injected per step. viewModel uses only the factory that matches step, and
     * errorLoadingViewModelFactory covers any step without its own entry.
     */
    @Inject
    protected lateinit var sourceOfFundsSelectorViewModelFactory:
        ViewModelFactory<SourceOfFundsViewModel>

    @Inject
    protected lateinit var sourceOfWealthSelectorViewModelFactory:
        ViewModelFactory<SourceOfWealthViewModel>

    @Inject
    protected lateinit var purposeOfAccountViewModelFactory:
        ViewModelFactory<PurposeOfAccountViewModel>

    @Inject
    protected lateinit var openAccountViewModel:
        ViewModelFactory<OpenAccountViewModel>

    private lateinit var binding: FragmentBaseOffsetApplicationBinding

    private lateinit var modelItemRendererProvider: ModelItemRendererProvider

    @Inject
    protected lateinit var offsetViewModelFactory: ViewModelFactory<OffsetApplicationViewModel>

    @Inject
    protected lateinit var errorLoadingViewModelFactory: ViewModelFactory<DisableBackPage>

    @Inject
    protected lateinit var loadOrInitApplicationViewModel:
        ViewModelFactory<OffsetSubmitViewModel>

    @Inject
    protected lateinit var offsetProductDetailsViewModel:
        ViewModelFactory<OfferSelectionPage>

    @Inject
    protected lateinit var mortgageAccountSelectorViewModelFactory:
        ViewModelFactory<OffsetAccountSelectViewModel>

    @Inject
    protected lateinit var jointApplicantConfirmApplicationViewModelFactory:
        ViewModelFactory<JointApplicantConfirmPage>

    @Inject
    protected lateinit var accountHolderSelectorViewModelFactory:
        ViewModelFactory<JointAccountHolderViewModel>

    @Inject
    protected lateinit var selectDebitCardViewModelFactory: ViewModelFactory<DebitCardAddressViewModel>

    /**
     * If there are no arguments, or the stored value is not an OffsetApplicationStep, the step is
     * NOT_FOUND, which falls to the else branch of the factory choice below.
     */
    private val step: OffsetApplicationStep by lazy { arguments?.get(ARG_STEP) as? OffsetApplicationStep ?: OffsetApplicationStep.NOT_FOUND }

    /**
     * Scoped to the host activity, so every fragment in that activity that asks for this type gets
     * the same instance.
     */
    private val offsetViewModel: OffsetApplicationViewModel by activityViewModels { offsetViewModelFactory }

    // The view model implementation depends on the application step this fragment shows
    private val viewModel: OffsetCommonLayoutViewModel by viewModels {
        when (step) {
            OffsetApplicationStep.LOAD_OR_INIT_APPLICATION -> loadOrInitApplicationViewModel
            OffsetApplicationStep.PRODUCT_DETAILS -> offsetProductDetailsViewModel
            OffsetApplicationStep.SELECT_ACCOUNT -> mortgageAccountSelectorViewModelFactory
            OffsetApplicationStep.JOINT_APPLICANT_CONFIRM_APPLICATION -> jointApplicantConfirmApplicationViewModelFactory
            OffsetApplicationStep.SELECT_ACCOUNT_HOLDER -> accountHolderSelectorViewModelFactory
            OffsetApplicationStep.SELECT_DEBIT_CARD -> selectDebitCardViewModelFactory
            OffsetApplicationStep.SOURCE_OF_FUND -> sourceOfFundsSelectorViewModelFactory
            OffsetApplicationStep.SOURCE_OF_WEALTH -> sourceOfWealthSelectorViewModelFactory
            OffsetApplicationStep.PURPOSE_OF_ACCOUNT -> purposeOfAccountViewModelFactory
            OffsetApplicationStep.OPEN_ACCOUNT -> openAccountViewModel
            else -> errorLoadingViewModelFactory
        }
    }

    /**
     * The toolbar only animates when the current step view model allows going back.
     */
    override fun shouldAnimateToolbar() = viewModel.isBackAllowed()

    /**
     * The renderer provider is set before the observers are registered, because every observer
     * renders with it. onViewReady runs after the observers exist, so what the view model emits is
     * rendered.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        modelItemRendererProvider = OffsetModelItems.getOffsetModelItemRendererProvider(layoutInflater)
        observeViewModel()
        viewModel.onViewReady()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // An MFA result is posted only when the request succeeded and carried an extra. Any other
        // request code, or an MFA request that did not return RESULT_OK, goes to
        // handleViewActionResult with a result that may be null. For example, a cancelled MFA
        // request gives handleViewActionResult(321, null).
        if (requestCode == MFA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.extras?.getSerializable(EXTRAS_RESULT)?.let { mfaResult ->
                viewModel.postResult(mfaResult)
            }
        } else {
            val result = data?.extras?.getSerializable(EXTRAS_RESULT)
            viewModel.handleViewActionResult(requestCode, result)
        }
    }

    /**
     * The cast throws ClassCastException if the host is not an OffsetApplicationActivity. The
     * component call runs before super.
     */
    override fun onAttachToContext(context: Context) {
        (context as OffsetApplicationActivity).offsetComponent.onAccountSelected(this)
        super.onAttachToContext(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reading viewModel here creates the step view model through its factory, so the injected
        // factory fields must already be set. The shared view model is attached before any
        // observer or onViewReady call can use it.
        viewModel.offsetApplicationViewModel = offsetViewModel
        binding = FragmentBaseOffsetApplicationBinding.inflate(layoutInflater)
        binding.layoutFooter.applySystemInsets(bottom = true)
        // Retry on the title layout asks the step view model to refresh.
        binding.titleLayout.retryButton.setOnClickListener { viewModel.onRefresh() }
        return binding.root
    }

    private fun observeViewModel() = viewModel.run {
        // When get() yields no action, nothing happens. Otherwise the action is marked complete
        // before it is handled.
        getViewActions().observe(viewLifecycleOwner) { actions ->
            actions.get()?.also { action ->
                viewModel.completeViewAction(action.getViewActionId())
                when (action) {
                    is ResultViewAction -> {
                        when (action.getRequestCode()) {
                            // The profile screen is started with the same request code, so its
                            // result comes back through the else branch of onActivityResult with
                            // requestCode 100001.
                            REQUEST_CONTACT_US -> {
                                activityLauncher.startFragmentActivity(
                                    this@OffsetFragment,
                                    Intent(requireActivity(), MacProfileActivity::class.java),
                                    action.getRequestCode()
                                )
                            }
                            else -> handleViewActionResult(action.getViewActionId(), UnknownViewAction)
                        }
                    }
                    else -> handleViewActionResult(action.getViewActionId(), UnknownViewAction)
                }
            }
        }
        // ResetAction is posted before the challenge is launched. The MFA outcome then arrives
        // later through onActivityResult with MFA_REQUEST_CODE.
        getActionResultsLive().observe(viewLifecycleOwner) { actions ->
            actions.get()?.also { action ->
                postResult(ResetAction)
                launchMfaChallenge(action.activityId, action.mfaAction)
            }
        }
        // Each observer calls fadeOut on the root before it updates its own section.
        getLoadingState().observe(viewLifecycleOwner) { isLoading ->
            binding.root.fadeOut()
            binding.layoutProgressBar.root.setVisibleIf(isLoading)
        }
        // Footer items render into layoutHeader, which is hidden when the list is empty.
        getFooterItems().observe(viewLifecycleOwner) { modelItems ->
            binding.root.fadeOut()
            binding.layoutHeader.apply {
                setVisibleIf(modelItems.isNotEmpty())
                renderItems(modelItemRendererProvider, modelItems)
            }
        }
        // Body items also go to onItemsLoaded, which attaches the scroll behaviour on the account
        // selection step.
        getContentItems().observe(viewLifecycleOwner) { modelItems ->
            binding.root.fadeOut()
            binding.layoutBody.apply {
                setVisibleIf(modelItems.isNotEmpty())
                renderItems(modelItemRendererProvider, modelItems)
            }
            onItemsLoaded(modelItems)
        }
        // Header items render into layoutFooter, and cardFooter is hidden when the list is empty.
        getHeaderItems().observe(viewLifecycleOwner) { modelItems ->
            binding.root.fadeOut()
            binding.cardFooter.setVisibleIf(modelItems.isNotEmpty())
            binding.layoutFooter
                .renderItems(modelItemRendererProvider, modelItems)
        }
        // When an error item is present, the content is made invisible and the error item is shown
        // in its place.
        getErrorState().observe(viewLifecycleOwner) { errorEvent ->
            binding.root.fadeOut()
            errorEvent.get()?.also { errorModelItem ->
                binding.layoutContent.makeInvisible()
                binding.layoutErrorState.renderItem(modelItemRendererProvider, errorModelItem)
                binding.layoutErrorState.show()
            } ?: run {
                binding.layoutContent.show()
                binding.layoutErrorState.hide()
                binding.layoutErrorState.getModelItemRenderer()?.unbind()
                binding.layoutErrorState.removeAllViews()
            }
        }
    }

    private fun launchMfaChallenge(activityId: String, mfaAction: String) {
        val intent = ValrevanMfaChallengeActivity.createIntent(requireActivity(), activityId, mfaAction)
        activityLauncher.startFragmentActivity(this, intent, MFA_REQUEST_CODE)
    }

    /**
     * Only runs when the step view model is an OffsetAccountSelectViewModel and the list is not
     * empty. Only an item with the id id_home_loan_account_selector that is also a
     * ChoiceGroupModelItem gets a listener.
     */
    private fun onItemsLoaded(modelItems: List<BaseModelItem>) {
        if (viewModel is OffsetAccountSelectViewModel && modelItems.isNotEmpty()) {
            for (modelItem in modelItems) {
                val choiceGroup = if (modelItem.id == "id_home_loan_account_selector") {
                    modelItem as? ChoiceGroupModelItem
                } else {
                    null
                }
                if (choiceGroup != null) {
                    // Starts as true if the choice group already has children. Auto scroll then
                    // only fires when the rendered children go from empty to non-empty.
                    var selectionLoaded = choiceGroup.children.isNotEmpty()
                    // Scroll the selected account into view the first time the options are rendered
                    (choiceGroup.boundRenderer?.get() as? ListModelItemRenderer)?.onChildrenRenderedListener = ListModelItemRenderer.OnChildrenRenderedListener { children ->
                        val autoScroll = selectionLoaded.not() && children.isNotEmpty()
                        selectionLoaded = children.isNotEmpty()
                        if (autoScroll) {
                            // Waits 600 ms before it looks up the selected child's bound view and
                            // measures it.
                            binding.scrollBody.postDelayed({
                                val selectedModelItem = choiceGroup.children.firstOrNull { it is SelectableItem && it.isSelected }
                                val selectedView = selectedModelItem?.boundRenderer?.get()?.boundView
                                if (selectedView != null) {
                                    val scrollView = binding.scrollBody
                                    // y is the centre of the selected view, measured from the top
                                    // of the scroll content. For example, with a top offset of
                                    // 1000 and a height of 100, y is 1050.
                                    val y = binding.layoutScrollBodyContainer.getTopOffsetWithin(selectedView) + selectedView.height / 2
                                    // The view only scrolls when the selected view's centre lies
                                    // below the middle of the viewport. With an 800-high scroll
                                    // view, y = 1050 scrolls to 650, which centres the view. With
                                    // y = 300, nothing scrolls.
                                    if (y > scrollView.height / 2) {
                                        scrollView.smoothScrollTo(0, y - scrollView.height / 2)
                                    }
                                }
                            }, 600)
                        }
                    }
                }
            }
        }
    }

    companion object {

        private const val ARG_STEP = "step"

        private const val EXTRAS_RESULT = "extras_result"

        /**
         * Both the challenge launch and onActivityResult use this code to tell MFA results apart
         * from view action results.
         */
        private const val MFA_REQUEST_CODE = 321

        // Request code of the view action that opens the profile screen
        private const val REQUEST_CONTACT_US = 100001

        /**
         * The step is stored under ARG_STEP, and the lazy step property reads it back from there.
         */
        fun newInstance(step: OffsetApplicationStep): OffsetFragment {
            return OffsetFragment().apply {
                arguments = bundleOf(ARG_STEP to step)
            }
        }
    }
}
