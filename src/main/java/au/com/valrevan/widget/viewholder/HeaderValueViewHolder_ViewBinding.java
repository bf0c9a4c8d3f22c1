/*
 * Finds the key-value row in the item view for the holder, and clears it again on unbind.
 */
package au.com.valrevan.widget.viewholder;

import android.view.View;

import androidx.annotation.CallSuper;

import au.com.afg.R;
import au.com.valrevan.widget.RowKeyValueView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HeaderValueViewHolder_ViewBinding implements Unbinder {
  private HeaderValueViewHolder target;

  public HeaderValueViewHolder_ViewBinding(HeaderValueViewHolder target, View source) {
    this.target = target;

    // Throws if the view is missing or of another type; the quoted text names the field in that
    // error.
    target.mRowKeyValueView = Utils.findRequiredViewAsType(source, R.id.rowKeyValue, "field 'mRowKeyValueView'", RowKeyValueView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderValueViewHolder target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRowKeyValueView = null;
  }
}
