package recovery;

import app.onboarding2.ForgottenSupportPresenter;
import app.password.ui.DobFragment;

/**
 * Sets the injected fields of DobFragment (the date of birth step).
 */
public final class OtpEventInjector {
    public static void setPresenter(DobFragment instance, ForgottenSupportPresenter presenter) {
        instance.presenter = presenter;
    }
}
