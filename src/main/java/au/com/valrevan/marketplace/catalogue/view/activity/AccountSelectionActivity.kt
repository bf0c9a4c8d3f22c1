/*
 * Builds the presenter from the account id, all-accounts flag and cashback flag in the intent,
 * then lets it drive the horizontal list. The presenter supplies the accounts, the index to mark
 * and the index to scroll to. A tap passes the row position to selectAccount. The presenter ends
 * the screen through showMessageFlag, which returns the chosen id and cashback flag with
 * RESULT_OK.
 */
package au.com.valrevan.marketplace.catalogue.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.marketplace.R
import au.com.valrevan.marketplace.catalogue.view.adapter.AccountsAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.view.BaseActivity
import app.catalogue.injection.AccountPresenterFactory
import app.catalogue.injection.AccountSelectionComponent
import app.presenters.AccountListPresenter
import app.util.getAppComponent
import javax.inject.Inject
import views.SupplierAccountView

/**
 * Picks the account a purchase is paid from. The accounts are shown in a horizontal row placed at
 * the purchase screen's row (itemY); the choice goes back under "account_id" and
 * "is_cashback_account".
 */
class AccountSelectionActivity : BaseActivity(), SupplierAccountView, AccountsAdapter.OnItemClickListener {

    companion object {
        /**
         * Used both for the id passed in and for the chosen id returned.
         */
        private const val KEY_ACCOUNT_ID = "account_id"
        private const val KEY_ITEM_Y = "item_y"
        private const val KEY_CASHBACK_ACCOUNT = "is_cashback_account"
        /**
         * Carries isResultAllFields, which goes to the presenter factory as its second argument.
         */
        private const val KEY_ALL_ACCOUNTS = "all_accounts"

        fun newIntent(context: Context, accountId: String, itemY: Int, isCashbackAccount: Boolean,
                      isResultAllFields: Boolean): Intent =
            Intent(context, AccountSelectionActivity::class.java)
                .putExtra(KEY_ACCOUNT_ID, accountId)
                .putExtra(KEY_ITEM_Y, itemY)
                .putExtra(KEY_CASHBACK_ACCOUNT, isCashbackAccount)
                .putExtra(KEY_ALL_ACCOUNTS, isResultAllFields)
    }

    @Inject
    lateinit var accountSelectionPresenter: AccountListPresenter

    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val accountsAdapter = AccountsAdapter(this)

    private fun injectDependencies() {
        // A missing account id becomes an empty string, and missing flags become false.
        AccountSelectionComponent.newBuilder()
            .appComponent(getAppComponent(this))
            .module(AccountPresenterFactory(
                intent.getStringExtra(KEY_ACCOUNT_ID) ?: "",
                intent.getBooleanExtra(KEY_ALL_ACCOUNTS, false),
                intent.getBooleanExtra(KEY_CASHBACK_ACCOUNT, false)))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_marketplace_account_selection)
        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = accountsAdapter
        // itemY is a vertical offset in pixels: an itemY of 240 draws the row 240 pixels below its
        // layout position, and a missing value means 0.
        recyclerView.translationY = intent.getIntExtra(KEY_ITEM_Y, 0).toFloat()
        // Attached in onCreate and detached in onDestroy, so the presenter stays attached while
        // the screen is paused.
        accountSelectionPresenter.onAttach(this)
    }

    override fun onDestroy() {
        accountSelectionPresenter.onDetach()
        super.onDestroy()
    }

    override fun onItemClick(position: Int, isNewCardEnabled: Boolean) {
        // Only the position reaches the presenter; isNewCardEnabled is not used.
        accountSelectionPresenter.selectAccount(position)
    }

    /**
     * Marks the account at this index as the current one.
     */
    override fun showError(errorRes: Int) {
        accountsAdapter.setSelectedPosition(errorRes)
    }

    /**
     * Scrolls the row to the account at this index.
     */
    override fun showProgress(messageRes: Int) {
        recyclerView.scrollToPosition(messageRes)
    }

    override fun showAccounts(accounts: List<Account>) {
        accountsAdapter.replaceAccounts(accounts)
    }

    override fun showMessageFlag(message: String, flagEnabled: Boolean) {
        // The message is returned as the chosen account id and flagEnabled as the cashback flag,
        // under the same keys the caller used to start this screen.
        setResult(RESULT_OK, Intent()
            .putExtra(KEY_ACCOUNT_ID, message)
            .putExtra(KEY_CASHBACK_ACCOUNT, flagEnabled))
        finish()
    }

    override fun showSnackBarMessage(message: String) {
        showSnackBar(message)
    }
}
