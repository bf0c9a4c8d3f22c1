/*
 * Sets the view model factory on an ActivateAuthenticatorActivity by writing the field directly,
 * so that field must be visible from this package.
 */
package au.com.valrevan.dashboard.view.activity;

import app.util.ViewModelFactory;
import app.viewmodel.AuthCodeViewModel;

public final class ActivateAuthenticatorInjector {

    public static void injectActivity(ActivateAuthenticatorActivity activity, ViewModelFactory<AuthCodeViewModel> viewModelFactory) {
        activity.viewModelFactory = viewModelFactory;
    }

}
