/*
 * Connects the account summary view inside a holder's inflated item to its mSummaryView field, and
 * clears that field on unbind so the holder stops referencing the view.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;

import au.com.afg.R;
import au.com.valrevan.ui.Accounts.view.EditAccountNickNameView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class EditAccountNicknameViewHolder_ViewBinding implements Unbinder {
  private EditAccountNicknameViewHolder target;

  public EditAccountNicknameViewHolder_ViewBinding(EditAccountNicknameViewHolder target, View source) {
    this.target = target;

    target.mSummaryView = Utils.findRequiredViewAsType(source, R.id.account_summary_view, "field 'mSummaryView'", EditAccountNickNameView.class);
  }

  @Override
  public void unbind() {
    EditAccountNicknameViewHolder target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSummaryView = null;
  }
}
