/*
 * Runs a business number search step: text typed into the list's search box and choices tapped in
 * it go to the view model, and the view model's resource stream is drawn back into one
 * RecyclerView list. Injection through the host activity's component happens at attach, before
 * anything reads the view model. onCreate wires the adapter listener and a navigation observer on
 * the activity; onViewCreated sets up the list and observes results against the view lifecycle.
 * onResume reloads step resources every time. On errors the content layout is hidden in favour of
 * a status view, with a separate screen for HTTP 429.
 */
package app.ntb.status

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.search.BusinessSearchViewModel
import app.application.formatAbn
import app.application.formatAcn
import app.bindings.BaseNtbFragment
import app.bindings.showErrorState
import app.dashboard5.NoOpDashboardItemClickListener
import app.tax.toProgressHeaderItem
import app.ui.binding.FragmentBusinessSearchBinding
import app.util.Resource
import app.util.ResourceStatus
import app.util.ViewModelFactory2
import app.util.setVisibleIf
import au.com.afg.ntb.R
import au.com.valrevan.banking.bos.view.activity.BosApplicationActivity
import au.com.valrevan.banking.bos.view.item.ErrorTextItem
import au.com.valrevan.banking.ntb.view.holder.NtbSearchViewHolder
import au.com.valrevan.banking.ntb.view.holder.TextChoiceViewHolder
import au.com.valrevan.banking.ntb.view.item.NtbSearchItem
import au.com.valrevan.banking.ntb.view.item.TextChoiceItem
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.LoadingItem
import au.com.valrevan.view.configureBody
import au.com.valrevan.widget.ErrorStatusView
import au.com.valrevan.widget.SpaceItem
import com.valrevan.service.api.exception.MacServiceThrowable
import javax.inject.Inject

