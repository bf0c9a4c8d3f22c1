/*
 * Shows the option list for one application step, fed by the view model's state LiveData, and
 * switches to status screens on hard stops and errors. onViewCreated subscribes to state,
 * navigation and message streams, and onResume either reloads options or shows the ineligible
 * screen again. Each state emission rebuilds the whole item list: an optional progress header, an
 * optional search box, options (grouped under first-letter headers when search is supported) and
 * margins. Option taps and search edits go back to the view model through the shared click
 * listener.
 */
package app.ntb.status

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.address.search.OptionListViewModel
import app.address.search.SearchOptionsViewModel
import app.bindings.BaseNtbFragment
import app.dashboard5.NoOpDashboardItemClickListener
import app.intent.openLinkFromActivity
import app.tax.toProgressHeaderItem
import app.text.span.UrlClickSpan
import app.text.span.highlight
import app.ui.binding.FragmentCommonOptionslistBinding
import app.util.ViewModelFactory2
import app.util.getThemeColor
import app.util.setVisibleIf

import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.ExistingCustomerApplicationActivity
import au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity
import au.com.valrevan.banking.ntb.view.holder.NtbSearchViewHolder
import au.com.valrevan.banking.ntb.view.holder.TextChoiceViewHolder
import au.com.valrevan.banking.ntb.view.item.NtbSearchItem
import au.com.valrevan.banking.ntb.view.item.SearchListHeaderItem
import au.com.valrevan.banking.ntb.view.item.TextChoiceItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.view.applySystemInsets
import au.com.valrevan.widget.ErrorStatusView
import au.com.valrevan.widget.SpaceItem

import javax.inject.Inject

/**
 * Application step showing a selectable, optionally searchable list of options,
 * together with the ineligibility and error states of the application.
 */
class ApplicationStatusFragment : BaseNtbFragment() {

    /**
     * Set by attachActivityCallbacks before super.onAttachToContext runs; the viewModels delegate
     * reads it lazily when the view model is first used.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory2<SearchOptionsViewModel>

    private lateinit var binding: FragmentCommonOptionslistBinding

    private val viewModel: SearchOptionsViewModel by viewModels { viewModelFactory }

    /**
     * A single adapter kept for the fragment's whole life, so it outlives each view; onViewCreated
     * attaches it to every newly inflated RecyclerView.
     */
    private val adapter = ItemListAdapter()

    /**
     * Holds the view lifecycle that already observes the overlay for the ineligible screen.
     * Repeated hard-stop states and onResume calls then add no second observer, while a recreated
     * view gets exactly one new observer.
     */
    private var ineligibleStateOwner: LifecycleOwner? = null

    /**
     * Opens tapped links through the hosting activity; if the fragment has no activity, nothing
     * happens.
     */
    private val linkListener = object : UrlClickSpan.OnUrlClickListener {
        override fun onUrlClicked(url: String) {
            activity?.openLinkFromActivity(url)
        }
    }

    /**
     * Sends choice taps and search edits to the view model; a selection is sent together with the
     * current stepInfo.
     */
    private val itemClickListener: ItemViewHolderBase = object : ItemViewHolderBase() {
        override fun onChoiceSelected(position: Int) {
            viewModel.selectOption(position, stepInfo)
        }

        override fun onSearchTextChanged(search: String) {
            viewModel.search(search)
        }
    }

    /**
     * Gathers the dashboard, choice and search listener types into one base class;
     * onSearchSubmitted is overridden to use the search listener's implementation explicitly.
     */
    abstract class ItemViewHolderBase : NoOpDashboardItemClickListener(),
        TextChoiceViewHolder.OnTextChoiceListener,
        NtbSearchViewHolder.NtbSearchListener {
        override fun onSearchSubmitted(query: String) =
            super<NtbSearchViewHolder.NtbSearchListener>.onSearchSubmitted(query)
    }

