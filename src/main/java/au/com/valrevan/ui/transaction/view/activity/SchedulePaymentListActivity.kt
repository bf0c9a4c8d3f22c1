/*
 * Lists an account's scheduled transactions in a RecyclerView with sticky headers and dividers. It
 * acts as the view for an injected presenter, which pushes list changes, swipe-row open/close
 * requests, refresh state, titles and navigation back to it. The account id must come from
 * createIntent, because the dependency graph is built from it before super.onCreate. The presenter
 * is attached in onResume and detached in onPause. The same pair installs and clears the refresh
 * and item-click listeners, so user input reaches the presenter only while it is attached.
 * Presenter state round-trips through the saved-instance bundle.
 */
package au.com.valrevan.ui.transaction.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.afg.R
import au.com.valrevan.account.view.holder.FutureTransactionViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.StickHeaderAdapter
import au.com.valrevan.ui.attachment.view.activity.AttachmentDetailActivity
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.SwipeRefreshStyler
import au.com.valrevan.widget.applyToolbarStyle
import butterknife.BindView
import butterknife.ButterKnife
import app.ui.contract.TelraRioView
import com.daimajia.swipe.SwipeLayout
import app.common.MimeTypeUtils
import app.common.StatusBarColors
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import app.divider.DividerItemDecoration
import java.io.File
import javax.inject.Inject
import category2.NoOpClickListener
import app.di3.SchedulePaymentsComponentBuilder
import app.di3.ServiceModule
import app.attachment2.EditTransactionsBasePresenter
import biometric.TransitionPairs
import app.util.getAppComponent
import app.util.getFileUri

/**
 * Activity showing the list of scheduled transactions of an account.
 */
