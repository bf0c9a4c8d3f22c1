/*
 * Writes the given flow presenter straight into the presenter field of TfnDetailsFragment.
 */
package app.ntb.status;

import app.ntb.presenter.ApplicationFlowPresenter;

public final class TfnDetailsInjector {
    public static void injectPresenter(TfnDetailsFragment tfnDetailsFragment, ApplicationFlowPresenter presenter) {
        tfnDetailsFragment.presenter = presenter;
    }
}
