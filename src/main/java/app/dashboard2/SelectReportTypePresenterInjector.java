package app.dashboard2;

import au.com.valrevan.reports.view.activity.SelectReportTypeActivity;
import report.options.presenter.ReportsPresenter;

public final class SelectReportTypePresenterInjector {
  public static void injectPresenter(SelectReportTypeActivity instance, ReportsPresenter presenter) {
    // This assigns across packages, so presenter must stay a public field.
    instance.presenter = presenter;
  }
}
