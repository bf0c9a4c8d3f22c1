package app.auth.flow;

import app.onboarding2.SupportOptionsPresenter;

public final class AdapterFieldInjector {

    /**
     * Despite the name, this sets RecoveryResultActivity's presenter field directly.
     */
    public static void setAdapter(RecoveryResultActivity instance, SupportOptionsPresenter presenter) {
        instance.presenter = presenter;
    }
}
