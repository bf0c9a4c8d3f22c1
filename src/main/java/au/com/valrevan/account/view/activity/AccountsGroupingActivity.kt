/*
 * Lets the user regroup, reorder, rename and hide accounts and cards in a list. User actions from
 * the adapter, the drag helper, the menu and the name dialogs are forwarded to
 * AccountGroupingViewModel. The view model answers through two LiveData streams (list loading and
 * saving state) and an event stream of fine-grained ListUpdate changes, which this class applies
 * to the adapter. Closing the screen does not finish it straight away: finish() asks the view
 * model to save the order, and only a Success saving state ends the activity through
 * finishWithAnimation().
 */
package au.com.valrevan.account.view.activity

import app.accounts.adapter.AccountsGroupingAdapter
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.R
import au.com.valrevan.account.view.fragment.UpdateAccountNickNameDialogFragment
import app.accounts.grouping.LoadResult
import app.accounts.grouping.ListUpdate
import app.accounts.grouping.AccountGroupingViewModel
import app.accounts.grouping.AccountsVisibilityUiState
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.ui.Accounts.view.fragment.UpdateGroupNameDialogFragment
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.AlertDialogFactory.createDialogBuilder
import au.com.valrevan.widget.ToastHelper
import au.com.valrevan.widget.applyToolbarStyle
import butterknife.BindView
import butterknife.ButterKnife
import app.di3.DaggerAppComponent
import app.drag.DragCallback
import app.drag.DragStartListener
import javax.inject.Inject
import lifecycle.bindToLifecycle
import app.util.ViewModelFactory2
import app.util.getAppComponent

/**
 * Screen for grouping, ordering and hiding accounts and cards.
 */
