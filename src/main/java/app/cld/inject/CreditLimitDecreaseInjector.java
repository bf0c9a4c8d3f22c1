/*
 * Assigns a CreditLimitPresenter to the activity's presenter field in one static call. No check is
 * made, so a null presenter is stored as given.
 */
package app.cld.inject;

import au.com.valrevan.cld.view.activity.CreditLimitDecreaseActivity;

import app.creditlimit2.CreditLimitPresenter;

/**
 * Injector to bind {@link CreditLimitPresenter} to
 * {@link CreditLimitDecreaseActivity}
 */
public final class CreditLimitDecreaseInjector {

    public static void bindCreditLimitCallback(CreditLimitDecreaseActivity target, CreditLimitPresenter presenter) {
        target.presenter = presenter;
    }

}
