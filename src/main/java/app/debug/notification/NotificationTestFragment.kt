/*
 * Debug screen built on the base debug info dialog. It makes up sample push notifications and
 * passes them to the injected NotificationLauncher, starts test activities and shows live
 * diagnostic text. injectDependencies fills the @Inject fields through the app component, and
 * bindViews then relies on them. bindViews reveals the notification section and subscribes to the
 * push token and to trip state, writing both on the main thread. It also binds each button to its
 * handler. The remaining overrides answer the base dialog's actions by opening picker activities
 * or by reading and setting the request selector store.
 */
package app.debug.notification

import android.content.Intent
import android.util.Base64
import android.view.View
import android.widget.TextView
import app.accounts.formatTimestamp
import app.asset.RequestSelectorStore
import app.auth.UserRepository
import app.cards2.InAppCardRepository
import app.geofence.TripDataSource
import app.notification.NotificationLauncher
import app.notification2.NotificationRepository
import app.util.FormatUtils
import app.util.getAppComponent
import app.util.setVisibleIf
import app.util.toCalendar
import au.com.afg.R
import au.com.valrevan.debug.view.activity.ValrevanSelectBuildEnvActivity
import au.com.valrevan.debug.view.activity.ValrevanSelectTargetRouteActivity
import au.com.valrevan.feature.ValrevanFeatureFlagPickerActivity
import au.com.valrevan.repository.notification.model.PushNotification
import au.com.valrevan.twofa.view.activity.ValrevanTwoFaActivity
import au.com.valrevan.view.BaseActivity
import accounts.AccountRepository
import debugsettings.DebugInfoDialogFragment
import java.util.Date
import javax.inject.Inject
import io.reactivex.android.schedulers.AndroidSchedulers

class NotificationTestFragment : DebugInfoDialogFragment() {

    @Inject
    lateinit var notificationLauncherWrapper: NotificationLauncher
    @Inject
    lateinit var notificationRepository: NotificationRepository
    @Inject
    lateinit var mRequestSelector: RequestSelectorStore
    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var userRepository: UserRepository
    @Inject
    lateinit var tripRepository: TripDataSource

    /**
     * Assigned in bindViews before the trip subscription writes into it.
     */
    lateinit var txtGeoFences: TextView

