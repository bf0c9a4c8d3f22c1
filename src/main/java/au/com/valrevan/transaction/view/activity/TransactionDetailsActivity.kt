/*
 * Shows one transaction's details as two item lists, a header list and a body list, each with its
 * own ItemAdapter and driven by an injected presenter. onCreate first injects through
 * loadTransaction using the intent extras, then wires both lists and attaches the presenter, which
 * onDestroy detaches. The presenter calls back into this view to replace whole lists, apply
 * per-item diff updates, switch the loading and error stubs, show or hide the share item, and open
 * other screens. Clicks from both lists go back to the presenter through listeners that are set in
 * onResume. The body list's listener is removed in onPause.
 */
package au.com.valrevan.transaction.view.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachment2.AttachmentPresenterContract
import app.attachment2.SchedulePaymentsView
import app.common.StatusBarColors
import app.di.component.TransactionDetailsComponent
import app.di.component.TransactionDetailsProvider
import app.email.receipt.EmailReceiptAvailableEvent
import app.email.receipt.EmailReceiptShareEvent
import app.intent.dialFromActivity
import app.list.diff.ItemDiffer
import app.transactiondetails.ProfileNavigationView
import app.util.getAppComponent
import attachment.ui.AttachmentBaseActivity
import au.com.afg.R
import au.com.afg.R.id as ViewIds
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.emailreceipt.EmailReceiptActivity
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.transaction.model.Transaction
import au.com.valrevan.ui.search.view.SearchActivity
import au.com.valrevan.ui.transaction.view.OnTransactionDetailsClickListenerItem
import au.com.valrevan.ui.transaction.view.activity.UpdateCategoryActivity
import au.com.valrevan.ui.transaction.view.activity.UpdateNotesActivity
import au.com.valrevan.widget.applyDefaultToolbarStyle
import java.math.BigDecimal
import javax.inject.Inject

/**
 * Serves as the ProfileNavigationView the presenter talks to, and hands that same presenter to
 * AttachmentBaseActivity through getPresenter.
 */
class TransactionDetailsActivity : AttachmentBaseActivity(), ProfileNavigationView {

    /**
     * Set by loadTransaction, which onCreate runs before anything else, so every later callback
     * can read it; reading a lateinit before it is set throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mTransactionDetailsPresenter: SchedulePaymentsView

    /**
     * These lazy lookups resolve on first use, which must come after setContentView in onCreate,
     * because before that there is no layout to search.
     */
    private val headerItemsRecyclerView by lazy { findViewById<RecyclerView>(ViewIds.recycler_view_header_items) }
    private val bodyItemsRecyclerView by lazy { findViewById<RecyclerView>(ViewIds.recycler_view_body_items) }
    /**
     * Each stub is inflated at most once; after inflation it has no parent, which showWarning and
     * showLoadingState use to tell the first call from later ones.
     */
    private val mViewStubErrorState by lazy { findViewById<ViewStub>(ViewIds.view_stub_error) }
    private val mViewStubLoadingState by lazy { findViewById<ViewStub>(ViewIds.view_stub_loading) }

    /**
     * Nullable because they are only created in onCreate, once a Context exists.
     */
    private var headerLayoutManager: LinearLayoutManager? = null
    private var bodyLayoutManager: LinearLayoutManager? = null
    private var shareMenuItem: MenuItem? = null
    /**
     * Starts false, so the share item stays hidden until the presenter calls enableShare.
     */
    private var shareEnabled = false

    /**
     * The header adapter takes showMoreItems and the getPagingData callbacks, and the body adapter
     * takes showItemList and the getMoreData callbacks.
     */
    private val headerAdapter = ItemAdapter()
    private val bodyAdapter = ItemAdapter()

    override fun getPresenter(): AttachmentPresenterContract<*> =
        mTransactionDetailsPresenter

    companion object {
        /**
         * The whole Transaction travels as a Serializable extra next to its id; transactionData
         * and resourceId read these back, and loadTransaction reads "transactionId".
         */
        fun newIntent(context: Context, transactionItem: Transaction, resourceId: String?): Intent {
            return Intent(context, TransactionDetailsActivity::class.java).apply {
                val dataBundle = Bundle()
                dataBundle.putString("transactionId", transactionItem.id)
                dataBundle.putString("resourceId", resourceId)
                dataBundle.putSerializable("transactionData", transactionItem)
                putExtras(dataBundle)
            }
        }

        /**
         * Carries only "hrefId" and "accId", so for this intent transactionId and transactionData
         * are null and every isEmailRceipt check below is false.
         */
        fun newAccountIntent(context: Context, hrefId: String, accId: String?): Intent {
            return Intent(context, TransactionDetailsActivity::class.java).apply {
                val dataBundle = Bundle()
                dataBundle.putString("hrefId", hrefId)
                dataBundle.putString("accId", accId)
                putExtras(dataBundle)
            }
        }
    }

