/*
 * Assigns the given ApplicationPresenter to target.presenter as passed, so a null value is stored
 * too.
 */
package app.bindings;

import app.ntb.presenter.ApplicationPresenter;

public final class OverseasTaxDetailsFragmentInjector {
    public static void setValue(OverseasTaxDetailsFragment target, ApplicationPresenter value) {
        target.presenter = value;
    }
}
