/*
 * Looks up the title and subtitle text views in source and stores them on a StatementViewHolder.
 * unbind clears both fields and nulls the target, so a second call throws IllegalStateException.
 */
package au.com.valrevan.statement.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class StatementViewHolder_ViewBinding implements Unbinder {
  private StatementViewHolder target;

  public StatementViewHolder_ViewBinding(StatementViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not a TextView.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.txtSubtitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'txtSubtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    StatementViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtSubtitle = null;
  }
}
