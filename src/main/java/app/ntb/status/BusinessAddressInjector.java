/*
 * Writes the given view model factory straight into BusinessAddressFragment's viewModelFactory
 * field, so that field must stay reachable from this package.
 */
package app.ntb.status;

import app.address.search.SearchAddressViewModel;
import app.util.ViewModelFactory2;

public final class BusinessAddressInjector {
    public static void injectViewModelFactory(BusinessAddressFragment businessAddressFragment, ViewModelFactory2<SearchAddressViewModel> viewModelFactory) {
        businessAddressFragment.viewModelFactory = viewModelFactory;
    }
}
