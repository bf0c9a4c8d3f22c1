/*
 * Supplies a NotificationLauncher from a BaseNotificationHandler and an
 * IndependentNotificationLauncher, the type SessionStoreFactory produces. It is built through its
 * constructor, and each get() resolves both providers in that order before calling the module,
 * keeping nothing between calls.
 */
package app.di8;

import app.notification.BaseNotificationHandler;
import app.notification.NotificationLauncher;
import app.notification.IndependentNotificationLauncher;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalStoreFactory implements Provider<NotificationLauncher> {
  private final NotificationModule module;

  private final Provider<BaseNotificationHandler> baseNotificationHandlerProvider;

  /**
   * Yields IndependentNotificationLauncher values, which are passed as the second argument of
   * providePurchaseNotifier.
   */
  private final Provider<IndependentNotificationLauncher> systemClockProvider;

  public LocalStoreFactory(NotificationModule module,
      Provider<BaseNotificationHandler> baseNotificationHandlerProvider,
      Provider<IndependentNotificationLauncher> systemClockProvider) {
    this.module = module;
    this.baseNotificationHandlerProvider = baseNotificationHandlerProvider;
    this.systemClockProvider = systemClockProvider;
  }

  @Override
  public NotificationLauncher get() {
    return provideLocalStore(module, baseNotificationHandlerProvider.get(), systemClockProvider.get());
  }

  /**
   * Builds the NotificationLauncher through providePurchaseNotifier. It needs the base
   * notification handler and an IndependentNotificationLauncher.
   */
  public static NotificationLauncher provideLocalStore(NotificationModule instance,
      BaseNotificationHandler baseNotificationHandler, IndependentNotificationLauncher systemClock) {
    // A null from providePurchaseNotifier throws NullPointerException here, so get() never returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.providePurchaseNotifier(baseNotificationHandler, systemClock));
  }
}
