/*
 * A base activity that screens extend to share session-timeout handling, dialogs, toolbar binding,
 * system bar colouring and two debug shortcuts. Its lateinit collaborators are filled by injection
 * from outside this class, and lifecycle methods such as onResume and the touch and key handlers
 * read them. Between onResume and onPause the session store holds this activity as a listener, and
 * every user interaction clears the session. A reset from the store runs onSessionTimeout, then
 * handleSessionTimeout, then onSessionExpired, which may show a dialog or route to the dashboard
 * or the login PIN. finish is overridden to go to the dashboard while the launcher reports this
 * screen in the foreground, so some exits call super.finish directly to skip that.
 */
package au.com.valrevan.view

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.MotionEventCompat

import analytics.AnalyticsTracker
import bottomsheet.BottomSheetHelper
import app.features.FeatureToggle
import app.core.ServerEnvironment
import app.core.SessionListener
import app.core.NtbSessionStore
import app.core.NtbTokenManager
import io.reactivex.disposables.Disposable
import app.navigation2.Navigator as ActivityLauncher
import app.logout.event.LogoutEvents
import app.navigation.Navigator
import systembars.applySystemBarColors
import systembars.setSystemBarColors
import app.resources.LaunchTracker
import utils.DimensionUtils
import app.util.getThemeColor

import au.com.valrevan.R
import app.di6.AppComponentProvider
import au.com.valrevan.launch.view.activity.SplashActivity
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.view.AlertDialogFactory.createDialogBuilder
import au.com.valrevan.widget.ToastHelper

import javax.inject.Inject

/**
 * Generic BaseActivity to be extended
 */

/**
 * Generic Activity which implements some useful functionality
 *
 */
public open class BaseActivity : AppCompatActivity(), SessionListener, MvpView {
    /**
     * These lateinit properties are not assigned anywhere in this class, and reading one before
     * injection throws UninitializedPropertyAccessException, so injection must happen before
     * onResume or any key or touch event reaches this class.
     */
    @Inject
    public lateinit var mSessionManager: NtbSessionStore

    @Inject
    public lateinit var mEnvironment: ServerEnvironment

    @Inject
    public lateinit var mAnalytics: AnalyticsTracker

    @Inject
    public lateinit var activityLauncher: ActivityLauncher

    @Inject
    public lateinit var launchTracker: LaunchTracker

    @Inject
    public lateinit var appNavigator: Navigator

    @Inject
    public lateinit var configProvider: FeatureToggle

    /**
     * Read through the application's component on every access rather than cached, so after
     * clearComponent it returns whatever the provider's next component supplies; it is separate
     * from the injected mSessionManager.
     */
    val sessionManager: NtbTokenManager
        get() = (application as AppComponentProvider).appComponent.ntbTokenManager

    /**
     * Looked up lazily: while the field is null each read searches the layout again, so a layout
     * without a Toolbar under getToolbarId keeps returning null. Once found, it is cached and set
     * as the support action bar.
     */
    var toolbar: Toolbar? = null
        get() {
            if (field == null) {
                field = findViewById<View>(getToolbarId()) as? Toolbar
                field?.let {
                    // setSupportActionBar is overridden below, so binding here also installs the
                    // tinted back icon.
                    setSupportActionBar(it)
                }
            }
            return field
        }
        private set

    /**
     * Non-null means a progress dialog already exists, and showProgressDialog then does nothing;
     * hideProgressDialog resets it to null.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Assigned only by showMessageOrLogin, which uses it to avoid stacking a second session
     * dialog.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Bound to the main looper, so the callback posted by finishDelayed runs on the UI thread.
     */
    val handler: Handler = Handler(Looper.getMainLooper())

    open fun getToolbarId(): Int = R.id.toolbar

    /**
     * Calls the overridden finish, which may go to the dashboard instead of closing, and then
     * passes this activity to the launcher's bindActivity.
     */
    protected fun finishAndNotify() {
        finish()
        activityLauncher.bindActivity(this)
    }

    fun moveToDashboard(clearBackStack: Boolean = true) {
        // navigates to the dashboard screen and finishes this screen
        appNavigator.triggerIntentToDashboardScreen(this, clearBackStack)
        // super.finish is required here: the overridden finish calls moveToDashboard while in the
        // foreground, which would loop.
        super.finish()
    }

