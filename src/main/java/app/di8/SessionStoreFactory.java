/*
 * Supplies an IndependentNotificationLauncher, the input LocalStoreFactory needs alongside a
 * BaseNotificationHandler. It is built through its constructor, and each get() resolves the
 * Context and calls NotificationModule again.
 */
package app.di8;

import android.content.Context;
import app.notification.IndependentNotificationLauncher;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionStoreFactory implements Provider<IndependentNotificationLauncher> {
  private final NotificationModule module;

  private final Provider<Context> contextProvider;

  public SessionStoreFactory(NotificationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public IndependentNotificationLauncher get() {
    return provideSessionStore(module, contextProvider.get());
  }

  /**
   * Builds an IndependentNotificationLauncher through provideNotificationLauncher from a Context.
   */
  public static IndependentNotificationLauncher provideSessionStore(NotificationModule instance, Context context) {
    // A null module result throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationLauncher(context));
  }
}
