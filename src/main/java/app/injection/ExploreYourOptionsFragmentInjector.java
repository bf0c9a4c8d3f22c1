/*
 * Stores the given view model factory straight into the fragment's field, with no checks of its
 * own.
 */
package app.injection;

import app.termdeposit.ExploreYourOptionsViewModel;

import app.util.ViewModelFactory;

/**
 * Field injection for app.termdeposit.ExploreYourOptionsViewModel.
 */
@SuppressWarnings({
    "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava"
})
public final class ExploreYourOptionsFragmentInjector {
  // A null instance throws NullPointerException, and a later call overwrites the earlier provider.
  public static void injectField(ExploreYourOptionsFragment instance,
      ViewModelFactory<ExploreYourOptionsViewModel> provider) {
    instance.viewModelFactory4 = provider;
  }
}
