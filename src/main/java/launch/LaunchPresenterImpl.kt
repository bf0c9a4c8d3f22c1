/*
 * Decides which screen the app opens at launch and opens it through an ActivityIntentView.
 * Construction prepares state first: card verification details are stored or the card cache is
 * cleared, and the selected route and the temp repository are emptied. onAttach records the
 * detected country, then opens the card flow, routes a logged-in user, or runs the Play Services
 * and version checks before continueLaunch chooses a screen. routeToTarget looks up a
 * notification's account asynchronously and opens the dashboard if that lookup fails.
 */
package launch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import accounts.AccountRepository
import accounts.AccountFinder.matchesPartially as matchesAccount
import analytics.AnalyticsTracker
import app.analytics3.AnalyticsEvents
import app.auth.UserRepository
import app.cards2.InAppCardRepository
import app.common.PreferenceStore2
import app.common.StateSource
import app.core.NtbSessionStore
import app.currency.CountryLookup
import app.featureflags.FeatureFlag
import app.intents.ActivityIntentView
import app.navigation.IntentFactory
import app.notification2.NotificationRepository
import app.security.EncryptedRepository
import app.stub.ShortcutProvider
import app.targetroute.TargetRouteStore
import app.util.getOwnPackageInfo
import com.google.android.gms.common.GooglePlayServicesUtil
import app.util.getVersionCode
import app.reactive.SwallowingCompletableObserver
import app.reactive.SwallowingSingleObserver
import au.com.valrevan.authentication.view.activity.LoginWithPinActivity
import au.com.valrevan.authentication.view.activity.ValrevanLoginWithMacActivity
import au.com.valrevan.dashboard.view.activity.DashboardActivity
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.cards.model.InAppCardVerificationDetails
import au.com.valrevan.repository.notification.model.GeofenceAirportNotification
import au.com.valrevan.repository.notification.model.PushNotification
import au.com.valrevan.transaction.view.activity.TransactionDetailsActivity
import geofence.GeofenceClickNotificationEvent

