/*
 * Stores the setup presenter in the SetupTwoFaFragment's field by direct assignment.
 */
package app.twofa.inject;

import app.twofa.presenter.BaseTwoFaPresenter;

public final class ValueFieldInjector {

    public static void injectPresenter(SetupTwoFaFragment instance, BaseTwoFaPresenter presenter) {
        instance.mSetupTwoFaPresenter = presenter;
    }
}
