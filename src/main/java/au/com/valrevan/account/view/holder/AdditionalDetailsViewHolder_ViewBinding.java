/*
 * Binds an AdditionalDetailsViewHolder to its layout through ButterKnife. The constructor finds
 * the rowKeyValue view in the given source and stores it on the holder, and unbind clears that
 * reference again.
 */
package au.com.valrevan.account.view.holder;

import android.view.View;

import au.com.afg.R;
import au.com.valrevan.widget.RowKeyValueView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class AdditionalDetailsViewHolder_ViewBinding implements Unbinder {
  private AdditionalDetailsViewHolder target;

  public AdditionalDetailsViewHolder_ViewBinding(AdditionalDetailsViewHolder target, View source) {
    this.target = target;

    target.mRowKeyValueView = Utils.findRequiredViewAsType(source, R.id.rowKeyValue, "field 'mRowKeyValueView'", RowKeyValueView.class);
  }

  @Override
  public void unbind() {
    AdditionalDetailsViewHolder target = this.target;
    // The binding can be released once only, because the first call nulls target and any later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRowKeyValueView = null;
  }
}
