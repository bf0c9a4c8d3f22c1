/*
 * Supplies a DashboardEligibilityModel that AppModule3.provideDashboardEligibilityModel builds
 * from an account repository, a PreferenceStore2, a SchedulerProvider, a StateSource and an
 * AnalyticsTracker. The instance form keeps one provider per input. get() resolves all five left
 * to right and forwards them to the static form, so both paths reach the module through the same
 * call. No value is kept between calls, so each get() resolves every provider and calls the module
 * again. DashboardOrderModelFactory takes a Provider of this model type, so this factory can serve
 * as that input.
 */
package app.di8;

import accounts.AccountRepository;
import analytics.AnalyticsTracker;
import app.common.PreferenceStore2;
import app.common.SchedulerProvider;
import app.common.StateSource;
import au.com.valrevan.dashboard.model.DashboardEligibilityModel;

import javax.inject.Provider;

public final class DashboardEligibilityModelFactory implements Provider<DashboardEligibilityModel> {
  private final AppModule3 module;

  private final Provider<AccountRepository> repositoryProvider;

  /**
   * Yields the PreferenceStore2 handed to the module as its second argument, named config in the
   * static method.
   */
  private final Provider<PreferenceStore2> configProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  /**
   * Yields the StateSource, the fourth module argument, resolved after the scheduler and before
   * the tracker.
   */
  private final Provider<StateSource> sessionProvider;

  /**
   * Yields the AnalyticsTracker passed as the module's fifth and last argument.
   */
  private final Provider<AnalyticsTracker> clockProvider;

  public DashboardEligibilityModelFactory(AppModule3 module,
                                          Provider<AccountRepository> repositoryProvider,
                                          Provider<PreferenceStore2> configProvider,
                                          Provider<SchedulerProvider> settingsProvider,
                                          Provider<StateSource> sessionProvider,
                                          Provider<AnalyticsTracker> clockProvider) {

    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.sessionProvider = sessionProvider;
    this.clockProvider = clockProvider;
  }

  /**
   * Wraps the constructor with no extra logic. The module and providers are stored as given, with
   * no null check, so a null provider only fails once get() calls it.
   */
  public static DashboardEligibilityModelFactory create(AppModule3 module,
                                                        Provider<AccountRepository> repositoryProvider,
                                                        Provider<PreferenceStore2> configProvider,
                                                        Provider<SchedulerProvider> settingsProvider,
                                                        Provider<StateSource> sessionProvider,
                                                        Provider<AnalyticsTracker> clockProvider) {
    return new DashboardEligibilityModelFactory(module, repositoryProvider, configProvider, settingsProvider, sessionProvider, clockProvider);
  }

  /**
   * Static form for callers that already hold the five values. They go to the module in the same
   * order, with no null check, and the result passes through dagger.internal.Preconditions.checkNotNullFromProvides before it is returned.
   */
  public static DashboardEligibilityModel provideDashboardEligibilityModel(AppModule3 module,
                                                                           AccountRepository repository,
                                                                           PreferenceStore2 config,
                                                                           SchedulerProvider settings,
                                                                           StateSource session,
                                                                           AnalyticsTracker clock) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDashboardEligibilityModel(repository, config, settings, session, clock));
  }

  /**
   * Resolves the five providers in declaration order. If any of them throws, the module is never
   * called for that get().
   */
  @Override
  public DashboardEligibilityModel get() {
    return provideDashboardEligibilityModel(module, repositoryProvider.get(), configProvider.get(), settingsProvider.get(), sessionProvider.get(), clockProvider.get());
  }
}
