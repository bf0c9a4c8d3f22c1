package ntb;

import app.ntb.presenter.ApplicationFlowPresenter;

public final class TfnEntryFragmentValueSetter {
    /**
     * Stores value in target.presenter as given; null is not rejected.
     */
    public static void setValue(TfnEntryFragment target, ApplicationFlowPresenter value) {
        target.presenter = value;
    }
}
