/*
 * Writes the given view-model factory straight into the activity's viewModelFactory field, so that
 * field must be public because the activity is in another package.
 */
package accountgrouping;

import app.accounts.grouping.MigrationViewModel;
import app.util.ViewModelFactory2;
import au.com.valrevan.account.view.activity.AccountGroupsMigrationActivity;

public final class AccountGroupsMigrationInjector {

    public static void injectViewModel(AccountGroupsMigrationActivity instance, ViewModelFactory2<MigrationViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
