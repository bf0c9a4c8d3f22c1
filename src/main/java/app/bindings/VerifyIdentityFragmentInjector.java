package app.bindings;

import app.ntb.presenter.DriverLicencePresenter;

public final class VerifyIdentityFragmentInjector {
    /**
     * Stores value in target.verifyIdentityPresenter as given; null is not rejected.
     */
    public static void setValue(VerifyIdentityFragment target, DriverLicencePresenter value) {
        target.verifyIdentityPresenter = value;
    }
}
