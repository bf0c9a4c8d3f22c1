/*
 * Assigns the given ConfirmationPresenter to target.presenter as passed, so a null value is stored
 * too.
 */
package app.bindings;

import app.ntb.presenter.ConfirmationPresenter;

public final class SelectJointAccountFragmentInjector {
    public static void setValue(SelectJointAccountFragment target, ConfirmationPresenter value) {
        target.presenter = value;
    }
}
