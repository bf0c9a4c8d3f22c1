/*
 * Hosts the dashboard screen: a summary RecyclerView fed by ItemAdapter, an app bar with two
 * swappable header titles, a toolbar menu, a login seek bar and a floating shortcut menu.
 * HomePresenter drives it through the DashboardView callbacks, which mostly update the list, show
 * dialogs or bottom sheets, or start other activities through activityLauncher. User input,
 * lifecycle events and dialog results flow back to the presenter. Dependencies are injected in
 * onCreate before super runs, the presenter attaches in onViewCreated and detaches in onDestroy,
 * and onResume/onPause pair up the wallpaper presenter, item clicks and presenter resume/pause.
 * Delayed UI steps posted on the shared Handler are dropped in onDestroy.
 */
package app.dashboard

import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.dashboard.view.OnDashboardClickListenerItem
import au.com.valrevan.repository.cards.model.Card
import bottomsheet.BottomSheetHelper
import bottomsheet.ConfirmationBottomSheetHelper
import bottomsheet.ConfirmationListener
import bottomsheet.DefaultDashboardListener
import functional.ThrowingBiFunction
import app.sheet.mapping.BottomSheetItemModel
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.ItemTouchHelper
import au.com.valrevan.account.view.activity.AccountGroupsMigrationActivity
import au.com.valrevan.authentication.view.fragment.LoginWithChangedPasswordDialogFragment
import au.com.valrevan.authentication.view.fragment.ReenterPasswordDialogFragment
import au.com.valrevan.calculator.view.activity.MiriZoActivity
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.dashboard.model.hint.DashboardOnBoardingHandler
import au.com.valrevan.dashboard.view.BalloonRenderView
import au.com.valrevan.dashboard.view.activity.DashboardActivity
import au.com.valrevan.dashboard.view.custom.DashboardLinearLayoutManager
import au.com.valrevan.lottie.model.LottieHelper
import au.com.valrevan.onboarding.model.tooltip.TooltipItem
import au.com.valrevan.onboarding.view.activity.SwipeToDismissOnboardingActivity
import au.com.valrevan.profile.activity.MacProfileActivity
import au.com.valrevan.quickpay.view.activity.PaymentOptionsActivity
import au.com.valrevan.quickpay.view.activity.QuickPayStatementPopUpActivity
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.payment.model.PaymentRequest
import au.com.valrevan.repository.statement.model.AccountStatementList
import au.com.valrevan.repository.statement.model.StatementPaymentDetails
import au.com.valrevan.repository.stats.model.Node
import au.com.valrevan.repository.stats.model.Stats
import au.com.valrevan.repository.twoFa.model.TwoFaResponse
import au.com.valrevan.service.LoadDataBackgroundWorker
import au.com.valrevan.twofa.view.fragment.TwoFaAuthFragment
import au.com.valrevan.ui.Accounts.view.fragment.DualAuthPaymentFailedFragment
import au.com.valrevan.ui.Accounts.view.fragment.DualAuthPaymentSuccessfulFragment
import au.com.valrevan.ui.Accounts.view.fragment.WorkInProgressActivity
import au.com.valrevan.ui.Accounts.view.widget.CustomMenuItem
import au.com.valrevan.ui.Accounts.view.widget.OnClickCustomMenuItem
import au.com.valrevan.ui.search.view.SearchActivity
import au.com.valrevan.ui.spendingtrends.view.activity.SpendingTrendsActivity
import au.com.valrevan.utils.viewBindingLifeCycleAwareProperty
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.setHeightListener
import au.com.valrevan.view.setTopMargin
import au.com.valrevan.widget.LoginSeekBar
import au.com.valrevan.widget.PullToRefreshContainer
import au.com.valrevan.widget.ToastHelper
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem
import com.valrevan.service.api.announcement.model.AnnouncementDto
import com.valrevan.service.api.preference.model.AccountGroupItemDto
import com.valrevan.service.api.preference.model.AccountOrderItemDto
import java.io.File
import javax.inject.Inject
import app.views.DashboardView
import app.view3.ImageBackgroundView
import app.views.TooltipScope
import analytics.AnalyticsTracker
import app.common.MimeTypeUtils
import biometric.BiometricAuthenticator
import biometric.TransitionPairs
import app.navigation.IntentFactory
import app.crypto.CryptographyManager
import app.util.getAppComponent
import app.util.getFileUri
import app.util.getThemeColor
import app.databinding.DashboardBinding
import app.intent.dialFromActivity
import app.travel.TravelCurrencyDetail
import app.reactive.SwallowingObserver
import app.accounts.AccountFormatter
import app.resources.Margins
import events.DashboardEvents
import app.swipe.ItemSwipeCallback
import app.di3.DaggerAppComponent
import app.di3.DashboardModule
import app.sheet.mapping.BottomSheetItemMapper
import au.com.valrevan.view.MvpFragment
import app.itemstore.ItemView
import app.wallpaper3.DismissAnimator
import dashboard4.HomePresenter

/**
 * Implements the presenter's view, the image background view for the wallpaper presenter, and the
 * listener interfaces of the shortcut menu, pull-to-refresh, the two-factor dialog, both password
 * dialogs and custom menu items. Each of those components therefore calls back into this one
 * fragment.
 */
