/*
 * Single contract method that receives the dialog fragment to inject into.
 */
package app.di3;

import au.com.valrevan.ui.Accounts.view.fragment.UpdateGroupNameDialogFragment;

public interface GroupNameComponent {
  void inject(UpdateGroupNameDialogFragment fragment);
}
