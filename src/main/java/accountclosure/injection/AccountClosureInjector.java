/*
 * Writes the given view-model factory straight into the activity's viewModelFactory field, so that
 * field must be public because the activity is in another package.
 */
package accountclosure.injection;

import accountclosure.AccountClosureViewModel;
import app.util.ViewModelFactory2;
import au.com.valrevan.accountclosure.view.activity.AccountClosureActivity;

public final class AccountClosureInjector {

    public static void injectViewModel(AccountClosureActivity instance, ViewModelFactory2<AccountClosureViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
