/*
 * Entry screen. onCreate turns the launch intent's extras into a Navigation, injects a
 * LaunchPresenter built with it, restores and attaches the presenter, then schedules root
 * detection, marks tapped notifications read and tracks geofence entries. The companion factories
 * write the extras that onCreate reads. The view callbacks either start the next screen, some
 * after a delay on the shared handler whose pending posts onDestroy drops, or show the upgrade
 * dialog.
 */
package au.com.valrevan.launch.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import app.intents.ActivityIntentView
import app.push.PushTappedEvent
import app.util.getAppComponent
import au.com.afg.R
import au.com.valrevan.repository.notification.model.GeofenceAirportNotification
import au.com.valrevan.repository.notification.model.PushNotification
import au.com.valrevan.view.AlertDialogFactory
import au.com.valrevan.view.BaseActivity
import au.com.valrevan.worker.MBRootDetectionWorker
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import launch.LaunchPresenter
import launch.Navigation
import launch.di.NavigationModule
import launch.di.SplashComponent

class SplashActivity : BaseActivity(), ActivityIntentView {

    @Inject
    lateinit var launchPresenter: LaunchPresenter

    /**
     * Private preference file that holds the flag set in onCreate when the text extra equals
     * "code".
     */
    private fun getAuthPreferences(): SharedPreferences {
        return applicationContext.getSharedPreferences("pref_auth_code_mac", Context.MODE_PRIVATE)
    }

    /**
     * The safe cast means that a missing extra, or a list stored under the same key as
     * notification intents do, skips tracking.
     */
    private fun handleGeofenceNotification() {
        val extras = intent.extras
        val notification = extras?.getSerializable("EXTRAS_NOTIFICATION") as? GeofenceAirportNotification

        if (notification != null) {
            launchPresenter.trackGeofenceEntry(notification)
        }
    }

    /**
     * Of the factories below, only createNotificationIntent sets MARK_AS_READ, and it always
     * stores an ArrayList of PushNotification under EXTRAS_NOTIFICATION, which the unchecked cast
     * relies on. Geofence intents reuse that key for a single object but never set the flag.
     */
    private fun handleMarkAsRead() {
        // Intent with mark as read
        if (intent.extras?.containsKey("MARK_AS_READ") == true) {
            if (intent.extras?.containsKey("EXTRAS_NOTIFICATION") == true) {
                // Notification tap analytics
                mAnalytics.trackEvent(PushTappedEvent())
                // Mark as read
                val notifications =
                    intent.getSerializableExtra("EXTRAS_NOTIFICATION") as ArrayList<PushNotification>
                launchPresenter.markNotificationsRead(notifications)
            }
        }
    }

    /**
     * Each launch enqueues one job that waits for a connected network. Its unique name comes from
     * the package name, and REPLACE cancels any earlier job under that name before this one is
     * added.
     */
    private fun scheduleRootDetection() {
        val rootChecker = packageName
        val uniqueWorkName = "check_rooted_device" + rootChecker
        val requiredNetworkCondition: Constraints =
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
        val workRequest: WorkRequest =
            OneTimeWorkRequest.Builder(MBRootDetectionWorker::class.java)
                .setConstraints(requiredNetworkCondition)
                .setBackoffCriteria(
                    BackoffPolicy.LINEAR,
                    2000,
                    TimeUnit.MILLISECONDS
                ).build()
        // build() returned a OneTimeWorkRequest, so this cast holds, and enqueueUniqueWork needs
        // that type.
        val oneTimeWorkRequest: OneTimeWorkRequest = workRequest as OneTimeWorkRequest
        val workManager: WorkManager = WorkManager.getInstance(this)
        workManager.enqueueUniqueWork(
            uniqueWorkName,
            ExistingWorkPolicy.REPLACE,
            oneTimeWorkRequest
        )
    }

    /**
     * Runs after delayMillis on the shared handler: it starts the target, finishes the splash,
     * then sets the fade animation, which must come after those two calls to apply to this
     * transition.
     */
    override fun openIntentWithId(intent: Intent, delayMillis: Long) {
        handler.postDelayed({
            super.startActivity(intent)

            finish()
            overridePendingTransition(R.anim.splash_screen_fade_in, R.anim.splash_screen_stay)
        }, delayMillis)
    }

    companion object {

        /**
         * The three flags start a new task and clear any existing one, so the splash becomes the
         * only activity in that task.
         */
        fun createIntent(context: Context): Intent {

            val intent = Intent(context, SplashActivity::class.java)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )

            return intent
        }

        /**
         * Null values are left out, so onCreate reads them back as null. MARK_AS_READ together
         * with the list triggers handleMarkAsRead.
         */
        fun createNotificationIntent(
            context: Context,
            accountNumber: String?,
            hrefId: String?,
            category: String?,
            notificationList: ArrayList<PushNotification>,
        ): Intent {

            val intent = Intent(context, SplashActivity::class.java)
            if (accountNumber != null) {
                intent.putExtra("acc_nb", accountNumber)
            }
            if (hrefId != null) {
                intent.putExtra("href_id", hrefId)
            }
            if (category != null) {
                intent.putExtra("category", category)
            }
            intent.putExtra("MARK_AS_READ", true)
            intent.putExtra("EXTRAS_NOTIFICATION", notificationList)
            intent.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )

