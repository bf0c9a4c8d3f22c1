/*
 * Shows presenter-supplied items with pull-to-refresh turned off and sends item actions to an
 * injected LoginHistoryContract, attached in subscribeData and detached in unsubscribeData. Three
 * item callbacks map to setRegistrationEnabled, setupAuthenticator and learnMore. The presenter
 * responds through DevicesView: showDevice opens a Play Store page, showEmptyState opens
 * LoginHistoryActivity, and the other calls update the list, progress, snackbars and closing.
 * Reloading only comes through presenter.refresh, from the retry action view or the error status.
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
import app.security.view.PasswordPresenter
import app.security.view.DevicesView
import app.di.security.DaggerValrevanAppsDetailsComponent
import app.di.security.NotificationPresenterProvider
import app.util.getAppComponent
import app.registeredapps.LoginHistoryContract
import javax.inject.Inject

internal class ValrevanAppsDetailsActivity : DashboardListActivity(), DevicesView {

    @Inject
    lateinit var presenter: LoginHistoryContract

    override fun onCreate(savedInstanceState: Bundle?) {
        DaggerValrevanAppsDetailsComponent.builder()
            .setAppComponent(getAppComponent())
            .setModule(NotificationPresenterProvider())
            .build()
            .injectAppsDetails(this)

        super.onCreate(savedInstanceState)

        // Pull-to-refresh is disabled after super.onCreate, and onRefresh below is empty, so a
        // swipe never reaches the presenter.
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


    /**
     * Only three callbacks are overridden; a click on any other kind of item does nothing here.
     */
    override fun createItemClickListener(): OnItemClickDashboardItem {
        return object : PasswordPresenter() {

            /**
             * Forwards the toggle's new state unchanged to presenter.setRegistrationEnabled.
             */
            override fun setEnabled(isEnabled: Boolean) {
                presenter.setRegistrationEnabled(isEnabled)
            }

            /**
             * Opening the password form maps to presenter.setupAuthenticator.
             */
            override fun showPasswordForm() {
                presenter.setupAuthenticator()
            }

            /**
             * The login-history callback maps to presenter.learnMore, not to a login-history
             * screen.
             */
            override fun onViewLoginHistory() {
                presenter.learnMore()
            }
        }
    }

    override fun showItems(items: List<BaseItem<*, *>>) = updateContent(items)

    /**
     * The error status retry and the action view both call presenter.refresh.
     */
    override fun showTitle(message: String?) {
        showErrorStatus(message) { presenter.refresh() }
    }

    override fun showProgressBar() = startRefreshing()

    override fun hideProgressBar() = stopRefreshing()

    /**
     * Left empty because disableRefresh turns off the refresh gesture in onCreate.
     */
    override fun onRefresh() {}

    override fun close() {
        onBackPressed()
    }

    override fun showDialog(message: String, type: ToastHelper.ToastType) = showSnackBar(
        message,
        type
    )

    override fun showDevice(packageName: String) {
        // The package name comes from the presenter and is passed unchanged to openInPlayStore.
        openInPlayStore(packageName)
    }

    /**
     * Starts LoginHistoryActivity directly and leaves this activity on the stack.
     */
    override fun showEmptyState() {
        startActivity(LoginHistoryActivity.createIntent(this))
    }

    private fun onRetryButtonClick() = presenter.refresh()
    /**
     * Toolbar back goes through presenter.close; the activity leaves only when the presenter calls
     * close, which runs onBackPressed.
     */
    private fun onToolbarBackClick() = presenter.close()

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, ValrevanAppsDetailsActivity::class.java)
        }
    }
}
