package app.di8;

import android.content.Context;
import app.geofence.notifications.AirportGeofenceNotifier;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigFactory2 implements Provider<AirportGeofenceNotifier> {
  /**
   * Builds the AirportGeofenceNotifier through provideShareLauncher, using only a Context.
   */
  public static AirportGeofenceNotifier provideConfig(NotificationModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideShareLauncher(context));
  }
}
