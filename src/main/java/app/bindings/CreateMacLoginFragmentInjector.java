package app.bindings;

import app.ntb.presenter.PagePresenter;

public final class CreateMacLoginFragmentInjector {
    /**
     * Stores value in target.createMacLoginPresenter as given; null is not rejected.
     */
    public static void setValue(CreateMacLoginFragment target, PagePresenter value) {
        target.createMacLoginPresenter = value;
    }
}
