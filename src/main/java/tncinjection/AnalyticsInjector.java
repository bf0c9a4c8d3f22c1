package tncinjection;

import app.announcement.presenter.AnnouncementPresenter;
import au.com.valrevan.ui.tnc.view.activity.TncActivity;

public final class AnalyticsInjector {
  public static void inject(TncActivity instance, AnnouncementPresenter presenter) {
    // This assigns across packages, so presenter must stay a public field.
    instance.presenter = presenter;
  }
}
