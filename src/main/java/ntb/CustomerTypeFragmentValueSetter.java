package ntb;

import app.ntb.presenter.CustomerTypePresenter;

public final class CustomerTypeFragmentValueSetter {
    /**
     * Stores value in target.presenter as given; null is not rejected.
     */
    public static void setValue(CustomerTypeFragment target, CustomerTypePresenter value) {
        target.presenter = value;
    }
}
