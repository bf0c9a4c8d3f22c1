/*
 * Static setters that place a ViewModelFactory2 and an IntentFactory into
 * ChooseProductTypeActivity fields by direct assignment. This requires those fields to be public,
 * since the activity is in another package; a null argument is stored as given.
 */
package app.injection.activity;

import app.navigation.IntentFactory;
import app.util.ViewModelFactory2;

import au.com.valrevan.banking.bos.view.activity.ChooseProductTypeActivity;

public final class ChooseProductTypeInjector {
    public static void injectViewModelFactory(ChooseProductTypeActivity chooseProductTypeActivity, ViewModelFactory2 viewModelFactory) {
        chooseProductTypeActivity.viewModelFactory = viewModelFactory;
    }

    /**
     * The intent factory is written to mBankingAppNavigator.
     */
    public static void injectIntentFactory(ChooseProductTypeActivity chooseProductTypeActivity, IntentFactory intentFactory) {
        chooseProductTypeActivity.mBankingAppNavigator = intentFactory;
    }

}