class LaunchPresenterImpl(private val activity: Activity,
                          private val userModel: UserRepository,
                          private val sessionManager: NtbSessionStore,
                          private val remoteConfig: PreferenceStore2,
                          private val targetRouteRepository: TargetRouteStore,
                          private val accountsRepository: AccountRepository,
                          private val androidPayRepository: InAppCardRepository,
                          private val notificationRepository: NotificationRepository,
                          tempRepository: EncryptedRepository,
                          private val navigation: Navigation,
                          private val routeCode: String?,
                          private val analytics: AnalyticsTracker,
                          private val uischeduler: io.reactivex.Scheduler,
                          private val shortcutProvider: ShortcutProvider,
                          private val isDeepLink: Boolean,
                          private val showsLocationPrompt: Boolean,
                          private val locationProvider: CountryLookup,
                          private val featureFlagManager: StateSource,
                          private val mBankingAppNavigator: IntentFactory
) : LaunchPresenter() {

    init {
        // Both navigation.action and navigation.androidPayData must be non-null when isAfgAction
        // is true, or the non-null assertions throw during construction.
        if (navigation.isAfgAction()) {
            androidPayRepository.setVerificationDetails(InAppCardVerificationDetails(navigation.action!!, navigation.androidPayData!!))
        } else {
            androidPayRepository.clearCache()
        }

        // The stored route and the temp data are cleared on every construction, so no earlier
        // launch's values carry into this one.
        targetRouteRepository.clearSelectedRoute()
        tempRepository.clear()
    }

    private fun isAppUpToDate(): Boolean {
        // The minimum version comes from the "app_force_upgrade" key in the store. Example:
        // minimum 120 and installed 118 gives view.onComplete and false, while installed 120
        // passes.
        val minVersion = remoteConfig.getLong("app_force_upgrade")
        val info = activity.getOwnPackageInfo()
        val versionCode = info?.getVersionCode()
        // If the version code can't be read, the error is logged and launch goes on as up to date.
        if (versionCode == null) {
            timber.log.Timber.e("the app should always be able to retrieve its own version code.")
        } else if (versionCode < minVersion) {
            view?.onComplete()
            return false
        }
        return true
    }

    private fun isPlayServicesAvailable(): Boolean {
        val status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity)
        // Zero is the Play Services success code. Any other status stops launch: a recoverable
        // error shows the library's dialog, with 9000 as its request code, and other errors are
        // only logged.
        if (status != 0) {
            if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
                val dialog = GooglePlayServicesUtil.getErrorDialog(status, activity, 9000)
                dialog?.show()
            } else {
                timber.log.Timber.tag(TAG).i("This device is not supported.")
            }
            return false
        }
        return true
    }

    private fun openLogin() {
        val intent = Intent(activity, ValrevanLoginWithMacActivity::class.java)
        view?.openExternalIntent(intent)
    }

    private fun openDashboard() {
        val intent = Intent(activity, DashboardActivity::class.java)
        view?.openIntentWithId(intent, 0L)
    }

    private fun routeToTarget() {
        // The deep-link branch comes before the plain account branch because both need a
        // notification account number. A deep link also needs an href id, and it opens transaction
        // details instead of account details.
        if (isDeepLink && navigation.hasHrefId() && navigation.hasNotificationAccountNumber()) {
            val accountParam = navigation.notificationAccountNumber!!
            // An account matches if the notification value partially matches either its id or its
            // account number.
            accountsRepository.getAccountWhere { matchesAccount(accountParam, it.id) || matchesAccount(accountParam, it.accountNumber) }
                    .observeOn(uischeduler)
                    .subscribe(object : SwallowingSingleObserver<Account>(analytics) {
                        override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                            // The disposable goes to the presenter's composite; the base
                            // onSubscribe is not called here.
                            d.addToComposite()
                        }

                        override fun onSuccess(t: Account) {
                            // A registered session with an href id opens transaction details for
                            // that account. An unregistered one goes to PIN login with the href id
                            // and account id passed along, and a registered session with no href
                            // id opens nothing.
                            if (sessionManager.isRegistered()) {
                                val hrefId = navigation.hrefId
                                if (hrefId != null) {
                                    val transactionDetailsIntent = TransactionDetailsActivity.newAccountIntent(activity, hrefId, t.id)
                                    view?.openIntentWithId(transactionDetailsIntent, 0L)
                                }
                            } else {
                                view?.openIntentWithId(LoginWithPinActivity.createIntent(activity, navigation.hrefId, t.id), 0L)
                            }
                        }

                        // A failed lookup, such as no matching account, is logged and the
                        // dashboard opens instead.
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            analytics?.logException(e)
                            openDashboard()
                        }
                    })
        } else if (navigation.hasNotificationAccountNumber()) {
            val accountParam = navigation.notificationAccountNumber!!
            accountsRepository.getAccountWhere { matchesAccount(accountParam, it.id) || matchesAccount(accountParam, it.accountNumber) }
                    .observeOn(uischeduler)
                    .subscribe(object : SwallowingSingleObserver<Account>(analytics) {
                        override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                            d.addToComposite()
                        }

                        override fun onSuccess(t: Account) {
                            val intent = mBankingAppNavigator.createAccountDetailsIntent(t)
                            view?.openIntentWithId(intent, 0L)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                            analytics?.logException(e)
                            openDashboard()
                        }
                    })
        } else if (notificationRepository.isGiftCardPurchaseOrRedemption(routeCode)) {
            val intent = mBankingAppNavigator.createCatalogueIntent(true)
            view?.openIntentWithId(intent, 0L)
        } else if (navigation.isTrip()) {
            val intent = mBankingAppNavigator.createTripPlannerIntent()
            view?.openIntentWithId(intent, 0L)
        } else {
            openDashboard()
        }
    }

    private fun checkPrerequisites() {
        // The && short-circuits, so the version check and its onComplete call run only when Play
        // Services is available.
        if (isPlayServicesAvailable() && isAppUpToDate()) continueLaunch()
    }

    private fun continueLaunch() {
        // Checked because this can be reached after an async check, when the view may already be
        // detached.
        if (!isViewAttached()) return
        // A logged-in user on a device that supports the card goes to PIN login, and other
        // logged-in users go to routeToTarget. A logged-out user gets login unless the location
        // prompt is to be shown and navigation isn't a login request, in which case the flow is
        // dismissed.
        if (userModel.isLoggedIn()) {
            if (androidPayRepository.isDeviceSupported()) {
                val intent = Intent(activity, LoginWithPinActivity::class.java)
                view?.openIntentWithId(intent, 0L)
            } else {
                routeToTarget()
            }
        } else if (navigation.isLogin()) {
            openLogin()
        } else if (showsLocationPrompt) {
            view?.dismissFlow()
        } else {
            openLogin()
        }
    }

    override fun openPlayStore() {
        val appPackageName = activity.packageName
        // Tries the store app's market URI first and falls back to the web listing only if opening
        // it throws ActivityNotFoundException synchronously.
        try {
            view?.openIntent(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (ex: android.content.ActivityNotFoundException) {
            view?.openIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")))
        }

    }

    override fun trackGeofenceEntry(geofenceAirportNotification: GeofenceAirportNotification) {
        val geofenceId = geofenceAirportNotification.geofenceId
        // The tap is always tracked with false. When the extra-analytics flag is allowed, a second
        // event with true is tracked for the same geofence id.
        analytics.trackEvent(GeofenceClickNotificationEvent(false, geofenceId))
        if (featureFlagManager.isAllowed(FeatureFlag.TRAVEL_PLAN_GEOFENCING_EXTRA_ANALYTICS.key)) {
            analytics.trackEvent(GeofenceClickNotificationEvent(true, geofenceAirportNotification.geofenceId))
        }
    }

    override fun markNotificationsRead(notificationList: ArrayList<*>) {
        // Because of type erasure this cast does not check element types, so callers must pass
        // PushNotification elements. Errors from the update are swallowed by the observer.
        notificationRepository.markNotificationAsRead(notificationList as MutableList<PushNotification>)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : SwallowingCompletableObserver() {})
    }

    override fun onAttach(view: ActivityIntentView) {
        super.onAttach(view)

        val detectedNation = locationProvider.detectCountry()
        // "N/A" is sent when no country can be detected.
        val isoCountryName = detectedNation?.countryName ?: "N/A"
        analytics.trackEvent(AnalyticsEvents.LaunchCountryEvent(isoCountryName))

        // A registered session on a device that supports the card opens the card intent directly.
        // If it is only logged in, it goes to routeToTarget. Otherwise its tokens are cleared
        // before the prerequisite checks. An unregistered session goes straight to the checks.
        if (sessionManager.isRegistered()) {
            if (androidPayRepository.isDeviceSupported()) {
                view.openIntentWithId(mBankingAppNavigator.createAndroidPayIntent(), 0L)
            } else if (userModel.isLoggedIn()) {
                routeToTarget()
            } else {
                sessionManager.clearTokens()
                checkPrerequisites()
            }
        } else {
            checkPrerequisites()
        }

        // Shortcuts are refreshed on every attach, whichever path was taken above.
        shortcutProvider.refresh()
    }

    companion object {
        private val TAG = LaunchPresenterImpl::class.java.simpleName
    }
}
