package app.pin;

import app.onboarding2.BaseCodePresenter;
import au.com.valrevan.authentication.view.fragment.ReenterPasswordDialogFragment;

/**
 * Sets the injected fields of ReenterPasswordDialogFragment (the re-enter password dialog).
 */
public final class ReenterPasswordInjector {
    public static void setPresenter(ReenterPasswordDialogFragment instance, BaseCodePresenter mReenterPasswordPresenter) {
        instance.mReenterPasswordPresenter = mReenterPasswordPresenter;
    }
}
