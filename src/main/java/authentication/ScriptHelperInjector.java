package authentication;

import app.blur.BitmapTransform;
import au.com.valrevan.authentication.view.activity.LoginWithPinBlurredActivity;

/**
 * Sets the injected fields of LoginWithPinBlurredActivity (the blurred PIN login screen).
 */
public final class ScriptHelperInjector {
    public static void injectScriptHelper(LoginWithPinBlurredActivity instance, BitmapTransform mBitmapTransformer) {
        instance.mBitmapTransformer = mBitmapTransformer;
    }
}