    public open fun restartApplication(errorTitle: String? = null, errorMsg: String? = null) {
        (application as AppComponentProvider).clearComponent()
        appNavigator.openSplashScreen(this, errorTitle, errorMsg)
        super.finish()
    }

    /**
     * Restarts the app from the splash screen, which forwards to [target] ("login" opens the MAC
     * login with [mac] filled in); a null target starts the app as usual.
     */
    fun showAnswerError(target: String?, mac: String?) {
        (application as AppComponentProvider).clearComponent()
        // The forward target travels as the "forward" extra; a null target still adds the extra
        // with a null value.
        startActivity(SplashActivity.createLoginIntent(this, mac).putExtra("forward", target))
        super.finish()
    }

    open fun finishFlow() = finishAndNotify()

    /**
     * Does nothing when no toolbar was found. The icon is tinted with the theme attribute
     * toolbarIconTint, replacing the R.color.toolbar_icon tint that setSupportActionBar applied.
     */
    protected fun setNavigationIcon(@ColorRes colorResId: Int = R.color.toolbar_background, @DrawableRes navIconId: Int = R.drawable.ic_back) {
        toolbar?.apply {
            setBackgroundColor(ContextCompat.getColor(this@BaseActivity, colorResId))
            navigationIcon =
                ContextCompat.getDrawable(this@BaseActivity, navIconId)?.apply {
                    setColorFilter(
                        getThemeColor(this@BaseActivity, R.attr.toolbarIconTint),
                        PorterDuff.Mode.SRC_IN
                    )
                }
        }
    }

    private fun createProgressDialog(message: String?): ProgressDialog {
        // The arguments are a null title, a null message, indeterminate false and cancelable
        // false. The dialog is shown at once, then its content is swapped for the custom layout,
        // dimming is removed and the window fills the screen.
        return ProgressDialog.show(
            this,
            null,
            null,
            false,
            false,
        ).apply {
            this?.setContentView(R.layout.progress_dialog)
            this?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            this?.window?.setBackgroundDrawableResource(R.color.progress_background)
            this?.window?.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            // With a null message the layout's own text stays.
            message?.let { this?.findViewById<TextView>(R.id.progress_message)?.text = message }
        }
    }

    /**
     * verticalOffset's default is read from resources at each call. All parameters are passed
     * straight to ToastHelper.showToastByType.
     */
    public open fun showSnackBar(
        message: String,
        type: ToastHelper.ToastType = ToastHelper.ToastType.INFO,
        duration: Int = 1,
        verticalOffset: Int = resources.getDimensionPixelOffset(R.dimen.snackbar_offset)
    ) {
        ToastHelper.showToastByType(this, message, type, verticalOffset, duration)
    }

    fun showDefaultSnackBar() {
        // The default error text is formatted with the support number as its argument.
        showSnackBar(getString(R.string.default_error_message, getString(R.string.customer_support_number)), ToastHelper.ToastType.ERROR)
    }

    /**
     * Shows message alert dialog if message is not null otherwise redirects to login activity
     * @param message Message for alert dialog
     * @param clearBackStack true if phone stack need to be clear
     */
    protected fun showMessageOrLogin(message: String?, clearBackStack: Boolean) {
        // Repeated expiry events while a session dialog is showing are ignored.
        if (alertDialog != null && alertDialog?.isShowing == true) return
        // With a message, a non-cancelable dialog is shown, and its OK button calls
        // moveToDashboard with the default true, so the clearBackStack argument only affects the
        // branch without a message.
        if (message != null) {
            val alertDialogBuilder =
                createDialogBuilder(this)
            alertDialogBuilder.setTitle(R.string.session_message_title)
            alertDialogBuilder.setMessage(message)
            alertDialogBuilder.setPositiveButton(
                getString(R.string.ok)
            ) { dialog, _ ->
                dialog.dismiss()
                moveToDashboard()
            }
            alertDialog = alertDialogBuilder.create().apply {
                setCancelable(false)
                show()
            }
        } else {
            // Without a message, the navigator shows its timeout message. An inactive session that
            // the launcher can navigate back from goes to the dashboard; every other case opens
            // the login PIN.
            appNavigator.showSessionTimeoutMessage(this)
            if (!isSessionActive() && activityLauncher.canNavigateBack(this)) {
                moveToDashboard(clearBackStack)
            } else {
                activityLauncher.showLoginPin(this, null, clearBackStack = clearBackStack)
            }
        }
    }

