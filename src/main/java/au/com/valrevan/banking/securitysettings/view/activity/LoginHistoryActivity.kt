/*
 * Shows presenter-supplied items with pull-to-refresh and sends actions to an injected
 * ConnectedDevicesPresenter3, attached in subscribeData and detached in unsubscribeData. A scroll
 * listener calls presenter.onRevokeAllClicked whenever the last visible position comes within 11
 * of the item count. Retry item clicks, refreshes and toolbar back each map to a single presenter
 * call, and the presenter replies through ProgressView to update items, progress, snackbars and
 * closing.
 */
package au.com.valrevan.banking.securitysettings.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.view.DashboardListActivity
import au.com.valrevan.widget.ToastHelper
import app.security.view.ThirdPartyPresenter
import app.security.view.ProgressView
import app.di.security.DaggerSecuritySettingsComponent
import app.di.security.SecuritySettingsListProvider
import app.util.getAppComponent
import app.registeredapps.ConnectedDevicesPresenter3
import javax.inject.Inject

internal class LoginHistoryActivity : DashboardListActivity(), ProgressView {

    @Inject
    lateinit var presenter: ConnectedDevicesPresenter3

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerSecuritySettingsComponent.builder()
            .setAppComponent(getAppComponent())
            .setSecurityModule(SecuritySettingsListProvider())
            .build()
            .injectLoginHistory(this)

        super.onCreate(savedInstanceState)
        toolbar?.setNavigationOnClickListener { onToolbarBackClick() }

        // The listener is added after super.onCreate and reads the adapter's current itemCount on
        // each callback, so the threshold follows the list as it grows.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // This runs for every scroll step, so the presenter is called again on each step while
            // the condition holds. The cast throws if the layout manager is not a
            // LinearLayoutManager. When nothing is visible, findLastVisibleItemPosition returns
            // -1, and the check passes for 10 or fewer items.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // With 50 items the check passes once findLastVisibleItemPosition() returns 39 or more, since 39 + 11 >=
                // 50. With 11 or fewer items it passes at any non-negative value.
                val itemsVisible = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                // Notify the presenter once the scroll position gets near the end of the list
                if (itemsVisible + 11 >= adapter.itemCount) {
                    presenter.onRevokeAllClicked()
                }
            }
        })
    }

    override fun subscribeData() {
        presenter.onAttach(this)
    }

    override fun unsubscribeData() {
        presenter.onDetach()
    }

    /**
     * The retry click ignores the view, item and position and only calls presenter.onRetryClicked.
     */
    override fun createItemClickListener(): OnItemClickDashboardItem {
        return object : ThirdPartyPresenter() {
            override fun onClickRetry(view: View, item: BaseItem<*, *>, position: Int) {
                presenter.onRetryClicked()
            }
        }
    }

    override fun showProgressBar() = startRefreshing()

    override fun hideProgressBar() = stopRefreshing()

    /**
     * Pull-to-refresh maps to onRefreshClicked rather than a refresh method.
     */
    override fun onRefresh() {
        presenter.onRefreshClicked()
    }

    override fun showItems(items: List<BaseItem<*, *>>) = updateContent(items)

    /**
     * A null message is shown as an empty snackbar of the given type.
     */
    override fun showDialog(message: String?, type: ToastHelper.ToastType) {
        showSnackBar(message.orEmpty(), type)
    }

    override fun close() {
        onBackPressed()
    }

    /**
     * Toolbar back goes through presenter.onCloseClicked; this screen only leaves when the
     * presenter calls close, which runs onBackPressed.
     */
    private fun onToolbarBackClick() = presenter.onCloseClicked()

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LoginHistoryActivity::class.java)
        }
    }
}
