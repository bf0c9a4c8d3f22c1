package app.mfa.push;

import app.mfa2.ChallengeOptionsBasePresenter;

/**
 * Sets the injected fields of MfaQuestionsFragment (the security questions screen).
 */
public final class MfaQuestionsFragmentInjector {
    public static void injectPresenter(MfaQuestionsFragment instance, ChallengeOptionsBasePresenter presenter) {
        instance.presenter = presenter;
    }
}
