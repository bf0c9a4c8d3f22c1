/*
 * Finds the txt_error TextView in the holder's item view and stores it in txtBody. unbind clears
 * that reference and throws if it has already been called.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class UpdateTermDepositErrorViewHolder_ViewBinding implements Unbinder {
  private UpdateTermDepositErrorViewHolder target;

  public UpdateTermDepositErrorViewHolder_ViewBinding(UpdateTermDepositErrorViewHolder target,
      View source) {
    this.target = target;

    // Throws if the layout lacks txt_error or the view is not a TextView, naming txtBody in the
    // message.
    target.txtBody = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txtBody'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateTermDepositErrorViewHolder target = this.target;
    // A null target means the binding was already cleared, so the call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtBody = null;
  }
}
