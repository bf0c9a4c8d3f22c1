package termdeposit;

import analytics.AnalyticsTracker;

import app.termdeposit.StepsViewModel;

import app.termdeposit.flow.TermDepositFlowNavigator;

import javax.inject.Provider;

import io.reactivex.Scheduler;

/**
 * Builds a CountryPickerDialog from five providers, creating a new dialog on every get().
 */
public final class CountryPickerDialogFactory implements Provider {
  private final Provider<AnalyticsTracker> helperProvider;

  private final Provider<Scheduler> schedulerProvider;

  private final Provider<String> idProvider;

  private final Provider<String> nameProvider;

  private final Provider<TermDepositFlowNavigator> navigatorProvider;

  public CountryPickerDialogFactory(Provider<AnalyticsTracker> helperProvider, Provider<Scheduler> schedulerProvider,
      Provider<String> idProvider, Provider<String> nameProvider,
      Provider<TermDepositFlowNavigator> navigatorProvider) {
    this.helperProvider = helperProvider;
    this.schedulerProvider = schedulerProvider;
    this.idProvider = idProvider;
    this.nameProvider = nameProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public StepsViewModel get() {
    // Arguments are positional. The id and name are both Strings, so exchanging them would compile
    // and pass each value into the other's slot.
    return newInstance(helperProvider.get(), schedulerProvider.get(), idProvider.get(), nameProvider.get(), navigatorProvider.get());
  }

  /**
   * Stores the providers without resolving them.
   */
  public static CountryPickerDialogFactory create(Provider<AnalyticsTracker> helperProvider,
      Provider<Scheduler> schedulerProvider, Provider<String> idProvider, Provider<String> nameProvider,
      Provider<TermDepositFlowNavigator> navigatorProvider) {
    return new CountryPickerDialogFactory(helperProvider, schedulerProvider, idProvider, nameProvider, navigatorProvider);
  }

  /**
   * Creates the dialog from resolved values in constructor order: tracker, scheduler, id, name,
   * navigator.
   */
  public static StepsViewModel newInstance(AnalyticsTracker helper, Scheduler scheduler, String id,
      String name, TermDepositFlowNavigator navigator) {
    return new StepsViewModel(helper, scheduler, id, name, navigator);
  }
}
