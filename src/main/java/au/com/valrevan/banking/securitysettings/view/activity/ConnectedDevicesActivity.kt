/*
 * Shows presenter-supplied items under a fixed title and sends user actions to an injected
 * SecuritySettingsPresenter2, which is attached in subscribeData and detached in unsubscribeData.
 * The presenter calls back through AppsView to update the list, progress and error state.
 * showAppPair opens ConnectedDeviceManageActivity for a chosen device, showEmptyState opens
 * LoginHistoryActivity, and showSnackbar reports errors.
 */
package au.com.valrevan.banking.securitysettings.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.view.DashboardListActivity
import au.com.valrevan.widget.ToastHelper
import app.security.view.SecurityLevelPresenter
import app.security.view.AppsView
import app.di.security.DaggerConnectedDevicesComponent
import app.di.security.DevicePresenterProvider
import app.util.getAppComponent
import app.registeredapps.SecuritySettingsPresenter2
import javax.inject.Inject

internal class ConnectedDevicesActivity : DashboardListActivity(), AppsView {

    @Inject
    lateinit var presenter: SecuritySettingsPresenter2

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerConnectedDevicesComponent.builder()
            .setAppComponent(getAppComponent())
            .setModule(DevicePresenterProvider())
            .build()
            .injectConnectedDevices(this)

        super.onCreate(savedInstanceState)
        toolbar?.setNavigationOnClickListener { onToolbarBackClick() }
        setToolbarTitle(getString(R.string.title_activity_connected_devices))
        actionView?.setOnClickListener { onRetryButtonClick() }
    }

    override fun subscribeData() {
        presenter.onAttach(this)
    }

    override fun unsubscribeData() {
        presenter.onDetach()
    }

    /**
     * Two item callbacks are forwarded. A login-history click goes to onLoginHistorySelected, and
     * a device click passes its deviceId to onConnectedDeviceSelected.
     */
    override fun createItemClickListener(): OnItemClickDashboardItem {
        return object : SecurityLevelPresenter() {
            override fun onViewLoginHistory() {
                presenter.onLoginHistorySelected()
            }

            override fun showSecurityLevel(deviceId: String) {
                presenter.onConnectedDeviceSelected(deviceId)
            }
        }
    }

    override fun showItems(items: List<BaseItem<*, *>>) = updateContent(items)

    /**
     * The error status retry calls presenter.showRetry, the same call the action view makes in
     * onRetryButtonClick.
     */
    override fun showTitle(message: String?) {
        showErrorStatus(message) { presenter.showRetry() }
    }

    override fun showProgressBar() = startRefreshing()

    override fun hideProgressBar() = stopRefreshing()

    override fun onRefresh() {
        presenter.refresh()
    }

    /**
     * Uses startActivity directly rather than activityLauncher, and leaves this activity on the
     * stack.
     */
    override fun showEmptyState() {
        startActivity(LoginHistoryActivity.createIntent(this))
    }

    /**
     * A null model becomes an empty string, so the model extra is always present. That keeps the
     * !! read of deviceModel in ConnectedDeviceManageActivity from throwing.
     */
    override fun showAppPair(deviceId: String, deviceModel: String?) {
        val intent = ConnectedDeviceManageActivity.createIntent(this, deviceId, deviceModel.orEmpty())
        activityLauncher.startActivity(this, intent)
    }

    override fun close() {
        onBackPressed()
    }

    /**
     * A null message shows as an empty snackbar, and the type is always ERROR.
     */
    override fun showSnackbar(message: String?) {
        showSnackBar(message.orEmpty(), ToastHelper.ToastType.ERROR)
    }

    private fun onRetryButtonClick() = presenter.showRetry()
    private fun onToolbarBackClick() = presenter.onClose()

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ConnectedDevicesActivity::class.java)
        }
    }
}
