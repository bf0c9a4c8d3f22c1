/*
 * Dagger injects SearchPresenter and the onboarding handler before super.onCreate. The activity
 * then forwards typing, submits, scrolling, list taps and chart events to the presenter. As a
 * TelraRioView, it lets the presenter drive the list, toolbar, dialogs and navigation back here.
 * Selection-mode state is kept in multiSelect and selectedIds: showItemDetails turns the mode on
 * or off, taps toggle ids, and updateToolbar shows the count. The adapter's click listener exists
 * only between onResume and onPause, so list taps reach the presenter only while the screen is in
 * front.
 */
package au.com.valrevan.ui.search.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchBinding
import app.option.Option
import app.search.inject.DaggerSearchComponent
import app.search.inject.SearchModule
import app.search2.SearchPresenter
import app.search2.SearchSelection
import app.telrario.view.TelraRioView
import app.util.getAppComponent
import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.search.view.item.TransactionSearchItem
import au.com.valrevan.recyclerview.adapter.StickHeaderAdapter
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.transaction.view.activity.EditTransactionsActivity
import au.com.valrevan.ui.Accounts.view.adapter.holder.TransactionViewHolder
import au.com.valrevan.ui.search.model.SearchOnBoardingHandler
import au.com.valrevan.ui.search.view.adapter.holder.FooterFailedSearchLoadingViewHolder
import au.com.valrevan.ui.search.view.adapter.holder.RecentViewHolder
import au.com.valrevan.ui.search.view.adapter.holder.SearchStatsViewPagerHolder
import au.com.valrevan.ui.search.view.fragment.ChartIndexFragment
import au.com.valrevan.ui.search.view.fragment.MerchantsChartFragment
import au.com.valrevan.ui.search.view.fragment.PieChartFragment
import au.com.valrevan.ui.search.view.fragment.SuggestionListFragment
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.NoOpTextWatcher
import butterknife.ButterKnife
import category2.NoOpClickListener
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import com.valrevan.service.api.stats.model.Span
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Searches the customer's transactions. The query typed (or handed in with the intent) is run by
 * the search presenter; results, recent searches and the spending charts of the results are
 * shown in one list, whose chart and suggestion pages report back here.
 */
