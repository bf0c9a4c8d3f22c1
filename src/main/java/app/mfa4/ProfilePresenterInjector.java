/*
 * Sets a BaseProfileActivity's presenter field to the given ProfileEditPresenter, replacing any
 * earlier value.
 */
package app.mfa4;

import app.editaddress.presenter.ProfileEditPresenter;

public final class ProfilePresenterInjector {

    public static void injectPresenter(BaseProfileActivity instance, ProfileEditPresenter presenter) {
        instance.presenter = presenter;
    }

}