    /**
     * Reads the extras again on each access. The result is null when the extra is absent, or for
     * transactionData when the stored value is not a Transaction, because of the as? cast.
     */
    private val resourceId: String?
        get() = intent.extras?.getString("resourceId")

    private val transactionData: Transaction?
        get() = intent.extras?.getSerializable("transactionData") as? Transaction

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the lateinit presenter is already set for the
        // base class's onCreate and for the rest of this method.
        loadTransaction()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transaction_detail)
        toolbar?.applyDefaultToolbarStyle()
        toolbar?.setNavigationOnClickListener { onBackPressed() }
        headerLayoutManager = LinearLayoutManager(this)
        bodyLayoutManager = LinearLayoutManager(this)
        headerLayoutManager?.setOrientation(RecyclerView.VERTICAL)
        bodyLayoutManager?.setOrientation(RecyclerView.VERTICAL)
        headerItemsRecyclerView.layoutManager = headerLayoutManager
        bodyItemsRecyclerView.layoutManager = bodyLayoutManager
        headerItemsRecyclerView.adapter = headerAdapter
        bodyItemsRecyclerView.adapter = bodyAdapter
        // Animation durations in milliseconds
        val itemAnimator = DefaultItemAnimator()
        // Only the body list gets these timings: 250 ms for remove and add, 150 ms for change. The
        // header list keeps its default animator.
        itemAnimator.setRemoveDuration(250L)
        itemAnimator.setAddDuration(250L)
        itemAnimator.setChangeDuration(150L)
        bodyItemsRecyclerView.itemAnimator = itemAnimator
        StatusBarColors.applyStatusBarColors(this, R.color.bg_1, R.color.bg_1)
        // Attached only after both adapters are set, so presenter calls to showMoreItems or
        // showItemList have an adapter to update.
        mTransactionDetailsPresenter.onAttach(this)
        // Runs on every onCreate, including when the activity is recreated, so the event can be
        // tracked more than once for one transaction.
        if (transactionData?.isEmailRceipt == true) {
            mAnalytics.track(EmailReceiptAvailableEvent())
        }
    }

    // Builds the dependency graph from the intent extras and injects this activity
    private fun loadTransaction() {
        val transactionId: String? = intent.extras?.getString("transactionId")
        val hrefId: String? = intent.extras?.getString("hrefId")
        val accId: String? = intent.extras?.getString("accId")
        // All four values are passed whichever factory built the intent. With newIntent, hrefId
        // and accId are null; with newAccountIntent, transactionId and transactionData are null.
        TransactionDetailsComponent.builder()
                .appComponent(getAppComponent(this))
                .moduleBuilder(TransactionDetailsProvider(transactionId, transactionData, hrefId, accId))
                .build()
                .injectTransactionDetails(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.transaction_details, menu)
        shareMenuItem = menu.findItem(ViewIds.menu_share)
        // The share item starts as enableShare and disableShare last left it, which may be before
        // the menu exists. isShareEnabled reports this state.
        shareMenuItem!!.isVisible = shareEnabled
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        mTransactionDetailsPresenter.onDetach()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // False when there is no transaction data, as with newAccountIntent, so the presenter is
        // told to share plain content.
        val isEmailReceipt = transactionData?.isEmailRceipt == true

        return when {
            item.getItemId() == ViewIds.menu_share -> {
                mTransactionDetailsPresenter.setLoading(isEmailReceipt)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Only the body listener is removed here. onResume installs new listeners on both adapters
        // each time, replacing the header's old one.
        bodyAdapter.removeOnItemClickListener()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so attachments changed on another screen are reloaded when the
        // user comes back.
        mTransactionDetailsPresenter.onAttachmentsRefresh()
        // The header and body listeners differ only in onClick. It passes true for header
        // positions and false for body positions, so the presenter knows which list adapterPos
        // indexes.
        headerAdapter.setOnItemClickListener(object : OnTransactionDetailsClickListenerItem() {
            override fun onClickTag(tag: String) {
                mTransactionDetailsPresenter.showTitle(tag)
            }

            override fun onClickOpenAttachment(pos: Int, view: View) {
                mTransactionDetailsPresenter.onClickOpenAttachment(pos, view)
            }

            override fun onClickOpenMap(latitude: BigDecimal?, longitude: BigDecimal?, title: String?) {
                mTransactionDetailsPresenter.showAmounts(latitude, longitude, title)
            }

            override fun onClick(adapterPos: Int) {
                mTransactionDetailsPresenter.showFutureTransactionState(true, adapterPos)
            }

            // The presenter's answer is returned to the adapter as the result of the toggle.
            override fun onToggled(isOn: Boolean, adapterPos: Int): Boolean {
                return mTransactionDetailsPresenter.canTransact(isOn, adapterPos)
            }

            override fun onClickMoreActions(adapterPos: Int, hasAttachment: Boolean, hasReceiptMatcher: Boolean) {
                mTransactionDetailsPresenter.onClickMoreActions(adapterPos, hasAttachment, hasReceiptMatcher)
            }

            override fun onClickCallMerchant(phoneNumber: String?) {
                mTransactionDetailsPresenter.onClickCallMerchant(phoneNumber)
            }

            override fun onClickOpenMerchantLinkUrl(linkUrl: String?) {
                mTransactionDetailsPresenter.onClickOpenMerchantLinkUrl(linkUrl)
            }
        })
        bodyAdapter.setOnItemClickListener(object : OnTransactionDetailsClickListenerItem() {
            override fun onClickTag(tag: String) {
                mTransactionDetailsPresenter.showTitle(tag)
            }

            override fun onClickOpenAttachment(pos: Int, view: View) {
                mTransactionDetailsPresenter.onClickOpenAttachment(pos, view)
            }

            override fun onClickOpenMap(latitude: BigDecimal?, longitude: BigDecimal?, title: String?) {
                mTransactionDetailsPresenter.showAmounts(latitude, longitude, title)
            }

            // Same as the header's onClick except for false, marking adapterPos as a body-list
            // position.
            override fun onClick(adapterPos: Int) {
                mTransactionDetailsPresenter.showFutureTransactionState(false, adapterPos)
            }

            override fun onToggled(isOn: Boolean, adapterPos: Int): Boolean {
                return mTransactionDetailsPresenter.canTransact(isOn, adapterPos)
            }

            override fun onClickMoreActions(adapterPos: Int, hasAttachment: Boolean, hasReceiptMatcher: Boolean) {
                mTransactionDetailsPresenter.onClickMoreActions(adapterPos, hasAttachment, hasReceiptMatcher)
            }

            override fun onClickCallMerchant(phoneNumber: String?) {
                mTransactionDetailsPresenter.onClickCallMerchant(phoneNumber)
            }

            override fun onClickOpenMerchantLinkUrl(linkUrl: String?) {
                mTransactionDetailsPresenter.onClickOpenMerchantLinkUrl(linkUrl)
            }
        })
    }

    override fun disableShare() {
        // The flag is kept even when the menu does not exist yet, so onCreateOptionsMenu can apply
        // it later; the safe call skips the item until then.
        shareEnabled = false
        shareMenuItem?.isVisible = false
    }

    override fun enableShare() {
        shareEnabled = true
        shareMenuItem?.isVisible = true
    }

    override fun isShareEnabled(): Boolean {
        return shareEnabled
    }

    override fun handleIntent(mapIntent: Intent) {
        startActivity(mapIntent)
    }

    override fun onBackPressed() {
        // Does not call super, so back never finishes the activity by itself; closing is left to
        // the presenter, for example through showInfo.
        mTransactionDetailsPresenter.onBackPressed()
    }

    override fun hideLoading() {
        // Hides the error state; the loading stub is hidden separately by hideLoadingState.
        mViewStubErrorState.visibility = View.GONE
    }

    override fun showLoadingMessage(title: String) {
        supportActionBar?.title = title
    }

    override fun showMoreItems(items: ArrayList<BaseItem<*, *>>) {
        // Replaces the whole header list. For single-item changes the presenter uses the
        // getPagingData callbacks instead.
        headerAdapter.update(items)
    }

    override fun showItemList(items: ArrayList<BaseItem<*, *>>) {
        bodyAdapter.update(items)
    }

    /**
     * Diff callbacks for the header list. getMoreData gives the same mapping for the body list.
     */
    override fun getPagingData(): ItemDiffer.Callback<BaseItem<*, *>> {
        // Each callback forwards to the header adapter with the new full list. A removal at pos 3
        // removes the one-item range starting at 3.
        return object : ItemDiffer.Callback<BaseItem<*, *>> {
            override fun updateItemInserted(items: List<BaseItem<*, *>>, pos: Int) {
                headerAdapter.updateItemInserted(items, pos)
            }

            override fun updateItemChanged(items: List<BaseItem<*, *>>, pos: Int) {
                headerAdapter.updateItem(items, pos)
            }

            override fun updateItemMoved(items: List<BaseItem<*, *>>, fromPos: Int, toPos: Int) {
                headerAdapter.updateItemMoved(items, fromPos, toPos)
            }

            override fun updateItemRemoved(items: List<BaseItem<*, *>>, pos: Int) {
                headerAdapter.removeItemRange(pos, 1, items)
            }
        }
    }

    override fun getMoreData(): ItemDiffer.Callback<BaseItem<*, *>> {
        // Mirrors getPagingData but targets bodyAdapter.
        return object : ItemDiffer.Callback<BaseItem<*, *>> {
            override fun updateItemInserted(items: List<BaseItem<*, *>>, pos: Int) {
                bodyAdapter.updateItemInserted(items, pos)
            }

            override fun updateItemChanged(items: List<BaseItem<*, *>>, pos: Int) {
                bodyAdapter.updateItem(items, pos)
            }

            override fun updateItemMoved(items: List<BaseItem<*, *>>, fromPos: Int, toPos: Int) {
                bodyAdapter.updateItemMoved(items, fromPos, toPos)
            }

            override fun updateItemRemoved(items: List<BaseItem<*, *>>, pos: Int) {
                bodyAdapter.removeItemRange(pos, 1, items)
            }
        }
    }

    override fun showWarning(message: String) {
        // A ViewStub leaves its parent once inflated, so this inflates the error layout and wires
        // its button only on the first call. Later calls update its message and make it visible again.
        if (mViewStubErrorState.getParent() != null) {
            mViewStubErrorState.setLayoutResource(R.layout.error_state)
            val errorView = mViewStubErrorState.inflate()
            val errorTextView = errorView.findViewById<TextView>(ViewIds.txt_error)
            // Try again calls the presenter's hideProgress; the listener is wired only once, when
            // the stub is inflated.
            errorView.findViewById<View>(ViewIds.btn_try_again).setOnClickListener { mTransactionDetailsPresenter.hideProgress() }
            errorTextView.setText(message)
        } else {
            // Searches the whole activity for the already inflated text view; if none is found,
            // the safe call does nothing and the old message stays.
            findViewById<TextView>(ViewIds.txt_error)?.setText(message)
        }
        mViewStubErrorState.visibility = View.VISIBLE
    }

    override fun showStatus(contentToShare: String, isEmailRceipt: Boolean) {
        if (isEmailRceipt) {
            // Falls back to an empty id when there is no transaction data, so EmailReceiptActivity
            // still gets a non-null String.
            val emailReceipt = transactionData?.id ?: ""
            startActivity(EmailReceiptActivity.createIntent(this, emailReceipt, resourceId))
            mAnalytics.track(EmailReceiptShareEvent())
        } else {
            // Plain text is shared through the system chooser, titled with the
            // share_accounts_using string.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.setType("text/plain")
            shareIntent.putExtra(Intent.EXTRA_TEXT, contentToShare)
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_accounts_using)))
        }
    }

    override fun showDetails(transactionId: String, name: String?, title: String?) {
        // Opens category editing for this transaction through activityLauncher, not directly.
        activityLauncher.startActivity(this, UpdateCategoryActivity.createEditIntent(this, transactionId, name, title))
    }

    override fun showUpdateNotes(transactionId: String) {
        activityLauncher.startActivity(this, UpdateNotesActivity.createTransactionIntent(this, transactionId))
    }

    override fun openLink(link: String) {
        // The link is turned into a Uri as given and handed to whatever app handles ACTION_VIEW
        // for it.
        val webpage = Uri.parse(link)
        val intent = Intent(Intent.ACTION_VIEW, webpage)
        startActivity(intent)
    }

    override fun showPrompt(phoneNumber: String) {
        // Dials phoneNumber through the dialFromActivity helper.
        dialFromActivity(phoneNumber)
    }

    override fun showInfo(transId: String?) {
        // Returns transId to the caller under "extra_transaction" with RESULT_OK and closes the
        // screen; the result only reaches a caller that started this activity for a result.
        val conData = Intent()
        val dataBundle = Bundle()
        dataBundle.putString("extra_transaction", transId)
        conData.putExtras(dataBundle)
        setResult(RESULT_OK, conData)
        finish()
    }

    override fun showLoadingState() {
        // Same inflate-once pattern as showWarning: the loading layout is set and inflated on the
        // first call only, and every call makes it visible.
        if (mViewStubLoadingState.getParent() != null) {
            mViewStubLoadingState.setLayoutResource(R.layout.transaction_details_loading_state)
            mViewStubLoadingState.inflate()
        }
        mViewStubLoadingState.visibility = View.VISIBLE
    }

    override fun hideLoadingState() {
        // Hides only the loading stub. Until showLoadingState has inflated it, this only changes
        // the stub's own visibility.
        mViewStubLoadingState.visibility = View.GONE
    }

    override fun showNotice(merchantName: String) {
        // Opens SearchActivity for merchantName through activityLauncher's for-result launch.
        val intent = SearchActivity.createIntent(this, merchantName)
        activityLauncher.startActivityForResultWithFlags(this, intent, 0, 0)
    }

    override fun onSessionReset() {
        // Base session handling runs first, then the user is sent to the dashboard.
        super.onSessionReset()
        moveToDashboard(true)
    }
}
