/*
 * Static provider for DashboardItemsProvider that forwards its seven arguments in order to
 * DashboardModule.provideToolTipController, which combines the three item builders, session store,
 * flag source, preference store and Context into one item provider; a null result throws.
 */
package app.di3;

import android.content.Context;

import app.accounts2.AccountItemBuilder;
import app.accounts2.PendingAccountsBuilder;
import app.accounts2.QuickBalanceItemBuilder;
import app.common.PreferenceStore2;
import app.common.StateSource;
import app.core.NtbSessionStore;
import app.dashboard.items.DashboardItemsProvider;

import dagger.internal.Preconditions;

public final class ToolTipControllerFactory {
  public static DashboardItemsProvider provideToolTipController(
      DashboardModule instance, AccountItemBuilder p1,
      PendingAccountsBuilder p2, QuickBalanceItemBuilder p3,
      NtbSessionStore p4, StateSource p5,
      PreferenceStore2 p6, Context p7) {
    return Preconditions.checkNotNullFromProvides(instance.provideToolTipController(p1, p2, p3, p4, p5, p6, p7));
  }
}
