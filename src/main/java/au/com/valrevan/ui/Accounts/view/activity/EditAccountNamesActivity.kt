/*
 * Shows the user's accounts in a list so their nicknames can be edited, with an injected presenter
 * driving the screen through the AccountListView callbacks. The presenter fills the list through
 * showItems or showPagedItems. A name change reported by the adapter goes to showAccountByName,
 * and showAccount opens the nickname dialog. A saved account returns through onAccountSaved to
 * updateAccount. Presenter state is saved and restored with the activity, and the presenter is
 * attached at the end of onCreate and detached in onDestroy.
 */
package au.com.valrevan.ui.Accounts.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.accounts.view.AccountListView
import accountdi.AccountsComponent
import app.di3.AccountsModule
import app.util.getAppComponent
import au.com.afg.R
import au.com.valrevan.account.view.fragment.UpdateAccountNickNameDialogFragment
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.ToastHelper
import au.com.valrevan.widget.applyToolbarStyle
import accounts.presenter.BaseAccountSummaryPresenter
import butterknife.BindView
import butterknife.ButterKnife
import javax.inject.Inject
import dragdrop.DragStartListener
import accountadapter.AccountNamesAdapter

class EditAccountNamesActivity : BaseActivity(), AccountListView, DragStartListener, UpdateAccountNickNameDialogFragment.Listener, AccountNamesAdapter.AdapterListener {

    companion object IntentFactory {
        private const val NICKNAME_TAG = "update nickname"
        private const val GROUP_NAME_TAG = "update groupname"
        private val backgroundColorRes = R.color.bg_1

        fun createIntent(context: Context): Intent {
            return Intent(context, EditAccountNamesActivity::class.java)
        }
    }

    private var adapter: AccountNamesAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    @Inject
    lateinit var mEditAccountNicknamesPresenter: BaseAccountSummaryPresenter

    @BindView(R.id.progressBar)
    lateinit var mProgressBar: ProgressBar

    @BindView(R.id.recyclerView)
    lateinit var mRecyclerView: RecyclerView


    override fun getBackgroundColorRes(): Int {
        return backgroundColorRes
    }

    /**
     * Injection runs first so the presenter field is set before anything below, including the
     * restore and attach calls, reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AccountsComponent.builder()
            .appComponent(getAppComponent())
            .accountsModule(AccountsModule())
            .build()
            .inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_account_name)
        // Binding must come after setContentView and before setupRecyclerView, which reads the
        // lateinit mRecyclerView.
        ButterKnife.bind(this)
        setupRecyclerView()

        toolbar?.let {
            it.applyToolbarStyle()
            it.title = getString(R.string.activity_edit_account_names)
            it.setNavigationOnClickListener { onBackPressed() }
        }

        // The presenter gets its saved state before onAttach hands it this view, so it starts with
        // that state already in place.
        mEditAccountNicknamesPresenter.restoreInstanceState(savedInstanceState)
        mEditAccountNicknamesPresenter.onAttach(this)
    }

    private fun setupRecyclerView() {
        // The adapter field is set here during onCreate, which is why the later adapter!! calls in
        // showItems and showPagedItems are made once it exists.
        adapter = AccountNamesAdapter(this)
        layoutManager = LinearLayoutManager(this).also { manager ->
            manager.orientation = LinearLayoutManager.VERTICAL
            mRecyclerView.layoutManager = manager
        }
        mRecyclerView.apply {
            setHasFixedSize(true)
            // Inside apply, a bare adapter would be RecyclerView.adapter itself, so the qualified
            // this is needed to reach the activity's field.
            adapter = this@EditAccountNamesActivity.adapter
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mEditAccountNicknamesPresenter.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mEditAccountNicknamesPresenter.saveInstanceState(outState)
    }

    override fun onViewHolderRecycled(viewHolder: RecyclerView.ViewHolder) {
    }

    override fun onAccountChanged(account: Account) {
        // do nothing
    }

    override fun onEffectiveNameChanged(effectiveAccountName: String) {
        // The adapter reports only a name, so the presenter is asked to find and show the matching
        // account.
        mEditAccountNicknamesPresenter.showAccountByName(effectiveAccountName)
    }

    //region view delegate
    override fun showAccount(account: Account) {
        // The dialog reports a save back through onAccountSaved, which this activity implements as
        // the dialog's Listener.
        val nicknameDialog = UpdateAccountNickNameDialogFragment.newInstance(account)
        nicknameDialog.isCancelable = true
        nicknameDialog.show(supportFragmentManager, NICKNAME_TAG)
    }

    override fun showPagedItems(items: ArrayList<BaseItem<*,*>>, numberOfAccountItems: Int) {
        adapter!!.updatePagedItems(items, numberOfAccountItems)
    }

    override fun showItems(items: ArrayList<BaseItem<*,*>>) {
        adapter!!.update(items)
    }

    override fun showEmptyState() {
        mProgressBar.visibility = View.GONE
    }

    override fun showProgressBar() {
        mProgressBar.visibility = View.VISIBLE
    }

    // Closes the screen for real, bypassing the overridden finish()
    override fun hideProgressBar() {
        super.finish()
        // The slide-out animation replaces the default exit transition for this real close.
        overridePendingTransition(R.anim.account_group_stay, R.anim.account_group_slide_out_to_bottom)
    }
    
    override fun onAccountSaved(account: Account) {
        mEditAccountNicknamesPresenter.updateAccount(account)
    }

    
    override fun showSnackBarMessage(errorMessage: String) {


            // Every message passed here is shown with the error style, whatever its text.
            showSnackBar(errorMessage,
                ToastHelper.ToastType.ERROR)

    }

    // Closing goes through the presenter
    override fun finish() {
        mEditAccountNicknamesPresenter.showEmptyState()
    }


    //endregion
}
