package app.injection.activity;

import app.navigation.IntentFactory;
import app.util.ViewModelFactory2;

import au.com.valrevan.banking.bos.view.activity.ChooseProductTypeActivity;

/**
 * Static setters for ChooseProductTypeActivity; a null argument is stored unchanged.
 */
public final class ChooseProductTypeInjector {
    public static void injectProductTypeProvider(ChooseProductTypeActivity chooseProductTypeActivity, ViewModelFactory2 productTypeProvider) {
        chooseProductTypeActivity.viewModelFactory = productTypeProvider;
    }

    /**
     * The intent factory is written to mBankingAppNavigator, whatever the method name says.
     */
    public static void injectProductTypeHelper(ChooseProductTypeActivity chooseProductTypeActivity, IntentFactory intentFactory) {
        chooseProductTypeActivity.mBankingAppNavigator = intentFactory;
    }

}