class BusinessSearchFragment : BaseNtbFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory2<BusinessSearchViewModel>
    /**
     * The factory is read lazily on first access, so viewModelFactory must already be injected; if
     * the host is not a BosApplicationActivity the lateinit field stays unset and the first use
     * throws.
     */
    private val viewModel by viewModels<BusinessSearchViewModel> { viewModelFactory }

    private lateinit var binding: FragmentBusinessSearchBinding
    /**
     * Created with the fragment rather than the view, so it is reattached to each new RecyclerView
     * in onViewCreated.
     */
    private val adapter = ItemListAdapter()

    override fun onAttachToContext(context: Context) {
        // Injection runs before the base attach logic.
        registerWithActivity(context)
        super.onAttachToContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter.setOnItemClickListener(object : OnSearchActionListener() {
            override fun onChoiceSelected(choiceNumber: Int) {
                hideErrorState()
                // choiceNumber is the item id set in renderSearchResults, an index among matches
                // that have a non-empty business number.
                viewModel.selectItem(choiceNumber, stepInfo)
            }

            override fun onSearchTextChanged(currentText: String) {
                // Every text change starts a search.
                viewModel.searchAbn(currentText)
            }
        })
        // Registered in onCreate on the activity's lifecycle, not the view's.
        observeNavigation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBusinessSearchBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reloads the step resources.
        viewModel.loadStepResources(stepInfo)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The back arrow calls onRetryClicked, which calls refresh().
        binding.layoutTitle.imgBackArrow.setOnClickListener(this::onRetryClicked)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        binding.body.configureBody(
            allowScrolling = true
        )
        observeSearchResults()
    }

    private fun registerWithActivity(context: Context) {
        if (context is BosApplicationActivity) {
            context.component?.inject(this)
        }
    }

    private fun onRetryClicked(view: View) {
        refresh()
    }

    private fun showError(error: Throwable?) {
        // Swaps the list content for the status view; showErrorState(false, ...) in
        // renderSearchResults swaps them back.
        binding.layoutContent.setVisibleIf(false)
        binding.statusView.setVisibleIf(true)

        // HTTP 429: too many lookups
        if (error is MacServiceThrowable && error.httpStatusCode == 429) {
            // Any other throwable, including null, gets the generic screen.
            showRateLimitError()
        } else {
            showGenericError()
        }
    }

    private fun showGenericError() {
        val title = getString(R.string.error_default_title)
        val description = getString(R.string.error_loading_page)
        val buttonText = getString(R.string.button_try_again)
        binding.statusView.setup(
            imageRes = au.com.afg.R.drawable.ic_one_ui_status_error_64,
            titleText = title,
            contentText = description,
            primaryAction = ErrorStatusView.CallToAction(
                buttonText,
                {
                    // The try-again button re-runs the search through the view model.
                    viewModel.retrySearch()
                }
            )
        )
    }

    private fun showRateLimitError() {
        val title = getString(R.string.bos_abn_lookup_limit_error_title)
        val description = getString(R.string.bos_abn_lookup_limit_error_content)
        val buttonText = getString(R.string.button_gotit)
        binding.statusView.setup(
            imageRes = au.com.afg.R.drawable.ic_one_ui_status_unavailable_64,
            titleText = title,
            contentText = description,
            primaryAction = ErrorStatusView.CallToAction(
                buttonText,
                {
                    // The rate-limit button calls finishApplication() and does not retry.
                    finishApplication()
                }
            )
        )
    }

    private fun observeSearchResults() {
        // The fragment's view is the lifecycle owner, so this observer follows the view's lifecycle
        // rather than the activity's.
        viewModel.resource.observe(viewLifecycleOwner) { resource: Resource<BusinessSearchViewModel.BusinessSearchViewModelData> ->
            when (resource.status) {
                ResourceStatus.LOADING -> {
                    // The whole list, header and search box included, is replaced by a single
                    // loading row.
                    adapter.submitList(listOf(LoadingItem("")))
                }
                ResourceStatus.SUCCESS -> {
                    renderSearchResults(resource)
                }
                ResourceStatus.ERROR -> {
                    showError(resource.error)
                }
                else -> {
                }
            }
        }
    }

    private fun renderSearchResults(resource: Resource<BusinessSearchViewModel.BusinessSearchViewModelData>) {
        // Builds the list in order: optional progress header, header space, search box, then a
        // loading row, a not-found message or the matches, then a bottom space.
        val data = resource.data
        val items = mutableListOf<BaseItem<*, *>>()

        data?.stepResources.toProgressHeaderItem()?.also { items.add(it) }
        items.add(SpaceItem("Header margin", "xlarge"))

        // A null data or search value becomes an empty string, so the not-found message never
        // shows for an empty query.
        val searchText = data?.search ?: ""
        val hintText = getString(R.string.bos_business_Search_hint)
        items.add(NtbSearchItem(NtbSearchItem.Content(searchText, hintText)))

        if (data?.searchLoading == true) {
            items.add(SpaceItem("Business Search list top margin", "small"))
            items.add(LoadingItem("Loading searched items"))
        } else {
            // A null matches list counts as not empty. For example, null matches skip the
            // not-found text and add only the top space, while an empty list with search "abc"
            // shows not-found.
            val hasZeroMatches = data?.bosEntitySearchResponse?.matches?.isEmpty() ?: false
            if (hasZeroMatches && searchText.isNotEmpty()) {
                items.add(ErrorTextItem(ErrorTextItem.Content(getString(R.string.bos_business_search_not_found))))
            } else {
                items.add(SpaceItem("Business Search list top margin", "small"))
                // Filtering happens before mapIndexed, so indices count only kept matches: for [A
                // without ABN, B, C], B gets id 0 and C gets id 1, and selectedOption is compared
                // with those indices.
                data?.bosEntitySearchResponse?.matches
                    ?.filter { !it.businessNumber.isNullOrEmpty() }
                    ?.mapIndexed { index, match ->
                        val selected = data.selectedOption == index
                        val abn = match.businessNumber?.formatAbn()
                        // The ACN variant of the text is used only when companyNumber is
                        // non-empty.
                        val text: String = if (!match.companyNumber.isNullOrEmpty()) {
                            val acn = match.companyNumber?.formatAcn()
                            getString(R.string.bos_business_search_result_item_with_acn_text, match.entityName, abn, acn)
                        } else {
                            getString(R.string.bos_business_search_result_item_text, match.entityName, abn)
                        }
                        TextChoiceItem(
                            TextChoiceItem.Content(
                                id = index,
                                text = text,
                                checked = selected
                            )
                        )
                    }?.also { matches ->
                        items.addAll(matches)
                    }
            }
        }
        items.add(SpaceItem("Business Search list bottom margin", "small"))

        adapter.submitList(items)
        showErrorState(false, binding.statusView, binding.layoutContent)
    }

    private fun observeNavigation() {
        // Each true emission calls openNextPage() and subscribes; the returned subscription is not
        // kept.
        viewModel.loading.observe(requireActivity()) { isLoading: Boolean ->
            if (isLoading) openNextPage().subscribe()
        }
    }

    /**
     * Joins the no-op dashboard listener with both view holder listener interfaces, so one object
     * set on the adapter can receive search text and choice events.
     */
    abstract class OnSearchActionListener : NoOpDashboardItemClickListener(),
        TextChoiceViewHolder.OnTextChoiceListener,
        NtbSearchViewHolder.NtbSearchListener

}
