/*
 * Assigns an open-account action presenter straight into the enter-nickname activity's mPresenter
 * field, without checks.
 */
package garlaria;

import au.com.valrevan.openaccount.view.activity.OpenAccountEnterNicknameActivity;

import dashboard4.OpenAccountActionPresenter;

public final class OpenAccountEnterNicknameActivityInjector {
  public static void injectPrimary(OpenAccountEnterNicknameActivity instance,
      OpenAccountActionPresenter presenter) {
    instance.mPresenter = presenter;
  }
}
