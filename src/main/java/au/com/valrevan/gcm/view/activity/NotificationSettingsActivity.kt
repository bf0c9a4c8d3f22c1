/*
 * Lists notification settings in a vertical RecyclerView whose rows the presenter supplies through
 * updateContent. While resumed, row clicks go to the presenter: choosing a type leads to
 * showNotificationType, which opens CustomiseNotificationActivity for it, and a toggle sends its
 * adapter position and new state. A swipe-to-refresh gesture calls saveSelection, and the
 * presenter ends it with hideSwipeRefreshLayout or showRefreshError. The presenter, the click
 * listener and the refresh listener are all set in onResume and removed in onPause.
 */
package au.com.valrevan.gcm.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.notification.model.NotificationType
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.widget.ToastHelper
import au.com.valrevan.widget.applyToolbarStyle
import butterknife.BindView
import butterknife.ButterKnife
import app.common.applyStatusBarColors
import app.divider.DividerItemDecoration
import app.notification.di.DaggerNotificationSettingsComponent
import app.notification.di.NotificationSettingsModule
import javax.inject.Inject
import app.dashboard6.DashboardClickListener
import app.notifications2.RefreshListView
import app.notifications.NotificationSelectionPresenter
import app.util.getAppComponent

class NotificationSettingsActivity : BaseActivity(), RefreshListView, SwipeRefreshLayout.OnRefreshListener {


    companion object {
        fun createIntent(context: Context): Intent {
            // The extras Bundle is empty, because this screen needs no launch arguments.
            return Intent(context, NotificationSettingsActivity::class.java)
                .apply { putExtras(Bundle()) }
        }
    }

    /**
     * The adapter is created with the activity and outlives pause and resume. getSmootherImpl
     * hands this same instance to the presenter.
     */
    private val adapter = ItemAdapter()
    private var layoutManager: LinearLayoutManager? = null

    @Inject
    lateinit var mNotificationSettingsPresenter: NotificationSelectionPresenter

    @BindView(R.id.progress_bar)
    lateinit var mProgressBar: ProgressBar
    @BindView(R.id.recyclerView)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R.id.swipeContainer)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    private fun injectDependencies() {
        DaggerNotificationSettingsComponent.builder()
                .setAppComponent(getAppComponent())
                .setModule(NotificationSettingsModule())
                .build()
                .inject(this)
    }

    override fun showProgress() {
        showProgressDialog()
    }

    override fun showNotificationType(notificationType: NotificationType) {
        val intent = CustomiseNotificationActivity.createIntent(this, notificationType)
        // Launches through the activityLauncher provided by BaseActivity rather than calling
        // startActivity directly.
        activityLauncher.startActivity(this, intent)
    }

    /**
     * Shows a generic error dialog whose only button dismisses it. Because it is cancelable, back
     * or an outside tap also closes it.
     */
    override fun showEmpty() {

        val alertDialogBuilder = AlertDialogFactory.createDialogBuilder(this)
        alertDialogBuilder.setTitle(R.string.generic_error_dialog_title)
        alertDialogBuilder.setMessage(getResourceString(R.string.generic_error_dialog_description))
        alertDialogBuilder.setPositiveButton(getString(R.string.ok), { di, _ -> di.dismiss() })
        val dialog = alertDialogBuilder.create()
        dialog.setCancelable(true)
        dialog.show()
    }

    override fun onRefresh() {
        // The pull gesture does not reload anything here. It asks the presenter to save the
        // current selection.
        mNotificationSettingsPresenter.saveSelection()
    }

    override fun getSmootherImpl(): ItemAdapter {
        return adapter
    }

    override fun hideSwipeRefreshLayout() {
        // Without this call the refresh spinner stays visible after the presenter finishes.
        mSwipeRefreshLayout.setRefreshing(false)
    }

    override fun showRefreshError(message: String?) {
        // A null message becomes an empty string, so the snackbar is still shown.
        showSnackBar(message.orEmpty(), ToastHelper.ToastType.ERROR)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so the presenter exists before the base class's
        // setup runs.
        injectDependencies()
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_settings)
        ButterKnife.bind(this)

        // The toolbar comes from BaseActivity and may be null. Its navigation icon acts as back.
        toolbar?.applyToolbarStyle()
        toolbar?.setNavigationOnClickListener({ view: View -> onBackPressed() })

        layoutManager = LinearLayoutManager(this)
        // Orientation 1 is RecyclerView.VERTICAL.
        layoutManager!!.setOrientation(1)
        mRecyclerView.layoutManager = layoutManager
        mRecyclerView.adapter = adapter

        // Durations are in milliseconds: 250 for adding and removing rows, 150 for changes to an
        // existing row.
        val itemAnimator: RecyclerView.ItemAnimator = DefaultItemAnimator()
        itemAnimator.removeDuration = 250
        itemAnimator.addDuration = 250
        itemAnimator.changeDuration = 150
        mRecyclerView.itemAnimator = itemAnimator

        val divider = ContextCompat.getDrawable(this, R.drawable.acc_details_divider)
        mRecyclerView.addItemDecoration(DividerItemDecoration(divider))
        applyStatusBarColors(R.color.bg_1, R.color.bg_1)
    }

    override fun onPause() {
        super.onPause()
        mNotificationSettingsPresenter.onDetach()
        // Removing the click and refresh listeners in onPause keeps taps and pulls made while
        // paused from reaching a presenter that no longer has a view.
        adapter.removeOnItemClickListener()
        mSwipeRefreshLayout.setOnRefreshListener(null)
    }

    override fun onResume() {
        super.onResume()
        mNotificationSettingsPresenter.onAttach(this)
        mSwipeRefreshLayout.setOnRefreshListener(this)

        // A new anonymous listener is installed on every resume. Account clicks are ignored on
        // this screen.
        adapter.setOnItemClickListener(object : DashboardClickListener() {

            override fun onAccountSelected(account: Account) {
            }

            override fun onNotificationTypeSelected(notificationType: NotificationType) {
                mNotificationSettingsPresenter.selectNotificationType(notificationType)
            }

            override fun onNotificationToggled(position: Int, enabled: Boolean) {
                mNotificationSettingsPresenter.setItemSelected(position, enabled)
            }

        })
    }

    override fun updateContent(itemList: List<BaseItem<*, *>>) {
        // The list passed in replaces the adapter's content.
        adapter.update(itemList)

    }

    override fun hideRefresh() {
        // hideRefresh only dismisses the progress dialog. The swipe spinner is stopped by
        // hideSwipeRefreshLayout.
        hideProgressDialog()
    }


}
