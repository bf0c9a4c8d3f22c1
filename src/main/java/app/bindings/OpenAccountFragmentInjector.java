/*
 * Assigns the given ConfirmPresenter to target.presenter, storing null just as readily.
 */
package app.bindings;

import app.ntb.presenter.ConfirmPresenter;

public final class OpenAccountFragmentInjector {
    public static void setValue(OpenAccountFragment target, ConfirmPresenter value) {
        target.presenter = value;
    }
}
