package app.mfa.push;

import app.mfa2.ChallengePreferenceBasePresenter;

/**
 * Sets the injected fields of RollingCodeFragment (the rolling code screen).
 */
public final class RollingCodeFragmentInjector {
    public static void injectPresenter(RollingCodeFragment instance, ChallengePreferenceBasePresenter presenter) {
        instance.presenter = presenter;
    }
}
