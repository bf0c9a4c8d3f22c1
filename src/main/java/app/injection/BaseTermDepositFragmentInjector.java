package app.injection;

import app.termdeposit.StepsViewModel;

import app.util.ViewModelFactory;

/**
 * Field injection for app.termdeposit.StepsViewModel.
 */
@SuppressWarnings({
    "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava"
})
public final class BaseTermDepositFragmentInjector {
  // Replaces termDepositViewModelFactory with the given provider; a null provider is stored as is.
  public static void injectField(BaseTermDepositFragment instance,
      ViewModelFactory<StepsViewModel> provider) {
    instance.termDepositViewModelFactory = provider;
  }
}