class AccountsGroupingActivity : BaseActivity(),
    DragStartListener,
    AccountsGroupingAdapter.AccountsGroupingEvents,
    UpdateAccountNickNameDialogFragment.Listener,
    UpdateGroupNameDialogFragment.GroupNameListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory2<AccountGroupingViewModel>
    /**
     * Created lazily, so viewModelFactory must be injected before the first access; in onCreate
     * that first access is DragCallback(viewModel), which comes after injection.
     */
    private val viewModel: AccountGroupingViewModel by viewModels { viewModelFactory }
    private lateinit var mAccountGroupingAdapter: AccountsGroupingAdapter
    private lateinit var mLinearLayoutManager: LinearLayoutManager
    /**
     * Built in onCreate from a DragCallback over the view model; onStartDrag relies on it already
     * being set.
     */
    private lateinit var mItemTouchHelper: ItemTouchHelper

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView

    override fun onCardHiddenChanged(cardResourceId: String, newValue: Boolean) {
        viewModel.setCardVisibility(cardResourceId, newValue)
    }

    override fun onItemsMoved(position: Int) {
        mRecyclerView.scrollToPosition(position)
    }

    /**
     * The adapter reports only a position, and the view model decides which empty group to remove.
     */
    override fun onHeaderMoreClicked(position: Int) {
        viewModel.removeEmptyGroup(position)
    }

    /**
     * Shows a message-only OK dialog with the cannot-hide-all text; nothing is passed to the view
     * model.
     */
    override fun onLastVisibleAccount() {
        showOkDialog(null, getString(R.string.account_cannot_hide_all))
    }

    override fun getBackgroundColorRes(): Int = R.color.manage_groups_tool_bar_color

    /**
     * Hands the row to the ItemTouchHelper so a drag can begin from a handle rather than only a
     * long press.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        mItemTouchHelper.startDrag(viewHolder)
    }

    override fun onAccountNameClicked(effectiveAccountName: String) {
        viewModel.onAccountClicked(effectiveAccountName)
    }

    override fun onAccountSaved(account: Account) {
        viewModel.updateAccount(account)
    }

    override fun onAccountHiddenChanged(accountResourceId: String, newValue: Boolean) {
        viewModel.setAccountVisibility(accountResourceId, newValue)
    }

    override fun onNameSubmitted(newGroupName: String, groupPosition: Int) {
        viewModel.renameGroup(newGroupName, groupPosition)
    }

    override fun onHeaderItemClicked(title: String, position: Int) {
        viewModel.validateGroupTitle(title, position)
    }

    override fun onHeaderLeadingClicked(position: Int) {
        viewModel.moveGroupUp(position)
    }

    override fun onHeaderTrailingClicked(position: Int) {
        viewModel.moveGroupDown(position)
    }

    /**
     * Every outcome except Loading hides the progress bar. Success replaces the whole adapter
     * list, and Error leaves the current list as it is and shows a snackbar.
     */
    private fun handleAccountGroupListStates(state: LoadResult) {
        when (state) {
            LoadResult.Empty -> mProgressBar.visibility = View.GONE
            LoadResult.Loading -> mProgressBar.visibility = View.VISIBLE
            is LoadResult.Success -> {
                mProgressBar.visibility = View.GONE
                mAccountGroupingAdapter.update(state.items)
            }
            is LoadResult.Error -> {
                mProgressBar.visibility = View.GONE
                showSnackBar(state.errorMessage, ToastHelper.ToastType.ERROR)
            }
        }
    }

    /**
     * Each ListUpdate case maps to one adapter call. Passing a position, a range or hidden IDs
     * instead of a full list lets the adapter animate a single change.
     */
    private fun handleEvents(update: ListUpdate) {
        when (update) {
            is ListUpdate.UpdateAllItemsOnScreen -> mAccountGroupingAdapter.update(update.items)
            is ListUpdate.UpdateItemChanged -> mAccountGroupingAdapter.changeItem(
                update.items,
                update.position
            )

            is ListUpdate.UpdateItemAdded -> mAccountGroupingAdapter.insertItems(
                update.items,
                update.position
            )

            is ListUpdate.UpdateItemMoved -> mAccountGroupingAdapter.moveItem(
                update.items,
                update.fromPosition,
                update.toPosition
            )

            is ListUpdate.UpdateGroupMove -> mAccountGroupingAdapter.moveItems(
                update.items,
                update.amountItems,
                update.fromPosition,
                update.toPosition
            )

            is ListUpdate.UpdateItemRemoved -> mAccountGroupingAdapter.removeItem(
                update.items,
                update.position
            )

            is ListUpdate.UpdateHiddenAccountsAndCards -> mAccountGroupingAdapter.setHiddenResourceIds(
                update.hiddenAccountResourceIds,
                update.hiddenCardResourceIds
            )
            // ClearAll only scrolls the list back to the top, reusing the same scroll path as
            // onItemsMoved.
            ListUpdate.ClearAll -> onItemsMoved(0)
            // A Reload event is shown to the user as the unable-to-delete dialog.
            ListUpdate.Reload -> showUnableDeleteDialog()
            is ListUpdate.ShowEditAccountGroupNameDialog -> showEditGroupNameDialog(
                update.title,
                update.position,
                update.blacklistedItems
            )

            is ListUpdate.ShowEditAccountNickNameDialog -> showEditAccountNickNameDialog(update.account)
        }
    }

    /**
     * This reflects saving the order, not loading. Success is the only path that closes the screen
     * after finish() has started a save.
     */
    private fun handleSavingChangesState(state: AccountsVisibilityUiState) {
        when (state) {
            AccountsVisibilityUiState.Idle -> hideProgressDialog()
            AccountsVisibilityUiState.Loading -> showProgressDialog(null)
            is AccountsVisibilityUiState.Success -> {
                hideProgressDialog()
                finishWithAnimation()
            }
            is AccountsVisibilityUiState.Error -> {
                hideProgressDialog()
                showErrorDialog(state.message)
            }
        }
    }

    private fun showUnableDeleteDialog() {
        with(createDialogBuilder(this)) {
            setTitle(R.string.account_group_unable_delete_title)
            setMessage(R.string.account_group_unable_delete_message)
            setPositiveButton(R.string.account_group_unable_delete_ok, this@AccountsGroupingActivity::dismissDialog)
            create().apply {
                // Because the dialog is not cancelable, back or an outside tap cannot close it;
                // only the positive button does.
                setCancelable(false)
                show()
            }
        }
    }

    /**
     * The signature matches DialogInterface.OnClickListener so it can be passed as a method
     * reference; the button id is not needed.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun dismissDialog(dialog: DialogInterface, id: Int) = dialog.dismiss()

    /**
     * The title, position and blacklisted names go to the fragment. onNameSubmitted, which the
     * activity implements for that fragment's listener, then forwards the new name to the view
     * model.
     */
    private fun showEditGroupNameDialog(
        title: String,
        position: Int,
        blacklistedItems: HashSet<String>
    ) {
        UpdateGroupNameDialogFragment.newInstance(title, position, blacklistedItems).apply {
            isCancelable = true
            show(supportFragmentManager, "update groupname")
        }
    }

    /**
     * Try again repeats saveAccountOrder, so a later Success still closes the screen. Close
     * finishes without saving.
     */
    private fun showErrorDialog(message: String) {
        showErrorDialog(
            title = getString(R.string.error),
            message = message,
            positiveAction = getString(R.string.try_again) to { _: DialogInterface ->
                viewModel.saveAccountOrder()
            },
            negativeAction = getString(R.string.btn_close) to { _: DialogInterface ->
                finishWithAnimation()
            }
        )
    }

    private fun showEditAccountNickNameDialog(account: Account) {
        UpdateAccountNickNameDialogFragment.newInstance(account).apply {
            isCancelable = true
            show(supportFragmentManager, "update nickname")
        }
    }

    fun finishWithAnimation() {
        // Calls super.finish() directly, skipping the overridden finish(). Otherwise closing would
        // start another save and never end.
        super.finish()
        overridePendingTransition(
            R.anim.account_group_stay,
            R.anim.account_group_slide_out_to_bottom
        )
    }

    // Closing first saves the order; the activity finishes once saving is done.
    override fun finish() {
        viewModel.saveAccountOrder()
    }

    /**
     * Back goes through finish(), so the order is saved before the screen closes.
     */
    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finish()
    }

    /**
     * Dagger injects before super.onCreate so the factory is ready before anything touches the
     * lazy viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerAppComponent.builder()
            .appDependencies(getAppComponent())
            .build()
            .injectAccountsGrouping(this)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_account_group_edit)
        // Must run after setContentView, because the bound views exist only once the layout is
        // inflated.
        ButterKnife.bind(this)

        // Copies the nullable inherited toolbar into a local so the null check smart-casts it.
        val toolbar = toolbar
        if (toolbar != null) {
            toolbar.title = getString(R.string.activity_edit_account_groups)
            toolbar.applyToolbarStyle()
            // The navigation icon follows the same save-then-finish path as the back button.
            toolbar.setNavigationOnClickListener { onBackPressed() }
        }

        // The extra is written by newIntent. If it is missing or false, the default background is
        // kept.
        if (intent.extras?.getBoolean(CUSTOMISE_ACCOUNTS_CALL) == true) {
            mRecyclerView.setBackgroundResource(R.color.one_ui_selected_background)
        }

        mAccountGroupingAdapter = AccountsGroupingAdapter(this, this)
        mLinearLayoutManager = LinearLayoutManager(this)
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL)

        mRecyclerView.layoutManager = mLinearLayoutManager
        mRecyclerView.adapter = mAccountGroupingAdapter

        // The drag callback talks to the view model directly, so drag moves reach it without going
        // through this activity.
        val callback = DragCallback(viewModel)
        mItemTouchHelper = ItemTouchHelper(callback)
        mItemTouchHelper.attachToRecyclerView(mRecyclerView)

        // Both LiveData observers are tied to this activity's lifecycle and stop on destroy.
        viewModel.getGroupListLiveData().observe(this, ::handleAccountGroupListStates)
        viewModel.getVisibilityLiveData().observe(this, ::handleSavingChangesState)

        // The event subscription is ended through bindToLifecycle so no updates reach the adapter
        // after the activity goes away.
        viewModel.getEvents()
            .subscribe(::handleEvents)
            .bindToLifecycle(lifecycle)

        // Starts the first load. It runs last so the observers and the adapter are already in
        // place to receive the result.
        viewModel.refresh()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.account_group, menu)

        // The add-group item uses a custom action view, so the click listener is set on that view.
        // If there is no action view, no listener is attached.
        menu.findItem(R.id.menu_add_group).actionView?.setOnClickListener {
            viewModel.addNewGroup()
        }
        // Returning true makes the inflated menu visible.
        return true
    }

    override fun onAccountChanged(account: Account) {
    }

    companion object {
        private const val CUSTOMISE_ACCOUNTS_CALL = "isCustomiseAccountPage"
        /**
         * isCustomiseAccountPage defaults to false. For example, newIntent(context, true) gives
         * the list the selected background colour in onCreate.
         */
        fun newIntent(context: Context, isCustomiseAccountPage: Boolean = false) =
            Intent(context, AccountsGroupingActivity::class.java).apply {
                putExtra(CUSTOMISE_ACCOUNTS_CALL, isCustomiseAccountPage)
            }
    }
}
