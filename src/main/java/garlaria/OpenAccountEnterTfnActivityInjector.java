/*
 * Assigns an open-account flow presenter straight into the enter-TFN activity's mPresenter field,
 * without checks.
 */
package garlaria;

import au.com.valrevan.openaccount.view.activity.OpenAccountEnterTfnActivity;

import dashboard4.OpenAccountFlowPresenter;

public final class OpenAccountEnterTfnActivityInjector {
  public static void injectPrimary(OpenAccountEnterTfnActivity instance,
      OpenAccountFlowPresenter presenter) {
    instance.mPresenter = presenter;
  }
}
