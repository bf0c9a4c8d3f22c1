/*
 * Assigns the given ApplicationDetailPresenter to target.presenter as passed, so a null value is
 * stored too.
 */
package app.bindings;

import app.ntb.presenter.ApplicationDetailPresenter;

public final class AddressSelectionFragmentInjector {
    public static void setWidth(AddressSelectionFragment target, ApplicationDetailPresenter value) {
        target.presenter = value;
    }
}
