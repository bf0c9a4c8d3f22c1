/*
 * Static provider returning the module's new QuickBalanceItemBuilder, throwing if the module
 * returns null.
 */
package app.di3;

import app.accounts2.QuickBalanceItemBuilder;

import dagger.internal.Preconditions;

public final class CardPresenterFactory {
  public static QuickBalanceItemBuilder provideCardPresenter(
      DashboardModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideCardPresenter());
  }
}
