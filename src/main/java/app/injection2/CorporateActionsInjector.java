/*
 * Assigns an AssetActionsPresenter to CorporateActionsActivity's corporateActionsPresenter field.
 * The method does nothing else and accepts null.
 */
package app.injection2;

import au.com.valrevan.banking.wealth.view.activity.CorporateActionsActivity;

import app.wealth.details.AssetActionsPresenter;

public final class CorporateActionsInjector {
    public static void injectCorporateActions(CorporateActionsActivity instance, AssetActionsPresenter corporateActionsPresenter) {
        instance.corporateActionsPresenter = corporateActionsPresenter;
    }
}
