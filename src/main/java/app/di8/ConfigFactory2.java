package app.di8;

import android.content.Context;
import app.geofence.notifications.AirportGeofenceNotifier;
import o00.c_2;

import javax.inject.Provider;

public final class ConfigFactory2 implements Provider<AirportGeofenceNotifier> {
  /**
   * Builds the AirportGeofenceNotifier through provideShareLauncher, using only a Context.
   */
  public static AirportGeofenceNotifier provideConfig(NotificationModule instance,
      Context context) {
    return c_2.d(instance.provideShareLauncher(context));
  }
}
