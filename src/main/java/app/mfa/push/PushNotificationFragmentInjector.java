package app.mfa.push;

import app.mfa2.SupportContactPresenter;

/**
 * Sets the injected fields of PushNotificationChallengeFragment (the push notification screen).
 */
public final class PushNotificationFragmentInjector {
    public static void injectPresenter(PushNotificationChallengeFragment instance, SupportContactPresenter presenter) {
        instance.presenter = presenter;
    }
}
