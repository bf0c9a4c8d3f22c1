package app.injection;

import app.termdeposit.TermDepositAccountViewModel;

import app.util.ViewModelFactory;

/**
 * Field injection for app.termdeposit.TermDepositAccountViewModel.
 */
@SuppressWarnings({
    "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava"
})
public final class OpenTdAccountFragmentInjector {
  // Writes mOpenTdAccountViewModelFactory directly, so that field must stay visible from app.injection. A null
  // instance throws NullPointerException.
  public static void injectField(OpenTdAccountFragment instance,
      ViewModelFactory<TermDepositAccountViewModel> provider) {
    instance.mOpenTdAccountViewModelFactory = provider;
  }
}
