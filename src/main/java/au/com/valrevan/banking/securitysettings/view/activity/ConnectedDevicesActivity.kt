package au.com.valrevan.banking.securitysettings.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.view.DashboardListActivity
import au.com.valrevan.widget.ToastHelper
import contract.ConnectedDevicesClickListener
import contract.ConnectedDevicesView
import app.di.security.DaggerConnectedDevicesComponent
import app.di.security.DevicePresenterProvider
import injection.appComponent
import presenter.AndroidConnectedDevicesPresenter
import javax.inject.Inject

/**
 * Row clicks only reach the presenter. This class starts other screens only from the navigateTo
 * methods.
 */
internal class ConnectedDevicesActivity : DashboardListActivity(), ConnectedDevicesView {

    @Inject
    lateinit var presenter: AndroidConnectedDevicesPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate so presenter is set before the base class runs.
        DaggerConnectedDevicesComponent.builder()
            .appComponent(appComponent)
            .providers(DevicePresenterProvider())
            .build()
            .inject(this)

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

    override fun createItemClickListener(): OnItemClickDashboardItem {
        return object : ConnectedDevicesClickListener {
            override fun onClickLoginHistory() {
                presenter.onLoginHistorySelected()
            }

            override fun onClickDevice(deviceId: String) {
                presenter.onConnectedDeviceSelected(deviceId)
            }
        }
    }

    override fun showItems(items: List<BaseItem<*, *>>) = updateContent(items)

    override fun showError(message: String?) {
        showErrorView(message, retryAction = { presenter.showRetry() })
    }

    override fun showProgressBar() = display()

    override fun hideProgressBar() = dismiss()

    override fun onRefresh() {
        presenter.refresh()
    }

    override fun navigateToLoginHistory() {
        startActivity(LoginHistoryActivity.createIntent(this))
    }

    override fun navigateToDeviceDetails(deviceId: String, deviceModel: String) {
        // Pass both id and model, because the details screen reads each with a non-null assertion.
        val intent = ConnectedDeviceManageActivity.createIntent(this, deviceId, deviceModel)
        activityLauncher.start(this, intent)
    }

    override fun close() {
        onBackPressed()
    }

    override fun showSnackbar(message: String) {
        // Every message here is shown with the ERROR toast type, whatever its content.
        showToast(message, ToastHelper.ToastType.ERROR)
    }

    private fun onRetryButtonClick() = presenter.showRetry()
    /**
     * Toolbar back goes to the presenter instead of finishing the activity directly.
     */
    private fun onToolbarBackClick() = presenter.onClose()

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ConnectedDevicesActivity::class.java)
        }
    }
}
