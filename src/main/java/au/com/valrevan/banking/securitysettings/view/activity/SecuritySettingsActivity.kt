/*
 * Hosts the top-level security settings list, driven by a Dagger-injected presenter through the
 * TabContentView callbacks, which show or hide progress, render items, close the screen or open
 * another one. The presenter is attached in subscribeData and detached in unsubscribeData. The
 * toolbar close click and item clicks are forwarded to the presenter rather than handled here.
 * Choosing a tab ends in showTabContent, which opens SecuritySettingsListActivity for that tab.
 */
package au.com.valrevan.banking.securitysettings.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import au.com.valrevan.view.DashboardListActivity
import app.security.view.RecommendationTab
import app.security.view.TabContentView
import app.security.view.TabPresenter
import app.util.getAppComponent
import app.di.security.DaggerSecuritySettingsComponent
import app.di.security.SecuritySettingsListProvider
import javax.inject.Inject
import app.registeredapps.SecuritySettingsBasePresenter

class SecuritySettingsActivity : DashboardListActivity(), TabContentView {

    companion object {
        /**
         * CLEAR_TOP with SINGLE_TOP means that if this activity is already in the task, the
         * activities above it are finished and the existing instance receives the intent through
         * onNewIntent instead of a new instance being created.
         */
        fun start(context: Context) {
            val intent = Intent(context, SecuritySettingsActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }
    }

    @Inject
    lateinit var presenter: SecuritySettingsBasePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the lateinit presenter is assigned before any
        // base-class code in onCreate can read it; reading it unassigned would throw.
        DaggerSecuritySettingsComponent.builder()
            .setAppComponent(getAppComponent())
            .setSecurityModule(SecuritySettingsListProvider())
            .build()
            .injectSecuritySettings(this)
        super.onCreate(savedInstanceState)
        disableRefresh()
        toolbar?.setNavigationOnClickListener {
            handleNavigationClick(it)
        }
        val title = getString(au.com.afg.R.string.title_activity_security_settings)
        setToolbarTitle(title)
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

    override fun onRefresh() {}

    /**
     * An empty state renders no placeholder here; it opens the login history screen instead.
     */
    override fun showEmptyState() = startActivity(LoginHistoryActivity.createIntent(this))

    override fun createItemClickListener(): OnItemClickDashboardItem {
        // Each item callback becomes a presenter call: a tab choice, a login-history request, or a
        // reset that refreshes the presenter.
        return object : TabPresenter() {
            override fun showTab(groupType: RecommendationTab) {
                presenter.onRecommendationTabSelected(groupType)
            }

            override fun onViewLoginHistory() {
                presenter.onLoadRequested()
            }

            override fun resetTab() {
                presenter.refresh()
            }
        }
    }

    override fun showTabContent(groupType: RecommendationTab) {
        val intent = SecuritySettingsListActivity.createIntent(this, groupType)
        startActivity(intent)
    }

}
