package ntb;

import app.navigation.IntentFactory;
import app.ntb.presenter.TermsStepPresenter;

public final class ResumeApplicationFragmentValueSetter {
    /**
     * Stores value in target.intentFactory unchecked.
     */
    public static void setWidth(ResumeApplicationFragment target, IntentFactory value) {
        target.intentFactory = value;
    }

    /**
     * Stores value in target.presenter unchecked.
     */
    public static void setValue(ResumeApplicationFragment target, TermsStepPresenter value) {
        target.presenter = value;
    }
}
