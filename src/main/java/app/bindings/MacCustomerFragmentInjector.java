/*
 * Assigns the given CustomerTypePresenter to target.presenter, storing null just as readily.
 */
package app.bindings;

import app.ntb.presenter.CustomerTypePresenter;

public final class MacCustomerFragmentInjector {
    public static void setValue(MacCustomerFragment target, CustomerTypePresenter value) {
        target.presenter = value;
    }
}
