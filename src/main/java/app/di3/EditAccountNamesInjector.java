/*
 * Members-injection entry point that fills EditAccountNamesActivity's injected fields.
 */
package app.di3;

import au.com.valrevan.ui.Accounts.view.activity.EditAccountNamesActivity;

public interface EditAccountNamesInjector {
  void inject(EditAccountNamesActivity  activity);
}
