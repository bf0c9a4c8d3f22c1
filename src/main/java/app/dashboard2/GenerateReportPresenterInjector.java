package app.dashboard2;

import au.com.valrevan.reports.view.activity.GenerateReportActivity;
import report.options.presenter.FormPresenter;

public final class GenerateReportPresenterInjector {
  public static void injectPresenter(GenerateReportActivity instance, FormPresenter presenter) {
    // This assigns across packages, so presenter must stay a public field.
    instance.presenter = presenter;
  }
}
