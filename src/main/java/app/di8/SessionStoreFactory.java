package app.di8;

import android.content.Context;
import app.notification.SystemClock;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SessionStoreFactory implements Provider<SystemClock> {
  /**
   * Builds a SystemClock through provideNotificationLauncher from a Context.
   */
  public static SystemClock provideSessionStore(NotificationModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideNotificationLauncher(context));
  }
}
