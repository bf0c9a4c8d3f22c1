/*
 * Static setters assign each dependency directly to a GeofenceBroadcastReceiver field. No argument
 * is checked, and calling a setter again replaces the earlier value.
 */
package app.geofence.inject;

import analytics.AnalyticsTracker;

import app.common.StateSource;

import app.geofence.TripDataSource;

import app.geofence.notifications.AirportGeofenceNotifier;

import app.geofence2.GeofenceStore;

import app.notification.IndependentNotificationLauncher;

import app.time.TimeSource;

import au.com.valrevan.geofence.receiver.GeofenceBroadcastReceiver;

public final class GeofenceReceiverInjector {
    public static void injectAnalytics(GeofenceBroadcastReceiver instance, AnalyticsTracker analyticsTracker) {
        instance.analytics = analyticsTracker;
    }

    public static void injectFeatureFlagManager(GeofenceBroadcastReceiver instance, StateSource featureFlagManager) {
        // The StateSource is stored under featureFlagManager.
        instance.featureFlagManager = featureFlagManager;
    }

    public static void injectGeofenceNotificationLauncher(GeofenceBroadcastReceiver instance, AirportGeofenceNotifier notifier) {
        // An AirportGeofenceNotifier goes into geofenceNotificationLauncher, a different field
        // from the one injectNotificationLauncher fills.
        instance.geofenceNotificationLauncher = notifier;
    }

    public static void injectStore(GeofenceBroadcastReceiver instance, GeofenceStore store) {
        // As in the boot receiver's setter, the GeofenceStore is held in geofenceTripRepository.
        instance.geofenceTripRepository = store;
    }

    /**
     * The TimeSource goes into kronosRepository, and the IndependentNotificationLauncher in the next setter goes into
     * notificationLauncher.
     */
    public static void injectClock(GeofenceBroadcastReceiver instance, TimeSource clock) {
        instance.kronosRepository = clock;
    }

    public static void injectNotificationLauncher(GeofenceBroadcastReceiver instance, IndependentNotificationLauncher notificationLauncher) {
        instance.notificationLauncher = notificationLauncher;
    }

    public static void injectTripRepository(GeofenceBroadcastReceiver instance, TripDataSource tripDataSource) {
        // The TripDataSource is kept apart from the GeofenceStore, in tripRepository.
        instance.tripRepository = tripDataSource;
    }
}
