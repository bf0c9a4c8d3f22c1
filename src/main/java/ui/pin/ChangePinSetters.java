package ui.pin;

import au.com.valrevan.changepin.view.activity.ChangePinActivity;

import app.pin.setup.BasePinSetupPresenter;

public final class ChangePinSetters {
    /**
     * Despite the method name, this assigns the presenter to mChangePinPresenter.
     */
    public static void injectHelper(ChangePinActivity activity, BasePinSetupPresenter presenter) {
        activity.mChangePinPresenter = presenter;
    }
}
