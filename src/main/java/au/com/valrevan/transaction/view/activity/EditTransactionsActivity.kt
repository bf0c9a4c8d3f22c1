/*
 * Shows a selectable list of transactions passed in through the intent and turns presenter
 * callbacks into navigation to a notes editor, a category picker and a result screen. Injection
 * runs first, building a component around the intent's transactions. Then the layout is set, the
 * presenter is attached, and the view wiring is done. Row clicks and toggles go to the presenter,
 * which pushes rows back through updateContent and label text through showSuccess and
 * showEmailError. Replies from the launched screens come back in onActivityResult: picker and
 * editor data goes to the presenter, and the result screen's code decides this screen's own
 * result.
 */
package au.com.valrevan.transaction.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemListAdapter
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.ui.transaction.view.OnTransactionDetailsClickListenerItem
import au.com.valrevan.ui.transaction.view.activity.UpdateCategoryActivity
import au.com.valrevan.ui.transaction.view.activity.UpdateNotesActivity
import category2.SelectedCategory
import app.common.StatusBarColors
import app.transactiondetails.TransactionView
import app.di.component.EditTransactionsComponent
import app.di.component.TransactionModule
import app.attachment2.AttachmentListPresenterContract
import app.attachment2.AttachmentPresenterContract
import app.attachment2.EditTransactionsResultWithTransactionsAndAccounts
import attachment.ui.AttachmentBaseActivity
import app.util.getAppComponent
import app.util.toArrayList
import java.math.BigDecimal
import javax.inject.Inject

class EditTransactionsActivity : AttachmentBaseActivity(), TransactionView {

    /**
     * Set by loadTransactions before any other onCreate step. The row listener reads it only at
     * click time, so the adapter can be built before injection.
     */
    @Inject
    lateinit var presenter: AttachmentListPresenterContract
    /**
     * Each lazy view is looked up on first access and cached, so none may be touched before
     * setContentView in onCreate.
     */
    private val recyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val applyEditsButton by lazy { findViewById<TextView>(R.id.btn_apply_edits) }
    private val selectedCount by lazy { findViewById<TextView>(R.id.selected_count) }
    private val selectedTotal by lazy { findViewById<TextView>(R.id.selected_total) }
    private val backButton by lazy { findViewById<ImageView>(R.id.view_back) }
    /**
     * The stub reference stays cached after inflation, when the stub has left its parent. Later
     * visibility changes on the stub then apply to the inflated loading layout.
     */
    private val viewStubLoadingState by lazy { findViewById<ViewStub>(R.id.view_stub_loading) }

    private val adapter = ItemListAdapter()

    /**
     * Runs at construction, before injection. Only row clicks and selection toggles reach the
     * presenter; every other row action is ignored on this screen.
     */
    init {
        adapter.setOnItemClickListener(object : OnTransactionDetailsClickListenerItem() {

            override fun onClick(position: Int) {
                presenter.onItemSelected(position)
            }

            // Passes the new toggle state with the row position so the presenter can update the
            // selection.
            override fun onToggled(toggled: Boolean, position: Int) =
                    presenter.confirmAction(toggled, position)

            override fun onClickOpenAttachment(position: Int, view: View) {
                // NA
            }

            override fun onClickMoreActions(position: Int, isTagEnabled: Boolean, isTagAdded: Boolean) {
                // NA
            }

            override fun onClickCallMerchant(phone: String?) {
                //NA
            }

            override fun onClickTag(tag: String) {
                //NA
            }

            override fun onClickOpenMerchantLinkUrl(url: String?) {
                //NA
            }

            override fun onClickOpenMap(latitude: BigDecimal?, longitude: BigDecimal?, name: String?) {
                //NA
            }
        })
    }

