/*
 * Assigns the given ApplicationStatusPresenter to target.presenter as passed, so a null value is
 * stored too.
 */
package app.bindings;

import app.ntb.presenter.ApplicationStatusPresenter;

public final class CountrySelectionSheetInjector {
    public static void setTarget(CountrySelectionSheet target, ApplicationStatusPresenter value) {
        target.presenter = value;
    }
}
