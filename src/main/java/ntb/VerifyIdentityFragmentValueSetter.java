package ntb;

import app.ntb.presenter.DriverLicencePresenter;

public final class VerifyIdentityFragmentValueSetter {
    /**
     * Stores value in target.presenter as given; null is not rejected.
     */
    public static void setValue(VerifyIdentityFragment target, DriverLicencePresenter value) {
        target.presenter = value;
    }
}
