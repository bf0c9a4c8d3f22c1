package app.di8;

import app.notification.BaseNotificationHandler;
import app.notification.NotificationLauncher;
import app.notification.SystemClock;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStoreFactory implements Provider<NotificationLauncher> {
  /**
   * Builds the NotificationLauncher through providePurchaseNotifier. It needs the base
   * notification handler and a SystemClock.
   */
  public static NotificationLauncher provideLocalStore(NotificationModule instance,
      BaseNotificationHandler baseNotificationHandler, SystemClock systemClock) {
    return Preconditions.checkNotNullFromProvides(instance.providePurchaseNotifier(baseNotificationHandler, systemClock));
  }
}
