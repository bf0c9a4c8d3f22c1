/*
 * A broadcast receiver that records a dismiss-notification analytics event for an airport geofence
 * notification. createIntent stores the GeofenceAirportNotification as a Serializable extra in an
 * intent aimed at this receiver. onReceive reads the extra back, injects its dependencies and
 * tracks a GeofenceDismissNotificationEvent with the notification's geofenceId. It sends a second
 * copy with the boolean set to true when the extra-analytics feature flag is allowed.
 */
package au.com.valrevan.geofence.notification.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import analytics.AnalyticsTracker
import app.common.StateSource
import app.featureflags.FeatureFlag
import au.com.valrevan.MBankingApplication
import au.com.valrevan.repository.notification.model.GeofenceAirportNotification
import geofence.GeofenceDismissNotificationEvent

import javax.inject.Inject

class GeofenceAirportDismissBroadcastListener : BroadcastReceiver() {

    @Inject lateinit var analytics: AnalyticsTracker
    @Inject lateinit var featureFlagManager: StateSource

    companion object {
        private const val EXTRAS_NOTIFICATION = "EXTRAS_NOTIFICATION"

        fun createIntent(
            context: Context,
            geofenceAirportNotification: GeofenceAirportNotification
        ): Intent {
            val intent = Intent(context, GeofenceAirportDismissBroadcastListener::class.java)
            val bundle = Bundle().apply {
                putSerializable(EXTRAS_NOTIFICATION, geofenceAirportNotification)
            }
            intent.putExtras(bundle)
            return intent
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras

        // The safe cast gives null when extras are missing, the key is absent or the value has
        // another type, and in that case nothing below runs.
        val notification: GeofenceAirportNotification? = extras?.getSerializable(
            EXTRAS_NOTIFICATION
        ) as? GeofenceAirportNotification

        notification?.let {
            (context.applicationContext as MBankingApplication).getAppComponent().inject(this)
            analytics.trackEvent(GeofenceDismissNotificationEvent(false, notification.geofenceId))
            if (featureFlagManager.isAllowed(FeatureFlag.TRAVEL_PLAN_GEOFENCING_EXTRA_ANALYTICS.key)) {
                analytics.trackEvent(GeofenceDismissNotificationEvent(true, notification.geofenceId))
            }
        }
    }
}
