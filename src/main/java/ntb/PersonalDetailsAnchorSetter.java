package ntb;

import app.ntb.presenter.ApplicantDetailsPresenter;

public final class PersonalDetailsAnchorSetter {
    /**
     * Stores value in target.presenter as given; null is not rejected.
     */
    public static void setAnchor(PersonalDetailsFragment2 target, ApplicantDetailsPresenter value) {
        target.presenter = value;
    }
}
