/*
 * Sets a PhoneRegionActivity's presenter field to the given SelectPresenter, replacing any earlier
 * value.
 */
package app.mfa4;

import app.editaddress.presenter.SelectPresenter;

public final class SecuritySettingsItemFactory {

    public static void injectPresenter(PhoneRegionActivity instance, SelectPresenter presenter) {
        instance.presenter = presenter;
    }

}
