/*
 * Writes the given view model factory straight into EntityDetailsFragment's viewModelFactory
 * field, so that field must stay reachable from this package.
 */
package app.ntb.status;

import app.address.search.EntityDetailsViewModel;
import app.util.ViewModelFactory2;

public final class EntityDetailsInjector {
    public static void injectViewModelFactory(EntityDetailsFragment entityDetailsFragment, ViewModelFactory2<EntityDetailsViewModel> viewModelFactory) {
        entityDetailsFragment.viewModelFactory = viewModelFactory;
    }
}
