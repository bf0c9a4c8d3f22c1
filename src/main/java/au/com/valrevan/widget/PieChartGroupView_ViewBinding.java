/*
 * Wires a PieChartGroupView to its inflated layout: the constructor finds two row layouts, two
 * spacers, eight charts, eight titles and eight chart layouts, and stores the last three groups as
 * arrays on the target. unbind nulls every one of those fields and drops the target, so the view
 * fields are set only between construction and unbind, which may run once.
 */
package au.com.valrevan.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.charts.categories.CategoryChartView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

public final class PieChartGroupView_ViewBinding implements Unbinder {
  private PieChartGroupView target;

  /**
   * Each required lookup throws if its id is missing or the view has the wrong class, so a
   * constructed binding has every field set.
   */
  public PieChartGroupView_ViewBinding(PieChartGroupView target, View source) {
    this.target = target;

    target.secondRowLayout = Utils.findRequiredViewAsType(source, R.id.layout_second_row, "field 'secondRowLayout'", LinearLayout.class);
    target.thirdRowLayout = Utils.findRequiredViewAsType(source, R.id.layout_third_row, "field 'thirdRowLayout'", LinearLayout.class);
    target.space1 = Utils.findRequiredViewAsType(source, R.id.space1, "field 'space1'", Space.class);
    target.space2 = Utils.findRequiredViewAsType(source, R.id.space2, "field 'space2'", Space.class);
    // The three arrays share one order, so a single index picks a matching set: index 0 is
    // pie_chart1, pie_chart1_title and pie_layout_1, and index 7 is pie_chart8, pie_chart8_title
    // and pie_layout_8. Since none of the required lookups can yield null, the filtering keeps all
    // eight entries.
    target.pieChartsAbstractList = Utils.arrayFilteringNull(new CategoryChartView[]{
        Utils.findRequiredViewAsType(source, R.id.pie_chart1, "field 'pieChartsAbstractList'", CategoryChartView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart2, "field 'pieChartsAbstractList'", CategoryChartView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart3, "field 'pieChartsAbstractList'", CategoryChartView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart4, "field 'pieChartsAbstractList'", CategoryChartView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart5, "field 'pieChartsAbstractList'", CategoryChartView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart6, "field 'pieChartsAbstractList'", CategoryChartView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart7, "field 'pieChartsAbstractList'", CategoryChartView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart8, "field 'pieChartsAbstractList'", CategoryChartView.class)});
    // Titles go in the same slot order as the charts above, so code that pairs chart i with title
    // i relies on this order.
    target.pieChartTitlesAbstractList = Utils.arrayFilteringNull(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.pie_chart1_title, "field 'pieChartTitlesAbstractList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart2_title, "field 'pieChartTitlesAbstractList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart3_title, "field 'pieChartTitlesAbstractList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart4_title, "field 'pieChartTitlesAbstractList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart5_title, "field 'pieChartTitlesAbstractList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart6_title, "field 'pieChartTitlesAbstractList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart7_title, "field 'pieChartTitlesAbstractList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart8_title, "field 'pieChartTitlesAbstractList'", TextView.class)});
    // Layouts follow the same one-to-eight order, so slot i here belongs with slot i of the chart
    // and title arrays.
    target.pieChartLayoutsAbstractList = Utils.arrayFilteringNull(new LinearLayout[]{
        Utils.findRequiredViewAsType(source, R.id.pie_layout_1, "field 'pieChartLayoutsAbstractList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.pie_layout_2, "field 'pieChartLayoutsAbstractList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.pie_layout_3, "field 'pieChartLayoutsAbstractList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.pie_layout_4, "field 'pieChartLayoutsAbstractList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.pie_layout_5, "field 'pieChartLayoutsAbstractList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.pie_layout_6, "field 'pieChartLayoutsAbstractList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.pie_layout_7, "field 'pieChartLayoutsAbstractList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.pie_layout_8, "field 'pieChartLayoutsAbstractList'", LinearLayout.class)});
  }

  @Override
  public void unbind() {
    PieChartGroupView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the held target before the fields means a repeat call hits the null check above
    // instead of nulling the views again.
    this.target = null;

    target.secondRowLayout = null;
    target.thirdRowLayout = null;
    target.space1 = null;
    target.space2 = null;
    // The arrays are dropped, not emptied, so any other reference to them still holds the eight
    // views.
    target.pieChartsAbstractList = null;
    target.pieChartTitlesAbstractList = null;
    target.pieChartLayoutsAbstractList = null;
  }
}
