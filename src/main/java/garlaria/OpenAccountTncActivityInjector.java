/*
 * Assigns an open-account details presenter straight into the terms-and-conditions activity's
 * mOpenAccountTncPresenter field, without any checks.
 */
package garlaria;

import au.com.valrevan.openaccount.view.activity.OpenAccountTncActivity;

import dashboard4.OpenAccountDetailsPresenter;

public final class OpenAccountTncActivityInjector {
  public static void injectPrimary(OpenAccountTncActivity instance,
      OpenAccountDetailsPresenter mOpenAccountTncPresenter) {
    instance.mOpenAccountTncPresenter = mOpenAccountTncPresenter;
  }
}
