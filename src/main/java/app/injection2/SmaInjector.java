/*
 * Sets SmaActivity's smaPresenter field to the given TransferPresenter by direct assignment.
 */
package app.injection2;

import au.com.valrevan.banking.wealth.view.activity.SmaActivity;

import app.wealth.details.TransferPresenter;

public final class SmaInjector {
    public static void injectSma(SmaActivity instance, TransferPresenter presenter) {
        instance.smaPresenter = presenter;
    }
}
