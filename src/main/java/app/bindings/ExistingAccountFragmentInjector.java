/*
 * Assigns the given ApplicantTypePresenter to target.presenter as passed, so a null value is
 * stored too.
 */
package app.bindings;

import app.ntb.presenter.ApplicantTypePresenter;

public final class ExistingAccountFragmentInjector {
    public static void setValue(ExistingAccountFragment target, ApplicantTypePresenter value) {
        target.presenter = value;
    }
}