class SchedulePaymentListActivity : BaseActivity(), TelraRioView, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bound by ButterKnife.bind in onCreate; touching either field earlier throws because it is
     * lateinit.
     */
    @BindView(R.id.recycler_view)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.swipeContainer)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @Inject
    lateinit var schedulePaymentsPresenter: EditTransactionsBasePresenter

    /**
     * Created in setupRecyclerView and reused by onResume, onPause and every list update.
     */
    private lateinit var adapter: StickHeaderAdapter
    private lateinit var layoutManager: LinearLayoutManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // A missing extras bundle or key gives null through the default and ends creation with an
        // exception.
        val accountId = intent.extras?.getString(ARG_ACCOUNT_ID, null)
            ?: throw IllegalStateException("AccountId must be provided and not null")
        // ServiceModule carries the account id into the graph; injection fills
        // schedulePaymentsPresenter before anything below uses it.
        SchedulePaymentsComponentBuilder.builder().appComponent(getAppComponent(this)).serviceModule(
            ServiceModule(
                accountId
            )
        ).build().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_schedule_payment_list)
        // Must come before setupRecyclerView, which reads mRecyclerView.
        ButterKnife.bind(this)
        setupRecyclerView()

        // Default title, which showTitle can later replace with a non-null one.
        supportActionBar?.setTitle(getString(R.string.activity_schedule_payments))

        toolbar?.let {
            it.applyToolbarStyle()
            it.setNavigationOnClickListener { onToolbarBackClicked() }
        }

        // Receives null on first launch and the bundle filled by onSaveInstanceState after
        // recreation.
        schedulePaymentsPresenter.restoreInstanceState(savedInstanceState)
        SwipeRefreshStyler.applyRefreshColors(mSwipeRefreshLayout)
        StatusBarColors.applyStatusBarColors(
            this,
            R.color.bg_1,
            R.color.bg_1
        )
    }

    private fun setupRecyclerView() {
        adapter = StickHeaderAdapter()
        layoutManager = LinearLayoutManager(this)
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL)
        mRecyclerView.setLayoutManager(layoutManager)
        mRecyclerView.setAdapter(adapter)
        // The header decoration reads header data from the same adapter; dividers are added after
        // it.
        mRecyclerView.addItemDecoration(StickyRecyclerHeadersDecoration(adapter))
        mRecyclerView.addItemDecoration(
            DividerItemDecoration(
                ContextCompat.getDrawable(this, R.drawable.acc_details_divider)
            )
        )

        // Removals and insertions animate over 250 ms and in-place changes over 200 ms.
        val itemAnimator = DefaultItemAnimator()
        itemAnimator.setRemoveDuration(250L)
        itemAnimator.setAddDuration(250L)
        itemAnimator.setChangeDuration(200L)
        mRecyclerView.setItemAnimator(itemAnimator)
    }

    override fun onResume() {
        super.onResume()
        schedulePaymentsPresenter.onAttach(this)
        mSwipeRefreshLayout.setOnRefreshListener(this)
        // Each callback forwards the adapter position, or the attachment fields and tapped view,
        // to the presenter.
        adapter.setOnItemClickListener(object : NoOpClickListener() {
            override fun onDeleteClick(position: Int) {
                schedulePaymentsPresenter.onPositionSelected(position)
            }

            override fun onItemClicked(view: View, item: BaseItem<*, *>, position: Int) {
                schedulePaymentsPresenter.onItemClicked(view, item, position)
            }

            override fun onAttachmentClicked(
                attachmentId: String,
                attachmentName: String,
                accountId: String,
                img: View
            ) {
                schedulePaymentsPresenter.onActionClicked(
                    attachmentId,
                    attachmentName,
                    accountId,
                    img
                )
            }
        })
    }

    override fun onPause() {
        super.onPause()
        schedulePaymentsPresenter.onDetach()
        mSwipeRefreshLayout.setOnRefreshListener(null)
        // Mirrors onResume so no click or refresh reaches a detached presenter.
        adapter.removeOnItemClickListener()
    }

    override fun getBackgroundColorRes(): Int {
        return R.color.schedule_payments_tool_bar_color
    }

    /**************************************************
     * BEGIN: TelraRio                           *
     **************************************************/
    override fun showMessageDialog(fileName: String, path: String) {
        var file: File
        var mimeType: String
        file = File(path)

        // The MIME type comes from the path, and the URI is built for the file through getFileUri
        // with the given authority string.
        mimeType = MimeTypeUtils.getMimeType(path)
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = intent.getFileUri(this, "au.com.afg", file)
        intent.setDataAndType(uri, mimeType)
        // The chooser lets the user pick which app opens the attachment.
        val choser = Intent.createChooser(
            intent,
            resources.getString(R.string.transaction_detail_open_attachment)
        )
        startActivity(choser)
    }

    override fun showItemOptions(
        attachmentId: String,
        attachmentName: String,
        accountId: String,
        view: View
    ) {
        val intent = AttachmentDetailActivity.newIntent(
            this,
            attachmentId,
            attachmentName,
            accountId
        )
        // The tapped view is paired with its own transitionName so the detail screen can animate
        // it as a shared element.
        val transitionPairs = TransitionPairs.createPairs(
            this,
            Pair.create<View, String>(
                view,
                view.transitionName
            )
        )
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, *transitionPairs)
        activityLauncher.startChildActivity(this, intent, options.toBundle())
    }

    /**
     * Each update hands the adapter the full new list together with the affected position or
     * positions.
     */
    override fun updateContent(items: List<BaseItem<*, *>>) {
        adapter.update(items)
    }

    override fun updateItemChanged(items: List<BaseItem<*, *>>, position: Int) {
        adapter.updateItem(items, position)
    }

    override fun updateItemInserted(items: List<BaseItem<*, *>>, position: Int) {
        adapter.updateItemInserted(items, position)
    }

    override fun updateItemRemoved(items: List<BaseItem<*, *>>, position: Int) {
        // A removal is expressed as a range of one item starting at position.
        adapter.removeItemRange(position, 1, items)
    }

    override fun updateItemMoved(items: List<BaseItem<*, *>>, fromPosition: Int, toPosition: Int) {
        adapter.updateItemMoved(items, fromPosition, toPosition)
    }

    override fun showErrorResource(position: Int) {
        // Closes the swipe row at position; nothing happens if that row has no visible holder.
        getSwipeLayoutAt(position)?.close(true)
    }

    override fun showMessageResource(position: Int) {
        // Opens the swipe row at position, with the same no-op when the row is not on screen.
        getSwipeLayoutAt(position)?.open(true)
    }

    override fun hideContent() {
        mSwipeRefreshLayout.setRefreshing(false)
    }

    override fun showProgressBar() {
        // Skips the call when the spinner is already showing, so a pull-to-refresh is not
        // restarted.
        if (mSwipeRefreshLayout.isRefreshing()) return
        mSwipeRefreshLayout.setRefreshing(true)
    }

    override fun showTitle(title: String?) {
        // A null title leaves the current one in place.
        if (title != null) {
            supportActionBar?.setTitle(title)
        }
    }

    override fun showSnackBarMessage(message: String) {
        showSnackBar(message)
    }

    override fun launchIntent(intent: Intent) {
        activityLauncher.startActivity(
            this,
            intent
        )
    }

    /**
     * Both toolbar back and system back end here.
     */
    fun closeActivity() {
        this.finish()
        activityLauncher.bindActivity(this)
    }

    override fun getActivity(): Activity {
        return this
    }
    /**************************************************
     * END: TelraRio                             *
     **************************************************/
    /**************************************************
     * BEGIN: SwipeRefreshLayout                      *
     **************************************************/
    override fun onRefresh() {
        // Pull-to-refresh is routed to the presenter's onDoneClicked; the spinner stays until
        // hideContent is called.
        schedulePaymentsPresenter.onDoneClicked()
    }
    /**************************************************
     * END: SwipeRefreshLayout                        *
     **************************************************/
    private fun onToolbarBackClicked() {
        onBackPressed()
    }

    override fun onBackPressed() {
        closeActivity()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Lets the presenter add its state to the same bundle later passed to
        // restoreInstanceState.
        schedulePaymentsPresenter.saveInstanceState(outState)
    }

    private fun getSwipeLayoutAt(position: Int): SwipeLayout? {
        // findViewHolderForAdapterPosition returns null for rows not laid out, and the safe cast
        // also yields null for other holder types.
        val view = mRecyclerView.findViewHolderForAdapterPosition(position) as? FutureTransactionViewHolder
        return view?.swipeLayout
    }

    companion object {
        private const val ARG_ACCOUNT_ID = "accountId"

        /**
         * The only way shown to put the account id under the key that onCreate requires.
         */
        fun createIntent(context: Context, accountId: String): Intent {
            val intent = Intent(context, SchedulePaymentListActivity::class.java)
            val args = Bundle()
            args.putString(ARG_ACCOUNT_ID, accountId)
            intent.putExtras(args)
            return intent
        }
    }
}
