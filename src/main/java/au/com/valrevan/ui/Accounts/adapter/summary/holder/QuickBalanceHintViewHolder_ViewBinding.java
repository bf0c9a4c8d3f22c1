/*
 * Finds the txt_start_set_up TextView in the holder's item view and stores it in mTxtStartSetUp.
 * unbind clears the field and throws if it runs a second time.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class QuickBalanceHintViewHolder_ViewBinding implements Unbinder {
  private QuickBalanceHintViewHolder target;

  public QuickBalanceHintViewHolder_ViewBinding(QuickBalanceHintViewHolder target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view is not a TextView, with mTxtStartSetUp named
    // in the message.
    target.mTxtStartSetUp = Utils.findRequiredViewAsType(source, R.id.txt_start_set_up,
        "field 'mTxtStartSetUp'", TextView.class);
  }

  @Override
  public void unbind() {
    QuickBalanceHintViewHolder target = this.target;
    // Guards against a second unbind, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtStartSetUp = null;
  }
}
