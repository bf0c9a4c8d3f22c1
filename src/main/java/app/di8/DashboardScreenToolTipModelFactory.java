/*
 * Supplies a DashboardScreenToolTipModel that AppModule3.provideDashboardToolTipModel builds from
 * an EncryptedRepository and a SchedulerProvider. get() resolves both stored providers and routes
 * them through the static provideDashboardScreenToolTipModel, where a null module result is
 * rejected with a NullPointerException. Nothing is kept between calls.
 */
package app.di8;

import app.common.SchedulerProvider;
import app.security.EncryptedRepository;
import au.com.valrevan.dashboard.model.hint.DashboardScreenToolTipModel;

import javax.inject.Provider;

public final class DashboardScreenToolTipModelFactory implements Provider<DashboardScreenToolTipModel> {
  private final AppModule3 module;

  /**
   * Yields the EncryptedRepository given to the module as its first argument. Nothing else in this
   * class reads it.
   */
  private final Provider<EncryptedRepository> tooltipProvider;

  private final Provider<SchedulerProvider> settingsProvider;

  public DashboardScreenToolTipModelFactory(AppModule3 module,
                                            Provider<EncryptedRepository> tooltipProvider,
                                            Provider<SchedulerProvider> settingsProvider) {

    this.module = module;
    this.tooltipProvider = tooltipProvider;
    this.settingsProvider = settingsProvider;
  }

  public static DashboardScreenToolTipModelFactory create(AppModule3 module,
                                                          Provider<EncryptedRepository> tooltipProvider,
                                                          Provider<SchedulerProvider> settingsProvider) {
    return new DashboardScreenToolTipModelFactory(module, tooltipProvider, settingsProvider);
  }

  /**
   * Makes the same call as the instance path, for callers that hold both values. The module
   * receives them unchanged, in the same order.
   */
  public static DashboardScreenToolTipModel provideDashboardScreenToolTipModel(
      AppModule3 module, EncryptedRepository encryptedRepository, SchedulerProvider settings) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(module.provideDashboardToolTipModel(encryptedRepository, settings));
  }

  @Override
  public DashboardScreenToolTipModel get() {
    return provideDashboardScreenToolTipModel(module, tooltipProvider.get(), settingsProvider.get());
  }
}
