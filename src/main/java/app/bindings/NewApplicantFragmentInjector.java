/*
 * Assigns the given InviteNewApplicantPresenter to target.presenter as passed, so a null value is
 * stored too.
 */
package app.bindings;

import app.ntb.presenter.InviteNewApplicantPresenter;

public final class NewApplicantFragmentInjector {
    public static void setValue(NewApplicantFragment target, InviteNewApplicantPresenter value) {
        target.presenter = value;
    }
}
