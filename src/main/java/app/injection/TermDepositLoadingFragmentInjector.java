package app.injection;

import app.termdeposit.TermDepositApplicationPresenter;

import app.util.ViewModelFactory;

/**
 * Field injection for app.termdeposit.TermDepositApplicationPresenter.
 */
@SuppressWarnings({
    "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava"
})
public final class TermDepositLoadingFragmentInjector {
  // Writes loadOrInitApplicationViewModelFactory directly, so that field must remain accessible from this package. A
  // repeated call overwrites the earlier value.
  public static void injectField(TermDepositLoadingFragment instance,
      ViewModelFactory<TermDepositApplicationPresenter> provider) {
    instance.loadOrInitApplicationViewModelFactory = provider;
  }
}