    /**
     * Returns this activity; finish and finishDelayed pass it to the launcher.
     */
    val self: BaseActivity
        get() = this

    /**
     * Unlike the session dialog, this one can be cancelled and is not stored in alertDialog, so
     * repeated calls can stack dialogs. OK moves to the dashboard and clears the back stack.
     */
    fun showReturnToDashboardDialog() {
        val alertDialogBuilder = createDialogBuilder(this)
        alertDialogBuilder.setTitle(R.string.dashboard_dialog_title)
        alertDialogBuilder.setMessage(
                getResourceString(R.string.dashboard_dialog_message)
        )
        alertDialogBuilder.setPositiveButton(
                getString(R.string.ok)
        ) { dialog, _ ->
            dialog.dismiss()
            moveToDashboard()
        }
        alertDialogBuilder.create().apply {
            setCancelable(true)
            show()
        }
    }

    override fun onSessionExpired(message: String?, clearBackStack: Boolean) {
        // Nothing happens, not even analytics, unless the launcher grants permission for this
        // activity's class name; closeSession and handleSessionTimeout also come through here.
        if (activityLauncher.hasPermission(this.javaClass.name)) {
            mAnalytics.trackEvent(LogoutEvents.TimeoutLogoutEvent())
            showMessageOrLogin(message, clearBackStack)
        }
    }

    protected open fun applyWindowStyle() {
        val bgColor = getBackgroundColorRes()
        // blendARGB moves from blend_base toward the background by the ratio, so 0.8 gives each
        // ARGB channel as 0.2 × base + 0.8 × background.
        val statusColor = blendColor(getBackgroundColorRes(), 0.8f)
        // This compares resource ids. The navigation bar colour is set only for the default
        // background; an overridden getBackgroundColorRes changes the status colour alone.
        if (bgColor == R.color.background) {
            setSystemBarColors(statusColor, ContextCompat.getColor(this, R.color.navigation_bar))
        } else {
            setSystemBarColors(statusColor)
        }
    }

    /**
     * Returns a colour resource id, not a resolved colour; applyWindowStyle compares the id
     * itself.
     */
    open fun getBackgroundColorRes(): Int = R.color.background

    protected fun isSessionActive() = mSessionManager.isSessionActive()

    /**
     * Hook for child classes
     */
    protected open fun onAfterLayout() {}

