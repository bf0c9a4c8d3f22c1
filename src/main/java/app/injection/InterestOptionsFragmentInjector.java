package app.injection;

import app.termdeposit.InterestOptionsViewModel;

import app.util.ViewModelFactory;

/**
 * Field injection for app.termdeposit.InterestOptionsViewModel.
 */
@SuppressWarnings({
    "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava"
})
public final class InterestOptionsFragmentInjector {
  // Replaces interestOptionsViewModelFactory; a null instance throws NullPointerException, and a null provider
  // is stored as is.
  public static void injectField(InterestOptionsFragment instance,
      ViewModelFactory<InterestOptionsViewModel> provider) {
    instance.interestOptionsViewModelFactory = provider;
  }
}
