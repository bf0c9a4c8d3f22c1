/*
 * Two static setters, each writing its argument straight into one field of the given activity and
 * replacing any earlier value. They are independent, so their order does not matter.
 */
package authentication;

import app.common.StateSource;
import app.navigation.IntentFactory;
import au.com.valrevan.authentication.view.activity.ValrevanLoginWithMacActivity;

/**
 * Sets the injected fields of ValrevanLoginWithMacActivity (the MAC login screen).
 */
public final class LoginWithMacActivityInjector {
    public static void setBiometricManager(ValrevanLoginWithMacActivity instance, IntentFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void setStateSource(ValrevanLoginWithMacActivity instance, StateSource featureFlagManager) {
        instance.featureFlagManager = featureFlagManager;
    }
}
