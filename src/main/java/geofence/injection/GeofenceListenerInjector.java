/*
 * Sets two fields on a GeofenceAirportDismissBroadcastListener: the analytics tracker, and a
 * StateSource stored in its featureFlagManager field. The two setters are independent and can be
 * called in any order.
 */
package geofence.injection;

import au.com.valrevan.geofence.notification.broadcast.GeofenceAirportDismissBroadcastListener;

import analytics.AnalyticsTracker;
import app.common.StateSource;

public final class GeofenceListenerInjector {
    public static void injectAnalytics(GeofenceAirportDismissBroadcastListener instance,
      AnalyticsTracker dependency) {
    instance.analytics = dependency;
  }

    public static void injectFeatureFlagManager(GeofenceAirportDismissBroadcastListener instance,
      StateSource dependency) {
    instance.featureFlagManager = dependency;
  }
}
