/*
 * Routes screen launches for the app. Each start request picks an enter and exit transition from a
 * shared table keyed by class name. Screens outside an exempt list are sent to a blurred PIN login
 * while the session store reports no registration. For the few classes supplied by an on-demand
 * module, that module is installed before launching. Most public entry points funnel through
 * startActivityForResultWithAnimation and launchInternal into ensureModuleInstalled, whose
 * callback performs the actual start and transition override. The blurred bitmap and the
 * transition table live in the companion object, so every instance shares and mutates them.
 */
package app.navigation2

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import analytics.AnalyticsTracker
import au.com.afg.R
import au.com.valrevan.account.view.activity.UpdateTermDepositAccountMaturityActivity
import au.com.valrevan.authentication.view.activity.LoginWithPinActivity
import au.com.valrevan.authentication.view.activity.LoginWithPinBlurredActivity
import au.com.valrevan.authentication.view.activity.ValrevanForgottenDetailsActivity
import au.com.valrevan.authentication.view.activity.ValrevanLockedMacActivity
import au.com.valrevan.authentication.view.activity.ValrevanLoginWithMacActivity
import au.com.valrevan.authentication.view.activity.ValrevanRecoverDetailsResultActivity
import au.com.valrevan.authentication.view.activity.ValrevanRecoverMacActivity
import au.com.valrevan.authentication.view.activity.ValrevanRecoverPasswordActivity
import au.com.valrevan.authentication.view.activity.ValrevanUnlockMacActivity
import au.com.valrevan.calculator.view.activity.MiriZoActivity
import au.com.valrevan.dashboard.view.activity.ActivateAuthenticatorActivity
import au.com.valrevan.dashboard.view.activity.DashboardActivity
import au.com.valrevan.debug.view.activity.ValrevanSelectBuildEnvActivity
import au.com.valrevan.debug.view.activity.ValrevanSelectTargetRouteActivity
import au.com.valrevan.feature.ValrevanFeatureFlagPickerActivity
import au.com.valrevan.launch.view.activity.SplashActivity
import au.com.valrevan.launch.view.activity.WelcomeActivity
import au.com.valrevan.mfa.view.activity.ValrevanMfaChallengeActivity
import au.com.valrevan.onboarding.view.activity.OnBoardingActivity
import au.com.valrevan.onboarding.view.activity.SwipeToDismissOnboardingActivity
import au.com.valrevan.openaccount.view.activity.OpenAccountTncActivity
import au.com.valrevan.payment.view.activity.EnterAmountDescriptionActivity
import au.com.valrevan.payment.view.activity.PaymentActivity
import au.com.valrevan.payment.view.activity.PaymentSelectFromAccountActivity
import au.com.valrevan.picker.di.view.activity.ValrevanSelectItemActivity
import au.com.valrevan.profile.activity.MacProfileActivity
import au.com.valrevan.transaction.view.activity.TransactionDetailsActivity
import au.com.valrevan.ui.Accounts.view.fragment.WorkInProgressActivity
import au.com.valrevan.utils.SplitUpdateException
import au.com.valrevan.utils.toObservable
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.web.WebViewActivity
import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import io.reactivex.functions.Predicate
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.subscribeBy
import log.logError
import moduleinstall.ModuleInstallCancelledEvent
import moduleinstall.ModuleInstallCompleteEvent
import moduleinstall.ModuleInstallDismissedEvent
import moduleinstall.ModuleInstallFailedEvent
import moduleinstall.ModuleInstallNeedsConfirmationEvent
import moduleinstall.ModuleInstallTriggeredEvent
import app.core.NtbSessionStore
import app.resources.Margins
import app.resources.Margins.LargeMargins
import app.resources.Margins.MediumMargins
import app.resources.Margins.NoMargins
import app.resources.Margins.SmallMargins
import app.util.BitmapUtils
import app.util.installModules
import app.util.isModuleInstalled

/**
 * Holds the session store used by the login gate and the tracker that records module-install
 * events and errors; all other state is in the companion object.
 */
