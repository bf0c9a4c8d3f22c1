package app.di3;

import app.accounts2.AccountItemBuilder;

import app.common.StateSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Implements the raw Provider type. Each get() builds a new AccountItemBuilder from a StateSource
 * fetched fresh from its provider.
 */
public final class DashboardRouterFactory implements Provider {
  private final DashboardModule module;

  private final Provider<StateSource> providerProvider;

  public DashboardRouterFactory(DashboardModule module,
      Provider<StateSource> providerProvider) {
    this.module = module;
    this.providerProvider = providerProvider;
  }

  @Override
  public AccountItemBuilder get() {
    return provideDashboardRouter(
        module, providerProvider.get());
  }

  public static DashboardRouterFactory create(DashboardModule module,
      Provider<StateSource> providerProvider) {
    return new DashboardRouterFactory(module, providerProvider);
  }

  public static AccountItemBuilder provideDashboardRouter(
      DashboardModule instance, StateSource p1) {
    // A null from the module method throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideDashboardRouter(p1));
  }
}
