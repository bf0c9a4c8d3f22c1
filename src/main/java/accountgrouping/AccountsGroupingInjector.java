/*
 * Writes the given view-model factory straight into the activity's viewModelFactory field, so that
 * field must be public because the activity is in another package.
 */
package accountgrouping;

import app.accounts.grouping.AccountGroupingViewModel;
import app.util.ViewModelFactory2;
import au.com.valrevan.account.view.activity.AccountsGroupingActivity;

public final class AccountsGroupingInjector {

    public static void injectViewModel(AccountsGroupingActivity instance, ViewModelFactory2<AccountGroupingViewModel> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
