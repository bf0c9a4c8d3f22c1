/*
 * Assigns the given ApplicationFlowPresenter to target.presenter, storing null just as readily.
 */
package app.bindings;

import app.ntb.presenter.ApplicationFlowPresenter;

public final class TfnEntryFragmentInjector {
    public static void setValue(TfnEntryFragment target, ApplicationFlowPresenter value) {
        target.presenter = value;
    }
}
