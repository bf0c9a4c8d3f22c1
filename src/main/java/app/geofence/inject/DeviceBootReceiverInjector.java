/*
 * Static setters write dependencies straight into a DeviceBootBroadcastReceiver's fields with no
 * null check, so passing null clears a field.
 */
package app.geofence.inject;

import analytics.AnalyticsTracker;

import app.geofence.TripDataSource;

import app.geofence2.GeofenceStore;

import au.com.valrevan.geofence.receiver.DeviceBootBroadcastReceiver;

public final class DeviceBootReceiverInjector {
    public static void injectAnalytics(DeviceBootBroadcastReceiver instance, AnalyticsTracker analyticsTracker) {
        instance.analytics = analyticsTracker;
    }

    public static void injectGeofenceStore(DeviceBootBroadcastReceiver instance, GeofenceStore geofenceStore) {
        // The GeofenceStore lands in the field named geofenceTripRepository.
        instance.geofenceTripRepository = geofenceStore;
    }

    public static void injectTripRepository(DeviceBootBroadcastReceiver instance, TripDataSource tripDataSource) {
        instance.tripRepository = tripDataSource;
    }
}
