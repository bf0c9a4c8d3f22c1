package ntb;

import app.ntb.presenter.InviteNewApplicantPresenter;

public final class NewApplicantFragmentValueSetter {
    /**
     * Stores value in target.presenter as given; null is not rejected.
     */
    public static void setValue(NewApplicantFragment target, InviteNewApplicantPresenter value) {
        target.presenter = value;
    }
}
