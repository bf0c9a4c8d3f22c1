/*
 * Field-injection helper that assigns the given TalviVexPresenterBase straight to a
 * TalviVexDetailsActivity's presenter field.
 */
package app.cdr.consent;

import au.com.valrevan.banking.securitysettings.cdr.details.view.activity.TalviVexDetailsActivity;

import cdr.consent.TalviVexPresenterBase;

public final class ConsentActivityInjector {
  public static void injectPresenter(TalviVexDetailsActivity instance,
      TalviVexPresenterBase presenter) {
    instance.presenter = presenter;
  }
}
