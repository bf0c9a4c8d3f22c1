/*
 * Assigns an open-account option presenter straight into the pick-account-to-copy activity's
 * mPresenter field, without any checks.
 */
package garlaria;

import au.com.valrevan.openaccount.view.activity.OpenAccountPickAccountToCopyActivity;

import dashboard4.OpenAccountOptionPresenter;

public final class OpenAccountPickAccountToCopyActivityInjector {
  public static void injectPrimary(OpenAccountPickAccountToCopyActivity instance,
      OpenAccountOptionPresenter presenter) {
    instance.mPresenter = presenter;
  }
}