    /**
     * Injects this fragment through the component of whichever application activity hosts it.
     */
    private fun attachActivityCallbacks(context: Context) {

        (context as? NtbApplicationActivity)?.usecaseComponent?.injectNtbBaseFragment(this)

        (context as? ExistingCustomerApplicationActivity)?.component?.inject(this)

        (context as? BosApplicationActivity)?.component?.inject(this)
    }

    /**
     * Returns early when this view's lifecycle already observes the overlay. After that, every
     * overlay emission redraws the ineligible screen.
     */
    private fun showIneligibleState() {
        if (ineligibleStateOwner === viewLifecycleOwner) return
        ineligibleStateOwner = viewLifecycleOwner
        // Texts of the status screen come from the step resources
        stepResourcesViewModel.overlay.observe(viewLifecycleOwner) { resources ->
            val texts = resources.texts
            setTerminated(true)
            // The option list is hidden and the status view shown each time the overlay emits,
            // whatever the list state was before.
            binding.layoutContent.setVisibleIf(false)
            binding.statusView.setVisibleIf(true)
            // Each overlay text (content, help link, help key) falls back to a string resource
            // when its key is missing. The link span takes its colour from the theme's link
            // attribute.
            binding.statusView.setup(
                imageRes = au.com.afg.R.drawable.ic_one_ui_status_error_64,
                titleText = texts["text_key_ineligible_source_of_wealth_title"],
                contentText = (texts["text_key_ineligible_source_of_wealth_content"]
                    ?: getString(au.com.afg.ntb.R.string.ntb_error_ineligibility_title_default))
                    .highlight(
                        UrlClickSpan(
                            getThemeColor(requireContext(), au.com.afg.R.attr.one_ui_link),
                            texts["text_key_ineligible_source_of_wealth_help_link"] ?: getString(
                                au.com.afg.ntb.R.string.ntb_error_ineligibility_link
                            ),
                            texts["text_key_ineligible_source_of_wealth_help_key"] ?: getString(
                                au.com.afg.ntb.R.string.ntb_error_ineligibility_link_key
                            ),
                            linkListener,
                            false
                        )
                    ),
                primaryAction = if (texts["text_key_ineligible_source_of_wealth_cta"] == "text_value_ineligible_source_of_wealth_cta_goto_dashboard") {
                    // The dashboard action is chosen only when the call-to-action text equals that
                    // exact value; any other value, or a missing key, gives the exit action.
                    ErrorStatusView.CallToAction(
                        name = getString(au.com.afg.ntb.R.string.button_go_to_accounts)
                    ) { onClickGotoDashboard() }
                } else {
                    ErrorStatusView.CallToAction(
                        name = getString(au.com.afg.ntb.R.string.button_exit)
                    ) { finishApplication() }
                }
            )
        }
    }

