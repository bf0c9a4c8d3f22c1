/*
 * Hosts the main signed-in screen, where a bottom navigation bar switches between four tab
 * fragments. Each tab has its own container, and switching tabs mostly changes visibility rather
 * than replacing fragments. Each tap goes through navigationItemListener, which stores the tab's
 * menu index in viewModel.unseenCount and sets activeFragment. For the insights and notifications
 * tabs it first checks for an active session; without one it stores a pendingTab and opens the PIN
 * login, and onResume later reselects that tab. A one-shot preference flag makes onResume fetch an
 * auth code behind a loading animation, and the view model's tokenResult then hands a code or
 * error to a deep link before the activity finishes. A second observer turns the unseen alert
 * count into a badge on the third menu item.
 */
package au.com.valrevan.dashboard.view.activity

import app.alerts2.AlertsFragment
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import au.com.afg.R
import au.com.valrevan.dashboard.view.fragment.InsightsFragment
import au.com.valrevan.lottie.model.LottieHelper
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import au.com.valrevan.view.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.common.removeKey
import app.dashboard.DashboardFragment
import app.databinding.DashboardActivityBinding
import app.di3.DaggerAppComponent
import app.di.view.NavigationDrawerFragment
import javax.inject.Inject
import notifications.NotificationHistoryFragment
import app.typeface.Releasable
import app.typeface.TooltipCallback2
import app.typeface.Tooltips
import app.util.Resource
import app.util.ResourceStatus
import app.util.ViewModelFactory2
import app.util.getAppComponent
import app.util.openAuthDeepLink
import app.viewmodel.NotificationViewModel
import app.views.TooltipScope

/**
 * Relies on BaseActivity for isSessionActive, activityLauncher, toolbar and the login and
 * session-timeout callbacks.
 */
class DashboardActivity : BaseActivity() {
    private lateinit var binding: DashboardActivityBinding
    /**
     * This and the other lazy view properties read binding, so they must not be touched before
     * onCreate has inflated it.
     */
    private val dashboardFragmentContainer: FrameLayout by lazy {
        binding.dashboardFragmentContainer
    }
    /**
     * Holds the fragment of the tab currently shown; each show method sets it, and onBackPressed,
     * onActivityResult and onLoginResult branch on its type.
     */
    private var activeFragment: Fragment? = null
    /**
     * Set only when a protected tab is tapped without a session; onResume consumes it once and
     * clears it.
     */
    private var pendingTab: PendingTab? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory2<NotificationViewModel>

    @Inject
    lateinit var lottieHelper: LottieHelper

    private val lottieQrProgressBar: LottieAnimationView by lazy {
        binding.lottieQrProgressBar
    }

    private val lottieAuthRoot: Group by lazy {
        binding.lottieAuthRoot
    }

    /**
     * Created on first access, which reads the injected factory, so injectDependencies must
     * already have run.
     */
    private val viewModel: NotificationViewModel by viewModels {
        viewModelFactory
    }

    private val bottomNavigationView: BottomNavigationView by lazy {
        binding.bottomNavigation
    }

    override fun onSessionTimeout() {
        handleSessionTimeout()
    }

    private enum class PendingTab { INSIGHTS, NOTIFICATIONS }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        (activeFragment as? DashboardFragment)?.handleActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    /**
     * Closes the dashboard shortcut if open, otherwise finishes on the dashboard tab
     * or returns to the first tab from the others.
     */
    override fun onBackPressed() {
        val dashboardFragment = activeFragment as? DashboardFragment
        if (dashboardFragment != null) {
            if (dashboardFragment.dashboardShortcut?.isInputValid() == true) {
                dashboardFragment.dashboardShortcut?.close()
                return
            }
            super.finish()
        } else {
            // Selecting the first menu item runs navigationItemListener for that item, exactly as
            // a tap would.
            bottomNavigationView.selectedItemId = bottomNavigationView.menu.getItem(0).itemId
        }
    }

