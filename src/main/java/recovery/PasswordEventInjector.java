package recovery;

import app.onboarding2.NamePresenter;
import app.password.ui.NameEntryFragment;

/**
 * Sets the injected fields of NameEntryFragment (the name step).
 */
public final class PasswordEventInjector {
    public static void setPresenter(NameEntryFragment instance, NamePresenter presenter) {
        instance.presenter = presenter;
    }
}
