/*
 * Writes a BasePinSetupPresenter straight into a ChangePinActivity field.
 */
package ui.pin;

import au.com.valrevan.changepin.view.activity.ChangePinActivity;

import app.pin.setup.BasePinSetupPresenter;

public final class ChangePinSetters {
    /**
     * Assigns the presenter to mChangePinPresenter.
     */
    public static void injectPresenter(ChangePinActivity activity, BasePinSetupPresenter presenter) {
        // Overwrites any earlier presenter; null is stored as given.
        activity.mChangePinPresenter = presenter;
    }
}