    override fun setBlurredBackgroundImage(
        bitmap: Bitmap,
        blurRadius: Int
    ) {
        // blurRadius is not used here; the bitmap is shown as given.
        wallPaperBackgroundImageView.setImageBitmap(bitmap)
    }

    private val wallPaperBackgroundImageView: ImageView by lazy {
        binding.wallpaperImage
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection fills viewModelFactory and lottieHelper, which are both used further down in
        // this method.
        injectDependencies()
        super.onCreate(savedInstanceState)

        binding = DashboardActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Hide the action bar title and home buttons
        supportActionBar?.apply {
            title = ""
            setDisplayHomeAsUpEnabled(false)
            setDisplayShowHomeEnabled(false)
            setDisplayShowTitleEnabled(false)
        }
        // toolbar comes from BaseActivity and may be null, hence the safe call.
        toolbar?.navigationIcon = null

        // Apply the colors to the auth code loading animation
        lottieHelper.updateColors(
            animationView = lottieQrProgressBar,
            colorFile = R.raw.lottie_fetch_auth_code_color
        )

        // The listener is registered before the first selection is set, so the initial tab's
        // fragment is created through the same path as a tap.
        setupBottomNavigation()
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, but the auth-code fetch starts only when the one-shot preference
        // flag is set.
        handleAuthCodeFetchIfLoggedIn()

        if (isSessionActive()) {
            viewModel.loadAlertCount()
        }

        // Restore pending tab after returning from login
        when (pendingTab) {
            // Selecting the item runs the listener synchronously, so selectInsights or
            // selectNotifications checks the session again. If it is still inactive, login is
            // requested again, and the pendingTab set during that call is cleared just below.
            PendingTab.INSIGHTS -> {
                // Written before the selection, so unseenCount already holds the matching menu
                // index: 1 for insights, 2 for notifications.
                viewModel.unseenCount = 1
                bottomNavigationView.selectedItemId = R.id.menu_insights
            }

            PendingTab.NOTIFICATIONS -> {
                viewModel.unseenCount = 2
                bottomNavigationView.selectedItemId = R.id.menu_notifications
            }

            null -> {}
        }
        // Cleared after the switch so that a later resume does not jump tabs again.
        pendingTab = null

    }

    /**
     * Looks the fragment up by container instead of using activeFragment, so it reaches the
     * dashboard even while another tab is shown; if the fragment was never created, nothing
     * happens.
     */
    fun notifyPresenterWork() {
        (supportFragmentManager.findFragmentById(binding.dashboardFragmentContainer.id) as? DashboardFragment)
            ?.onPresenterWork()
    }

    fun showDashboard() {
        bottomNavigationView.selectedItemId = R.id.menu_dash_board
    }

    fun loadAlertCountIfLoggedIn() {
        if (isSessionActive()) {
            viewModel.loadAlertCount()
        }
    }

    fun handleAuthCodeFetchIfLoggedIn() {
        if (isSessionActive()) {
            handleAuthCodeFetch()
        }
    }

    /**
     * Does nothing until the menu tab has been opened once, because only then does the drawer
     * fragment exist.
     */
    fun reloadMenuFragment() {
        (supportFragmentManager.findFragmentById(R.id.menu_fragment_container) as? NavigationDrawerFragment)
            ?.reloadData()
    }

