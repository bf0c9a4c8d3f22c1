package app.injection;

import app.termdeposit.TaxDetailsViewModel;

import app.util.ViewModelFactory;

/**
 * Field injection for app.termdeposit.TaxDetailsViewModel.
 */
@SuppressWarnings({
    "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava"
})
public final class TaxDetailsFragmentInjector {
  // Assigns taxDetailsViewModelFactory directly; the field must stay visible from app.injection.
  public static void injectField(TaxDetailsFragment instance,
      ViewModelFactory<TaxDetailsViewModel> provider) {
    instance.taxDetailsViewModelFactory = provider;
  }
}
