/*
 * Shows the settings for one recommendation tab, chosen by the enum name the launching intent
 * carries, and routes each selected item to its detail screen. The injected presenter receives
 * item selections, close clicks and refreshes. It calls back through PasswordStateView to open a
 * screen, show an error or show a snackbar. Kind-to-screen mapping lives in showSecurityLevel, and
 * every detail screen is started through activityLauncher. Errors send the user back to
 * SecuritySettingsActivity.
 */
package au.com.valrevan.banking.securitysettings.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import au.com.valrevan.authentication.view.activity.ValrevanChangePasswordActivity
import au.com.valrevan.banking.securitysettings.cdr.landing.view.activity.CdrLandingActivity
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.repository.user.model.PasswordState
import au.com.valrevan.view.DashboardListActivity
import au.com.valrevan.widget.ToastHelper
import app.security.view.PasswordStateView
import app.security.view.RecommendationTab
import app.security.view.SecurityLevelKind
import app.security.view.SecurityLevelNavigatorPresenter
import app.util.getAppComponent
import app.di.security.DaggerSecuritySettingsComponent
import app.di.security.SecuritySettingsListProvider
import javax.inject.Inject
import app.registeredapps.SecuritySettingsBasePresenter2

class SecuritySettingsListActivity : DashboardListActivity(), PasswordStateView {

    companion object {
        /**
         * The tab travels as its enum name, which getTab turns back into the enum with valueOf;
         * for example COMPLETED_STEPS is stored as the string "COMPLETED_STEPS".
         */
        fun createIntent(
            context: Context,
            securityGroupType: RecommendationTab
        ): Intent {
            return Intent(context, SecuritySettingsListActivity::class.java).apply {
                putExtra("security_group_type_name", securityGroupType.name)
            }
        }
    }

    @Inject
    lateinit var presenter: SecuritySettingsBasePresenter2

    override fun onCreate(savedInstanceState: Bundle?) {
        // The presenter is injected ahead of super.onCreate, so the lateinit field is set before
        // base-class setup can reach it.
        DaggerSecuritySettingsComponent.builder()
            .setAppComponent(getAppComponent())
            .setSecurityModule(SecuritySettingsListProvider())
            .build()
            .injectSecuritySettingsList(this)
        super.onCreate(savedInstanceState)
        toolbar?.setNavigationOnClickListener { handleNavigationClick(it) }
        // The title depends on the tab in the intent, so an intent not built by createIntent fails
        // here on the first getTab call.
        setToolbarTitle(getTitleText())
    }

    override fun unsubscribeData() {
        presenter.onDetach()
    }

    override fun subscribeData() {
        presenter.onAttach(this)
    }

    private fun handleNavigationClick(view: View) {
        presenter.onCloseClicked()
    }

    override fun close() {
        onBackPressed()
    }

    override fun hideProgressBar() {
        stopRefreshing()
    }

    override fun showProgressBar() {
        startRefreshing()
    }

    override fun showItems(items: List<BaseItem<*, *>>) {
        updateContent(items)
    }

    /**
     * A pull to refresh is passed to the presenter as resetSelection.
     */
    override fun onRefresh() {
        presenter.resetSelection()
    }

    override fun getTab(): RecommendationTab {
        // The !! throws a NullPointerException if the extra is absent, and valueOf throws
        // IllegalArgumentException for a name that is not a RecommendationTab constant.
        val tabName = intent.getStringExtra("security_group_type_name")!!
        return RecommendationTab.valueOf(tabName)
    }

    private fun getTitleText(): String {
        // The when has no else branch and is exhaustive over the three tabs, so adding a
        // RecommendationTab constant will not compile until it gets a title here.
        return when (getTab()) {
            RecommendationTab.RECOMMENDATIONS ->
                getString(au.com.afg.securitysettings.R.string.security_recommendations_title)
            RecommendationTab.COMPLETED_STEPS ->
                getString(au.com.afg.securitysettings.R.string.security_completed_title)
            RecommendationTab.OTHER_OPTIONS ->
                getString(au.com.afg.securitysettings.R.string.security_other_options_title)
        }
    }

    override fun showPasswordState(passwordState: PasswordState) {
        val intent = ValrevanChangePasswordActivity.createIntent(this, passwordState)
        activityLauncher.startActivity(this, intent)
    }

    override fun createItemClickListener(): OnItemClickDashboardItem {
        return object : SecurityLevelNavigatorPresenter() {
            /**
             * A click only reports the kind to the presenter; the screen opens when the presenter
             * calls back showSecurityLevel.
             */
            override fun openSecurityLevel(itemType: SecurityLevelKind) {
                presenter.onItemSelected(itemType)
            }
        }
    }

    override fun showSecurityLevel(itemType: SecurityLevelKind) {
        // Two kinds share the step-up flow and differ only in hasStandardLevel; any kind not
        // listed falls to the else branch and opens nothing.
        when (itemType) {
            SecurityLevelKind.SECURITY_LEVEL -> openSecurityStepUp(hasStandardLevel = true)
            SecurityLevelKind.SECURITY_LEVEL_STANDARD_REMOVED ->
                openSecurityStepUp(hasStandardLevel = false)
            SecurityLevelKind.REGISTERED_BROWSERS -> openTrustedBrowsers()
            SecurityLevelKind.REGISTERED_APPS -> openRegisteredApps()
            SecurityLevelKind.CONNECTED_DEVICES -> openConnectedDevices()
            SecurityLevelKind.THIRD_PARTY_APPS -> openThirdPartyApps()
            SecurityLevelKind.QR_CODE -> openQrCode()
            else -> {}
        }
    }

    private fun openConnectedDevices() {
        val intent = ConnectedDevicesActivity.createIntent(this)
        activityLauncher.startActivity(this, intent)
    }

    private fun openRegisteredApps() {
        val intent = ValrevanAppsDetailsActivity.createIntent(this)
        activityLauncher.startActivity(this, intent)
    }

    private fun openSecurityStepUp(hasStandardLevel: Boolean) {
        // The variant without the standard level is chosen only when the standard level was
        // removed and presenter.isEnabled() is true. For example, SECURITY_LEVEL_STANDARD_REMOVED
        // with isEnabled() false still opens SecurityStepUpActivity, as SECURITY_LEVEL always
        // does.
        val intent = if (!hasStandardLevel && presenter.isEnabled()) {
            SecurityStepUpWithoutStandardLevelActivity.createIntent(this)
        } else {
            SecurityStepUpActivity.createIntent(this)
        }
        activityLauncher.startActivity(this, intent)
    }

    private fun openTrustedBrowsers() {
        val intent = TrustedBrowsersActivity.createIntent(this)
        activityLauncher.startActivity(this, intent)
    }

    private fun openQrCode() {
        val intent = Intent(this, GenerateQrCodeActivity::class.java)
        activityLauncher.startActivity(this, intent)
    }

    private fun openThirdPartyApps() {
        val intent = CdrLandingActivity.FACTORY.createIntent(this, false)
        activityLauncher.startActivity(this, intent)
    }

    override fun showError() {
        // This restarts the top-level screen with CLEAR_TOP, so if that screen sits below this
        // activity in the task, this activity is finished and the existing instance is reused.
        SecuritySettingsActivity.start(this)
    }

    override fun showSnackbar(message: String?) {
        // A null message becomes an empty string, so an error snackbar is still shown, with no
        // text.
        showSnackBar(message.orEmpty(), ToastHelper.ToastType.ERROR)
    }
}
