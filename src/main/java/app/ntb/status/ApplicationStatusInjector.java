/*
 * Writes the given view model factory straight into the fragment's viewModelFactory field, so that
 * field must stay reachable from this package.
 */
package app.ntb.status;

import app.address.search.SearchOptionsViewModel;
import app.util.ViewModelFactory2;

public final class ApplicationStatusInjector {
    public static void injectViewModelFactory(ApplicationStatusFragment applicationStatusFragment, ViewModelFactory2<SearchOptionsViewModel> viewModelFactory) {
        applicationStatusFragment.viewModelFactory = viewModelFactory;
    }
}
