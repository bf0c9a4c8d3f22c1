/*
 * Supplies an AirportGeofenceNotifier by passing the current Context to
 * NotificationModule.provideShareLauncher, repeating the call on every get().
 */
package app.di8;

import android.content.Context;
import app.geofence.notifications.AirportGeofenceNotifier;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ConfigFactory2 implements Provider<AirportGeofenceNotifier> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  public ConfigFactory2(NotificationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public AirportGeofenceNotifier get() {
    return provideConfig(module, contextProvider.get());
  }

  public static AirportGeofenceNotifier provideConfig(NotificationModule instance,
      Context context) {
    // A null from the module is turned into a NullPointerException here, so injected
    // AirportGeofenceNotifier values are never null.
    return Preconditions.checkNotNullFromProvides(instance.provideShareLauncher(context));
  }
}
