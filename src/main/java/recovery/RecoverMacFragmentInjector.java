package recovery;

import app.onboarding2.EmailPresenter;
import app.password.ui.EmailFragment;

/**
 * Sets the injected fields of EmailFragment (the email step).
 */
public final class RecoverMacFragmentInjector {
    public static void setPresenter(EmailFragment instance, EmailPresenter presenter) {
        instance.presenter = presenter;
    }
}
