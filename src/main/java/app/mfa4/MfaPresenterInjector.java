/*
 * Sets an MfaActivity's presenter field to the given ProfileBasePresenter, replacing any earlier
 * value.
 */
package app.mfa4;

import app.editaddress.presenter.ProfileBasePresenter;

public final class MfaPresenterInjector {

    public static void injectPresenter(MfaActivity instance, ProfileBasePresenter presenter) {
        instance.presenter = presenter;
    }

}