    @Suppress("DEPRECATION")
    fun openInPlayStore(appPackageName: String) {
        // The market URI is tried first; if no installed app handles it, the
        // ActivityNotFoundException leads to the https store page.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$appPackageName")
                )
            )
        } catch (anfe: android.content.ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
            )
        }
    }

    fun isTablet(): Boolean {
        // The value comes from a boolean resource, so it follows the resource qualifiers selected
        // for the device.
        return resources.getBoolean(R.bool.is_tablet)
    }

    protected fun applyStatusBarStyle() {
        // The status colour is background blended with blend_base at ratio 0.3 and then adjusted
        // by getTintColor.
        setSystemBarColors(
            getTintColor(R.color.background, 0.3f),
            ContextCompat.getColor(this, R.color.navigation_bar),
            true
        )
    }

    @SuppressLint("InlinedApi")
    protected fun hideSystemUi() {
        // These flags lay content out behind the status and navigation bars and hide both.
        // IMMERSIVE keeps them hidden until the user swipes in from an edge.
        window.decorView.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE)

        // This is the framework action bar, which is separate from the support action bar bound
        // from the toolbar.
        actionBar?.hide()
    }

    protected fun applyWindowTint() {
        // Both bars get the same window_tint colour.
        val statusBarColor = ContextCompat.getColor(this, R.color.window_tint)
        val navigationBarColor = ContextCompat.getColor(this, R.color.window_tint)
        applySystemBarColors(
            statusBarColor,
            navigationBarColor,
            true,
            true
        )
    }

    /**
     * A ratio of 0 returns the blend_base colour and 1 returns the colorRes colour; for example,
     * 0.5 takes the midpoint of each ARGB channel.
     */
    protected fun blendColor(
        @ColorRes colorRes: Int,
        ratio: Float
    ): Int {
        return ColorUtils.blendARGB(
            ContextCompat.getColor(this, R.color.blend_base),
            ContextCompat.getColor(this, colorRes),
            ratio
        )
    }

    protected fun getTintColor(
        @ColorRes colorRes: Int,
        ratio: Float
    ): Int {
        // The blend is the same as in blendColor, and its result is then passed to
        // DimensionUtils.adjustColor with the same ratio again.
        return DimensionUtils.adjustColor(
            ColorUtils.blendARGB(
                ContextCompat.getColor(this, R.color.blend_base),
                ContextCompat.getColor(this, colorRes),
                ratio
            ), ratio
        )
    }

    /**
     * Helper for showing error dialog
     * @param title optional title of error dialog
     * @param message error message
     * @param positiveAction lambda for positive button
     * @param negativeAction optional lambda for negative button
     * @param cancelable flag define is dialog can be cancelled
     */
    fun showErrorDialog(
        title: String? = null,
        message: String,
        positiveAction: Pair<String, (DialogInterface) -> Any> = getString(R.string.ok) to { it: DialogInterface -> it.dismiss() },
        negativeAction: Pair<String, (DialogInterface) -> Any>? = null,
        cancelable: Boolean? = null
    ) {
        val alertDialogBuilder = createDialogBuilder(this)
        title?.let { alertDialogBuilder.setTitle(title) }
        alertDialogBuilder.setMessage(message)
        // Cancelability is set only when given; null leaves the builder's default.
        cancelable?.let { alertDialogBuilder.setCancelable(it) }
        alertDialogBuilder.setPositiveButton(positiveAction.first) { dialog, _ -> positiveAction.second(dialog) }
        negativeAction?.let {
            alertDialogBuilder.setNegativeButton(negativeAction.first) { dialog, _ -> negativeAction.second(dialog) }
        }
        alertDialogBuilder.create()
            .apply {
                // The message TextView can only be found after show. LinkMovementMethod makes
                // links in the message text respond to taps.
                show()
                (findViewById<View>(android.R.id.message) as? TextView)?.movementMethod = LinkMovementMethod.getInstance()
            }

    }

    open fun showOkDialog(title: String?, message: String) {
        // No negative button and default cancelability.
        showErrorDialog(title, message, getString(R.string.ok) to { it: DialogInterface -> it.dismiss() })
    }

    /**
     * The title argument becomes the dialog's message text. If a dialog already exists, the call
     * is ignored, including its disposables. With disposables, back or outside cancel hides the
     * dialog and disposes each one not yet disposed; without them the dialog stays non-cancelable.
     */
    open fun showProgressDialog(title: String? = null, vararg disposable: Disposable) {
        if (progressDialog == null) {
            progressDialog = createProgressDialog(title)
            progressDialog?.apply {
                if (disposable.asList().isNotEmpty()) {
                    setCancelable(true)
                    setOnCancelListener {
                        hideProgressDialog()
                        disposable.asIterable().filter { !it.isDisposed() }.forEach { it.dispose() }
                    }
                }
            }
        }
    }

    open fun hideProgressDialog() {
        // Safe to call with no dialog, and the null reset lets the next showProgressDialog create
        // a new one.
        progressDialog?.dismiss()
        progressDialog = null
    }

    open fun showError(message: String) {
        // The title is a fixed "Error" string, not a resource.
        showOkDialog("Error", message)
    }

    // volume down opens the debug dialog when it is enabled
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Volume-down key-ups are always consumed and never reach super, even when the toggle is
        // off.
        return if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            if (configProvider.isEnabled()) {
                appNavigator.showDebugDialog(this)
            }
            true
        } else {
            super.onKeyUp(keyCode, event)
        }
    }

    // a third finger touching down opens the debug dialog when it is enabled
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // pointerCount > 2 means at least three pointers. For example, with two fingers down, a
        // third landing at pointer index 2 produces ACTION_POINTER_DOWN, and the dialog opens.
        if (configProvider.isEnabled() && event.pointerCount > 2) {
            val actionIndex = MotionEventCompat.getActionIndex(event)
            val actionMasked = MotionEventCompat.getActionMasked(event)

            if (actionIndex == 2 && actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                appNavigator.showDebugDialog(this)
            }
        }
        // The event is always dispatched normally, whether or not the debug dialog opened.
        return super.dispatchTouchEvent(event)
    }

    /**
     * These MvpView accessors let presenters read resources through the view.
     */
    override fun getResourceString(res: Int): String = resources.getString(res)

    override fun getResourceString(res: Int, vararg formArgs: Any?): String =
        resources.getString(res, *formArgs)

    override fun getQuantityString(res: Int, quantity: Int, vararg args: Any?): String =
        resources.getQuantityString(res, quantity, *args)

    override fun getQuantityString(res: Int, quantity: Int): String =
        resources.getQuantityString(res, quantity)

    override fun getStringArray(id: Int): Array<String> = resources.getStringArray(id)

    override fun finish() {
        // In the foreground, finishing becomes a move to the dashboard, which finishes through
        // super.finish. Otherwise, the activity finishes and is passed to the launcher.
        if (activityLauncher.isInForeground(self)) {
            moveToDashboard()
        } else {
            super.finish()
            activityLauncher.bindActivity(self)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BottomSheetHelper.register(this)
        // Runs after super.onCreate so the window exists; overriding getBackgroundColorRes or
        // applyWindowStyle changes it.
        applyWindowStyle()
    }

    override fun setContentView(@LayoutRes layoutResID: Int) {
        super.setContentView(layoutResID)
        // Reading the property binds the toolbar as soon as the layout is inflated. Subclasses
        // with another toolbar override getToolbarId.
        toolbar
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {
        super.setSupportActionBar(toolbar)

        // Every bound toolbar gets the R.color.toolbar_icon back icon, replacing any icon from the
        // layout; a null toolbar gets nothing.
        ContextCompat.getDrawable(this, R.drawable.ic_back)?.apply {
            setColorFilter(ContextCompat.getColor(this@BaseActivity, R.color.toolbar_icon), PorterDuff.Mode.SRC_IN)
            toolbar?.navigationIcon = this
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending analytics are dispatched each time an activity is destroyed.
        mAnalytics.dispatch()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Returning false means no options menu is displayed for any subclass that does not
        // override this.
        return false
    }

    /**
     * Method controlling session timeout. Method will be called on any user interaction
     */
    override fun onUserInteraction() {
        super.onUserInteraction()
        // The framework calls onUserInteraction before each key, touch or trackball event is
        // dispatched to this activity.
        mSessionManager.clearSession()
    }

    override fun onResume() {
        super.onResume()
        // Analytics is initialised on each resume, and the session store's user id is set to this
        // screen's simple class name.
        mAnalytics.initialize(this)
        mSessionManager.setUserId(javaClass.simpleName)
        // The listener is added while this screen is resumed and removed again in onPause.
        mSessionManager.registerListener(this)
    }

    override fun onPause() {
        super.onPause()
        mSessionManager.unregisterListener( this)
    }

    fun closeSession(errorMsg: String? = null) {
        // The tokens are cleared before the expiry path runs, with clearBackStack false; a null
        // errorMsg takes the dashboard or login PIN branch.
        mSessionManager.clearTokens()
        onSessionExpired(errorMsg, false)
    }

    fun finishDelayed(delayMils: Int = 300) {
        // After the delay (300 ms by default), the callback runs the overridden finish on the main
        // thread and then passes this activity to bindActivity.
        handler.postDelayed({
            finish()
            activityLauncher.bindActivity(self)
        }, delayMils.toLong())
    }

    override fun onSessionReset() {
        // Subclasses change the reaction by overriding onSessionTimeout; handleSessionTimeout
        // remains callable for the default behaviour.
        onSessionTimeout()
    }

    protected open fun onSessionTimeout() {
        handleSessionTimeout()
    }

    protected fun handleSessionTimeout() {
        // The single argument leaves clearBackStack at the SessionListener default.
        onSessionExpired(null)
    }

    /**
     * Called once the login screen has answered: [result] is its message and [flag] whether the
     * session is logged in. A failed login with a message shows it.
     */
    open fun onLoginResult(result: String?, flag: Boolean) {
        // Successful logins and failures without a message show nothing.
        if (!flag && result != null) {
            showError(result)
        }
    }

    /**
     * The blurred wallpaper fills the window behind the content; screens with their own
     * background view show it there.
     */
    open fun setBlurredBackgroundImage(bitmap: Bitmap, blurRadius: Int) {
        // The bitmap is wrapped with this activity's resources so it is scaled for the screen
        // density.
        window.setBackgroundDrawable(BitmapDrawable(resources, bitmap))
    }

    public companion object
}
