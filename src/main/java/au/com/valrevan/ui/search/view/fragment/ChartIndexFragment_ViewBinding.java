/*
 * Finds the chart root, chart container and title views by ID and assigns them to the index chart
 * fragment, and unbind sets all three to null so the fragment drops its views.
 */
package au.com.valrevan.ui.search.view.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class ChartIndexFragment_ViewBinding implements Unbinder {
  private ChartIndexFragment target;

  public ChartIndexFragment_ViewBinding(ChartIndexFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the view is missing or has another type.
    target.mChartRoot = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'mChartRoot'", LinearLayout.class);
    target.mChartContainer = Utils.findRequiredViewAsType(source, R.id.chart_container, "field 'mChartContainer'", FrameLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
  }

  @Override
  public void unbind() {

    target.mChartRoot = null;
    target.mChartContainer = null;
    target.mTitle = null;
  }
}
