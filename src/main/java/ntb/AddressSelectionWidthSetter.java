package ntb;

import app.ntb.presenter.ApplicationDetailPresenter;

public final class AddressSelectionWidthSetter {
    /**
     * Stores value in target.presenter as given; null is not rejected.
     */
    public static void setWidth(AddressSelectionFragment target, ApplicationDetailPresenter value) {
        target.presenter = value;
    }
}
