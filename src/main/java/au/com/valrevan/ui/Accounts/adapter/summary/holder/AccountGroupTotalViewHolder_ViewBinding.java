/*
 * Assigns mTxtGroupTotal of AccountGroupTotalViewHolder from the txt_group_total view and clears
 * it again on unbind.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class AccountGroupTotalViewHolder_ViewBinding implements Unbinder {
  private AccountGroupTotalViewHolder target;

  public AccountGroupTotalViewHolder_ViewBinding(AccountGroupTotalViewHolder target,
      View source) {
    this.target = target;

    target.mTxtGroupTotal = Utils.findRequiredViewAsType(source, R.id.txt_group_total, "field 'mTxtGroupTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountGroupTotalViewHolder target = this.target;
    // Unbinding twice throws IllegalStateException; target is nulled before the field, so any
    // later call sees the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtGroupTotal = null;
  }
}
