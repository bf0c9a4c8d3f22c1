/*
 * Shows the trusted-browser list on a DashboardListActivity, driven by an injected
 * TrustedBrowsersPresenter2 through SecuritySettingsView. The base class's subscribeData and
 * unsubscribeData hooks attach and detach the presenter, and showItems passes rows to
 * updateContent. The base refresh gesture, item clicks, back and retry are each forwarded to a
 * presenter method. The presenter can open the manage screen for a browser type or the login
 * history screen.
 */
package au.com.valrevan.banking.securitysettings.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.view.DashboardListActivity
import au.com.valrevan.widget.ToastHelper.ToastType
import app.security.view.SecurityPreferencePresenter
import app.security.view.SecuritySettingsView
import app.di.security.DaggerTrustedBrowsersComponent
import app.di.security.SecurityPresenterProvider
import app.registeredapps.TrustedBrowsersPresenter2
import app.util.getAppComponent
import javax.inject.Inject

class TrustedBrowsersActivity : DashboardListActivity(), SecuritySettingsView {

    @Inject
    lateinit var presenter: TrustedBrowsersPresenter2

    override fun onCreate(savedInstanceState: Bundle?) {
        // Components are injected before super.onCreate so the presenter is ready for the base
        // class's setup.
        DaggerTrustedBrowsersComponent.builder()
            .setAppComponent(getAppComponent())
            .setModule(SecurityPresenterProvider())
            .build()
            .injectTrustedBrowsers(this)

        super.onCreate(savedInstanceState)

        toolbar?.setNavigationOnClickListener { presenter.onBackClicked() }
        setToolbarTitle(getString(R.string.title_activity_trusted_browsers))
    }

    override fun subscribeData() {
        presenter.onAttach(this)
    }

    override fun unsubscribeData() {
        presenter.onDetach()
    }

    override fun onRefresh() {
        // The base list's refresh callback is forwarded as onRevokeAllClicked.
        presenter.onRevokeAllClicked()
    }

    override fun createItemClickListener(): OnItemClickDashboardItem =
        object : SecurityPreferencePresenter() {
            override fun onViewLoginHistory() {
                presenter.onRefreshClicked()
            }

            override fun openPreference(browserType: String) {
                presenter.onRevokeClicked(browserType)
            }
        }

    override fun showSnackbar(message: String) {
        showSnackBar(message, ToastType.ERROR)
    }

    override fun showProgressBar() {
        startRefreshing()
    }

    override fun showItems(items: List<BaseItem<*, *>>) {
        updateContent(items)
    }

    override fun showTitle(title: String?) {
        // The error status carries a retry action that calls presenter.onRetry.
        showErrorStatus(title) {
            presenter.onRetry()
        }
    }

    override fun showFormMessage(browserType: String) {
        // The browser type is passed to the manage screen as its only extra.
        activityLauncher.startActivity(
            this,
            TrustedBrowsersManageActivity.createIntent(
                this,
                browserType
            )
        )
    }

    override fun showEmptyState() {
        startActivity(LoginHistoryActivity.createIntent(this))
    }

    override fun hideProgressBar() {
        stopRefreshing()
    }

    override fun close() {
        onBackPressed()
    }

    companion object IntentFactory {
        fun createIntent(context: Context) =
            Intent(context, TrustedBrowsersActivity::class.java)
    }
}
