/*
 * Writes a SupportOptionsPresenter into RecoveryResultActivity from outside, so its presenter
 * field cannot be private.
 */
package app.auth.flow;

import app.onboarding2.SupportOptionsPresenter;

public final class RecoveryResultActivityInjector {

    /**
     * Sets RecoveryResultActivity's presenter field directly.
     */
    public static void setPresenter(RecoveryResultActivity instance, SupportOptionsPresenter presenter) {
        instance.presenter = presenter;
    }
}
