/*
 * Assigns the given NtbApplicantPresenter to target.presenter as passed, so a null value is stored
 * too.
 */
package app.bindings;

import app.ntb.presenter.NtbApplicantPresenter;

public final class ExistingApplicantFragmentInjector {
    public static void setValue(ExistingApplicantFragment target, NtbApplicantPresenter value) {
        target.presenter = value;
    }
}
