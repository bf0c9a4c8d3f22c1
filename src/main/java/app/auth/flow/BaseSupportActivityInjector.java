/*
 * Writes a RecoveryOptionsPresenter into BaseSupportActivity from outside, so its presenter field
 * cannot be private.
 */
package app.auth.flow;

import app.onboarding2.RecoveryOptionsPresenter;

public final class BaseSupportActivityInjector {

    /**
     * Sets BaseSupportActivity's presenter field directly.
     */
    public static void setPresenter(BaseSupportActivity instance, RecoveryOptionsPresenter presenter) {
        instance.presenter = presenter;
    }
}
