package authentication;

import app.common.StateSource;
import au.com.valrevan.authentication.view.activity.ValrevanRecoverMacActivity;

/**
 * Sets the injected fields of ValrevanRecoverMacActivity (the MAC recovery screen).
 */
public final class RecoverMacFieldInjector {
    public static void injectStateSource(ValrevanRecoverMacActivity instance, StateSource featureFlagManager) {
        instance.featureFlagManager = featureFlagManager;
    }
}
