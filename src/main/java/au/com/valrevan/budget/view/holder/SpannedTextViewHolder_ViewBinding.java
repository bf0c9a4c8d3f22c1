/*
 * Binds the text_view TextView and the divider view onto the holder. On unbind() it nulls both,
 * along with the binder's own target reference.
 */
package au.com.valrevan.budget.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class SpannedTextViewHolder_ViewBinding implements Unbinder {
  private SpannedTextViewHolder target;

  public SpannedTextViewHolder_ViewBinding(SpannedTextViewHolder target, View source) {
    this.target = target;

    target.mTxtView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mTxtView'", TextView.class);
    // divider is looked up with no type, so it can be any View and only its absence throws.
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    SpannedTextViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTxtView = null;
    target.divider = null;
  }
}
