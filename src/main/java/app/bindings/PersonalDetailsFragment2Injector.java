package app.bindings;

import app.ntb.presenter.ApplicantDetailsPresenter;

public final class PersonalDetailsFragment2Injector {
    /**
     * Stores value in target.personalDetailsPresenter as given; null is not rejected.
     */
    public static void setAnchor(PersonalDetailsFragment2 target, ApplicantDetailsPresenter value) {
        target.personalDetailsPresenter = value;
    }
}
