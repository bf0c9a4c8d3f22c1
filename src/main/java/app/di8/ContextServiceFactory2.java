/*
 * Static helper that asks NotificationModule.providePurchaseLauncher for a BaseNotificationHandler
 * built from a Context, an AccountRepository and a SupportContactSource. It passes the three
 * arguments through unchanged and lets Dagger's checkNotNullFromProvides throw a
 * NullPointerException if the module returns null.
 */
package app.di8;

import accounts.AccountRepository;
import android.content.Context;
import app.notification.BaseNotificationHandler;
import contact.SupportContactSource;

public final class ContextServiceFactory2 {
  public static BaseNotificationHandler provideContextService(NotificationModule module,
                                                              Context context,
                                                              AccountRepository repository,
                                                              SupportContactSource supportContactSource) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.providePurchaseLauncher(context, repository, supportContactSource));
  }
}
