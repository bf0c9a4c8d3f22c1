/*
 * A broadcast receiver that injects its dependencies each time it fires and asks TripDataSource
 * whether travel tracking is on. If it is, GeofenceStore is told to force-register its geofences;
 * otherwise the receiver only logs.
 */
package au.com.valrevan.geofence.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import analytics.AnalyticsTracker
import app.geofence.TripDataSource
import app.geofence2.GeofenceStore
import au.com.valrevan.MBankingApplication

import javax.inject.Inject

class DeviceBootBroadcastReceiver : BroadcastReceiver() {

    @Inject lateinit var tripRepository: TripDataSource
    @Inject lateinit var geofenceTripRepository: GeofenceStore
    @Inject lateinit var analytics: AnalyticsTracker

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as MBankingApplication).getAppComponent().inject(
            this
        )

        timber.log.Timber.d("DeviceBootBroadcastReceiver woken up")
        // The check is asynchronous: onReceive returns before the answer arrives, and the callback
        // runs on the main thread.
        tripRepository.isTravelTracking()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (it) {
                        timber.log.Timber.d("GeoFencing is On")
                        geofenceTripRepository.forceRegisterGeofences()
                    } else {
                        timber.log.Timber.d("GeoFencing is Off")
                    }
                },
                {
                    // Errors from the tracking check are sent to analytics and not rethrown.
                    analytics.logException(it)
                }
            )
    }
}
