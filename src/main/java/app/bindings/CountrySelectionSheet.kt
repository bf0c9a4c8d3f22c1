/*
 * Shows a searchable country list grouped under letter headers, either as a bottom-sheet dialog or
 * as a full-screen onboarding step. The presenter pushes UiState into render, which rebuilds the
 * whole adapter list each time. Row taps and search edits go back to the presenter, which holds
 * this view only between onResume and onPause. In dialog mode, finishing notifies a
 * CountrySheetListener found on the parent fragment or the host activity and then dismisses.
 * Otherwise navigation goes through the host activity as OnboardingView.
 */
package app.bindings

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import accountopening.ApplicationStep
import accountopening.OnboardingView
import app.dashboard5.NoOpDashboardItemClickListener
import app.ntb.presenter.ApplicationStatusPresenter
import app.resources.BaseFragment
import app.tax.CountrySearchView
import app.tax.setupRecyclerScroll
import app.tax.toProgressHeaderItem
import app.ui.binding.CountriesTaxBinding
import app.util.KeyboardHelper
import app.util.setVisibleIf
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity
import au.com.valrevan.banking.ntb.view.holder.CountryChoiceViewHolder
import au.com.valrevan.banking.ntb.view.holder.NtbSearchViewHolder
import au.com.valrevan.banking.ntb.view.item.CountryChoiceItem
import au.com.valrevan.banking.ntb.view.item.NtbSearchItem
import au.com.valrevan.banking.ntb.view.item.SearchListHeaderItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.recyclerview.item.LoadingItem
import au.com.valrevan.view.applySpacing
import au.com.valrevan.widget.SpaceItem
import flow.Step2
import transition.SharedElementTransition
import javax.inject.Inject

class CountrySelectionSheet : BaseFragment(), CountrySearchView {
    @Inject
    lateinit var presenter: ApplicationStatusPresenter

    private lateinit var binding: CountriesTaxBinding
    /**
     * Set in onAttachToContext; stays null when neither the parent fragment nor the context
     * implements the interface, and then completion and dismissal are not reported.
     */
    private var listener: CountrySheetListener? = null
    private val adapter = ItemListAdapter()

    override fun render(uiState: CountrySearchView.UiState) {
        uiState.stepResources?.let {
            val items = mutableListOf<BaseItem<*, *>>().apply {
                // The progress header and its margin appear only in full-screen mode, since the
                // dialog hides the title area.
                if (!showsDialog) {
                    addAll(listOfNotNull(it.toProgressHeaderItem(), SpaceItem("Header margin", "xlarge")))
                }
                // While loading, a single loading item replaces the search field and the whole
                // country list.
                if (uiState.showProgress) {
                    add(LoadingItem("loading"))
                } else {
                    add(NtbSearchItem(NtbSearchItem.Content(uiState.search)))
                    val choices = uiState.options.map {
                        CountryChoiceItem(
                            CountryChoiceItem.Content(
                                it.id,
                                it.text,
                                it.flagEmoji,
                                it.id in uiState.selectedOptions
                            )
                        )
                    }

                    // Insert a letter header before each new initial; entries without an initial are skipped
                    val countries = mutableListOf<BaseItem<*, *>>()
                    for (choice in choices) {
                        // A header is always followed at once by its choice, so the last element
                        // here is either a CountryChoiceItem or the list is empty.
                        val previous = countries.lastOrNull() as? CountryChoiceItem
                        val previousInitial = previous?.item?.text?.firstOrNull()
                        val initial = choice.item.text.firstOrNull()
                        if (initial != null) {
                            // Only adjacent entries are compared, and the comparison is
                            // case-sensitive. For example, Albania, Algeria, Belgium yields header
                            // A, Albania, Algeria, header B, Belgium, while an initial that
                            // reappears after another letter gets a second header.
                            if (previousInitial != initial) {
                                countries.add(SearchListHeaderItem(SearchListHeaderItem.Content(initial.toString())))
                            }
                            countries.add(choice)
                        }
                    }

                    addAll(countries)
                    add(SpaceItem("Countries bottom margin", "small"))
                }
            }
            // The list is submitted only when stepResources is non-null; otherwise the adapter
            // keeps its previous items.
            adapter.submitList(items)
        }

        // Runs on every render, even without stepResources; the retry action restarts loading
        // through presenter.onStart.
        app.bindings.showErrorState(uiState.showLoadingError, binding.statusView, binding.layoutContent) {
            presenter.onStart()
        }
        binding.btnNext.isEnabled = uiState.nextEnabled
    }

    /**
     * The Completable is cold, so nothing runs until it is subscribed to. In dialog mode it
     * reports completion and dismisses the sheet. In page mode it waits for the host's step state
     * and discards the value.
     */
    override fun getNavigator(): io.reactivex.Completable = if (showsDialog) {
        io.reactivex.Completable.fromCallable {
            listener?.onCountryFlowComplete()
            dismiss()
        }
    } else {
        navigator.getStepState().ignoreElement()
    }

