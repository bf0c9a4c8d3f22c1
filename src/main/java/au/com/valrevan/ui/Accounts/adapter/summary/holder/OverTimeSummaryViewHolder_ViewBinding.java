/*
 * Binds the chart card's root layout, chart container and title to the holder, and nulls them on
 * unbind, which may run only once.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class OverTimeSummaryViewHolder_ViewBinding implements Unbinder {
  private OverTimeSummaryViewHolder target;

  public OverTimeSummaryViewHolder_ViewBinding(OverTimeSummaryViewHolder target, View source) {
    this.target = target;

    target.mChartRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mChartRoot'", LinearLayout.class);
    // These type checks matter because the holder hands mChartRoot to FlowChartWidget and resizes
    // mChartContainer. A different view class in the layout fails here at bind time.
    target.mChartContainer = Utils.findRequiredViewAsType(source, R.id.chart_container, "field 'mChartContainer'", FrameLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    OverTimeSummaryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mChartRoot = null;
    target.mChartContainer = null;
    target.mTitle = null;
  }
}