class ValrevanActivityLauncherImpl constructor(
    private val mSessionManager: NtbSessionStore,
    private val analytics: AnalyticsTracker
) : Navigator {

    companion object {

        /**
         * Screenshot of the current content view taken in showLoginPin. It is recycled and
         * replaced on each new capture and cleared by finishAll, and it is read through the bitmap
         * property, which hides it once recycled.
         */
        private var blurredBackground: Bitmap? = null

        /**
         * Class names for which hasPermission returns false, so they launch without a registered
         * session. LoginWithPinBlurredActivity is listed, which keeps the login redirect from
         * redirecting itself. Entries written as strings refer to classes by name only, so no
         * import of them is needed.
         */
        private val exemptActivities = listOf(
            "au.com.valrevan.banking.contactus.view.activity.ContactUsActivity",
            "au.com.valrevan.banking.bos.view.activity.ChooseProductTypeActivity",
            "au.com.valrevan.banking.ntb.view.activity.NtbApplicationActivity",
            "au.com.valrevan.banking.bos.view.activity.BosApplicationActivity",
            "au.com.valrevan.banking.ntb.view.activity.ResumeApplicationActivity",
            "au.com.valrevan.banking.ntb.view.activity.NtbSearchAddressActivity",
            "au.com.valrevan.banking.ntb.view.activity.VerifyDeviceActivity",
            "au.com.valrevan.banking.ntb.view.activity.NtbOnBoardingActivity",
            "au.com.valrevan.whatsnew.view.activity.WhatsNewActivity",
            MiriZoActivity::class.java.name,
            DashboardActivity::class.java.name,
            LoginWithPinActivity::class.java.name,
            LoginWithPinBlurredActivity::class.java.name,
            WelcomeActivity::class.java.name,
            ValrevanFeatureFlagPickerActivity::class.java.name,
            ValrevanForgottenDetailsActivity::class.java.name,
            ValrevanLockedMacActivity::class.java.name,
            ValrevanLoginWithMacActivity::class.java.name,
            ValrevanRecoverDetailsResultActivity::class.java.name,
            ValrevanRecoverMacActivity::class.java.name,
            ValrevanRecoverPasswordActivity::class.java.name,
            ValrevanSelectBuildEnvActivity::class.java.name,
            ValrevanSelectTargetRouteActivity::class.java.name,
            ValrevanSelectItemActivity::class.java.name,
            ValrevanUnlockMacActivity::class.java.name,
            OnBoardingActivity::class.java.name,
            SplashActivity::class.java.name,
            SwipeToDismissOnboardingActivity::class.java.name,
            WebViewActivity::class.java.name,
            WorkInProgressActivity::class.java.name
        )

        /**
         * Maps an activity name to the dynamic feature module that provides it.
         */
        private val paymentNetworkByActivity = mapOf(
            "au.com.valrevan.banking.npp.view.activity.ManagePayIdActivity" to "npp",
            "au.com.valrevan.banking.npp.view.activity.CreatePayIdActivity" to "npp",
            "au.com.valrevan.banking.npp.view.activity.ClosePayIdActivity" to "npp"
        )

        /**
         * Fallback returned by findTransition for any class without its own entry; it is also
         * stored explicitly for two classes.
         */
        private val defaultTransition = LargeMargins()

        /**
         * Maps an activity name to its entry transition.
         */
        private val activityTransitions: MutableMap<String, Margins> = HashMap<String, Margins>().apply {
            // Keys are fully qualified class names, matched against intent component class names
            // and activity.javaClass.name; setResultListener can add or replace entries at
            // runtime.
            put(MacProfileActivity::class.java.name, defaultTransition)
            put(LoginWithPinBlurredActivity::class.java.name, MediumMargins())
            put(OpenAccountTncActivity::class.java.name, MediumMargins())
            put(PaymentSelectFromAccountActivity::class.java.name, MediumMargins())
            put(EnterAmountDescriptionActivity::class.java.name, SmallMargins())
            put(PaymentActivity::class.java.name, defaultTransition)
            put(UpdateTermDepositAccountMaturityActivity::class.java.name, SmallMargins())
            put("au.com.valrevan.whatsnew.view.activity.WhatsNewActivity", MediumMargins())
            put(ValrevanForgottenDetailsActivity::class.java.name, MediumMargins())
            put(ValrevanMfaChallengeActivity::class.java.name, NoMargins())
            put(ValrevanRecoverPasswordActivity::class.java.name, MediumMargins())
            put(ValrevanRecoverMacActivity::class.java.name, MediumMargins())
            put(ValrevanRecoverDetailsResultActivity::class.java.name, MediumMargins())
            put(ValrevanLoginWithMacActivity::class.java.name, SmallMargins())
            put(ValrevanLockedMacActivity::class.java.name, MediumMargins())
            put(ValrevanUnlockMacActivity::class.java.name, MediumMargins())
            put(ActivateAuthenticatorActivity::class.java.name, MediumMargins())
            put(DashboardActivity::class.java.name, SmallMargins())
        }
    }

    /**
     * Installs the module providing [className] if needed, then runs [proceed].
     */
    private fun ensureModuleInstalled(activity: BaseActivity, className: String, proceed: () -> Unit) {
        // Only the three PayId screens map to a module here; any other class name gives null and
        // proceeds at once without showing a progress dialog.
        val moduleName = paymentNetworkByActivity[className]
        if (moduleName == null || activity.isModuleInstalled(moduleName)) {
            proceed()
            return
        }
        analytics.trackEvent(ModuleInstallTriggeredEvent(moduleName))
        // Pairs each install state with lifecycle events. Example: if INSTALLED arrives while the
        // activity is paused, the filter drops it; the next ON_RESUME re-emits that latest state,
        // it passes, and the screen opens then. The first takeUntil ends the stream on ON_DESTROY.
        // The second ends it right after emitting CANCELED or INSTALLED, so those states still
        // reach doOnNext and onNext.
        val disposable = Observables.combineLatest(
            activity.installModules(13645, listOf(moduleName)),
            activity.lifecycle.toObservable()
        )
            .takeUntil(Predicate { (_, event) -> event == Lifecycle.Event.ON_DESTROY })
            .filter { activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) }
            .map { (splitState, _) -> splitState }
            .takeUntil(Predicate { splitState ->
                splitState.status() == SplitInstallSessionStatus.CANCELED ||
                    splitState.status() == SplitInstallSessionStatus.INSTALLED
            })
            .doFinally { activity.hideProgressDialog() }
            .doOnNext {
                // REQUIRES_USER_CONFIRMATION is only recorded as an event here; other statuses,
                // such as progress updates, pass through without an event.
                when (it.status()) {
                    SplitInstallSessionStatus.INSTALLED -> analytics.trackEvent(ModuleInstallCompleteEvent(moduleName))
                    SplitInstallSessionStatus.CANCELED -> analytics.trackEvent(ModuleInstallCancelledEvent(moduleName))
                    SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION -> analytics.trackEvent(ModuleInstallNeedsConfirmationEvent(moduleName))
                }
            }
            .doOnComplete { analytics.trackEvent(ModuleInstallDismissedEvent(moduleName)) }
            .subscribeBy(
                onError = {
                    analytics.trackEvent(ModuleInstallFailedEvent(moduleName))
                    it.logError("ValrevanActivityLauncherImpl", analytics = analytics)

                    val errorCode: Int? = when (it) {
                        is SplitInstallException -> it.errorCode
                        is SplitUpdateException -> it.code
                        else -> null
                    }

                    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        // -6: no network connection
                        val title = if (errorCode == -6) {
                            // Example: a SplitInstallException with errorCode -6 gives the
                            // connection title and message. Any other code, or an exception of
                            // another type, gives no title and the generic error text.
                            activity.getResourceString(R.string.on_demand_no_connection_title)
                        } else {
                            null
                        }
                        val message = if (errorCode == -6) {
                            activity.getResourceString(R.string.on_demand_no_connection_message)
                        } else {
                            activity.getResourceString(R.string.generic_error)
                        }
                        // OK dismisses and calls this method again, which starts a new install
                        // request and a new progress dialog; Cancel only dismisses, so proceed
                        // never runs. No dialog is shown when the activity is not resumed.
                        activity.showErrorDialog(
                            title,
                            message,
                            activity.getResourceString(R.string.ok) to { dialog: DialogInterface ->
                                dialog.dismiss()
                                ensureModuleInstalled(activity, className, proceed)
                            },
                            activity.getResourceString(R.string.cancel) to { dialog: DialogInterface ->
                                dialog.dismiss()
                            },
                            null
                        )
                    }
                },
                onNext = {
                    when (it.status()) {
                        // The progress dialog is hidden before proceed runs the launch; doFinally
                        // hides it again once the stream ends.
                        SplitInstallSessionStatus.INSTALLED -> {
                            activity.hideProgressDialog()
                            proceed()
                        }

                        SplitInstallSessionStatus.CANCELED -> {
                            activity.hideProgressDialog()
                        }
                    }
                }
            )

        // The progress dialog receives the disposable of this install subscription.
        activity.showProgressDialog(null, disposable)
    }

    /**
     * Matches the exact class name and otherwise falls back to defaultTransition; since every
     * stored value is non-null, the result is non-null despite the nullable return type.
     */
    private fun findTransition(activityName: String): Margins? {
        return activityTransitions.takeIf { it.containsKey(activityName) }?.get(activityName)
            ?: defaultTransition
    }

    private fun launchInternal(
        activity: BaseActivity,
        intent: Intent,
        options: Bundle?,
        inAnimation: Int,
        outAnimation: Int
    ) {
        // An implicit intent has no class name, so it needs no module and launches directly.
        val className = intent.component?.className.orEmpty()
        // With non-null options the start goes through ContextCompat with that bundle, and the
        // animation ids are not applied. With null options the ids are applied through
        // overridePendingTransition right after the start.
        ensureModuleInstalled(activity, className) {
            if (options != null) {
                ContextCompat.startActivity(activity, intent, options)
            } else {
                activity.startActivity(intent)
                activity.overridePendingTransition(inAnimation, outAnimation)
            }
        }
    }

    /**
     * Applies the right and left values of the matching (or default) transition as the pending
     * animations for the activity itself.
     */
    override fun bindActivity(activity: Activity) {
        val name = activity.javaClass.name
        val transition = findTransition(name)
        transition?.let {
            activity.overridePendingTransition(it.getRight(), it.getLeft())
        }
    }

    override fun startActivityForResultWithAnimation(
        activity: BaseActivity,
        intent: Intent,
        options: Bundle?,
        inAnimation: Int,
        outAnimation: Int
    ) {
        // The login gate applies only to explicit intents. A class outside exemptActivities, while
        // the session store reports not registered, opens the blurred PIN screen carrying the
        // original intent instead of launching.
        if (intent.component != null) {
            val className = intent.component!!.className
            if (hasPermission(className) && !mSessionManager.isRegistered()) {
                showLoginPin(activity, intent)
                return
            }
        }


        launchInternal(activity, intent, options, inAnimation, outAnimation)
    }

    /**
     * Delegates to startChildActivity, which requires an explicit intent.
     */
    override fun startActivityWithAnimation(activity: BaseActivity, intent: Intent, bundle: Bundle?) {
        startChildActivity(activity, intent, bundle)
    }

    override fun startActivityForResult(activity: BaseActivity, intent: Intent, requestCode: Int) {
        // Requires an explicit intent, since a null component throws here. Unlike the paths
        // through startActivityForResultWithAnimation, this one does not check hasPermission.
        val className = intent.component!!.className
        ensureModuleInstalled(activity, className) {
            val transition = findTransition(intent.component!!.className)
            activity.startActivityForResult(intent, requestCode)
            activity.overridePendingTransition(transition?.getTop() ?: 0, transition?.getBottom() ?: 0)
        }
    }

    override fun startActivityForResultWithFlags(
        activity: BaseActivity,
        intent: Intent,
        inAnimation: Int,
        outAnimation: Int
    ) {
        // Passes null options, so launchInternal applies the given animation ids through
        // overridePendingTransition.
        startActivityForResultWithAnimation(activity, intent, null, inAnimation, outAnimation)
    }

    override fun launchForResult(
        activity: BaseActivity,
        intent: Intent,
        activityResultLauncher: ActivityResultLauncher<Intent>
    ) {
        // Same precondition and same absence of a login gate as startActivityForResult; the result
        // is delivered through the given launcher.
        val className = intent.component!!.className
        ensureModuleInstalled(activity, className) {
            val transition = findTransition(intent.component!!.className)
            activityResultLauncher.launch(intent)
            activity.overridePendingTransition(transition?.getTop() ?: 0, transition?.getBottom() ?: 0)
        }
    }

    /**
     * Returns the shared capture only while it exists and is not recycled, otherwise null.
     */
    override val bitmap: Bitmap? get() {
        var bitmap = blurredBackground
        if (!(bitmap != null && !bitmap.isRecycled)) {
            bitmap = null
        }
        return bitmap
    }

    override fun startActivity(activity: BaseActivity, intent: Intent) {
        // An implicit intent gets no transition, so both animation ids fall back to 0.
        val transition = intent.component?.let { findTransition(it.className) }
        startActivityForResultWithFlags(activity, intent, transition?.getTop() ?: 0, transition?.getBottom() ?: 0)
    }

    override fun canNavigateBack(activity: Activity): Boolean {
        // True only for DashboardActivity; showLoginPin passes this value into the blurred login
        // intent.
        return activity.javaClass.name == DashboardActivity::class.java.name
    }

    override fun startFragmentActivity(fragment: MvpFragment, intent: Intent, requestCode: Int) {
        // Starts through the fragment so the result returns to it. The module check uses the
        // hosting base activity, and the transition is applied on the fragment's activity.
        val activity = fragment.requireBaseActivity
        val className = intent.component!!.className
        ensureModuleInstalled(activity, className) {
            val transition = findTransition(intent.component!!.className)
            fragment.startActivityForResult(intent, requestCode)
            fragment.requireActivity().overridePendingTransition(transition?.getTop() ?: 0, transition?.getBottom() ?: 0)
        }
    }

    override fun showLoginPin(activity: BaseActivity, intent: Intent?, force: Boolean, navigate: Boolean) {
        // The forwarded intent wraps the original one. The old capture is recycled before a new
        // one is taken, so only one bitmap is held. The login screen then goes through
        // startActivity; being exempt, it passes the gate and gets its MediumMargins transition.
        val forward = LoginWithPinBlurredActivity.createIntent(activity, intent, canNavigateBack(activity))
        val content = activity.window.decorView.findViewById<View>(android.R.id.content)
        val oldBgBitmap = blurredBackground
        if (oldBgBitmap != null) {
            oldBgBitmap.recycle()
        }
        blurredBackground = BitmapUtils.captureViewBitmap(content)
        startActivity(activity, forward)
    }

    /**
     * Recycles and clears the shared capture, after which bitmap returns null.
     */
    override fun finishAll() {
        val oldBgBitmap = blurredBackground
        if (oldBgBitmap != null) {
            oldBgBitmap.recycle()
        }
        blurredBackground = null
    }

    override fun setResultListener(className: String, activityAnimation: Margins) {
        // Writes into the companion map, so the change affects every instance and all later
        // lookups for that class name.
        activityTransitions[className] = activityAnimation
    }

    override fun hasPermission(className: String): Boolean {
        // True for any class name not in exemptActivities; such a screen needs a registered
        // session in startActivityForResultWithAnimation.
        return !exemptActivities.contains(className)
    }

    override fun startChildActivity(activity: BaseActivity, intent: Intent, bundle: Bundle?) {
        // Requires an explicit intent; the transition's top and bottom values become the in and
        // out animation ids.
        val className = intent.component!!.className
        val transition = findTransition(className)
        startActivityForResultWithAnimation(activity, intent, bundle, transition?.getTop() ?: 0, transition?.getBottom() ?: 0)
    }

    override fun isInForeground(activity: Activity): Boolean {
        val name = activity.javaClass.name
        // True only when the activity is its task root and is either the transaction details
        // screen or the account details screen named by string.
        if (!activity.isTaskRoot) {
            return false
        }
        return name == TransactionDetailsActivity::class.java.name || name == "au.com.valrevan.accountv2.view.activity.AccountDetailsActivity"
    }
}