    /**
     * Updates the tabs after the base activity has handled a login result.
     */
    override fun onLoginResult(result: String?, flag: Boolean) {
        super.onLoginResult(result, flag)
        val dashboardFragment =
            supportFragmentManager.findFragmentById(R.id.dashboard_fragment_container) as? DashboardFragment
        if (dashboardFragment != null) {
            // A pending refresh means login was opened from a tab switch. The flag is cleared and
            // the pending tab kept for onResume; the dashboard is refreshed in both cases.
            if (viewModel.refreshPending) {
                viewModel.refreshPending = false
                dashboardFragment.refreshSession()
            } else {
                dashboardFragment.refreshSession()
            }
        }
        (supportFragmentManager.findFragmentById(R.id.menu_fragment_container) as? NavigationDrawerFragment)
            ?.reloadData()
        // When the user is on insights, the login flow is run again through
        // selectDashboardOrLogin, which, depending on refreshPending, either opens the PIN login
        // or falls back to the dashboard tab.
        val insightsFragment =
            supportFragmentManager.findFragmentById(R.id.insight_fragment_container) as? InsightsFragment
        if (insightsFragment != null && activeFragment is InsightsFragment) {
            selectDashboardOrLogin()
        }
        // Applies to either fragment type that can sit in the alert container.
        if (supportFragmentManager.findFragmentById(R.id.alert_fragment_container) != null) {
            val current = activeFragment
            if (current is AlertsFragment || current is NotificationHistoryFragment) {
                selectDashboardOrLogin()
            }
        }
    }

    /**
     * The Boolean result decides whether the bottom bar marks the item as selected. Dashboard and
     * menu always return true. Insights and notifications return false when there is no session,
     * so the previous item stays highlighted.
     */
    private val navigationItemListener =
        BottomNavigationView.OnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.menu_dash_board -> {
                    viewModel.unseenCount = 0
                    showDashboardFragment()
                    true
                }

                R.id.menu_insights -> {
                    selectInsights()
                }

                R.id.menu_notifications -> {
                    selectNotifications()
                }

                R.id.menu_hamburger -> {
                    // 3 is the menu tab's index, which setupBottomNavigation reads back as the
                    // item to select.
                    viewModel.unseenCount = 3
                    showMenuFragment()
                    true
                }

