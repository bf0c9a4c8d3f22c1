/*
 * Looks up the subtotal row's total and header text views in the inflated source view and stores
 * them on the holder. Unbind nulls both fields and is allowed only once.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ExternalAssetSubTotalViewHolder_ViewBinding implements Unbinder {
  private ExternalAssetSubTotalViewHolder target;

  public ExternalAssetSubTotalViewHolder_ViewBinding(ExternalAssetSubTotalViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or is not a TextView, and names
    // the field in its message.
    target.mTxtGroupTotal = Utils.findRequiredViewAsType(source, R.id.txt_group_total, "field 'mTxtGroupTotal'", TextView.class);
    target.mTxtGroupTitle = Utils.findRequiredViewAsType(source, R.id.txt_group_header, "field 'mTxtGroupTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ExternalAssetSubTotalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtGroupTotal = null;
    target.mTxtGroupTitle = null;
  }
}
