/*
 * Binds text_view as a TextView into mTxtView and divider as a plain View, the same two bindings
 * as the spanned text holder. unbind() nulls both again.
 */
package au.com.valrevan.budget.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class TextViewHolder_ViewBinding implements Unbinder {
  private TextViewHolder target;

  public TextViewHolder_ViewBinding(TextViewHolder target, View source) {
    this.target = target;

    target.mTxtView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mTxtView'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  public void unbind() {
    TextViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTxtView = null;
    target.divider = null;
  }
}
