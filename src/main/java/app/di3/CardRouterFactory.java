/*
 * Static provider that gets a PendingAccountsBuilder from DashboardModule and rejects a null
 * result.
 */
package app.di3;

import app.accounts2.PendingAccountsBuilder;

import dagger.internal.Preconditions;

public final class CardRouterFactory {
  public static PendingAccountsBuilder provideCardRouter(DashboardModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCardRouter());
  }
}
