/*
 * Sets the mobile registration fragment's presenter by plain field assignment, overwriting any
 * earlier value.
 */
package app.twofa.inject;

import app.twofa.presenter.BaseMobileVerificationPresenter;

public final class ComponentFieldInjector {

    public static void injectPresenter(RegisterMobileFragment instance, BaseMobileVerificationPresenter presenter) {
        instance.mRegisterMobilePresenter = presenter;
    }
}