            return intent
        }

        fun createGeofenceIntent(
            context: Context,
            geofenceAirportNotification: GeofenceAirportNotification,
        ): Intent {

            // Sets forward to "trip" for the Navigation and stores one notification under the
            // shared key without MARK_AS_READ, so only handleGeofenceNotification acts on it.
            val intent = createIntent(context)
            intent.putExtra("forward", "trip")
            intent.putExtra("EXTRAS_NOTIFICATION", geofenceAirportNotification)

            return intent
        }

        fun createLoginIntent(context: Context, userName: String?): Intent {

            val intent = createIntent(context)
            if (userName != null) {
                // openExternalIntent later copies this extra onto the outgoing intent.
                intent.putExtra("EXTRA_MAC", userName)
            }
            intent.putExtra("forward", "login")

            return intent
        }
    }

    override fun openIntent(intent: Intent) {
        startActivity(intent)
    }

    /**
     * Shows a dialog that cannot be cancelled; its only button calls the presenter's
     * openPlayStore.
     */
    override fun onComplete() {
        val title = getString(R.string.upgrade_your_banking_title)
        val message = getString(R.string.upgrade_your_banking_message)
        val buttonText = getString(R.string.upgrade_your_banking_btn)
        showAlertDialog(title, message, buttonText, DialogInterface.OnClickListener { _, _ ->
            launchPresenter.openPlayStore()
        })
    }

    /**
     * After 2000 ms, opens WelcomeActivity and finishes the splash.
     */
    override fun dismissFlow() {
        openIntentWithId(
            Intent(this, WelcomeActivity::class.java),
            2000L
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Navigation is built before injection because NavigationModule receives it. The text
        // extra becomes androidPayData and is also compared with "code" below.
        val navigation = Navigation(
            action = intent.action,
            androidPayData = intent.getStringExtra(Intent.EXTRA_TEXT),
            notificationAccountNumber = intent.getStringExtra("acc_nb"),
            hrefId = intent.getStringExtra("href_id"),
            forward = intent.getStringExtra("forward")
        )
        val category = intent.getStringExtra("category")

        // Injection runs before super.onCreate, so launchPresenter is already set during the
        // base-class setup.
        SplashComponent.newBuilder()
            .appComponent(getAppComponent(this))
            .navigationModule(NavigationModule(this, navigation, category))
            .build()
            .inject(this)

        super.onCreate(savedInstanceState)

        launchPresenter.restoreInstanceState(savedInstanceState)
        launchPresenter.onAttach(this)

        val bundle = intent.extras
        // When the text extra equals "code", commit writes the flag synchronously, so it is stored
        // before onCreate goes on.
        if (bundle?.get(Intent.EXTRA_TEXT) == "code") {
            val appSharedPrefs = getAuthPreferences()
            val prefsEditor = appSharedPrefs.edit()
            prefsEditor.putBoolean("auth_code_fetch_key", true)
            prefsEditor.commit()
        }

        // These run on every onCreate, so a recreated activity repeats them with the same intent.
        scheduleRootDetection()
        handleMarkAsRead()
        handleGeofenceNotification()
    }

    override fun onDestroy() {
        super.onDestroy()

        launchPresenter.onDetach()

        // drop any navigation still waiting on the handler
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * setIntent is not called, so getIntent keeps returning the original intent. The new intent's
     * extras go unread, and the presenter is only attached again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        launchPresenter.onAttach(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // let the presenter store its own state
        launchPresenter.saveInstanceState(outState)
    }

    fun showAlertDialog(
        title: String,
        message: String,
        buttonText: String,
        listener: DialogInterface.OnClickListener,
    ) {
        val dialog = AlertDialogFactory.createDialogBuilder(this)
        dialog.setTitle(title)
        dialog.setMessage(message)
        dialog.setPositiveButton(buttonText, listener)
        val alertDialog = dialog.create()
        alertDialog.setCancelable(false)
        alertDialog.show()
        // The view is looked up after show, once the message view exists; LinkMovementMethod makes
        // links in the message clickable.
        val textView = alertDialog.findViewById<TextView>(android.R.id.message)
        if (textView != null) {
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun openExternalIntent(intent: Intent) {
        // Carries over EXTRA_MAC from the launch intent, as set by createLoginIntent, when it is
        // present.
        val extras = getIntent()?.extras
        if (extras != null) {
            val mac = extras.getString("EXTRA_MAC")
            if (mac != null) {
                intent.putExtra("EXTRA_MAC", mac)
            }
        }
        // After 2000 ms, starts the target with a scene transition and then calls finishDelayed
        // with 1200. onDestroy removes the post if it is still pending.
        handler.postDelayed(
            {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this)
                ContextCompat.startActivity(this, intent, options.toBundle())
                finishDelayed(1200)
            },
            2000L
        )
    }

}
