package app.injection;

import app.termdeposit.TermDepositFundingPresenter;

import app.util.ViewModelFactory;

/**
 * Field injection for app.termdeposit.TermDepositFundingPresenter.
 */
@SuppressWarnings({
    "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava"
})
public final class TermDepositDetailsFragmentInjector {
  // Assigns selectAccountToFundViewModelFactory directly, so it must remain accessible from this package. A null
  // instance throws NullPointerException.
  public static void injectField(TermDepositDetailsFragment instance,
      ViewModelFactory<TermDepositFundingPresenter> provider) {
    instance.selectAccountToFundViewModelFactory = provider;
  }
}
