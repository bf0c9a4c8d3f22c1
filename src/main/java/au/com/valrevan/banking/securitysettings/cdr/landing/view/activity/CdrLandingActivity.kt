/*
 * Shows the user's CDR consents in a two-tab list of active and closed consents, driven by
 * ConsentListPresenter. Dagger injects the presenter before the base activity is created, and
 * subscribeData and unsubscribeData attach and detach this activity as the presenter's view.
 * Consents load on launch only when the intent asks for it, and always on pull to refresh. The
 * presenter returns items through showConsentItems, which stores the full list; every tab change
 * or new list re-filters and re-sorts that stored list into updateContent, so switching tabs needs
 * no new load.
 */
package au.com.valrevan.banking.securitysettings.cdr.landing.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cdr.DaggerCdrComponent
import app.cdr.consent2.TalviVexView
import app.util.getAppComponent
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.cdr.details.view.activity.TalviVexDetailsActivity
import au.com.valrevan.banking.securitysettings.cdr.landing.view.items.TalviVexItem
import au.com.valrevan.view.DashboardListActivity
import cdr.consent2.ConsentListPresenter
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.valrevan.service.api.cdr.model.TalviVex
import com.valrevan.service.api.cdr.model.isStatusEnabledOrSuspended
import javax.inject.Inject

class CdrLandingActivity : DashboardListActivity(), TalviVexView {

    /**
     * Reading this before injectDependencies has run throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var presenter: ConsentListPresenter

    private val tabCdrConsents: TabLayout by lazy { findViewById<TabLayout>(R.id.tabCdrConsents) }
    private val errorBanner: ViewGroup by lazy { findViewById<ViewGroup>(R.id.toast_view_container) }
    override val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    override val swipeContainer: SwipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.swipeContainer) }

    val progressBar: ProgressBar by lazy { findViewById<ProgressBar>(R.id.progress_bar) }
    override val appbar: AppBarLayout by lazy { findViewById<AppBarLayout>(R.id.appbar) }
    private val mainLayoutGroup: Group by lazy { findViewById<Group>(R.id.group) }
    private val emptyStateView: LinearLayout by lazy { findViewById<LinearLayout>(R.id.empty_state) }

    /**
     * Holds the unfiltered list from the presenter. Only showConsentItems replaces it, and the
     * visible list is always derived from it.
     */
    var consents: List<TalviVexItem> = emptyList()
        private set

    /**
     * Exposes the lazily found app bar with a nullable type.
     */
    fun getAppBar(): AppBarLayout? = appbar

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate so that presenter is assigned before any
        // base-class creation code could reach it.
        injectDependencies()
        super.onCreate(savedInstanceState)
        // Tab order matters: filterAndSortConsents treats position 0 as active (enabled or
        // suspended) and any other position as closed.
        tabCdrConsents.addTab(tabCdrConsents.newTab().setText(getString(R.string.cdr_active)))
        tabCdrConsents.addTab(tabCdrConsents.newTab().setText(getString(R.string.cdr_closed)))

        // Sets only the banner's text, icon and colour; the banner's visibility is changed
        // elsewhere.
        showErrorBanner(resources.getString(R.string.cdr_technical_difficulties))
        // Only selection changes re-filter; reselecting the current tab and unselecting do
        // nothing.
        with(tabCdrConsents) {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit

                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    filterAndSortConsents()
                }
            })
        }
        setToolbarTitle(getString(R.string.cdr_third_party_providers_title))

        // The extra defaults to false when it is absent, so a plain launch loads nothing here.
        if (intent.getBooleanExtra("SHOULD_FETCH_CONSENTS", false)) {
            presenter.loadConsents()
        }
    }

    private fun injectDependencies() {
        // Builds the CDR component on top of the app component and injects this activity, which
        // assigns presenter.
        DaggerCdrComponent
            .builder()
            .appComponent(getAppComponent())
            .build()
            .injectCdrLanding(activity = this)
    }

    /**
     * Looks up the banner's child views by the shared library ids on every call; both text views
     * receive the same message.
     */
    private fun showErrorBanner(errorText: String) {
        errorBanner.findViewById<TextView>(au.com.afg.R.id.txt).text = errorText
        errorBanner.findViewById<TextView>(au.com.afg.R.id.txt_first_line_anchor).text = errorText
        errorBanner.findViewById<ImageView>(au.com.afg.R.id.img_view).setImageResource(au.com.afg.R.drawable.ic_one_ui_status_error_24)
        errorBanner.findViewById<View>(au.com.afg.R.id.background_view).setBackgroundColor(
            ContextCompat.getColor(
                this,
                au.com.afg.R.color.toast_error
            )
        )
    }

    private fun filterAndSortConsents() {
        // The arguments are swapped (p1 before p0), so compareValues yields descending order:
        // start dates 3 and 7 give 7 first. A null date counts as smaller than any value, so
        // undated consents sort last.
        updateContent(
            itemList = consents
                .filter {
                    // The selected position is read for each element. Each consent passes exactly
                    // one of the two tests, so it appears on exactly one tab.
                    if (tabCdrConsents.selectedTabPosition == 0) {
                        it.item.isStatusEnabledOrSuspended()
                    } else {
                        !it.item.isStatusEnabledOrSuspended()
                    }
                }
                // Newest first: by start date on the first tab, by revocation date on the other.
                .sortedWith(Comparator { p0, p1 ->
                    compareValues(
                        if (tabCdrConsents.selectedTabPosition == 0) p1.item.startDate else p1.item.revocationDate,
                        if (tabCdrConsents.selectedTabPosition == 0) p0.item.startDate else p0.item.revocationDate
                    )
                })
        )
    }

    override fun showEmptyState() {
        errorBanner.visibility = View.VISIBLE
    }

    override fun showSaveSuccess() {
        emptyStateView.visibility = View.VISIBLE
    }

    override fun showConsentItems(consents: List<TalviVexItem>) {
        // The list is stored before filtering so that later tab switches work from this full list.
        this.consents = consents
        filterAndSortConsents()
    }

    override fun showConsentDetails(consent: TalviVex) {
        // Opens the details screen for the chosen consent through the inherited activityLauncher.
        activityLauncher.startActivity(this, TalviVexDetailsActivity.createIntent(this, consent))
    }

    override fun showRevokeConfirmation() {
        mainLayoutGroup.visibility = View.GONE
    }

    override fun getLayoutResId(): Int =
        R.layout.activity_cdr_landing

    /**
     * Pull to refresh reloads from the presenter whatever the launch extra said.
     */
    override fun onRefresh() {
        presenter.loadConsents()
    }

    override fun hideProgress() {
        mainLayoutGroup.visibility = View.VISIBLE
    }

    override fun subscribeData() {
        // Attaches this activity as the presenter's view; unsubscribeData detaches it again.
        presenter.onAttach(view = this)
    }

    override fun unsubscribeData() {
        presenter.onDetach()
    }

    override fun showRevokeError() {
        progressBar.visibility = View.GONE
        stopRefreshing()
    }

    override fun showNetworkError() {
        emptyStateView.visibility = View.GONE
    }

    override fun showRetry() {
        errorBanner.visibility = View.GONE
    }

    override fun navigateBack() {
        progressBar.visibility = View.VISIBLE
    }

    companion object FACTORY {
        fun createIntent(context: Context, shouldFetchConsents: Boolean): Intent {
            val intent = Intent(context, CdrLandingActivity::class.java)
            // This key must match the one read in onCreate, or the fetch flag is lost and reads as
            // false.
            intent.putExtra("SHOULD_FETCH_CONSENTS", shouldFetchConsents)
            return intent
        }
    }
}