                else -> false
            }
        }

    private fun injectDependencies() {
        DaggerAppComponent.builder()
            .appDependencies(getAppComponent(this))
            .build()
            .inject(this)
    }

    /**
     * Whatever sits in the alert container (an AlertsFragment or a NotificationHistoryFragment) is
     * removed, and a fresh AlertsFragment is added on every visit. Both transactions are queued in
     * order, so the removal is applied before the add.
     */
    private fun showAlertsFragment() {
        val containerId = binding.alertFragmentContainer.id
        val existingFragment = supportFragmentManager.findFragmentById(containerId)
        if (existingFragment !== null) {
            supportFragmentManager.beginTransaction()
                .remove(existingFragment)
                .commit()
        }
        val fragment = AlertsFragment()
        supportFragmentManager.beginTransaction()
            .add(containerId, fragment, "NotificationHistoryFragment")
            .commit()

        activeFragment = fragment

        binding.dashboardFragmentContainer.visibility = View.INVISIBLE
        binding.insightFragmentContainer.visibility = View.INVISIBLE
        binding.alertFragmentContainer.visibility = View.VISIBLE
        binding.menuFragmentContainer.visibility = View.INVISIBLE
        TooltipScope.SCOPE_DASHBOARD.clearTooltips()
    }

    private fun showDashboardFragment() {
        // Defaults to true when the activity was started without the extra.
        val showBiometricLogin = intent.extras?.getBoolean("show_biometric_login") ?: true
        val fragmentContainerId = binding.dashboardFragmentContainer.id

        var fragment = supportFragmentManager.findFragmentById(fragmentContainerId)

        // Check if we need to fetch auth code
        val isAuthCodeFetch =
            localSharedPreferences.getBoolean(
                "auth_code_fetch_key",
                false
            )

        // The arguments apply only when the fragment is first created; an existing dashboard
        // fragment is reused unchanged.
        if (fragment == null) {
            fragment = DashboardFragment.newInstance(showBiometricLogin, isAuthCodeFetch)
            supportFragmentManager.beginTransaction()
                .add(fragmentContainerId, fragment, "DashBoardFragment")
                .commit()
        }

        activeFragment = fragment

        binding.dashboardFragmentContainer.visibility = View.VISIBLE
        binding.insightFragmentContainer.visibility = View.INVISIBLE
        binding.alertFragmentContainer.visibility = View.INVISIBLE
        // Removes an AlertsFragment but keeps a NotificationHistoryFragment, which is then reused
        // and refreshed on the next visit. Dashboard tooltips are not cleared here, unlike the
        // other tab switches.
        hideAlertsFragment()
        binding.menuFragmentContainer.visibility = View.INVISIBLE
    }

    private fun showInsightsFragment() {
        val containerId = binding.insightFragmentContainer.id
        var fragment = supportFragmentManager.findFragmentById(containerId)

        if (fragment == null) {
            fragment = InsightsFragment()
            supportFragmentManager.beginTransaction()
                .add(containerId, fragment, "InsightsFragment")
                .commit()
        }

        activeFragment = fragment
        binding.dashboardFragmentContainer.visibility = View.INVISIBLE
        binding.insightFragmentContainer.visibility = View.VISIBLE
        binding.alertFragmentContainer.visibility = View.INVISIBLE
        hideAlertsFragment()
        binding.menuFragmentContainer.visibility = View.INVISIBLE
        TooltipScope.SCOPE_DASHBOARD.clearTooltips()
    }

    /**
     * refreshPending is cleared first, so the selectDashboardOrLogin call below always opens the
     * PIN login rather than falling back to the dashboard.
     */
    private fun selectInsights(): Boolean {
        viewModel.refreshPending = false
        return if (isSessionActive()) {
            viewModel.unseenCount = 1
            showInsightsFragment()
            true
        } else {
            pendingTab = PendingTab.INSIGHTS
            selectDashboardOrLogin()
            false
        }
    }

    private fun showMenuFragment() {
        val containerId = binding.menuFragmentContainer.id
        var fragment = supportFragmentManager.findFragmentById(containerId)

        if (fragment == null) {
            fragment = NavigationDrawerFragment.newInstance()
            supportFragmentManager.beginTransaction()
                .add(containerId, fragment, "NotificationHistoryFragment")
                .commit()
        }

        activeFragment = fragment

        binding.dashboardFragmentContainer.visibility = View.INVISIBLE
        binding.insightFragmentContainer.visibility = View.INVISIBLE
        binding.alertFragmentContainer.visibility = View.INVISIBLE
        hideAlertsFragment()
        binding.menuFragmentContainer.visibility = View.VISIBLE
        TooltipScope.SCOPE_DASHBOARD.clearTooltips()
    }

    private fun showNotificationHistory() {
        val containerId = binding.alertFragmentContainer.id
        var fragment = supportFragmentManager.findFragmentById(containerId)

        if (fragment == null) {
            fragment = NotificationHistoryFragment()
            supportFragmentManager.beginTransaction()
                .add(containerId, fragment, "NotificationHistoryFragment")
                .commit()
        } else {
            (fragment as? NotificationHistoryFragment)?.refreshNotifications()
        }
        activeFragment = fragment
        binding.dashboardFragmentContainer.visibility = View.INVISIBLE
        binding.insightFragmentContainer.visibility = View.INVISIBLE
        binding.alertFragmentContainer.visibility = View.VISIBLE
        binding.menuFragmentContainer.visibility = View.INVISIBLE
        TooltipScope.SCOPE_DASHBOARD.clearTooltips()
    }


    private fun selectNotifications(): Boolean {
        viewModel.refreshPending = false
        return if (isSessionActive()) {
            viewModel.unseenCount = 2
            // The view model's setting chooses between the alerts screen and the plain
            // notification history, both hosted in the same container.
            if (viewModel.isNotificationCentreEnabled()) {
                showAlertsFragment()
            } else {
                showNotificationHistory()
            }
            true
        } else {
            pendingTab = PendingTab.NOTIFICATIONS
            selectDashboardOrLogin()
            false
        }
    }

    /**
     * Sets the container invisible whatever it holds, but removes only an AlertsFragment.
     */
    private fun hideAlertsFragment() {
        binding.alertFragmentContainer.visibility = View.INVISIBLE
        val fragment = supportFragmentManager.findFragmentById(binding.alertFragmentContainer.id)
        if (fragment != null && fragment is AlertsFragment) {
            // Fragment is properly typed as AlertsFragment, safe to remove
            supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commit()
        }
    }

    /**
     * Other statuses (anything besides SUCCESS and ERROR) leave the loading animation shown.
     */
    private fun handleTokenResult(resource: Resource<*>) {
        when (resource.status) {
            ResourceStatus.SUCCESS -> {
                (resource.data as String?)?.let { authCode ->
                    onAuthCodeReceived(authCode)
                }
            }

            ResourceStatus.ERROR -> {
                onAuthCodeError()
            }

            else -> {

            }
        }
    }

    private fun onAuthCodeReceived(authCode: String) {
        openAuthDeepLink(authCode)
        // The delayed call is posted before finish() and is not cancelled, so it still runs 3000
        // ms later against this instance's views.
        Handler(Looper.getMainLooper()).postDelayed({
            showMainContentAfterDeepLink()
        }, 3000)

        this@DashboardActivity.finish()
    }

    private fun onAuthCodeError() {
        // Error results use the same deep-link path, passing the literal "error" in place of an
        // auth code.
        openAuthDeepLink("error")
        Handler(Looper.getMainLooper()).postDelayed({
            restoreNavigation()
        }, 3000)
        this@DashboardActivity.finish()
    }

    /**
     * Reverses the view changes made in handleAuthCodeFetch.
     */
    private fun showMainContentAfterDeepLink() {
        bottomNavigationView.visibility = View.VISIBLE
        dashboardFragmentContainer.visibility = View.VISIBLE
        lottieAuthRoot.visibility = View.GONE
    }

    fun hideBottomNavigation() {
        bottomNavigationView.visibility = View.GONE
    }

    fun refreshStatusBar() = applyStatusBarStyle()

    /**
     * Removes an AlertsFragment, then selects the dashboard tab through the listener, which also
     * sets unseenCount to 0.
     */
    fun hideContent() {
        hideAlertsFragment()
        showDashboard()
    }

    fun restoreNavigation() {
        bottomNavigationView.visibility = View.VISIBLE
        dashboardFragmentContainer.visibility = View.VISIBLE
        lottieAuthRoot.visibility = View.GONE
    }

    private fun updateBadgeCount(count: String?) {
        // Null or non-numeric counts become 0, which removes the badge; for example "5" gives 5
        // and "abc" gives 0.
        val unseenCount = count?.toIntOrNull() ?: 0
        updateNotificationBadge(unseenCount)
    }

    private fun updateNotificationBadge(count: Int) {
        // The notifications tab is menu index 2, so menus with fewer than three items get no
        // badge.
        if (bottomNavigationView.menu.size() <= 2) return

        val notificationsMenuItem = bottomNavigationView.menu.getItem(2)
        notificationsMenuItem?.let { menuItem ->
            val menuItemId = menuItem.itemId

            // A badge is shown only when the notification centre is enabled and the count is
            // positive; otherwise any existing badge is removed.
            if (viewModel.isNotificationCentreEnabled() && count > 0) {
                val badgeDrawable = bottomNavigationView.getOrCreateBadge(menuItemId)
                badgeDrawable.backgroundColor = ContextCompat.getColor(this, R.color.fab)

                badgeDrawable.number = count
                badgeDrawable.isVisible = true
                badgeDrawable.horizontalOffset = 40
                badgeDrawable.verticalOffset = 30
                badgeDrawable.badgeTextColor = ContextCompat.getColor(this, R.color.white)
                // With a maximum of 3 characters, Material badges show numbers up to 99 and
                // anything larger as "99+", so a count of 150 shows "99+".
                badgeDrawable.maxCharacterCount = 3
            } else {
                bottomNavigationView.removeBadge(menuItemId)
            }
        }
    }

    private fun setupBottomNavigation() {
        bottomNavigationView.itemIconTintList = null
        bottomNavigationView.setOnNavigationItemSelectedListener(navigationItemListener)
        // unseenCount is used as a menu index: 0 selects the first item, and 2 selects the third,
        // which then runs selectNotifications through the listener.
        bottomNavigationView.selectedItemId =
            bottomNavigationView.menu.getItem(viewModel.unseenCount).itemId
    }

    /**
     * The first call with refreshPending clear opens the PIN login and sets the flag. A later call
     * while the flag is still set selects the dashboard tab instead. onLoginResult clears the flag
     * when a dashboard fragment exists.
     */
    private fun selectDashboardOrLogin() {
        if (viewModel.refreshPending) {
            bottomNavigationView.selectedItemId = R.id.menu_dash_board
        } else {
            activityLauncher.showLoginPin(this, null)
            viewModel.refreshPending = true
        }
    }

    /**
     * Both observers are tied to this activity's lifecycle, so results arrive only while it is
     * started.
     */
    private fun observeViewModel() {
        viewModel.tokenResult.observe(this) { resource ->
            handleTokenResult(resource)
        }
        viewModel.unseenAlerts.observe(this) { count ->
            updateBadgeCount(count)
        }
    }

    private fun handleAuthCodeFetch() {
        if (localSharedPreferences.getBoolean("auth_code_fetch_key", false)) {
            // The key is removed before the fetch starts, so later resumes do not fetch again
            // while the request is running.
            localSharedPreferences.removeKey("auth_code_fetch_key")
            viewModel.fetchAuthCode()
            // The content stays hidden until onAuthCodeReceived or onAuthCodeError handles the
            // result, and both of them finish the activity.
            dashboardFragmentContainer.visibility = View.GONE
            bottomNavigationView.visibility = View.GONE
            lottieAuthRoot.visibility = View.VISIBLE
        }
    }

    /**
     * A getter rather than a stored field, so each access asks the application context for the
     * same private preferences file.
     */
    private val localSharedPreferences: SharedPreferences
        get() = applicationContext.getSharedPreferences(
            "pref_auth_code_mac",
            Context.MODE_PRIVATE
        )


    /**
     * Shows the accounts tooltip on the dashboard tab when a session is active.
     */
    fun showDashboardTooltip() {
        // Uses the view model's own session check, not the activity's isSessionActive.
        if (viewModel.isSessionActive()) {
            TooltipScope.SCOPE_DASHBOARD.showAutoTooltip(
                TooltipItem.CARDS_IN_ACCOUNTS,
                bottomNavigationView.findViewById(R.id.menu_dash_board),
                Tooltips.TooltipGravity.TOP,
                object : TooltipCallback2.TooltipCallbackAdapter() {
                    override fun onTooltipClose(
                        tooltip: Releasable,
                        fromTouch: Boolean,
                        outsideTouch: Boolean
                    ) {
                        // Closing the tooltip, whether by touch or otherwise, asks the view model
                        // to refresh the user.
                        viewModel.refreshUser()
                    }
                }
            )
        }
    }

    companion object {
        /**
         * The extra written here is the one showDashboardFragment reads and passes to
         * DashboardFragment.newInstance.
         */
        fun newIntent(context: Context, showBiometricLogin: Boolean = true): Intent {
            val intent = Intent(context, DashboardActivity::class.java)
            val bundle = Bundle()
            bundle.putBoolean("show_biometric_login", showBiometricLogin)
            intent.putExtras(bundle)
            return intent
        }

        /**
         * showLoader is passed straight through as showBiometricLogin.
         */
        fun createIntent(context: Context, showLoader: Boolean = true): Intent = newIntent(context, showLoader)

        /**
         * Right after a password login the user is already authenticated, so no biometric login is
         * offered.
         */
        fun intentHomeFirstTime(context: Context): Intent = newIntent(context, false)
    }

}
