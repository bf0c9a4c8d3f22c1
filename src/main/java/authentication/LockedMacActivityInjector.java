package authentication;

import app.common.StateSource;
import au.com.valrevan.authentication.view.activity.ValrevanLockedMacActivity;

/**
 * Sets the injected fields of ValrevanLockedMacActivity (the locked MAC screen).
 */
public final class LockedMacActivityInjector {
    public static void setStateSource(ValrevanLockedMacActivity instance, StateSource featureFlagManager) {
        instance.featureFlagManager = featureFlagManager;
    }
}
