/*
 * Writes the given view model factory straight into BusinessSearchFragment's viewModelFactory
 * field, so that field must stay reachable from this package.
 */
package app.ntb.status;

import app.address.search.BusinessSearchViewModel;
import app.util.ViewModelFactory2;

public final class BusinessSearchInjector {
    public static void injectViewModelFactory(BusinessSearchFragment businessSearchFragment, ViewModelFactory2<BusinessSearchViewModel> viewModelFactory) {
        businessSearchFragment.viewModelFactory = viewModelFactory;
    }
}