    /**
     * Runs on every state emission and rebuilds the full adapter list, so it draws no diff of its
     * own against the previous state.
     */
    private fun renderApplicationState(state: OptionListViewModel.OptionListState) {
        val items = mutableListOf<BaseItem<*, *>?>()
        // During the first load the progress header, search box and margins are left out, so only
        // option rows are shown.
        val regularList = !state.isFirstLoading

        binding.layoutTitle.imgBackArrow
            .setVisibleIf(!state.hideBackButton, View.INVISIBLE)

        setTerminated(state.hideBackButton)

        // Only the first matching branch runs, so a hard stop wins over any error. For example,
        // isHardStop true with showErrorState true shows the ineligible screen and does not hide
        // the error state.
        when {

            // Not allowed to proceed
            state.isHardStop -> showIneligibleState()

            // Loading or failure handling
            !state.showErrorState -> hideErrorState()
            // errorCode is compared with fixed strings; any other code, including null while
            // showErrorState is true, shows a retry screen that reloads the options.
            state.errorCode == "APPLICATION_CANCELLED" -> showApplicationCancelledError()
            state.errorCode == "APPLICATION_DECLINED" -> showApplicationDeclinedError()
            state.errorCode == "APPLICATION_EXPIRED" -> showApplicationExpiredError()
            else -> showRetryErrorState {
                viewModel.loadOptions(stepInfo)
            }
        }

        binding.progressBar.setVisibleIf(state.showProgressBar)

        // The listener is taken off while the list is rebuilt and set again after submitList.
        adapter.removeOnItemClickListener()

        if (regularList) {
            state.stepResources.toProgressHeaderItem()?.let {
                items.add(it)
            }

            items += SpaceItem("Header margin", "xlarge")
        }

        if (state.isSupportSearch) {

            if (regularList) {
                items += NtbSearchItem(
                    NtbSearchItem.Content(
                        search = state.search,
                        hint = state.searchHint.orEmpty()
                    )
                )
            }

            // Options are grouped under a header for each first letter
            state.filteredOptions?.map {
                // Options without a display name become nulls here; the fold below skips them.
                if (it.displayName != null) {
                    TextChoiceItem(
                        TextChoiceItem.Content(
                            id = it.id,
                            text = it.displayName,
                            checked = it.id == state.selectedOption
                        )
                    )
                } else {
                    null
                }
            }?.fold(mutableListOf<BaseItem<*, *>?>()) { items: MutableList<BaseItem<*, *>?>, option ->
                val lastAddedItem = items.lastOrNull() as? TextChoiceItem
                // Only a trailing quote is removed before taking the first character; the
                // comparison is case-sensitive.
                val lastAddedFirstChar = lastAddedItem?.item?.text?.removeSuffix("\"")?.firstOrNull()

                val currentItemText = option?.item?.text?.removeSuffix("\"")
                val currentItemFirstChar = currentItemText?.firstOrNull()

                // Null options and empty texts have no first character and are dropped. Grouping
                // depends on input order: "Apple", "Avocado", "Banana" gives A, Apple, Avocado, B,
                // Banana, while "Apple", "Banana", "Avocado" gives a second A header.
                if (currentItemFirstChar != null) {
                    if (lastAddedFirstChar != currentItemFirstChar) {
                        items.add(
                            SearchListHeaderItem(
                                SearchListHeaderItem.Content(
                                    currentItemFirstChar.toString()
                                )
                            )
                        )
                    }
                    items.add(option)
                }

                items
            }?.let {
                items += it
            }
        } else {
            // Without search support, options form a flat list with no letter headers.
            state.filteredOptions?.forEach {
                if (it.displayName != null) {
                    items += TextChoiceItem(
                        TextChoiceItem.Content(
                            id = it.id,
                            text = it.displayName,
                            checked = it.id == state.selectedOption
                        )
                    )
                }
            }
        }

        if (regularList) {
            items += SpaceItem("list bottom margin", "small")
        }

        // Nulls are removed before submitting, so the adapter receives only real items.
        adapter.submitList(items.filterNotNull())
        adapter.setOnItemClickListener(itemClickListener)
    }

    private fun observeState() {
        viewModel.getStateLiveData().observe(viewLifecycleOwner) { state ->
            renderApplicationState(state)
        }
    }

    private fun observeNavigationEvents() {
        viewModel.getNavigationLiveData().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let {
                // Opens the next page only when getContentIfNotHandled returns content.
                openNextPage().subscribe()
            }
        }
    }

    private fun observeMessages() {
        viewModel.getResultLiveData().observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { overlayDetails ->
                showOverlay(overlayDetails)
            }
        }
    }

    override fun onAttachToContext(context: Context) {
        // Injection happens before the base class handles the attach, so injected fields are
        // already set during it.
        attachActivityCallbacks(context)
        super.onAttachToContext(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCommonOptionslistBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        when {
            // After a hard stop the ineligible screen is shown again without reloading; every
            // other resume reloads the options for the current step.
            viewModel.getStateLiveData().value?.isHardStop == true -> showIneligibleState()
            else -> viewModel.loadOptions(stepInfo)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeNavigationEvents()
        observeMessages()
        observeState()

        binding.run {
            // The back arrow calls refresh here rather than a direct back navigation.
            layoutTitle.imgBackArrow.setOnClickListener {
                refresh()
            }

            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

            // Adds the bottom system inset to the body so the list end is not covered by the
            // navigation bar.
            body.applySystemInsets(bottom = true)
        }
    }
}
