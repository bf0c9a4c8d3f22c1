package app.dashboard2;

import au.com.valrevan.reports.view.activity.AccountPickerActivity;
import report.options.presenter.AccountPickerPresenter;

public final class AccountPickerPresenterInjector {
  public static void injectPresenter(AccountPickerActivity instance, AccountPickerPresenter presenter) {
    // This assigns across packages, so presenter must stay a public field.
    instance.presenter = presenter;
  }
}
