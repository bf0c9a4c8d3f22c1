/*
 * Static setter that stores the given TfnEntryPresenter in the activity's presenter field; a null
 * argument is stored as given.
 */
package au.com.valrevan.banking.offers.view.activity;

import app.offers.flow.TfnEntryPresenter;

public final class SelectJointAccountHolderInjector {
    public static void setPresenter(SelectJointAccountHolderActivity activity, TfnEntryPresenter presenter) {
        activity.presenter = presenter;
    }
}
