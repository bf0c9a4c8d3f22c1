/*
 * Two static setters write a RenderScript context and a state source into the activity's fields.
 * Each replaces any earlier value, and neither reads the other, so either may come first.
 */
package authentication;

import android.renderscript.RenderScript;
import app.common.StateSource;
import au.com.valrevan.authentication.view.activity.ValrevanRecoverPasswordActivity;

/**
 * Sets the injected fields of ValrevanRecoverPasswordActivity (the password recovery screen).
 */
public final class RecoverPasswordActivityInjector {
    public static void setRenderScript(ValrevanRecoverPasswordActivity instance, RenderScript renderScript) {
        instance.renderScript = renderScript;
    }

    public static void setStateSource(ValrevanRecoverPasswordActivity instance, StateSource featureFlagManager) {
        instance.featureFlagManager = featureFlagManager;
    }
}