    override fun getTheme(): Int = au.com.afg.R.style.RoundedSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // The sheet takes 80% of the screen height, truncated to an int, at full width and pinned
        // to the bottom. For example, a 2000 px screen gives 1600 px.
        val height = (resources.displayMetrics.heightPixels * 0.8).toInt()
        dialog.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height)
            setGravity(Gravity.BOTTOM)
        }

        return dialog
    }

    /**
     * Injection must happen here, before onCreate uses presenter. If the context is none of these
     * three activities, presenter stays uninitialised and onCreate throws.
     */
    override fun onAttachToContext(context: Context) {
        (context as? NtbApplicationActivity)?.run { usecaseComponent?.run { injectIncomeFragment(this@CountrySelectionSheet) } }
        (context as? ExistingCustomerApplicationActivity)?.run { component?.run { inject(this@CountrySelectionSheet) } }
        (context as? BosApplicationActivity)?.run { component?.run { inject(this@CountrySelectionSheet) } }
        super.onAttachToContext(context)
        // A listening parent fragment takes precedence over a listening host context.
        listener = parentFragment as? CountrySheetListener
            ?: context as? CountrySheetListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Presenter state saved in onSaveInstanceState is restored before any UI is built.
        presenter.restoreInstanceState(savedInstanceState)

        adapter.setOnItemClickListener(object : CountryListListener() {
            override fun onCountrySelected(position: Int) {
                presenter.onStepSelected(position)
            }

            override fun onSearchTextChanged(search: String) {
                presenter.onMessageChanged(search)
            }
        })
        // Shared-element and fragment transitions are set only in page mode; the dialog uses its
        // own window animation.
        if (!showsDialog) {
            sharedElementEnterTransition = SharedElementTransition()
            sharedElementReturnTransition = SharedElementTransition()

            enterTransition = BaseNtbFragment.Companion.enterTransitionValue
            exitTransition = BaseNtbFragment.Companion.exitTransitionValue

            reenterTransition = BaseNtbFragment.Companion.reenterTransitionValue
            returnTransition = BaseNtbFragment.Companion.returnTransitionValue
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CountriesTaxBinding.inflate(layoutInflater)
        // In dialog mode the title bar, including its back arrow, is hidden.
        if (showsDialog) {
            binding.layoutTitle.root.setVisibleIf(false)
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onSheetDismissed()
    }

    override fun onPause() {
        super.onPause()
        // Detaching here pairs with the attach in onResume, so the presenter stops pushing state
        // while the fragment is not resumed.
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter's state is written alongside the fragment's and read back in onCreate.
        presenter.saveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutTitle.txtTitle.setText(getString(au.com.afg.ntb.R.string.ntb_overseas_tax_countries_header))
        binding.layoutTitle.imgBackArrow.setOnClickListener {
            navigateBack()
        }
        binding.btnNext.setOnClickListener {
            presenter.onNextClicked()
        }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Any vertical scroll hides the soft keyboard, so typing in the search row gives
                // way to browsing; horizontal-only scrolls do not hide it.
                if (dy != 0) {
                    context?.let { c ->
                        KeyboardHelper.hideKeyboard(c, recyclerView)
                    }
                }
            }
        })

        if (!showsDialog) {
            // The toolbar background reacts to list scrolling only in page mode.
            setupRecyclerScroll(binding.recyclerView, binding.layoutTitle.toolbarBackground)
        }

        binding.layoutTitle.toolbarBackgroundContent.applySpacing(paddingTop = true, marginTop = true)
        binding.layoutTitle.toolbarContent.applySpacing(
            paddingLeft = true,
            paddingTop = true,
            paddingRight = true,
            marginTop = true
        )
        binding.layoutButtons.applySpacing(paddingBottom = true)
    }

    fun navigateBack() {
        navigator.refresh()
    }

    /**
     * Reads the step stored by withStep, and falls back to ApplicationStep.NOT_FOUND when no
     * arguments exist or the value is not a Step2.
     */
    override val stepInfo: Step2 get() = arguments?.getSerializable("argument_flow_step") as? Step2
        ?: ApplicationStep.NOT_FOUND

    /**
     * Throws if the fragment is not attached, or if the host activity does not implement
     * OnboardingView.
     */
    private val navigator: OnboardingView
        get() = requireActivity() as OnboardingView

    /**
     * Replaces any existing arguments, so it must be called before the fragment is added, while
     * arguments can still be set.
     */
    fun withStep(step: Step2): CountrySelectionSheet =
        apply {
            arguments = Bundle().apply { putSerializable("argument_flow_step", step) }
        }

    interface CountrySheetListener {
        fun onSheetDismissed()
        fun onCountryFlowComplete()
    }

    /**
     * Merges no-op dashboard click handling with both row listener interfaces, so the single
     * adapter listener set in onCreate serves both the search row and the country rows.
     */
    abstract class CountryListListener : NoOpDashboardItemClickListener(), CountryChoiceViewHolder.CountryChoiceListener, NtbSearchViewHolder.NtbSearchListener
}
