package ntb;

import app.ntb.presenter.PagePresenter;

public final class CreateLoginFragmentValueSetter {
    /**
     * Stores value in target.presenter as given; null is not rejected.
     */
    public static void setValue(CreateLoginFragment target, PagePresenter value) {
        target.presenter = value;
    }
}
