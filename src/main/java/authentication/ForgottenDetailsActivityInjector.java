package authentication;

import app.common.StateSource;
import au.com.valrevan.authentication.view.activity.ValrevanForgottenDetailsActivity;

/**
 * Sets the injected fields of ValrevanForgottenDetailsActivity (the forgotten details screen).
 */
public final class ForgottenDetailsActivityInjector {
    public static void setStateSource(ValrevanForgottenDetailsActivity instance, StateSource featureFlagManager) {
        instance.featureFlagManager = featureFlagManager;
    }
}