    companion object {
        /**
         * Converts the list to an ArrayList so it can be stored with putSerializable. The "from"
         * value is read later by getResultCtaText.
         */
        fun newIntent(context: Context, transactionItems: List<Transaction>, from: Int): Intent {
            val intent = Intent(context, EditTransactionsActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("extra_transactions", transactionItems.toArrayList())
            bundle.putInt("from", from)
            intent.putExtras(bundle)
            return intent
        }
    }

    /**
     * Injection comes before super.onCreate and setContentView. The presenter is attached only
     * after the layout exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        loadTransactions()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_transactions)
        presenter.onAttach(this)

        backButton.setOnClickListener {
            onBackPressed()
        }

        applyEditsButton.setOnClickListener {
            presenter.hideEmptyState()
        }

        setupRecyclerView(recyclerView)

        StatusBarColors.applyStatusBarColors(this, R.color.bg_1, R.color.bg_1)
    }

    /**
     * Request codes 1001 and 1002 match those used by showAccountsWithMessage and showAccounts,
     * and 10023 matches both result-screen launches. A null data intent sends null to the
     * presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // category picker
            1001 -> {
                // The safe cast yields null when the extra is missing or has another type.
                val selectedCategory = data?.getSerializableExtra("selected_category")
                presenter.showAttachment(selectedCategory as? SelectedCategory)
            }
            // notes editor
            1002 -> {
                val updatedNotes = data?.getSerializableExtra("updated_notes")
                presenter.showMessage(updatedNotes as? String)
            }
            // edit result screen
            10023 -> {
                // The result screen sets 1001 from its primary button and from showBanner. For
                // 1001 or 1003, this screen reports 10024 and closes. Any other code, cancellation
                // included, reports 10025 and keeps the screen open.
                when (resultCode) {
                    1001,
                    1003 -> {
                        setResult(10024)
                        finish()
                    }
                    else -> {
                        setResult(10025)
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * A missing or non-ArrayList extra gives an empty list. The element type is not checked by the
     * cast.
     */
    private fun loadTransactions() {
        val transactions = intent
            .extras
            ?.getSerializable("extra_transactions") as? ArrayList<Transaction> ?: arrayListOf()

        EditTransactionsComponent.builder()
            .appComponent(getAppComponent(this))
            .moduleBuilder(TransactionModule(transactions))
            .build()
            .injectEditTransactions(this)
    }

    /**
     * Vertical list. Add and remove animations last 250 ms and moves last 150 ms.
     */
    private fun setupRecyclerView(view: RecyclerView) = with(view) {
        layoutManager = LinearLayoutManager(this@EditTransactionsActivity).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        adapter = this@EditTransactionsActivity.adapter

        itemAnimator = DefaultItemAnimator().apply {
            addDuration = 250
            removeDuration = 250
            moveDuration = 150
        }
    }

    /**
     * Opens the notes editor prefilled with the given notes, under request code 1002.
     */
    override fun showAccounts(transactionIds: List<String>, notes: String?) {
        val intent = UpdateNotesActivity.createNotesIntent(this, notes)
        activityLauncher.startActivityForResult(this, intent, 1002)
    }

    /**
     * Opens the category picker with the current category and subcategory, under request code
     * 1001.
     */
    override fun showAccountsWithMessage(
        transactionIds: List<String>,
        category: String?,
        subCategory: String?
    ) {
        val intent = UpdateCategoryActivity.createNewIntent(this, category, subCategory)
        activityLauncher.startActivityForResult(this, intent, 1001)
    }

    /**
     * Opens the result screen with the accounts-bearing result, under request code 10023, which
     * onActivityResult handles.
     */
    override fun showProfile(resultWithTransactionsAndAccounts: EditTransactionsResultWithTransactionsAndAccounts) {
        activityLauncher.startActivityForResult(
            activity = this,
            intent = EditTransactionsResultActivity.newIntentWithAccounts(
                this,
                resultWithTransactionsAndAccounts,
                getResultCtaText()
            ),
            requestCode = 10023
        )
    }

    /**
     * The stub still has a parent only before its first inflate. The loading layout is therefore
     * inflated once, and later calls just show it again.
     */
    override fun showSavingProgress() {
        if (viewStubLoadingState.parent != null) {
            viewStubLoadingState.layoutResource = R.layout.transaction_details_loading_state
            viewStubLoadingState.inflate()
        }
        viewStubLoadingState.visibility = View.VISIBLE
    }

    /**
     * Writes the presenter's text into the selected-count label.
     */
    override fun showSuccess(count: String) = with(selectedCount) {
        text = count
    }

    /**
     * Writes the presenter's text into the selected-total label.
     */
    override fun showEmailError(amount: String) = with(selectedTotal) {
        text = amount
    }

    override fun hideSavingProgress() {
        viewStubLoadingState.visibility = View.GONE
    }

    /**
     * Gives the base class the same injected presenter instance.
     */
    override fun getPresenter(): AttachmentPresenterContract<*> =
        presenter

    /**
     * The flag directly enables or disables the apply-edits button.
     */
    override fun setLoading(enabled: Boolean) {
        applyEditsButton.isEnabled = enabled
    }

    /**
     * Same destination and request code as showProfile, but carries a plain transaction list
     * instead of the accounts result.
     */
    override fun showTransactions(transactions: List<Transaction>) {
        activityLauncher.startActivityForResult(
            activity = this,
            intent = EditTransactionsResultActivity.newIntent(
                this,
                transactions.toArrayList(),
                getResultCtaText()
            ),
            requestCode = 10023
        )
    }

    /**
     * A missing "from" extra falls back to 1240. Only 1241 picks the search label; for example,
     * from = 1240 or 7 both give the account label.
     */
    private fun getResultCtaText(): String {
        // 1241: launched from search
        return if (intent.getIntExtra("from", 1240) == 1241) {
            getString(R.string.edit_transactions_result_cta_search)
        } else {
            getString(R.string.edit_transactions_result_cta_account)
        }
    }

    /**
     * Replaces the adapter's list with the presenter's rows.
     */
    override fun updateContent(itemList: List<BaseItem<*, *>>) {
        adapter.submitList(itemList)
    }
}
