package authentication;

import app.common.StateSource;
import au.com.valrevan.authentication.view.activity.ValrevanUnlockMacActivity;

/**
 * Sets the injected fields of ValrevanUnlockMacActivity (the MAC unlock screen).
 */
public final class UnlockMacActivityInjector {
    public static void setStateSource(ValrevanUnlockMacActivity instance, StateSource featureFlagManager) {
        instance.featureFlagManager = featureFlagManager;
    }
}
