/*
 * Supplies a DashboardOrderModel from AppModule3.provideDashboardOrderModel, given a
 * PreferenceRepository, a PreferenceStore2, a SchedulerProvider and a DashboardEligibilityModel.
 * The stored providers are resolved on every get() in that order and forwarded to the static
 * provideDashboardOrderModel, which callers can also use with values already in hand. Dagger's
 * checkNotNullFromProvides turns a null module result into a NullPointerException.
 */
package app.di8;

import app.common.PreferenceStore2;
import app.common.SchedulerProvider;
import app.preference.PreferenceRepository;
import au.com.valrevan.dashboard.model.DashboardEligibilityModel;
import au.com.valrevan.dashboard.model.DashboardOrderModel;

import javax.inject.Provider;

public final class DashboardOrderModelFactory implements Provider<DashboardOrderModel> {
  private final AppModule3 module;

  private final Provider<PreferenceRepository> repositoryProvider;

  private final Provider<PreferenceStore2> configProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  /**
   * Its type is what DashboardEligibilityModelFactory supplies. The value is passed to the module
   * as the fourth argument, after the scheduler.
   */
  private final Provider<DashboardEligibilityModel> eligibilityModelProvider;

  public DashboardOrderModelFactory(AppModule3 module,
                                    Provider<PreferenceRepository> repositoryProvider,
                                    Provider<PreferenceStore2> configProvider,
                                    Provider<SchedulerProvider> settingsProvider,
                                    Provider<DashboardEligibilityModel> eligibilityModelProvider) {

    this.module = module;
    this.repositoryProvider = repositoryProvider;
    this.configProvider = configProvider;
    this.settingsProvider = settingsProvider;
    this.eligibilityModelProvider = eligibilityModelProvider;
  }

  public static DashboardOrderModelFactory create(AppModule3 module,
                                                  Provider<PreferenceRepository> repositoryProvider,
                                                  Provider<PreferenceStore2> configProvider,
                                                  Provider<SchedulerProvider> settingsProvider,
                                                  Provider<DashboardEligibilityModel> eligibilityModelProvider) {
    return new DashboardOrderModelFactory(module, repositoryProvider, configProvider, settingsProvider, eligibilityModelProvider);
  }

  /**
   * Arguments reach the module in the order they are declared here. None is checked for null
   * before the call; only the result is checked.
   */
  public static DashboardOrderModel provideDashboardOrderModel(AppModule3 module,
                                                               PreferenceRepository repository,
                                                               PreferenceStore2 config,
                                                               SchedulerProvider settings,
                                                               DashboardEligibilityModel model) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDashboardOrderModel(repository, config, settings, model));
  }

  /**
   * Evaluating the arguments resolves the four providers left to right before the module is
   * called.
   */
  @Override
  public DashboardOrderModel get() {
    return provideDashboardOrderModel(module, repositoryProvider.get(), configProvider.get(), settingsProvider.get(), eligibilityModelProvider.get());
  }
}
