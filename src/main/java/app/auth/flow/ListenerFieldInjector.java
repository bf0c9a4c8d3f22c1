package app.auth.flow;

import app.onboarding2.RecoveryOptionsPresenter;

public final class ListenerFieldInjector {

    /**
     * Despite the name, this sets BaseSupportActivity's presenter field directly.
     */
    public static void setListener(BaseSupportActivity instance, RecoveryOptionsPresenter presenter) {
        instance.presenter = presenter;
    }
}
