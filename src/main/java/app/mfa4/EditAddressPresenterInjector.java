/*
 * Sets a BaseEditAddressActivity's mEditAddressPresenter field to the given EmailListPresenter,
 * replacing any earlier value.
 */
package app.mfa4;

import app.editaddress.presenter.EmailListPresenter;

public final class EditAddressPresenterInjector {

    public static void injectPresenter(BaseEditAddressActivity instance, EmailListPresenter presenter) {
        instance.mEditAddressPresenter = presenter;
    }

}