@Suppress("SameParameterValue")
class DashboardFragment : MvpFragment(), DashboardView, ImageBackgroundView, ItemView.ActionListener,
    PullToRefreshContainer.OnRefreshListener, TwoFaAuthFragment.TwoFaAuthListener,
    LoginWithChangedPasswordDialogFragment.LoginWithNewPasswordListener,
    OnClickCustomMenuItem, ReenterPasswordDialogFragment.PasswordReenteredListener {

    /**
     * Assigned in onCreateView. Each lazy view below reads it once, on first access, and keeps
     * that view, so none of them may be touched before onCreateView has run.
     */
    private var binding by viewBindingLifeCycleAwareProperty<DashboardBinding>()
    private val recyclerView: RecyclerView by lazy { binding.recyclerViewSummary }
    private val headerNormalTitle: TextView by lazy { binding.txtHeaderTitle }
    private val headerTitleNonShrink: TextView by lazy { binding.txtHeaderTitleHandWritten }
    /**
     * Floating shortcut menu. This fragment becomes its action listener in onResume, and isActive,
     * showAccountOptions and showSnackBarMessage delegate to it.
     */
    val dashboardShortcut: ItemView by lazy { binding.macFloatingActionMenu }
    private val profileImage: ImageView by lazy { binding.imgBezelProfile }
    private val pullableProgressBar by lazy { binding.pullableProgressImageView }
    private val pullRefreshContainer by lazy { binding.pullRefreshLayout }
    private val recyclerViewDelegate by lazy { binding.recyclerViewDelegate }
    private val backgroundImage: ImageView by lazy { binding.imgBeach }
    private val backgroundBlurred: ImageView by lazy { binding.imgBeachBlurred }
    /**
     * Taken from the activity's app component rather than injected. onResume attaches it with this
     * fragment as the ImageBackgroundView, and onPause detaches it.
     */
    private val wallpaperPresenter by lazy { requireActivity().getAppComponent().baseWallpaperPresenter }
    private val scaleDownLayout by lazy { binding.scaleDownLayout }
    private val anniversaryContainer by lazy { binding.anniversaryAnimationContainer }
    private val anniversaryAnimationView by lazy { binding.anniversaryAnimationView }

    private val balloonAnimationView: BalloonRenderView by lazy { binding.balloonAnimationView }
    /**
     * Starts at false, so the padding stream in onViewCreated yields 0 until true is pushed.
     * onResume, onPasswordReentered, showSwipeRefresh and showError push true, and no code in this
     * class pushes false again.
     */
    private val loginStateRelay: reactive.subject.BehaviorSubject<Boolean> = reactive.subject.BehaviorSubject.createDefault(false)
    private val itemAdapter: ItemAdapter = ItemAdapter()

    /**
     * Kept in a field because setBadgeCount and CollapseAnimationListener detach it from the list
     * during the anniversary animation and later restore this same instance.
     */
    private val itemAnimator = DefaultItemAnimator().apply {
        removeDuration = 250L
        addDuration = 250L
        changeDuration = 150L
    }

    /**
     * Created in onViewCreated. showDivider and hidePaymentDetails reach it through safe calls, so
     * calls that arrive before the view exists do nothing.
     */
    private var layoutManager: DashboardLinearLayoutManager? = null
    /**
     * Runs the delayed menu re-enable, the onboarding launch and the collapse steps. onDestroy
     * removes every callback and message pending on it.
     */
    private val handler = Handler()
    /**
     * Subscription to the padding stream. Each new subscription replaces it, and onDestroy
     * disposes it. AccountSelectionListener also checks it before clearing handler callbacks.
     */
    private var disposable: io.reactivex.disposables.Disposable? = null

    /**
     * Lazy because presenter is only injected in onCreate. It serves as the list adapter's click
     * listener (set in onResume, removed in onPause) and receives the login seek bar's events.
     */
    private val itemClickListener: DashboardRecyclerClickListener by lazy { DashboardRecyclerClickListener(this, presenter) }

    /**
     * Whichever of the two header titles switchHeaderView last made visible. The setTitleVisible
     * call in onViewCreated sets it first.
     */
    private var headerView: TextView? = null
    private val appBarContainer: LinearLayout by lazy { binding.appBarContainer }
    private val loginSeekBar: LoginSeekBar by lazy { binding.seekBarLogin }

    private val appBar by lazy { binding.appBar }
    private val fadeInView: View by lazy { binding.fadeInView }

    /**
     * Last positive top padding from the padding stream. It is 0 until one arrives and is returned
     * by getPaddingTop.
     */
    private var paddingTop = 0
    private var customMenuItem: CustomMenuItem? = null

    private var dualAuthInProgress: Boolean = false
    private var accountsLoading: Boolean = false
    private var onboardingShown: Boolean = false

    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Assigned in onViewCreated and built around the same swipe callback as itemTouchHelper.
     * Calling autoSwipeItem before then throws UninitializedPropertyAccessException.
     */
    private lateinit var autoSwipeTouchHelper: DismissAnimator

    /**
     * Drawable resource currently shown in backgroundImage, or null before the first
     * setBackgroundImage. It is used to skip repeats and to build the cross-fade from the previous
     * image.
     */
    private var backgroundImageRes: Int? = null
    /**
     * Built only when canUseBiometrics holds in onViewCreated. Otherwise it stays null, and the
     * safe call in startBiometricHelper turns authentication requests into no-ops.
     */
    private var biometricHelper: BiometricAuthenticator? = null

    /**
     * Last dialog built by onAuthCancelled. While it is showing, further cancel callbacks do not
     * open a second one.
     */
    private var biometricDialog: Dialog? = null

    /**
     * Set when the fade-out starts past 80% of the badge animation, so each setBadgeCount run
     * fades only once.
     */
    private var anniversaryAnimationDone = false

    /**
     * Becomes true at the first update with fraction 0 and is never reset in this class. The
     * fade-out requires it to be true.
     */
    private var anniversaryReady = false

    /**
     * Turns a menu item back on one second later, after the search item's click handler disabled
     * it on tap. The item must exist in the current menu, because findItem's result is used
     * without a null check.
     */
    private fun postDelayedMenuEnable(resId: Int) {
        handler.postDelayed({
            binding.actionBar.menu.findItem(resId).isEnabled = true
        }, 1000)
    }

    private fun injectDependencies() {
        val activity = requireActivity()
        DaggerAppComponent.builder()
            .appDependencies(activity.getAppComponent())
            .appModule(DashboardModule())
            .build()
            .inject(this)
    }

    /**
     * Replaces the fragment's nullable context with the non-null requireBaseActivity.
     * setupNormalToolbar and updateToolbarMenu load drawables through it.
     */
    override fun getContext(): Context {
        return requireBaseActivity
    }

    /**
     * Injection runs before super.onCreate, so the fields already hold values while the base class
     * creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectDependencies()
        super.onCreate(savedInstanceState)
    }

    /**
     * Inflates without a parent and stores the binding so the lazy view properties can resolve.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DashboardBinding.inflate(inflater)
        return binding.root
    }

    /**
     * Tears down in this order: base destroy, then pending handler callbacks are dropped so no
     * delayed step touches the dead view, then the presenter detaches, then the padding
     * subscription is disposed if still live, then custom menu item listeners are removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        presenter.onDetach()
        if (disposable != null && disposable?.isDisposed() == false) {
            disposable?.dispose()
        }
        customMenuItem?.removeListeners()
    }

    /**
     * Hides and then shows the shortcut's loading indicator, and detaches the onboarding handler
     * from the list through showOfflineState. It then unhooks item clicks, pauses the presenter
     * and stops its updates, and detaches the wallpaper presenter.
     */
    @SuppressLint("NewApi")
    override fun onPause() {
        super.onPause()
        dashboardShortcut.hideLoading()
        dashboardShortcut.showLoading()
        showOfflineState()
        itemAdapter.removeOnItemClickListener()
        presenter.onPause()
        presenter.stopUpdates()
        wallpaperPresenter.onDetach()
    }

    /**
     * Pushes true so the padding stream can emit, sets the shortcut action listener, and restores
     * the item click listener removed in onPause. It then resumes both presenters, forces a full
     * list rebind, and rebuilds the toolbar from the session's registration state. A host that is
     * not a DashboardActivity counts as unregistered.
     */
    override fun onResume() {
        super.onResume()
        loginStateRelay.onNext(true)
        dashboardShortcut.refresh()
        dashboardShortcut.setOnClickAction(this)
        itemAdapter.setOnItemClickListener(itemClickListener)
        presenter.onResume()
        wallpaperPresenter.onAttach(this)
        recyclerView.adapter?.notifyDataSetChanged()
        updateToolbarMenu((activity as? DashboardActivity)?.mSessionManager?.isRegistered() == true)
    }

    /**
     * Defaults to true but is overwritten from the arguments in onViewCreated, before
     * canUseBiometrics is first checked there.
     */
    private var showBiometricLogin = true
    /**
     * The presenter writes its own state into the bundle. onViewCreated hands that bundle back
     * through restoreInstanceState, which receives null on a fresh start.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
    }

    /**
     * These lateinit fields are filled by injectDependencies, so reading any of them before
     * onCreate throws.
     */
    @Inject
    lateinit var cryptographyManager: CryptographyManager

    @Inject
    lateinit var presenter: HomePresenter

    @Inject
    lateinit var onBoardingHandler: DashboardOnBoardingHandler

    @Inject
    lateinit var bankingAppNavigator: IntentFactory

    @Inject
    lateinit var lottieHelper: LottieHelper

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Wires the screen in this order: app bar sizing, presenter state restore, the normal empty
     * header, the list with its layout manager, adapter, animator and swipe helpers, presenter
     * attach, the padding stream, biometrics, sheet dismissal, refresh and scroll listeners, the
     * profile click handler, the toolbar choice, and finally the login-flow flag.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each time the app bar reports its height, the refresh container is pushed below the bar
        // plus the toolbar dimension, and the fade view is sized to that same band. For example, a
        // 200px bar with a 56px dimension gives a 256px margin and fade height. The app bar's own
        // top margin becomes the bar height.
        appBar.setHeightListener { appBarHeight ->
            val pullContainerOffset = resources.getDimensionPixelOffset(au.com.afg.R.dimen.dashboard_toolbar_bar)
            pullRefreshContainer.setTopMargin(pullContainerOffset + appBarHeight)
            appBar.setTopMargin(appBarHeight)
            fadeInView.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                appBarHeight + pullContainerOffset
            )
        }
        presenter.restoreInstanceState(savedInstanceState)
        setTitleVisible("", false)
        layoutManager = DashboardLinearLayoutManager(requireContext()).apply { setOrientation(1) }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = itemAdapter
        recyclerView.itemAnimator = itemAnimator
        // One swipe callback backs both the user swipe helper and the DismissAnimator used by
        // autoSwipeItem. Its lambda runs showOfflineState, which detaches the onboarding handler
        // from the list.
        val itemSwipeCallback = ItemSwipeCallback(itemAdapter) { showOfflineState() }
        itemTouchHelper = ItemTouchHelper(itemSwipeCallback).apply {
            attachToRecyclerView(recyclerView)
        }
        autoSwipeTouchHelper = DismissAnimator(itemSwipeCallback)
        presenter.onAttach(this)
        // Emits the top padding of the list once the login state has been signalled
        io.reactivex.Observable.combineLatest(
            recyclerViewDelegate.topPadding,
            loginStateRelay
        ) { topPadding: Int, isReady: Boolean -> if (isReady) topPadding else 0 }
            .filter { topPadding -> topPadding > 0 }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SwallowingObserver<Int>() {
                // Only positive paddings reach this point: while the relay is false the combiner
                // yields 0, and the filter drops it. For example, padding 120 with the relay true
                // stores 120 and then calls presenter.onCancel, which happens on every such
                // emission.
                override fun onNext(topPadding: Int) {
                    paddingTop = topPadding
                    presenter.onCancel()
                }

                // Disposes any earlier subscription before storing the new one, so a recreated
                // view does not leave two padding streams alive.
                override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                    this@DashboardFragment.disposable?.dispose()
                    this@DashboardFragment.disposable = d
                }
            })
        // Read before canUseBiometrics, which depends on it. requireArguments throws if the
        // fragment was created without arguments; newInstance supplies them.
        showBiometricLogin = requireArguments().getBoolean("show_biometric_login")
        if (canUseBiometrics()) {
            // Built only on API 23 or later, when the presenter's canNavigate allows it and the
            // show_biometric_login argument was true.
            biometricHelper = BiometricAuthenticator(this, cryptographyManager, getString(au.com.afg.R.string.prompt_info_cancel))
        }
        // Dismisses any confirmation sheet still open on the host activity before the screen is
        // wired.
        ConfirmationBottomSheetHelper.dismiss(requireBaseActivity)
        pullRefreshContainer.setOnRefreshListener(this)
        setupScrollListener()

        binding.imgBezelProfile.setOnClickListener {
            presenter.onDownloadClicked(it)
        }

        // shouldIntercept(false) decides which menu is inflated, once per view. updateToolbarMenu
        // and updateToolbarItem later only toggle items of this menu, and their null-safe lookups
        // skip items the blank menu lacks.
        if (presenter.shouldIntercept(false)) {
            setupBlankToolbar()
        } else {
            setupNormalToolbar()
        }
        // Passed to the presenter last, after every listener and the toolbar are in place.
        presenter.onToggle(requireArguments().getBoolean("is_authenticator_login_flow"))
    }

    /**
     * Starts the offers activity by package and class name strings, so no class reference to it is
     * needed here.
     */
    override fun openNewAccount() {
        activityLauncher.startActivity(requireBaseActivity, Intent().apply {
            setClassName("au.com.afg", "au.com.valrevan.banking.offers.view.activity.OffersActivity")
        })
    }

    /**
     * Launches the intent and then finishes the host activity, so back does not return to this
     * dashboard.
     */
    override fun startDetailsActivity(intent: Intent) {
        activityLauncher.startActivity(requireBaseActivity, intent)
        requireBaseActivity.finish()
    }

    /**
     * True only on API 23 or later, when the presenter's canNavigate is true and the fragment was
     * created with show_biometric_login. It is checked at setup and again on each startBiometric
     * call.
     */
    private fun canUseBiometrics(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isBiometricEnabled() && showBiometricLogin

    @TargetApi(Build.VERSION_CODES.M)
    private fun startBiometricHelper(isEnabled: Boolean) {
        biometricHelper?.authenticate(isEnabled)
    }

    private fun isBiometricEnabled(): Boolean = presenter.canNavigate()

    @TargetApi(Build.VERSION_CODES.M)
    override fun startBiometric(isEnabled: Boolean) {
        if (canUseBiometrics()) {
            startBiometricHelper(isEnabled)
        }
    }

    /**
     * Hides the search and disabled-cards items. When shouldIntercept(false) holds, the whole menu
     * is first reset to its unregistered form.
     */
    override fun showEmptyState() {
        if (presenter.shouldIntercept(false)) {
            updateToolbarMenu(false)
        }
        updateToolbarItem(au.com.afg.R.id.menu_search, false)
        updateToolbarItem(au.com.afg.R.id.menu_disabled_cards, false)
    }

    /**
     * Null-safe, so ids absent from the menu inflated in onViewCreated are ignored.
     */
    private fun updateToolbarItem(id: Int, visible: Boolean) {
        binding.actionBar.menu.findItem(id)?.isVisible = visible
    }

    /**
     * Shows a yes/no confirmation sheet. ActionCallback carries the id to the presenter only on
     * confirm.
     */
    override fun showNotice(id: String) {
        val helper = ConfirmationBottomSheetHelper()
        helper.show(
            requireBaseActivity, getResourceString(au.com.afg.R.string.cancel_on_dashboard_confirmation),
            getResourceString(au.com.afg.R.string.cancel_on_dashboard_confirmation_yes),
            getResourceString(au.com.afg.R.string.cancel_on_dashboard_confirmation_no),
            ActionCallback(helper, this, id)
        )
    }

    /**
     * Replays the list's entrance. The list turns transparent, and 50 ms later it starts one list
     * height, less its top padding, below its place and slides up while fading in over 350 ms. For
     * example, a height of 1000 with a padding of 200 starts it 800px down.
     */
    override fun hideNotice() {
        recyclerView.alpha = 0f
        recyclerView.postDelayed({
            recyclerView.translationY = (recyclerView.height - recyclerView.paddingTop).toFloat()
            recyclerView.animate().translationY(0f).alpha(1f)
                .setDuration(350)
                .setInterpolator(DecelerateInterpolator())
        }, 50)
    }

    /**
     * Opens search prefilled with the text, passing 0 for both animation resources. The search
     * item, disabled by its click handler, is turned back on a second later.
     */
    override fun showAlert(search: String) {
        val intent = SearchActivity.newIntent(requireBaseActivity, search)
        activityLauncher.startActivityWithAnimation(requireBaseActivity, intent, 0, 0)
        postDelayedMenuEnable(au.com.afg.R.id.menu_search)
    }

    /**
     * Builds scene-transition options from TransitionPairs with an empty list of extra pairs.
     */
    override fun startTransferActivity(intent: Intent) {
        val pairs = TransitionPairs.createPairs(requireBaseActivity, listOf())
        val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(requireBaseActivity, *pairs)
        activityLauncher.startActivityWithAnimation(requireBaseActivity, intent, optionsCompat.toBundle())
    }

    override fun showEmptyAccounts() {
        dualAuthInProgress = true
    }

    override fun showRetry() {
        accountsLoading = true
    }

    override fun hideOptions() {
        dualAuthInProgress = false
    }

    /**
     * Each update method below forwards the presenter's full item list, with the affected position
     * or positions, to ItemAdapter. removeItem takes the position before the list.
     */
    override fun updateContent(items: List<BaseItem<*, *>>) {
        itemAdapter.update(items)
    }

    override fun updateItemInserted(items: List<BaseItem<*, *>>, position: Int) {
        itemAdapter.updateItemInserted(items, position)
    }

    override fun updateItemChanged(items: List<BaseItem<*, *>>, position: Int) {
        itemAdapter.updateItem(items, position)
    }

    override fun updateItemRemoved(items: List<BaseItem<*, *>>, position: Int) {
        itemAdapter.removeItem(position, items)
    }

    override fun updateItemMoved(items: List<BaseItem<*, *>>, fromPosition: Int, toPosition: Int) {
        itemAdapter.updateItemMoved(items, fromPosition, toPosition)
    }

    /**
     * Inflates the menu with disabled icons and sets the title, nav icon and click handlers.
     * Search disables itself on tap, so repeat taps are ignored until postDelayedMenuEnable turns
     * it back on. The nav, notification and card entries each show their tooltip and report a tab
     * change.
     */
    private fun setupNormalToolbar() {
        with(binding.actionBar) {
            title = this@DashboardFragment.resources.getString(au.com.afg.R.string.dashboard_header)
            binding.actionBarLogo.isVisible = false
            inflateMenu(au.com.afg.R.menu.account_toolbar_with_disabled_icons)
            val searchItem = menu.findItem(au.com.afg.R.id.menu_search)
            searchItem.setOnMenuItemClickListener {
                when (it) {
                    searchItem -> {
                        if (it.isEnabled) {
                            it.isEnabled = false
                            presenter.onBannerDismissed()
                        }
                        true
                    }
                    else -> super@DashboardFragment.onOptionsItemSelected(it)
                }
            }
            // The nav icon is replaced only when the drawable loads; a null result keeps the
            // current icon.
            val navIcon = ContextCompat.getDrawable(this@DashboardFragment.getContext(), au.com.afg.R.drawable.ic_disabled_nav)
            if (navIcon != null) {
                navigationIcon = navIcon
            }
            setNavigationOnClickListener {
                TooltipScope.SCOPE_DASHBOARD.showManualTooltip(TooltipItem.DISABLED_NAV, it)
                presenter.onTabChanged(HomePresenter.Tab.NAV)
            }
            // actionView is null for items without an action view, and then no click handler is
            // attached.
            menu.findItem(au.com.afg.R.id.menu_disabled_notifications).actionView?.run {
                setOnClickListener {
                    TooltipScope.SCOPE_DASHBOARD.showManualTooltip(TooltipItem.DISABLED_NOTIFICATIONS, it)
                    presenter.onTabChanged(HomePresenter.Tab.NOTIFICATIONS)
                }
            }
            menu.findItem(au.com.afg.R.id.menu_disabled_cards).actionView?.run {
                setOnClickListener {
                    TooltipScope.SCOPE_DASHBOARD.showManualTooltip(TooltipItem.DISABLED_CARDS, it)
                    presenter.onTabChanged(HomePresenter.Tab.CARDS)
                }
            }
        }
    }

    /**
     * Shows the disabled cards and notifications items, the nav icon and the title only when the
     * user is registered and the presenter does not intercept. shouldIntercept is told whether the
     * cards item is currently visible. Otherwise the logo shows and the title and nav icon are
     * cleared. For example, registered=false hides both items without consulting the presenter,
     * because the && stops before the call.
     */
    private fun updateToolbarMenu(registered: Boolean) {
        val disabledCard = binding.actionBar.menu.findItem(au.com.afg.R.id.menu_disabled_cards)
        val visible = registered && !presenter.shouldIntercept(disabledCard != null && disabledCard.isVisible)
        disabledCard?.isVisible = visible
        binding.actionBar.menu.findItem(au.com.afg.R.id.menu_disabled_notifications)?.isVisible = visible
        binding.actionBarLogo.isVisible = !visible
        if (visible) {
            val navIcon = ContextCompat.getDrawable(getContext(), au.com.afg.R.drawable.ic_disabled_nav)
            if (navIcon != null) {
                binding.actionBar.navigationIcon = navIcon
            }
            binding.actionBar.title = resources.getString(au.com.afg.R.string.dashboard_header)
        } else {
            binding.actionBar.navigationIcon = null
            binding.actionBar.title = ""
        }
    }

    /**
     * Same search handling as setupNormalToolbar, but with an empty title and the menu without
     * disabled icons. No nav icon or tab handlers are set here.
     */
    private fun setupBlankToolbar() {
        with(binding.actionBar) {
            title = ""
            inflateMenu(au.com.afg.R.menu.account_toolbar_without_disabled_icons)
            val searchItem = menu.findItem(au.com.afg.R.id.menu_search)
            searchItem.setOnMenuItemClickListener {
                when (it) {
                    searchItem -> {
                        if (it.isEnabled) {
                            it.isEnabled = false
                            presenter.onBannerDismissed()
                        }
                        true
                    }
                    else -> super@DashboardFragment.onOptionsItemSelected(it)
                }
            }
        }
    }

    /**
     * Tells the onboarding handler that content is loading; dismissDialog later marks it loaded.
     */
    override fun showSettings() {
        onBoardingHandler.markContentLoading()
    }

    override fun hideSettings() {
        // no-op
    }


    /**
     * Each of the three shortcut callbacks logs its own dashboard event before passing the clicked
     * view to its presenter method.
     */
    override fun onActionClick(button: View?) {
        analytics.trackEvent(DashboardEvents.ActionClicked())
        presenter.onSecondClick(button)
    }

    override fun onClose() {
        analytics.trackEvent(DashboardEvents.Closed())
        presenter.onBackClicked()
    }

    /**
     * showDivider and hidePaymentDetails turn scrolling of the list on and off through the custom
     * layout manager.
     */
    override fun showDivider() {
        layoutManager?.setScrollingEnabled(true)
    }

    /**
     * Starts the swipe-to-dismiss onboarding activity after one second on the shared handler, so
     * onDestroy cancels it if the fragment goes away first.
     */
    override fun hideDetails() {
        handler.postDelayed({
            activityLauncher.startActivityWithAnimation(
                requireBaseActivity,
                Intent(requireBaseActivity, SwipeToDismissOnboardingActivity::class.java),
                0,
                0
            )
        }, 1000)
    }

    override fun hidePaymentDetails() {
        layoutManager?.setScrollingEnabled(false)
    }

    /**
     * Shows the non-cancelable two-factor dialog under the tag two_fa_authorization, which
     * showTransactions later looks up to dismiss it.
     */
    override fun showPaymentReceipt(dualAuthPaymentRequest: PaymentRequest) {
        val fragment = TwoFaAuthFragment.newInstanceWithRsaToken(dualAuthPaymentRequest, null)
        fragment.isCancelable = false
        fragment.show(requireBaseActivity.supportFragmentManager, "two_fa_authorization")
    }

    override fun showPaymentConfirmation(dualAuthPaymentRequest: PaymentRequest) {
        val fragment = DualAuthPaymentSuccessfulFragment.newInstance(dualAuthPaymentRequest)
        fragment.isCancelable = true
        fragment.show(requireBaseActivity.supportFragmentManager, null)
    }

    override fun onAuthenticated() = presenter.onDone()

    /**
     * Opens a non-cancelable dialog offering to disable biometrics, unless one from an earlier
     * call is still showing. A null dialog short-circuits before the !! is reached. Positive calls
     * presenter.onLaunch and negative calls presenter.onRetry. The dialog is stored before show so
     * the next call can see it.
     */
    override fun onAuthCancelled() {
        if (biometricDialog == null || !(biometricDialog?.isShowing!!)) {
            AlertDialogFactory
                .createDialog(requireBaseActivity)
                .setTitle(au.com.afg.R.string.disable_biometrics_title)
                .setMessage(au.com.afg.R.string.disable_biometrics_desc)
                .setCancelable(false)
                .setPositiveButton(getString(au.com.afg.R.string.disable_biometrics_cta_ok)) { _: DialogInterface?, _: Int ->
                    presenter.onLaunch()
                }
                .setNegativeButton(getString(au.com.afg.R.string.disable_biometrics_cta_cancel)) { _: DialogInterface?, _: Int ->
                    presenter.onRetry()
                }
                .create()
                .apply { biometricDialog = this }
                .show()
        }
    }

    override fun setToolbarVisible(isVisible: Boolean) {
        updateToolbarMenu(isVisible)
    }

    /**
     * Plays the anniversary badge animation, and returns at once while one is already animating.
     * The list's item animator and clipping are turned off, the refresh container is raised, and
     * the app bar container is pinned to the top. The animation itself starts 1.2 s later on a new
     * Handler, with no repeats.
     */
    override fun setBadgeCount(badgeId: Int) {
        if (anniversaryAnimationView.isAnimating) return
        recyclerView.itemAnimator = null
        setClipping(false)
        recyclerViewDelegate.bringChildToFront(pullRefreshContainer)

        val params = (appBarContainer.layoutParams as RelativeLayout.LayoutParams).apply {
            removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }
        appBarContainer.layoutParams = params
        // Read before the container is made visible, so the layout listener is added only when the
        // container was hidden or gone beforehand.
        val reveal = anniversaryContainer.visibility != View.VISIBLE

        anniversaryContainer.visibility = View.VISIBLE
        if (reveal) {
            anniversaryContainer.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removes itself on the first layout, so heights are recomputed once for the
                    // newly shown container.
                    anniversaryContainer.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    recyclerViewDelegate.updateLayoutHeights()
                }
            })
        }

        Handler().postDelayed({
            with(anniversaryAnimationView) {
                visibility = View.VISIBLE
                setAnimation(badgeId)
                repeatCount = 0
                playAnimation()
            }
        }, 1200)
        // Reset, and any listener from an earlier call removed, before the new listener is added,
        // so this run can fade once.
        anniversaryAnimationDone = false
        anniversaryAnimationView.removeAllUpdateListeners()
        // At fraction 0 the listener sets anniversaryReady. The first update past 0.8 with that
        // set starts a 1.5 s accelerating fade to transparent, whose end CollapseAnimationListener
        // handles with the same layout params. For example, fractions 0, 0.5, 0.85 and 0.9 start
        // the fade at 0.85 only.
        anniversaryAnimationView.addAnimatorUpdateListener {
            when {
                it.animatedFraction == 0.0f -> anniversaryReady = true
                it.animatedFraction > 0.8 && anniversaryReady && !anniversaryAnimationDone -> {
                    anniversaryAnimationDone = true
                    val animator = AlphaAnimation(1.0f, 0f)
                    animator.interpolator = AccelerateInterpolator()
                    animator.duration = 1500.toLong()
                    anniversaryAnimationView.startAnimation(animator)
                    animator.setAnimationListener(CollapseAnimationListener(this, params))
                }
                else -> { }
            }
        }
    }

    /**
     * Applies the same clip flags to the delegate, app bar, scale-down layout, app bar container
     * and anniversary container. false lets the badge animation draw past their bounds, and true
     * restores clipping.
     */
    private fun setClipping(isClipping: Boolean) {
        recyclerViewDelegate.clipChildren = isClipping
        recyclerViewDelegate.clipToPadding = isClipping
        arrayListOf<ViewGroup>(recyclerViewDelegate, appBar, scaleDownLayout, appBarContainer, anniversaryContainer).forEach {
            it.clipChildren = isClipping
            it.clipToPadding = isClipping
        }
    }

    /**
     * Does nothing when the host is not a DashboardActivity.
     */
    override fun hideContentArea() {
        (activity as? DashboardActivity)?.hideContent()
    }

    /**
     * Hooks the onboarding handler to the shortcut's button and to the list, reversing
     * showOfflineState's detach, then restores the host's navigation.
     */
    override fun hideAnnouncement() {
        onBoardingHandler.attachToFab(dashboardShortcut.getFloatingActionButton())
        onBoardingHandler.attachToRecyclerView(recyclerView)
        (activity as? DashboardActivity)?.restoreNavigation()
    }

    override fun getPaddingTop(): Int = paddingTop

    /**
     * Only yes submits the request to the presenter; no just closes the dialog.
     */
    override fun showPaymentStatus(dualAuthPaymentRequest: PaymentRequest, @StringRes message: Int) {
        AlertDialogFactory.createDialog(requireBaseActivity).apply {
            setMessage(message)
                .setCancelable(true)
                .setPositiveButton(au.com.afg.R.string.yes) { _, _ ->
                    presenter.onPaymentSubmitted(dualAuthPaymentRequest)
                }
                .setNegativeButton(au.com.afg.R.string.no, null)
        }
            .show()
    }

    override fun onCloseClick(button: View?) {
        analytics.trackEvent(DashboardEvents.CloseClicked())
        presenter.onFirstClick(button)
    }

    /**
     * Builds a view intent for the file at path, with a content URI from getFileUri and a MIME
     * type derived from the path, then lets the user pick the app that opens it.
     */
    override fun callIntentOpenAttachment(fileName: String, path: String) {
        val file = File(path)
        val openFileIntent = Intent(Intent.ACTION_VIEW)
        val fileUri = openFileIntent.getFileUri(requireBaseActivity, "au.com.afg", file)
        val mimeType = MimeTypeUtils.getMimeType(path)
        openFileIntent.setDataAndType(fileUri, mimeType)
        startActivity(Intent.createChooser(openFileIntent, resources.getString(au.com.afg.R.string.transaction_detail_open_attachment)))
    }

    /**
     * Opens the statement pop-up with the clicked view shared as container_user, under request
     * code 1035, which handleActivityResult checks for.
     */
    override fun showStatementDetails(accountStatementList: AccountStatementList, accountName: String, view: View?) {
        val intent = QuickPayStatementPopUpActivity.createIntent(requireBaseActivity, accountName, accountStatementList)
        val optionsCompat =
            ActivityOptionsCompat.makeSceneTransitionAnimation(requireBaseActivity, Pair.create(view, "container_user"))
        ActivityCompat.startActivityForResult(
            requireBaseActivity,
            intent,
            1035,
            optionsCompat.toBundle()
        )
    }

    /**
     * Only an OK result with data for request 1035 is handled. quick_action 1 passes the payment
     * details and 2 the statement list; either may be null if its extra is missing or of another
     * type. Any other value, including the default 0 when the extra is absent, throws
     * UnsupportedOperationException.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null && resultCode == Activity.RESULT_OK && requestCode == 1035) {
            val statementList = data.getSerializableExtra("extra_acc_sta") as? AccountStatementList
            val paymentDetails = data.getSerializableExtra("extra_payment_details") as? StatementPaymentDetails
            when (val quickAction = data.getIntExtra("quick_action", 0)) {
                1 -> presenter.onStatementPaymentSelected(paymentDetails)
                2 -> presenter.onStatementSelected(statementList)
                else -> throw UnsupportedOperationException("$quickAction not supported yet")
            }
        }
    }

    override fun onRefresh() {
        presenter.onRefresh()
    }

    /**
     * Moves the seek bar to match isEnabled without reporting it: the listener is removed first,
     * so setLoginState reaches no listener, and a fresh one is attached afterwards. State 1 means
     * enabled and 0 disabled; for example, state 0 with isEnabled true moves it to 1.
     */
    override fun setRefreshEnabled(isEnabled: Boolean) {
        loginSeekBar.setOnLoginStateChanged(null)
        if (loginSeekBar.getCurrentState() == 0 && isEnabled ||
            loginSeekBar.getCurrentState() == 1 && !isEnabled) {
            loginSeekBar.setLoginState(if (isEnabled) 1 else 0)
        }
        loginSeekBar.setOnLoginStateChanged(object : LoginSeekBar.OnLoginStateChangedListener {
            override fun onSeekBarTouchReleased() {
                itemClickListener.onSeekBarTouchReleased()
            }

            override fun onSeekBarTouchDown() {
                itemClickListener.onSeekBarTouchDown()
            }

            // States the user drags to: 0 logs out and 1 logs in through itemClickListener, and
            // any other state throws IllegalArgumentException.
            override fun onStateChanged(state: Int) {
                when (state) {
                    0 -> itemClickListener.onClickLogout()
                    1 -> itemClickListener.onClickLogin()
                    else -> throw IllegalArgumentException("not supported yet")
                }
            }
        })
    }

    /**
     * Dismisses the two-factor dialog from showPaymentReceipt if it is still attached, and does
     * nothing when it is absent.
     */
    override fun showTransactions() {
        val twoFaAuthFragment = requireBaseActivity.supportFragmentManager.findFragmentByTag("two_fa_authorization") as TwoFaAuthFragment?
        twoFaAuthFragment?.dismiss()
    }

    /**
     * A re-entered password marks the login state ready again, which lets the padding stream emit.
     */
    override fun onPasswordReentered() {
        loginStateRelay.onNext(true)
    }

    override fun onNewPasswordSubmitted(newPassword: String) {
        presenter.onTextChanged(newPassword)
    }

    /**
     * Lists each card as its product name plus its masked number, with the sheet id set to its
     * index. CardSelectionListener maps the picked position back into this same list.
     */
    override fun showCards(cardList: List<Card>) {
        val helper = BottomSheetHelper()
        helper.show(
            requireBaseActivity,
            getString(au.com.afg.R.string.activate_card_picker_block),
            item = CardSelectionListener(helper, this, cardList),
            sheetModelList = cardList.mapIndexed { index, card ->
                BaseBottomSheetItem(
                    sheetId = index,
                    textColor = au.com.afg.R.color.generic_action,
                    titleString = "${card.productName} ${AccountFormatter.maskAccountNumber(card.cardNumber, AccountType.CREDIT_CARD)}"
                )
            }
        )
    }

    /**
     * Entries are mapped left-aligned with their index as id. ListItemSelectionListener resolves
     * the picked model to an intent.
     */
    override fun showAttachments(sheetModelList: List<BottomSheetItemModel>) {
        val helper = BottomSheetHelper()
        helper.show(
            requireBaseActivity,
            getResourceString(au.com.afg.R.string.dashboard_manage_accounts),
            item = ListItemSelectionListener(helper, this, sheetModelList),
            sheetModelList = sheetModelList.mapIndexed { index, item ->
                BottomSheetItemMapper.toBottomSheetItem(item, index, Gravity.START)
            }
        )
    }

    /**
     * Centred variant. Only the id passed here reaches the presenter, through
     * AccountSelectionListener, whichever entry is picked.
     */
    override fun showItemsAt(id: Int, items: ArrayList<BottomSheetItemModel>, title: String) {
        val helper = BottomSheetHelper()
        helper.show(
            requireBaseActivity,
            title,
            gravity = 1,
            item = AccountSelectionListener(helper, this, id),
            sheetModelList = items.mapIndexed { index, item ->
                BottomSheetItemMapper.toBottomSheetItem(item, index, Gravity.CENTER_HORIZONTAL)
            }
        )
    }


    override fun showWhatsNew(isCached: Boolean) {
        val intent = bankingAppNavigator.createWhatsNewIntent(isCached)
        activityLauncher.startActivity(requireBaseActivity, intent)
    }

    /**
     * Opens MiriZoActivity with the travel currency detail, animating from viewFab through the
     * pairs TransitionPairs builds for it.
     */
    override fun showAccountItem(travelCurrencyDetail: TravelCurrencyDetail, viewFab: View) {
        val currencyConverterIntent = MiriZoActivity.newIntent(requireBaseActivity, travelCurrencyDetail)
        val pairs = TransitionPairs.createPairsForView(requireBaseActivity, viewFab)
        val activityOptionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(requireBaseActivity, *pairs)
        activityLauncher.startActivityWithAnimation(requireBaseActivity, currencyConverterIntent, activityOptionsCompat.toBundle())
    }

    /**
     * Fills the PIN-verification-failed text with the login hint string, then shows it in a
     * non-cancelable dialog whose OK dismisses it and calls presenter.onCloseClicked.
     */
    override fun showEmptyView() {
        showEmptyView(
            getResourceString(
                au.com.afg.R.string.user_pin_verification_failed,
                getResourceString(au.com.afg.R.string.login_hint_mechanism)
            )
        )
    }

    private fun showEmptyView(message: String) {
        AlertDialogFactory.createDialog(requireBaseActivity)
            .apply {
                setMessage(message)
                setPositiveButton(au.com.afg.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    presenter.onCloseClicked()
                }
                setCancelable(false)
            }
            .create()
            .show()
    }

    /**
     * A loaded bitmap fills the profile button, cropped to its bounds, and any theme tint is
     * cleared.
     */
    override fun showImage(bitmap: Bitmap) {
        if (bitmap != null) {
            profileImage.setImageBitmap(bitmap)
            profileImage.clearColorFilter()
            profileImage.scaleType = ImageView.ScaleType.CENTER_CROP
        } else {
            profileImage.setImageResource(au.com.afg.R.drawable.ic_one_ui_profile_32)
            profileImage.setColorFilter(profileImage.context.getThemeColor(au.com.afg.R.attr.one_ui), PorterDuff.Mode.SRC_IN)
            profileImage.scaleType = ImageView.ScaleType.CENTER
        }
    }

    override fun getHostActivity(): Activity {
        return requireBaseActivity
    }

    /**
     * Shows exactly one of the normal and non-shrinking header titles and points headerView at it.
     * When the choice differs from what was visible, heights are recomputed once after the next
     * layout, so the delegate measures the newly shown header.
     */
    private fun switchHeaderView(hasFancyHeader: Boolean) {
        val previousHasFancy = headerTitleNonShrink.isVisible

        if (previousHasFancy != hasFancyHeader) {
            headerTitleNonShrink.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    headerTitleNonShrink.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    recyclerViewDelegate.updateLayoutHeights()
                }
            })
        }
        if (hasFancyHeader) {
            headerNormalTitle.visibility = View.GONE
            headerTitleNonShrink.visibility = View.VISIBLE
            headerView = headerTitleNonShrink
        } else {
            headerNormalTitle.visibility = View.VISIBLE
            headerTitleNonShrink.visibility = View.GONE
            headerView = headerNormalTitle
        }
    }

    /**
     * Sets the HTML-formatted message on the chosen header. With the normal header, the app bar
     * container's rules go back to bottom alignment, undoing setBadgeCount's top pinning.
     */
    override fun setTitleVisible(message: String, hasFancyHeader: Boolean) {
        switchHeaderView(hasFancyHeader)
        headerView?.text = Html.fromHtml(message)
        if (!hasFancyHeader) {
            (appBarContainer.layoutParams as RelativeLayout.LayoutParams).apply {
                removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            }
        }
    }

    /**
     * isVisible only picks which header is shown; the chosen header is always made visible.
     */
    override fun setAccountsVisible(isVisible: Boolean) {
        switchHeaderView(isVisible)
        headerView?.isVisible = true
    }

    /**
     * Shakes whichever header is current; nothing happens if none has been chosen yet.
     */
    override fun showNoNetwork() {
        val animation = AnimationUtils.loadAnimation(requireBaseActivity, au.com.afg.R.anim.shake_horizontally_5_times)
        headerView?.startAnimation(animation)
    }

    /**
     * Opens the url with ACTION_VIEW. startActivity throws ActivityNotFoundException when no app
     * can handle it.
     */
    override fun showTitle(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Marks login ready and rebuilds the toolbar from the registration state. For a
     * DashboardActivity host it also hides bottom navigation, loads alert counts if logged in and
     * refreshes the status bar.
     */
    override fun showError() {
        showSwipeRefresh()
        updateToolbarMenu((activity as? DashboardActivity)?.mSessionManager?.isRegistered() == true)
        (activity as? DashboardActivity)?.run {
            hideBottomNavigation()
            loadAlertCountIfLoggedIn()
            refreshStatusBar()
        }
    }

    override fun showDashboardContent() = pullableProgressBar.setRefreshing(true)

    override fun showSwipeRefresh() {
        loginStateRelay.onNext(true)
    }

    override fun onEmptyState() {
        presenter.onEmptyState()
    }

    /**
     * Shows the logged-out text as an info snack bar offset by the log-out dimension, then hides
     * the registered-only toolbar items.
     */
    override fun showCardsEmpty() {
        showSnackBar(resources.getString(au.com.afg.R.string.logout_text_dashboard), ToastHelper.ToastType.INFO, resources.getDimensionPixelOffset(au.com.afg.R.dimen.log_out_toast_offset))
        updateToolbarMenu(false)
    }

    override fun showAccountList() = pullableProgressBar.setRefreshing(false)

    /**
     * Relies on the password-change dialog from showNoData being present under its tag; it reports
     * success and is dismissed. showPasswordChangeError uses the same lookup to show an error in
     * it.
     */
    override fun showAccountsEmpty() {
        requireBaseActivity.supportFragmentManager.findFragmentByTag("LoginWithChangedPasswordDialogFragment").also {
            (it as LoginWithChangedPasswordDialogFragment).run {
                showSuccess()
                dismiss()
            }
        }
    }

    override fun showPasswordChangeError(errorMessage: String) {
        val fragment = requireBaseActivity.supportFragmentManager.findFragmentByTag("LoginWithChangedPasswordDialogFragment")
        (fragment as LoginWithChangedPasswordDialogFragment).showError(errorMessage)
    }

    /**
     * Public entry points for the host activity, each forwarding to the presenter.
     */
    fun refreshSession() {
        presenter.refreshSession()
    }

    fun onPresenterWork() = presenter.onRefreshRequested()

    fun cancel() {
        presenter.onCancel()
    }

    /**
     * Hands loading off to LoadDataBackgroundWorker instead of the presenter.
     */
    override fun hideDashboardContent() = LoadDataBackgroundWorker.enqueue(requireContext())

    /**
     * Starts the navigator's intent with fade animations and finishes the host activity.
     */
    override fun navigateBack() {
        val intent = bankingAppNavigator.createAndroidPayIntent()
        activityLauncher.startActivityWithAnimation(
            requireBaseActivity, intent,
            au.com.afg.R.anim.fade_in_activity, au.com.afg.R.anim.fade_out_activity
        )
        requireActivity().finish()
    }


    /**
     * Dials only while attached to an activity; when detached, the call is skipped.
     */
    override fun showLabel(phoneNumber: String) {
        activity?.run {
            dialFromActivity(phoneNumber)
        }
    }

    /**
     * Registers a result listener, keyed by the target activity's class name with medium margins,
     * before starting that activity, so the listener is in place when it reports back.
     */
    override fun hideRefresh() {
        val intent = bankingAppNavigator.createAddToAndroidPayTransparentIntent()
        activityLauncher.setResultListener("au.com.valrevan.cards.view.activity.AddToAndroidPayTransparentActivity", Margins.MediumMargins())
        activityLauncher.startActivity(requireBaseActivity, intent)
    }

    /**
     * Falls back to the generic unable-to-submit text when no message is given.
     */
    override fun showErrorSnackBar(errorMessage: String?) {
        showSnackBar(errorMessage ?: getResourceString(au.com.afg.R.string.error_state_text_unable_submit_request), ToastHelper.ToastType.ERROR)
    }

    /**
     * Opens spending trends for the node with the same empty-pair transition as
     * startTransferActivity.
     */
    override fun showStats(node: Node, stats: Stats) {
        val intent = SpendingTrendsActivity.createIntent(requireBaseActivity, stats, node)
        val pairs = TransitionPairs.createPairs(requireBaseActivity, listOf())
        val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(requireBaseActivity, *pairs)
        activityLauncher.startActivityWithAnimation(requireBaseActivity, intent, optionsCompat.toBundle())
    }

    override fun onAuthError(throwable: Throwable) {
        presenter.onAuthError(throwable)
    }

    /**
     * Shows a cancelable payment-failed dialog fragment with the message, without a tag.
     */
    override fun showToast(errorMessage: String) {
        val fragment = DualAuthPaymentFailedFragment.newInstance(errorMessage)
        fragment.isCancelable = true
        fragment.show(requireBaseActivity.supportFragmentManager, null)
    }

    override fun hideLoading() {
        requireBaseActivity.hideProgressDialog()
    }

    /**
     * Only adjusts the toolbar: when shouldIntercept(true) holds, the registered-only items are
     * hidden.
     */
    override fun showLoading() {
        if (presenter.shouldIntercept(true)) {
            updateToolbarMenu(false)
        }
    }

    /**
     * Detaches the onboarding handler from the list. onPause and the swipe callback call it, and
     * hideAnnouncement reattaches the handler.
     */
    override fun showOfflineState() {
        onBoardingHandler.detachRecyclerView()
    }

    /**
     * Two-factor dialog results go straight to the presenter.
     */
    override fun onAuthRequired(twoFaResponse: TwoFaResponse) {
        presenter.onTwoFaResponse(twoFaResponse)
    }
    override fun onAuthComplete(twoFaResponse: TwoFaResponse) {
        presenter.onTwoFaVerified(twoFaResponse)
    }

    /**
     * Opens the intent sliding in from the bottom while the dashboard stays in place.
     */
    override fun startActivityForIntent(intent: Intent) {
        activityLauncher.startActivityWithAnimation(
            requireBaseActivity,
            intent,
            au.com.afg.R.anim.account_group_slide_in_from_bottom,
            au.com.afg.R.anim.account_group_stay
        )
    }

    override fun showAccountOrder(mBankingGroups: ArrayList<AccountOrderItemDto>, eBankingGroups: ArrayList<AccountGroupItemDto>) {
        val intent = AccountGroupsMigrationActivity.createIntent(requireBaseActivity, mBankingGroups, eBankingGroups)
        activityLauncher.startActivity(requireBaseActivity, intent)
    }

    /**
     * Animates the row at position away through the same swipe callback a user swipe uses;
     * onViewCreated must have run first.
     */
    override fun autoSwipeItem(position: Int) {
        autoSwipeTouchHelper.dismissItem(recyclerView, position)
    }

    /**
     * Reports the shortcut menu's input validity as this view's active state.
     */
    override fun isActive(): Boolean {
        return dashboardShortcut.isInputValid()
    }

    /**
     * The clicked view is shared under its own transitionName, which therefore must be set.
     */
    override fun showProfile(view: View) {
        val intent = MacProfileActivity.createIntent(requireBaseActivity)
        val pairs = TransitionPairs.createPairs(
            requireBaseActivity,
            Pair.create(view, view.transitionName)
        )
        val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(requireBaseActivity, *pairs)
        activityLauncher.startActivityWithAnimation(requireBaseActivity, intent, optionsCompat.toBundle())
    }

    override fun hideKeyboard() {
        onboardingShown = false
    }

    /**
     * Every passed view becomes a shared element through TransitionPairs.
     */
    override fun startSharedElementIntent(intent: Intent, vararg views: View) {
        val pairs = TransitionPairs.createPairsForArray(requireBaseActivity, arrayOf(*views))
        val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(requireBaseActivity, *pairs)
        activityLauncher.startActivityWithAnimation(requireBaseActivity, intent, optionsCompat.toBundle())
    }

    /**
     * Opens search with no preset text, and, as in showAlert, turns the search item back on a
     * second later.
     */
    override fun showMainContent() {
        val intent = Intent(requireBaseActivity, SearchActivity::class.java)
        activityLauncher.startActivityWithAnimation(requireBaseActivity, intent, 0, 0)
        postDelayedMenuEnable(au.com.afg.R.id.menu_search)
    }

    override fun onDismissClick(button: View?) {
        analytics.trackEvent(DashboardEvents.DismissClicked())
        presenter.onThirdClick(button)
    }

    override fun dismissDialog() {
        onBoardingHandler.markContentLoaded()
    }

    override fun refreshList() {
        onboardingShown = true
    }

    /**
     * Shows the login PIN screen without extra data.
     */
    override fun showOnboarding() {
        activityLauncher.showLoginPin(requireBaseActivity, null)
    }

    override fun startNewActivity(intent: Intent) {
        activityLauncher.startActivity(requireBaseActivity, intent)
    }

    override fun startIntent(intent: Intent) {
        activityLauncher.startActivity(requireBaseActivity, intent)
    }

    override fun showDetails(id: String) {
        val intent = bankingAppNavigator.createDetailsIntent(id)
        activityLauncher.startActivity(requireBaseActivity, intent)
    }

    /**
     * Starts the activity through ContextCompat instead of activityLauncher, with the clicked view
     * shared as container_user.
     */
    override fun showAccountMenu(account: Account, viewClicked: View) {
        val intent = PaymentOptionsActivity.createIntent(requireBaseActivity, account)
        val optionsCompat =
            ActivityOptionsCompat.makeSceneTransitionAnimation(requireBaseActivity, Pair.create(viewClicked, "container_user"))
        ContextCompat.startActivity(requireBaseActivity, intent, optionsCompat.toBundle())
    }

    /**
     * Shares two views under the names container and title; the opened activity's layout has to
     * use the same names for the transition to match.
     */
    override fun showCardTransition(container: View, title: View) {
        val intent = WorkInProgressActivity.newIntent(requireBaseActivity)
        val optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(
            requireBaseActivity,
            Pair.create(container, "container"),
            Pair.create(title, "title")
        )
        activityLauncher.startActivityWithAnimation(requireBaseActivity, intent, optionsCompat.toBundle())
    }

    override fun logoutUser(errorMessage: String) {
        requireBaseActivity.closeSession(errorMessage)
    }

    /**
     * Non-cancelable dialog, shown under the tag that showAccountsEmpty and
     * showPasswordChangeError look up.
     */
    override fun showNoData() {
        val fragment = LoginWithChangedPasswordDialogFragment.newInstance()
        fragment.isCancelable = false
        fragment.show(requireBaseActivity.supportFragmentManager, "LoginWithChangedPasswordDialogFragment")
    }

    /**
     * Non-cancelable dialog with this fragment passed as its listener, so onPasswordReentered is
     * the callback it reaches.
     */
    override fun showSuccess() {
        ReenterPasswordDialogFragment.newInstance(this).apply {
            this.isCancelable = false
        }.show(requireBaseActivity.supportFragmentManager, "reenter_password")
    }

    override fun showRetryButton() {
        accountsLoading = false
    }

    /**
     * The balloon view is always made visible and brought forward; isVisible only chooses between
     * showHouse and startBalloons.
     */
    override fun setLoadingVisible(isVisible: Boolean) {
        balloonAnimationView.isVisible = true
        recyclerViewDelegate.bringChildToFront(balloonAnimationView)

        if (isVisible) {
            balloonAnimationView.showHouse()
        } else {
            balloonAnimationView.startBalloons()
        }
    }

    private fun setBackgroundDrawableOf(drawable: Drawable?) {
        backgroundImage.setImageDrawable(drawable)
    }

    /**
     * Cross-fades from the previous resource to the new one over 200 ms, then swaps in the plain
     * drawable. The first image is set directly. For example, going from A to B shows a
     * TransitionDrawable from A to B for 200 ms, after which B alone replaces it.
     */
    override fun setBackgroundImage(@DrawableRes resSource: Int) {
        // return early if we have a background already
        backgroundImageRes?.takeIf { it == resSource }?.let { return }

        val drawable = ContextCompat.getDrawable(requireBaseActivity, resSource)

        when (val existingResSource = backgroundImageRes) {
            null -> backgroundImage.setImageDrawable(drawable)
            resSource -> {

            }
            else -> {
                val existingDrawable = ContextCompat.getDrawable(requireBaseActivity, existingResSource)
                val transitionDrawable = TransitionDrawable(arrayOf(existingDrawable, drawable))
                backgroundImage.setImageDrawable(transitionDrawable)
                transitionDrawable.startTransition(200)
                // After the 200 ms run, the TransitionDrawable is replaced so the view holds only
                // the new drawable.
                backgroundImage.postDelayed({
                    setBackgroundDrawableOf(drawable)
                }, 200)
            }
        }

        // Recorded for the first image too, so the next call can cross-fade from it.
        backgroundImageRes = resSource
    }

    override fun setBlurredBackgroundImage(bitmap: Bitmap, alpha: Int) {
        backgroundBlurred.setImageBitmap(bitmap)
    }

    override fun showAccountOptions() = dashboardShortcut.close()

    /**
     * With action text, the message goes to the shortcut menu with an action that calls
     * presenter.onLogoutClicked. Without it, a plain snack bar of the given type is shown.
     */
    override fun showSnackBarMessage(message: String, actionText: String?, type: ToastHelper.ToastType) {
        actionText?.let {
            dashboardShortcut.showMessage(message, actionText) {
                presenter.onLogoutClicked()
            }
        } ?: run { showSnackBar(message, type) }
    }

    /**
     * Shows the verification-failed text with the support number in a non-cancelable dialog. The
     * button reads log in now only when shouldPush is true, and null counts as false. Pressing it
     * clears the session tokens and hides content on a DashboardActivity host.
     */
    override fun showLogoutError(shouldPush: Boolean?) {
        AlertDialogFactory
            .createDialog(requireBaseActivity)
            .apply {
                setMessage(
                    getResourceString(
                        au.com.afg.R.string.user_verification_failed,
                        getResourceString(au.com.afg.R.string.customer_support_number)
                    )
                )

                setPositiveButton(
                    if (shouldPush == true) {
                        au.com.afg.R.string.button_login_now
                    } else {
                        au.com.afg.R.string.ok
                    }
                ) { dialog, _ ->
                    dialog.dismiss()
                    (activity as? DashboardActivity)?.run {
                        mSessionManager.clearTokens()
                        hideContent()
                    }
                }
                setCancelable(false)
            }
            .create()
            .show()
    }

    /**
     * Opens the terms intent for the announcement, sliding it up from the bottom.
     */
    override fun showAnnouncement(announcement: AnnouncementDto) {
        val intent = bankingAppNavigator.createTncIntent(announcement)
        activityLauncher.startActivityWithAnimation(
            requireBaseActivity, intent,
            au.com.afg.R.anim.slide_in_from_bottom, au.com.afg.R.anim.fade_out_activity)
    }

    companion object {
        /**
         * Stores the two flags that onViewCreated reads with requireArguments.
         */
        fun newInstance(showBiometricLogin: Boolean, isAuthenticatorLoginFlow: Boolean): DashboardFragment {
            val args = Bundle().apply {
                putBoolean("show_biometric_login", showBiometricLogin)
                putBoolean("is_authenticator_login_flow", isAuthenticatorLoginFlow)
            }
            return DashboardFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Scrolling down (dy > 0) calls the shortcut's showError. Any other scroll, including dy 0,
     * calls its showEmpty.
     */
    private fun setupScrollListener() {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (dy > 0) {
                    dashboardShortcut.showError()
                } else {
                    dashboardShortcut.showEmpty()
                }
            }
        })
    }

    /**
     * Routes the dashboard list's item callbacks to the presenter; swipes and nested groups resolve
     * against the fragment's summary list.
     */
    class DashboardRecyclerClickListener(
        private val dashboardFragment: DashboardFragment,
        presenter: HomePresenter
    ) : OnDashboardClickListenerItem(presenter) {
        override fun getRecyclerView(): RecyclerView = dashboardFragment.recyclerView
    }

    /**
     * The picked sheet position indexes the card list from showCards, because the sheet ids were
     * built from the same indices.
     */
    private class CardSelectionListener(
        private val sheetHelper: BottomSheetHelper,
        private val dashboardFragment: DashboardFragment,
        private val cards: List<Card>
    ) : DefaultDashboardListener() {
        override fun onItemSelected(position: Int) {
            sheetHelper.dismiss()
            dashboardFragment.presenter.onSelectCard(cards[position])
        }
    }

    /**
     * When the badge fade ends, heights are recomputed at once and the item animator is detached.
     * One second later the container is hidden, clipping and the item animator are restored, and
     * the app bar container is pinned back to the bottom. That container is then faded from opaque
     * to transparent over one second, with heights recomputed on every frame.
     */
    private class CollapseAnimationListener(val dashboardFragment: DashboardFragment, val params: RelativeLayout.LayoutParams) :
        Animation.AnimationListener {
        override fun onAnimationEnd(animation: Animation?) {
            dashboardFragment.recyclerViewDelegate.updateLayoutHeights()
            dashboardFragment.run {
                handler.postDelayed({
                    dashboardFragment.anniversaryContainer.visibility = View.GONE
                    dashboardFragment.setClipping(true)
                    dashboardFragment.recyclerView.itemAnimator = itemAnimator
                    params.run {
                        removeRule(RelativeLayout.ALIGN_PARENT_TOP)
                        addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                    }

                    dashboardFragment.appBarContainer.layoutParams = params
                    val set = AnimatorSet()
                    val animator = ValueAnimator.ofFloat(1f, 0f)
                    animator.addUpdateListener {
                        val a = it.animatedValue as Float
                        dashboardFragment.recyclerViewDelegate.bringChildToFront(dashboardFragment.appBarContainer)
                        dashboardFragment.appBarContainer.alpha = a
                        dashboardFragment.recyclerViewDelegate.updateLayoutHeights()
                    }
                    animator.duration = 1000
                    set.playTogether(animator)
                    set.start()
                }, 1000)
            }
            // Runs immediately; the delayed block posted above restores the item animator a second
            // later.
            dashboardFragment.recyclerView.itemAnimator = null
        }

        override fun onAnimationStart(animation: Animation?) {

        }

        override fun onAnimationRepeat(animation: Animation?) {

        }

    }

    /**
     * Whichever entry is picked, it dismisses the sheet and reports the id given to showItemsAt.
     */
    private class AccountSelectionListener(
        private val sheetHelper: BottomSheetHelper,
        private val dashboardFragment: DashboardFragment,
        private val id: Int
    ) : DefaultDashboardListener() {
        override fun onItemSelected(index: Int) {
            dashboardFragment.run {
                sheetHelper.dismiss()
                // Clears every delayed handler step, including a pending search re-enable,
                // whenever disposable is non-null, whether or not it is disposed.
                disposable?.let { handler.removeCallbacksAndMessages(null) }
                presenter.onUpdateAccountAction(id)
            }
        }
    }

    /**
     * Confirm replays the list entrance through hideNotice and reports the id to the presenter.
     * Cancel only closes the sheet.
     */
    private class ActionCallback(
        private val sheetHelper: ConfirmationBottomSheetHelper,
        private val dashboardFragment: DashboardFragment,
        private val id: String
    ) : ConfirmationListener {
        override fun onConfirm() {
            dashboardFragment.hideNotice()
            sheetHelper.dismiss()
            dashboardFragment.presenter.onInterrupt(id)
        }

        override fun onCancel() {
            sheetHelper.dismiss()
        }
    }

    /**
     * Resolves the picked model into an intent through BottomSheetItemMapper and the navigator,
     * then hands the presenter both the intent and the position.
     */
    private class ListItemSelectionListener(
        private val sheetHelper: BottomSheetHelper,
        private val dashboardFragment: DashboardFragment,
        private val data: List<BottomSheetItemModel>
    ) : DefaultDashboardListener() {
        override fun onItemSelected(position: Int) {
            sheetHelper.dismiss()
            val resolveIntent = BottomSheetItemMapper.toIntent(data[position], dashboardFragment.bankingAppNavigator)
            dashboardFragment.presenter.handleNavigation(resolveIntent, position)
        }
    }

  /**
   * Confirm closes the sheet and reports value to the presenter; cancel only closes.
   */
  inner class ConfirmationCallback(
    private val confirmationSheet: ConfirmationBottomSheetHelper,
    private val value: String
  ) : ConfirmationListener {
    override fun onConfirm() {
      confirmationSheet.dismiss()
      presenter.onConfirmationAccepted(value)
    }

    override fun onCancel() {
      confirmationSheet.dismiss()
    }
  }

  /**
   * Each inner listener below dismisses its sheet before reporting the choice to the enclosing
   * fragment's presenter.
   */
  inner class BottomSheetItemClickListener(
    private val bottomSheet: BottomSheetHelper,
    private val items: List<BottomSheetItemModel>
  ) : DefaultDashboardListener() {
    override fun onItemSelected(position: Int) {
      bottomSheet.dismiss()
      presenter.onBottomSheetItemSelected(items[position])
    }
  }

  inner class CardClickListener(
    private val bottomSheet: BottomSheetHelper,
    private val cards: List<Card>
  ) : DefaultDashboardListener() {
    override fun onItemSelected(position: Int) {
      bottomSheet.dismiss()
      presenter.onCardSelected(cards[position])
    }
  }

  inner class OptionClickListener(
    private val bottomSheet: BottomSheetHelper,
    private val optionId: Int
  ) : DefaultDashboardListener() {
    override fun onItemSelected(position: Int) {
      bottomSheet.dismiss()
      presenter.onOptionSelected(optionId, position)
    }
  }

  /**
   * Resolves to this fragment's list through the inner-class reference rather than a passed
   * fragment.
   */
  inner class DashboardItemClickListener(
    listener: HomePresenter
  ) : OnDashboardClickListenerItem(listener) {
    override fun getRecyclerView(): RecyclerView = recyclerView
  }

  // Combines two streams, keeping the first value and ignoring the Boolean
  class FirstValueCombiner<T1, T2, R> : ThrowingBiFunction<T1, T2, R> {
    /**
     * Returns t1 cast to R without a check, so R has to match t1's actual type or a
     * ClassCastException surfaces where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t1: T1, t2: T2): R {
      return t1 as R
    }
  }

  /**
   * Same positive-padding test as the filter in onViewCreated: 0 and negative values give false.
   */
  val hasTopPadding: (Int) -> Boolean = { paddingTop -> paddingTop > 0 }
}
