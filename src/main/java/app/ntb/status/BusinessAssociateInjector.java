/*
 * Writes the given view model factory straight into BusinessAssociateFragment's viewModelFactory
 * field, so that field must stay reachable from this package.
 */
package app.ntb.status;

import app.address.search.BusinessAssociateViewModel;
import app.util.ViewModelFactory2;

public final class BusinessAssociateInjector {
    public static void injectViewModelFactory(BusinessAssociateFragment businessAssociateFragment, ViewModelFactory2<BusinessAssociateViewModel> viewModelFactory) {
        businessAssociateFragment.viewModelFactory = viewModelFactory;
    }
}
