/*
 * Connects the holder to the single DashboardQuickActionView found under the source view and
 * releases it in unbind. Construction throws if that view is missing or is of another class, and a
 * repeated unbind throws.
 */
package au.com.valrevan.travelmode.view.holder;

import android.view.View;

import au.com.afg.R;
import au.com.valrevan.travelmode.view.widget.DashboardQuickActionView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class QuickActionsViewHolder_ViewBinding implements Unbinder {
  private QuickActionsViewHolder target;

  public QuickActionsViewHolder_ViewBinding(QuickActionsViewHolder target, View source) {
    this.target = target;

    target.quickActionsView = Utils.findRequiredViewAsType(source, R.id.dashboard_quick_action_view, "field 'quickActionsView'", DashboardQuickActionView.class);
  }

  @Override
  public void unbind() {
    QuickActionsViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.quickActionsView = null;
  }
}
