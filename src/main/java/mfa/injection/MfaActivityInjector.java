/*
 * Assigns a presenter and a PermissionChecker straight into the fields of a BaseMfaActivity. The
 * setters do no null checks, so a null argument is stored as is.
 */
package mfa.injection;

import au.com.valrevan.mfa.view.activity.BaseMfaActivity;
import app.util.PermissionChecker;
import app.mfa2.BasePresenter;

public final class MfaActivityInjector<T>  {
  public static <T> void injectPresenter(BaseMfaActivity<T> instance, BasePresenter presenter) {
    instance.presenter = presenter;
  }

  public static <T> void injectSecurityUtils(BaseMfaActivity<T> instance, PermissionChecker permissionChecker) {
    instance.securityUtils = permissionChecker;
  }
}