class SearchActivity : BaseActivity(), TelraRioView,
    ChartIndexFragment.NodeClickListener,
    MerchantsChartFragment.MerchantFilterListener,
    PieChartFragment.PieChartInteractionListener,
    SuggestionListFragment.SuggestionClickListener {

    @Inject
    lateinit var searchPresenter: SearchPresenter

    @Inject
    lateinit var onBoardingHandler: SearchOnBoardingHandler

    /**
     * These are lateinit: reading one before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMainContent: View
    lateinit var mTopBar: View
    lateinit var mRecyclerView: RecyclerView
    lateinit var mViewContent: View
    lateinit var mEdtSearch: EditText
    lateinit var mImgClear: ImageView
    lateinit var mProgressBar: ProgressBar
    lateinit var mLayoutEmptyState: View
    lateinit var mDivider: View

    private lateinit var binding: SearchBinding
    private val adapter = StickHeaderAdapter()
    /**
     * True while the list is in selection mode; it is assigned only in showItemDetails and read by
     * the click listener and updateToolbar.
     */
    private var multiSelect = false
    /**
     * Ids picked in selection mode. Three places clear it: showItemDetails when it leaves the
     * mode, clearSelection, and showAttachmentItems, which rebuilds it.
     */
    private val selectedIds = ArrayList<String>()

    companion object {
        // onCreate reads this extra twice, once for SearchModule and once to prefill the search
        // field.
        private const val EXTRA_QUERY = "search_query"

        /**
         * Opens search and runs the given query at once.
         */
        fun newIntent(context: Context, query: String?): Intent =
            Intent(context, SearchActivity::class.java).putExtra(EXTRA_QUERY, query)

        fun createIntent(context: Context, query: String?): Intent = newIntent(context, query)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the presenter and handler exist before any view
        // code touches them; the query extra, possibly null, goes to SearchModule.
        DaggerSearchComponent.builder()
            .appComponent(getAppComponent(this))
            .searchModule(SearchModule(intent.getStringExtra(EXTRA_QUERY)))
            .build()
            .attachSearchActivity(this)
        super.onCreate(savedInstanceState)
        binding = SearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ButterKnife.bind(this)

        mRecyclerView.layoutManager = LinearLayoutManager(this)
        mRecyclerView.adapter = adapter
        mRecyclerView.addItemDecoration(StickyRecyclerHeadersDecoration(adapter))
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                // Load more fires on any downward scroll while the last position is visible. E.g.
                // with 20 items, a scroll with dy 5 that shows position 19 calls onLoadMore, and
                // each later downward scroll event there calls it again.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.itemCount - 1) {
                    searchPresenter.onLoadMore()
                }
            }
        })
        // Submits on the keyboard search action or on any Enter key event; event can be null for
        // IME actions, hence the safe call. Returning false leaves other actions to the default
        // handling.
        mEdtSearch.setOnEditorActionListener { textView, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
                searchPresenter.onSearchSubmitted(textView.text.toString())
                true
            } else {
                false
            }
        }
        mEdtSearch.addTextChangedListener(object : NoOpTextWatcher() {
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // The clear icon shows only while there is text. Each change also reaches the
                // presenter, including the setText calls made in code.
                mImgClear.visibility = if (text.isEmpty()) View.GONE else View.VISIBLE
                searchPresenter.onQueryChanged(text.toString())
            }
        })
        // The edit button asks the presenter to leave selection mode; multiSelect itself changes
        // only when showItemDetails is called.
        binding.btnEditSelection.setOnClickListener { searchPresenter.setSelectionMode(false) }
        // setText fires the watcher added above, so onQueryChanged reaches the presenter before
        // onAttach below.
        intent.getStringExtra(EXTRA_QUERY)?.let { mEdtSearch.setText(it) }

        onBoardingHandler.attachToRecyclerView(mRecyclerView)
        searchPresenter.onAttach(this)
        searchPresenter.onSearchOpened()
    }

    override fun onResume() {
        super.onResume()
        // A new listener is built on each resume, and onPause removes it.
        adapter.setOnItemClickListener(object : NoOpClickListener(),
            RecentViewHolder.OnRecentItemClickListener,
            FooterFailedSearchLoadingViewHolder.OnFailedItemClickListener,
            TransactionViewHolder.TransactionItemClickListener,
            SearchStatsViewPagerHolder.OnStatsPageSelectedListener {
            override fun onPageSelected(mPageSelected: Int) {
                searchPresenter.onTabSelected(mPageSelected)
            }

            override fun onItemClick(view: View, item: BaseItem<*, *>, adapterPosition: Int) {
                if (item is TransactionSearchItem && !multiSelect) {
                    searchPresenter.onItemLongClicked(view, item, adapterPosition)
                }
                onItemClicked(view, item, adapterPosition)
            }

            override fun onItemSecondaryClick(view: View, item: BaseItem<*, *>, position: Int) {
                onItemClicked(view, item, position)
            }

            // In selection mode a transaction tap toggles its id: remove returns false when the id
            // was absent, so the id is added. E.g. with [a], tapping a gives [] and tapping b
            // gives [b]. The presenter gets a copy made by toList, so later toggles don't change
            // the list it holds.
            override fun onItemClicked(view: View, item: BaseItem<*, *>, position: Int) {
                if (item is TransactionSearchItem && multiSelect) {
                    val id = item.item.transaction.id
                    if (!selectedIds.remove(id)) selectedIds.add(id)
                    searchPresenter.onSelectionChanged(selectedIds.toList())
                } else {
                    searchPresenter.onItemClicked(view, item, position)
                }
            }

            override fun onDeleteClick(position: Int) {
            }

            override fun onAttachmentClicked(attachmentId: String, attachmentName: String, accountId: String, view: View) {
            }
        })
    }

    override fun onPause() {
        // Removed before super.onPause, so no tap reaches the presenter once the screen leaves the
        // front.
        adapter.removeOnItemClickListener()
        super.onPause()
    }

    override fun onDestroy() {
        onBoardingHandler.detachRecyclerView()
        searchPresenter.release()
        searchPresenter.onDetach()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // super is not called, so closing is left to the presenter, which can call navigateBack.
        searchPresenter.onBackPressed()
    }

    fun onClickSearchText() {
        searchPresenter.onSearchOpened()
    }

    fun clearText() {
        searchPresenter.onClearRecent()
    }

    fun onClickBack() {
        searchPresenter.onSearchClosed()
    }

    override fun onNodeClicked(node: Node, span: Span) {
        searchPresenter.onStatsLoaded(node, span)
    }

    override fun onFilterChanged(label: String) {
        searchPresenter.onFilterApplied("merchant", label, label, mRecyclerView)
    }

    override fun onCategorySelected(label: String) {
        searchPresenter.onFilterApplied("category", label, label, mRecyclerView)
    }

    override fun onSuggestionClicked(suggestion: String) {
        // setText fires the text watcher, so the presenter gets onQueryChanged before
        // onRecentSearchSelected.
        mEdtSearch.setText(suggestion)
        searchPresenter.onRecentSearchSelected(suggestion)
    }

    override fun setRefreshing(isLoadingMore: Boolean) {
        mProgressBar.visibility = if (isLoadingMore) View.VISIBLE else View.GONE
    }

    override fun showEmptyState() {
        mRecyclerView.visibility = View.GONE
        mDivider.visibility = View.GONE
        mLayoutEmptyState.visibility = View.VISIBLE
    }

    /**
     * Also hides the load-more spinner before swapping the list and divider for the empty layout.
     */
    override fun showNoResults() {
        mProgressBar.visibility = View.GONE
        showEmptyState()
    }

    override fun showErrorMessage(errorMessage: String) {
        showError(errorMessage)
    }

    override fun showProgressDialog(title: String?, vararg disposables: Disposable) {
        super.showProgressDialog(title, *disposables)
    }

    override fun hideProgressDialog() {
        super.hideProgressDialog()
    }

    /**
     * Leaves the RecyclerView's own visibility alone; after showEmptyState hid it, only showList
     * brings it back.
     */
    override fun showMainScreen() {
        mLayoutEmptyState.visibility = View.GONE
        mDivider.visibility = View.VISIBLE
        mViewContent.visibility = View.VISIBLE
    }

    override fun navigateBack() {
        finish()
    }

    override fun updateToolbar() {
        // Selection mode swaps the normal top bar for the selection title and edit button. The
        // edit button is enabled only when an id is picked: 3 ids show "3" and enable it, 0 shows
        // "0" and disables it.
        binding.selectionTitleContainer.visibility = if (multiSelect) View.VISIBLE else View.GONE
        binding.editButtonContainer.visibility = if (multiSelect) View.VISIBLE else View.GONE
        mTopBar.visibility = if (multiSelect) View.GONE else View.VISIBLE
        binding.titleSelectedCount.text = selectedIds.size.toString()
        binding.btnEditSelection.isEnabled = selectedIds.isNotEmpty()
    }

    override fun enableSearch() {
        mEdtSearch.isEnabled = true
    }

    override fun disableSearch() {
        mEdtSearch.isEnabled = false
    }

    override fun clearSearch() {
        // Empty text fires the watcher, which hides the clear icon and sends an empty query to the
        // presenter.
        mEdtSearch.setText("")
    }

    override fun showItemDetails(story: SearchSelection) {
        // Only a selectable Selection2 turns selection mode on; any other SearchSelection turns it
        // off and drops the picked ids.
        multiSelect = story is SearchSelection.Selection2 && story.isSelectable
        if (!multiSelect) selectedIds.clear()
        updateToolbar()
    }

    override fun clearSelection() {
        selectedIds.clear()
        updateToolbar()
    }

    override fun showList() {
        mLayoutEmptyState.visibility = View.GONE
        mRecyclerView.visibility = View.VISIBLE
    }

    override fun isMultiSelect(): Boolean = multiSelect

    override fun startActivityFromIntent(intent: Intent) {
        startActivity(intent)
    }

    override fun showConfirmation(shouldShow: Boolean, title: String, message: String) {
        if (shouldShow) {
            AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    override fun showSnackBarMessage(title: String) {
        showSnackBar(title)
    }

    override fun callIntentOpenAttachment(attachmentUrl: String, caseId: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(attachmentUrl)).putExtra(Intent.EXTRA_TITLE, caseId))
    }

    override fun showAttachmentItems(items: ArrayList<BaseItem<*, *>>) {
        selectedIds.clear()
        items.forEach { item ->
            val state = (item as? TransactionSearchItem)?.item?.editSelectionState
            // Rebuilds the picks from the new items: only transaction items whose
            // editSelectionState is Option.Flagged with flag true are added. The toolbar count
            // isn't refreshed here; it changes on the next updateToolbar.
            if (state is Option.Flagged && state.flag) selectedIds.add(item.item.transaction.id)
        }
        showList()
        adapter.update(items)
    }

    override fun refreshList() {
        adapter.notifyDataSetChanged()
    }

    override fun showTransactions(savedResults: List<Transaction>) {
        startActivity(EditTransactionsActivity.newIntent(this, savedResults, 0))
    }

    override fun showShareOptions(shortcutTitle: String, shortcutLabels: String, id: String, anchorView: View) {
        // Opens the system chooser for a plain-text share. The title serves as both the subject
        // and the chooser heading, and the labels are the body.
        val intent = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, shortcutTitle)
            .putExtra(Intent.EXTRA_TEXT, shortcutLabels)
        startActivity(Intent.createChooser(intent, shortcutTitle))
    }

    override fun updateItemChanged(items: List<BaseItem<*, *>>, position: Int) {
        adapter.updateItemChanged(items, position)
    }

    override fun updateItemInserted(items: List<BaseItem<*, *>>, position: Int) {
        adapter.updateItemInserted(items, position)
    }

    override fun updateItemMoved(items: List<BaseItem<*, *>>, fromPosition: Int, toPosition: Int) {
        adapter.updateItemMoved(items, fromPosition, toPosition)
    }

    override fun updateItemRemoved(items: List<BaseItem<*, *>>, position: Int) {
        adapter.updateItemRemoved(items, position)
    }
}
