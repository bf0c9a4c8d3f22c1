package au.com.valrevan.banking.securitysettings.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.view.DashboardListActivity
import au.com.valrevan.widget.ToastHelper
import contract.AppsDetailsClickListener
import app.security.view.DevicesView
import di.DaggerAppsDetailsComponent
import app.di.security.NotificationPresenterProvider
import injection.appComponent
import presenter.AppsDetailsPresenter
import javax.inject.Inject

internal class ValrevanAppsDetailsActivity : DashboardListActivity(), DevicesView {

    @Inject
    lateinit var presenter: AppsDetailsPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injected before super.onCreate so presenter is set before the base class runs.
        DaggerAppsDetailsComponent.builder()
            .appComponent(appComponent)
            .providers(NotificationPresenterProvider())
            .build()
            .inject(this)

        super.onCreate(savedInstanceState)

        // Pull-to-refresh is turned off, and onRefresh is left empty to match. Reloading only
        // happens through the error retry and the action view, and both call presenter.refresh.
        disableRefresh()
        toolbar?.setNavigationOnClickListener { onToolbarBackClick() }
        setToolbarTitle(getString(R.string.title_activity_valrevan_apps))
        actionView?.setOnClickListener { onRetryButtonClick() }
    }

    override fun subscribeData() {
        presenter.onAttach(this)
    }

    override fun unsubscribeData() {
        presenter.onDetach()
    }


    override fun createItemClickListener(): OnItemClickDashboardItem {
        return object : AppsDetailsClickListener {

            /**
             * Forwards the toggle's new state unchanged to presenter.onToggle.
             */
            override fun setEnabled(isEnabled: Boolean) {
                presenter.onToggle(isEnabled)
            }

            override fun showPasswordForm() {
                presenter.updateSecurityLevel()
            }

            override fun onClickLoginHistory() {
                presenter.onLoginHistorySelected()
            }
        }
    }

    override fun showItems(items: List<BaseItem<*, *>>) = updateContent(items)

    override fun showError(message: String?) {
        // Unlike the connected-device screens, retry here reloads through refresh rather than
        // showRetry.
        showErrorView(message, retryAction = { presenter.refresh() })
    }

    override fun showProgressBar() = display()

    override fun hideProgressBar() = dismiss()

    override fun onRefresh() {}

    override fun close() {
        onBackPressed()
    }

    override fun showDialog(message: String, type: ToastHelper.ToastType) = showToast(
        message,
        type
    )

    override fun showDevice(packageName: String) {
        // The package name comes from the presenter and is passed unchanged to openPackage.
        openPackage(packageName)
    }

    override fun navigateToLoginHistory() {
        startActivity(LoginHistoryActivity.createIntent(this))
    }

    private fun onRetryButtonClick() = presenter.refresh()
    private fun onToolbarBackClick() = presenter.onBack()

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ValrevanAppsDetailsActivity::class.java)
        }
    }
}