    /**
     * Builds a purchase notification for the first cached account, so at least one account must be
     * cached or the index throws. With account number 12345678 and BSB 062000, the id is
     * "00012345678-062000-AU-AUD". The current millis make each tap's notificationId distinct. In
     * the created pattern 'Z' is a quoted literal, so the pattern adds no zone conversion of its
     * own.
     */
    private fun onPurchaseAcc1Click(view: View) {
        val account = accountRepository.cachedAccounts.accountList[0]
        val accountId = "000${account.accountNumber}-${account.bsb}-AU-AUD"
        val notificationObj =
            PushNotification(
                notificationId = System.currentTimeMillis().toString(),
                category = "purchase",
                message = "$123 spent ${FormatUtils.formatCalendar(Date().toCalendar(), "E, dd MMM yyyy HH:mm:ss")} at your usual place twest oong tstring jkhwj gjywhg",
                created = FormatUtils.formatCalendar(Date().toCalendar(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                accountNumber = accountId,
                hrefId = "hrefId",
                action = "purchase",
                notificationType = "transaction",
                isRead = false
            )

        notificationLauncherWrapper.dispatch(notificationObj)
    }

    /**
     * Same account and id format as the purchase case, but with the decline category and action.
     */
    private fun onDeclineAcc1Click(view: View) {
        val account = accountRepository.cachedAccounts.accountList[0]
        val accountId = "000${account.accountNumber}-${account.bsb}-AU-AUD"
        val notificationObj =
            PushNotification(
                notificationId = System.currentTimeMillis().toString(),
                category = "decline",
                message = "Decline of $123  ${FormatUtils.formatCalendar(Date().toCalendar(), "E, dd MMM yyyy HH:mm:ss")} at your usual place twest oong tstring jkhwj gjywhg",
                created = FormatUtils.formatCalendar(Date().toCalendar(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                accountNumber = accountId,
                hrefId = "hrefId",
                action = "decline",
                notificationType = "transaction",
                isRead = false
            )

        notificationLauncherWrapper.dispatch(notificationObj)
    }

    /**
     * Uses index 1, so two cached accounts are needed. It sends a refund-category notification.
     */
    private fun onPurchaseAcc2Click(view: View) {
        val account = accountRepository.cachedAccounts.accountList[1]
        val accountId = "000${account.accountNumber}-${account.bsb}-AU-AUD"
        val notificationObj =
            PushNotification(
                notificationId = System.currentTimeMillis().toString(),
                category = "refund",
                message = "Refund $100,000 at ${FormatUtils.formatCalendar(Date().toCalendar(), "E, dd MMM yyyy HH:mm:ss")}",
                created = FormatUtils.formatCalendar(Date().toCalendar(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                accountNumber = accountId,
                hrefId = "hrefId",
                action = "refund",
                notificationType = "transaction",
                isRead = false
            )

        notificationLauncherWrapper.dispatch(notificationObj)
    }

    /**
     * Partner-connection notification with no account or href, so nothing ties it to a cached
     * account.
     */
    private fun onMopConnectionClick(view: View) {
        val notificationObj =
            PushNotification(
                notificationId = System.currentTimeMillis().toString(),
                category = "partner_connection",
                message = "A Connection requet has been made with Pocketbook",
                created = FormatUtils.formatCalendar(Date().toCalendar(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                accountNumber = null,
                hrefId = null,
                notificationType = "transaction",
                action = "partner_connection",
                isRead = false
            )
        notificationLauncherWrapper.dispatch(notificationObj)
    }

    /**
     * Gift-card notification that carries a url and a null action, unlike the other samples.
     */
    private fun onRedemptionClick(view: View) {
        val notificationObj =
            PushNotification(
                notificationId = System.currentTimeMillis().toString(),
                category = "egift_card",
                message = "Your gift card from JbHifi is now available",
                created = FormatUtils.formatCalendar(Date().toCalendar(), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"),
                accountNumber = null,
                hrefId = null,
                notificationType = "transaction",
                action = null,
                url = "https://giftcard.example/Redeem?request=cmVxdWVzdD1XSkNtaUJHTEJLVUlsN2VKMmNIT1d5b1FpY0VwbjZMdi9oZ0wxMTBwK3A3Q1RGOVFyK0h3bGRtQ2Nlb2dTMTha\u00df",
                isRead = false
            )
        notificationLauncherWrapper.dispatch(notificationObj)
    }

    private fun onLaunch2faClick(view: View) {
        val context = requireContext()
        // Opens the two-factor activity through its createIntent factory, passing the fixed
        // "verified" argument.
        startActivity(ValrevanTwoFaActivity.createIntent(context, "verified"))
    }

    /**
     * Builds an intent whose action comes from InAppCardRepository for this package. The JSON card
     * payload is Base64-encoded with the DEFAULT flags and sent as EXTRA_TEXT.
     */
    private fun onLaunchAndroidPayClick(view: View) {
        val pushIntent = Intent(InAppCardRepository.getActivateTokenAction("au.com.afg"))
        val payload = """{
                    "panLast4": "0000",
                    "accountPanSuffix": "0000"
                }"""

        val payloadBase64 = Base64.encodeToString(payload.toByteArray(), Base64.DEFAULT)
        pushIntent.putExtra(Intent.EXTRA_TEXT, payloadBase64)
        startActivity(pushIntent)
    }

    private fun onStartFeatureClick(view: View) {
        val intent = Intent()
        // An explicit class name inside the package. If no such activity can be resolved at run
        // time, startActivity throws ActivityNotFoundException.
        intent.setClassName("au.com.afg", "au.com.valrevan.dynamicfeature.MainActivity")

        requireActivity().startActivity(intent)
    }

    override fun bindViews(view: View) {
        super.bindViews(view)

        // Shows the base dialog's notification section, which this screen fills in.
        notificationLayout.setVisibility(View.VISIBLE)

        // Success shows the token and failure shows the error message. observeOn moves both
        // callbacks to the main thread, since they touch views.
        notificationRepository.getPushNotificationToken()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                txtFirebaseClientId.setText(it)
            }, {
                txtFirebaseClientId.setText(it.message)
            })


        view.findViewById<View>(R.id.txtNotificationPurchaseAcc1).setOnClickListener(this::onPurchaseAcc1Click)
        view.findViewById<View>(R.id.txtNotificationDeclineAcc1).setOnClickListener(this::onDeclineAcc1Click)
        view.findViewById<View>(R.id.txtNotificationPurchaseAcc2).setOnClickListener(this::onPurchaseAcc2Click)
        view.findViewById<View>(R.id.txtNotificationMopConnectionRequest).setOnClickListener(this::onMopConnectionClick)
        view.findViewById<View>(R.id.txtNotificationRedemption).setOnClickListener(this::onRedemptionClick)
        view.findViewById<View>(R.id.btnLaunch2fa).setOnClickListener(this::onLaunch2faClick)
        view.findViewById<View>(R.id.btnLaunchAndroidPay).setOnClickListener(this::onLaunchAndroidPayClick)
        val startFeatureButton = view.findViewById<View>(R.id.btnStartFeatureActivity)
        // Always passed true, so the feature button is shown on every bind.
        startFeatureButton.setVisibleIf(true)
        startFeatureButton.setOnClickListener(this::onStartFeatureClick)

        txtGeoFences = view.findViewById(R.id.txt_geofence)

        // Each emission rewrites the whole text. Null travel times go through the safe calls and
        // appear as "null" through Kotlin string templates, while now is always formatted.
        tripRepository.observeTripWrapper()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                txtGeoFences.text =
                    "Can show popup: ${it.canPromptGeofencingPushNotification}" +
                    "\nUserTripStatus: ${it.userTripStatus}" +
                    "\n" +
                    "\ntimeEnteredAirport: ${it.travelTimeTracker?.timeEnteredAirport?.let(::formatTimestamp)}" +
                    "\ntimeExitedAustralia: ${it.travelTimeTracker?.timeExitedAustralia?.let(::formatTimestamp)}" +
                    "\ntimeReturnedToAustralia: ${it.travelTimeTracker?.timeReturnedToAustralia?.let(::formatTimestamp)}" +
                    "\nnow: ${formatTimestamp(it.now)}" +
                    "\n"
            }, {
                // Logs the stack trace and shows only the message in the view.
                it.printStackTrace()
                txtGeoFences.text = it.message
            })
    }

    override fun onClearSession() {
        // The base dialog's clear-session action opens the target-route picker here.
        startActivity(Intent(requireContext(), ValrevanSelectTargetRouteActivity::class.java))
    }

    /**
     * Assumes the host activity is a BaseActivity; any other host makes the cast throw
     * ClassCastException.
     */
    override fun injectDependencies() {
        (activity as BaseActivity).getAppComponent().inject(this)
    }

    override fun onViewLogs() {
        // The base dialog's view-logs action only calls resetBiometric on the user repository
        // here.
        userRepository.resetBiometric()
    }

    /**
     * The checkbox state comes from the request selector store, and onRequestChecked writes it
     * back there.
     */
    override fun isRequestChecked(): Boolean {
        return mRequestSelector.isEnabled()
    }

    override fun onRefreshConfig() {
        // The refresh-config action opens the build environment picker.
        startActivity(Intent(requireContext(), ValrevanSelectBuildEnvActivity::class.java))
    }

    override fun onSwitchRoute() {
        // The switch-route action opens the feature flag picker.
        startActivity(Intent(requireContext(), ValrevanFeatureFlagPickerActivity::class.java))
    }

    override fun onRequestChecked(isRequestChecked: Boolean) {
        mRequestSelector.setSelectorOn(isRequestChecked)
    }
}
