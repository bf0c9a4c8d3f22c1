package authentication;

import app.common.StateSource;
import au.com.valrevan.authentication.view.activity.ValrevanRecoverDetailsResultActivity;

/**
 * Sets the injected fields of ValrevanRecoverDetailsResultActivity (the recovery result screen).
 */
public final class ResultFieldInjector {
    public static void injectStateSource(ValrevanRecoverDetailsResultActivity instance, StateSource featureFlagManager) {
        instance.featureFlagManager = featureFlagManager;
    }
}
