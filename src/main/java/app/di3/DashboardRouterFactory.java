/*
 * Provider for the account item builder: get() pulls a StateSource from its provider on each call
 * and asks DashboardModule for an AccountItemBuilder, which the module creates anew, so each get()
 * yields a fresh instance. create() only wraps the module and provider; provideDashboardRouter()
 * calls the module directly and rejects a null result.
 */
package app.di3;

import app.accounts2.AccountItemBuilder;

import app.common.StateSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardRouterFactory implements Provider {
  private final DashboardModule module;

  private final Provider<StateSource> stateSourceProvider;

  public DashboardRouterFactory(DashboardModule module,
      Provider<StateSource> stateSourceProvider) {
    this.module = module;
    this.stateSourceProvider = stateSourceProvider;
  }

  @Override
  public AccountItemBuilder get() {
    return provideDashboardRouter(
        module, stateSourceProvider.get());
  }

  public static DashboardRouterFactory create(DashboardModule module,
      Provider<StateSource> stateSourceProvider) {
    return new DashboardRouterFactory(module, stateSourceProvider);
  }

  public static AccountItemBuilder provideDashboardRouter(
      DashboardModule instance, StateSource stateSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideDashboardRouter(stateSource));
  }
}
