package app.quickpay.injection;

import au.com.valrevan.quickpay.view.activity.QuickPayStatementPopUpActivity;

import account.payment.StatementPaymentPresenter;

public final class StatementPopUpInjector {
    public static void injectValue(QuickPayStatementPopUpActivity quickPayStatementPopUpActivity, StatementPaymentPresenter statementPaymentPresenter) {
        // The presenter goes into the field named mPayStatementPresenter. A null value is stored as
        // is.
        quickPayStatementPopUpActivity.mPayStatementPresenter = statementPaymentPresenter;
    }
}
