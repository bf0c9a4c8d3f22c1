/*
 * Writes a direct debit presenter factory straight into the car loan activity's field from outside
 * the activity.
 */
package carloan;

import app.directdebit.presenter.DirectDebitPresenter;
import app.util.ViewModelFactory2;
import au.com.valrevan.carloan.activity.CarLoanDirectDebitActivity;

public final class CarLoanPresenterInjector {

    public static void injectPresenter(CarLoanDirectDebitActivity instance, ViewModelFactory2<DirectDebitPresenter> viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

}
