/*
 * Shows the notification history list and passes user actions to an injected presenter, which
 * calls back through the ListView methods to push items, toggle the refresh spinner and show
 * messages. The presenter is injected in onCreate and the list is built in onViewCreated. The
 * presenter and the refresh and click listeners are attached in onResume and removed in onPause.
 * Swipe-to-refresh and refreshNotifications both end in refreshNotificationHistory, and the switch
 * only ever passes a turn-on to the presenter.
 */
package notifications

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.databinding.NotificationHistoryBinding
import app.divider.DividerItemDecoration
import app.list.diff.ItemDiffer
import app.notifications.di.NotificationComponent
import app.notifications.di.NotificationPresenterFactory
import app.notifications.presenter.NotificationsPresenterBase
import app.util.getAppComponent
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.StickHeaderAdapter
import au.com.valrevan.transaction.view.activity.TransactionDetailsActivity
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.view.SwipeRefreshStyler
import au.com.valrevan.view.styleToolbar
import com.google.android.material.switchmaterial.SwitchMaterial
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration
import javax.inject.Inject
import recycler.list.ListView

class NotificationHistoryFragment : MvpFragment(), ListView, SwipeRefreshLayout.OnRefreshListener,
        CompoundButton.OnCheckedChangeListener {

    @Inject
    lateinit var notificationHistoryPresenter: NotificationsPresenterBase

    private var binding: NotificationHistoryBinding by viewBindingLifeCycleAwareProperty()

    private val swipeContainer: SwipeRefreshLayout get() = binding.swipeContainer
    private val switchNotification: SwitchMaterial get() = binding.switchNotification
    private val layoutEnableNotifications: View get() = binding.layoutEnableNotifications
    private val recyclerView: RecyclerView get() = binding.recyclerView

    /**
     * Created in onViewCreated and never set back to null; the null-safe calls cover lifecycle
     * points before that.
     */
    private var adapter: StickHeaderAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    override fun showEmptyState() {
        // Reads the layout into a local before posting, so the delayed task acts on the view found
        // at call time; after 700 ms it hides the enable-notifications layout.
        val layout = layoutEnableNotifications
        Handler().postDelayed({
            layout.visibility = View.GONE
        }, 700L)
    }

    override fun hideEmptyState() {
        recyclerView.postDelayed({
            recyclerView.smoothScrollToPosition(0)
        }, 700L)
    }

    fun refreshNotifications() {
        // Turns the spinner on first, then takes the same path as a swipe refresh.
        showProgressBar()
        onRefresh()
    }

    override fun refreshList() {
        // Shows the enable-notifications layout again and puts the switch back to off.
        layoutEnableNotifications.visibility = View.VISIBLE

        // Reset the switch without triggering the listener
        switchNotification.setOnCheckedChangeListener(null)
        switchNotification.isChecked = false
        switchNotification.setOnCheckedChangeListener(this)
    }

    override fun onRefresh() {
        notificationHistoryPresenter.refreshNotificationHistory()
    }

    /**
     * Needs onViewCreated to have run, because the adapter that serves as the diff callback is
     * created there.
     */
    override val smootherImpl: ItemDiffer.Callback<BaseItem<*, *>>
        get() = adapter!!

    override fun hideSwipeRefreshLayout() {
        swipeContainer.isRefreshing = false
    }

    /**
     * Unchecking is undone without reaching the presenter. refreshList detaches this listener before resetting the switch, so that
     * reset never reaches here.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (!isChecked) {
            buttonView.setOnCheckedChangeListener(null)
            buttonView.isChecked = true
            buttonView.setOnCheckedChangeListener(this)
            return
        }

        // Only a switch to on reaches this line, so the presenter is asked to enable notifications
        // but never to disable them.
        notificationHistoryPresenter.enableNotifications()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Builds the component from the activity's app component and injects before
        // super.onCreate, so the lateinit presenter is set before any later lifecycle method uses
        // it.
        NotificationComponent.builder()
                .appComponent(requireActivity().getAppComponent())
                .notificationPresenterFactory(NotificationPresenterFactory())
                .build()
                .inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NotificationHistoryBinding.inflate(inflater)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume: item clicks, the presenter's view and the refresh listener are all
        // dropped while paused, so none of them can call back into a paused fragment.
        adapter?.removeOnItemClickListener()
        notificationHistoryPresenter.onDetach()
        swipeContainer.setOnRefreshListener(null)
    }

    override fun onResume() {
        super.onResume()
        notificationHistoryPresenter.onAttach(this)
        swipeContainer.setOnRefreshListener(this)
        // A fresh listener is set on each resume, and it passes only the clicked position to the
        // presenter.
        adapter?.setOnItemClickListener(object : DashboardItemClickListener() {
            override fun onClick(position: Int) {
                notificationHistoryPresenter.onClick(position)
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbarActionBar.styleToolbar(header = true, displayHomeAsUp = true)
        adapter = StickHeaderAdapter()
        // The list uses a vertical linear layout, and the sticky-header decoration and the divider
        // are both added to the same list.
        layoutManager = LinearLayoutManager(requireContext())

        val verticalOrientation = LinearLayoutManager.VERTICAL
        layoutManager!!.setOrientation(verticalOrientation)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        val itemAdapterObserver = StickyRecyclerHeadersDecoration(adapter!!)
        recyclerView.addItemDecoration(itemAdapterObserver)
        val dividerItemDecoration = getDivider(requireContext())
        recyclerView.addItemDecoration(dividerItemDecoration)

        SwipeRefreshStyler.applyRefreshColors(swipeContainer)
    }

    override fun showDialogMessage(hrefId: String, accountId: String) {
        // Opens transaction details for the given hrefId and accountId in a new activity.
        activityLauncher.startActivity(
                requireBaseActivity,
                TransactionDetailsActivity.newAccountIntent(requireContext(), hrefId, accountId))
    }

    override fun showProgressBar() {
        // Skips the set when a refresh is already showing, so a second call leaves the spinner as
        // it is.
        if (swipeContainer.isRefreshing) return
        swipeContainer.isRefreshing = true
    }

    override fun showSnackBarMessage(message: String) {
        showSnackBar(message)
    }

    override fun updateContent(items: List<BaseItem<*, *>>) {
        adapter?.update(items)
    }

}

/**
 * Builds the list divider from the notification_history_divider drawable of the given context.
 */
private fun getDivider(context: Context): DividerItemDecoration {
    return DividerItemDecoration(
            ContextCompat.getDrawable(context,
                    R.drawable.notification_history_divider))
}
