/*
 * Writes the given CountryPickerPresenter into UpdateTermDepositAccountMaturityActivity's
 * presenter field, with no null check.
 */
package mvp;

import app.account.presenter.CountryPickerPresenter;
import au.com.valrevan.account.view.activity.UpdateTermDepositAccountMaturityActivity;

public final class PresenterInjector {

    public static void setPresenter(
            UpdateTermDepositAccountMaturityActivity instance, CountryPickerPresenter presenter) {
        instance.presenter = presenter;
    }

}
