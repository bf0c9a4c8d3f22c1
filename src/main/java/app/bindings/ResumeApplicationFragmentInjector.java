/*
 * Two static setters write an IntentFactory and a TermsStepPresenter into separate fields of a
 * ResumeApplicationFragment, so they do not depend on each other and either may run first.
 */
package app.bindings;

import app.navigation.IntentFactory;
import app.ntb.presenter.TermsStepPresenter;

public final class ResumeApplicationFragmentInjector {
    /**
     * Stores value in target.analytics unchecked.
     */
    public static void setWidth(ResumeApplicationFragment target, IntentFactory value) {
        target.analytics = value;
    }

    public static void setValue(ResumeApplicationFragment target, TermsStepPresenter value) {
        target.presenter = value;
    }
}
