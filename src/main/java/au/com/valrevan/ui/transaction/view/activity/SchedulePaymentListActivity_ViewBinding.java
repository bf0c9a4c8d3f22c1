/*
 * Binds the list and the pull-to-refresh container of a SchedulePaymentListActivity from the
 * inflated view, and clears both fields on unbind; a second unbind call throws.
 */
package au.com.valrevan.ui.transaction.view.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class SchedulePaymentListActivity_ViewBinding implements Unbinder {
  private SchedulePaymentListActivity target;

  public SchedulePaymentListActivity_ViewBinding(SchedulePaymentListActivity target, View view) {
    this.target = target;

    // Both lookups are required and type-checked, so a missing recycler_view or swipeContainer id
    // fails here with the quoted field name.
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeContainer, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SchedulePaymentListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
