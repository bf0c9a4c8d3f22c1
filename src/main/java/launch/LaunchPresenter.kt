/*
 * Sets the launch presenter contract: opening the store listing, recording geofence notification
 * taps and marking notifications read.
 */
package launch

import app.intents.ActivityIntentView
import au.com.valrevan.mvp.Presenter
import au.com.valrevan.repository.notification.model.GeofenceAirportNotification

abstract class LaunchPresenter : Presenter<ActivityIntentView>() {
    abstract fun openPlayStore()
    abstract fun trackGeofenceEntry(geofenceAirportNotification: GeofenceAirportNotification)
    abstract fun markNotificationsRead(notificationList: ArrayList<*>)
}
