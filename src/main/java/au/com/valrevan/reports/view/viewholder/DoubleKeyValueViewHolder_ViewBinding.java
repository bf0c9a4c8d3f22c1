/*
 * Binds a view holder's two key-value rows and two plain views from its item view. No listeners
 * are attached, so unbind only nulls the four fields, and it throws if called twice.
 */
package au.com.valrevan.reports.view.viewholder;

import android.view.View;

import au.com.afg.R;
import au.com.valrevan.telrario.keyvalue.ImpactRowKeyValueView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class DoubleKeyValueViewHolder_ViewBinding implements Unbinder {
  private DoubleKeyValueViewHolder target;

  public DoubleKeyValueViewHolder_ViewBinding(DoubleKeyValueViewHolder target, View source) {
    this.target = target;

    // The rows must be ImpactRowKeyValueView instances, while view1 and view2 accept any view
    // type.
    target.rowKeyValueView1 = Utils.findRequiredViewAsType(source, R.id.rowKeyValue1, "field 'rowKeyValueView1'", ImpactRowKeyValueView.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.rowKeyValueView2 = Utils.findRequiredViewAsType(source, R.id.rowKeyValue2, "field 'rowKeyValueView2'", ImpactRowKeyValueView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
  }

  @Override
  public void unbind() {
    DoubleKeyValueViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the binding as cleared for the check above.
    this.target = null;

    target.rowKeyValueView1 = null;
    target.view1 = null;
    target.rowKeyValueView2 = null;
    target.view2 = null;
  }
}
