/*
 * Binds a CategoriesSummaryViewHolder's fields to views found under a given root view, and later
 * clears them. The constructor looks up each required view by id and assigns it straight into the
 * holder, including three six-element arrays of charts, chart titles and chart layouts. Unbind
 * then nulls every one of those fields. Construction has to come first, and unbind may run only
 * once: a second call finds the target already cleared and throws.
 */
package au.com.valrevan.transaction.view.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.charts.categories.CategoryChartView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class CategoriesSummaryViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null, which also marks the bindings as
   * released.
   */
  private CategoriesSummaryViewHolder target;

  public CategoriesSummaryViewHolder_ViewBinding(CategoriesSummaryViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view has the wrong
    // class, so a layout missing any of these ids fails here rather than later with a null field.
    target.txtSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'txtSubTitle'", TextView.class);
    // layoutActions and mImgMenu are stored as plain View, so no class check is made on them.
    target.layoutActions = Utils.findRequiredView(source, R.id.layout_actions, "field 'layoutActions'");
    target.mSecondRowLayout = Utils.findRequiredViewAsType(source, R.id.layout_second_row, "field 'mSecondRowLayout'", LinearLayout.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
    target.mImgMenu = Utils.findRequiredView(source, R.id.img_menu, "field 'mImgMenu'");
    // Positions follow the ids: pie_chart1 lands at index 0 and pie_chart6 at index 5, matching
    // the same index in the titles and layouts arrays built below. Every element comes from a
    // required lookup, so the null filter has nothing to drop and each array keeps all six
    // entries.
    target.mPieChartsAbstractList = Utils.arrayFilteringNull(new CategoryChartView[]{
        Utils.findRequiredViewAsType(source, R.id.pie_chart1, "field 'mPieChartsAbstractList'", CategoryChartView.class), 
        Utils.findRequiredViewAsType(source, R.id.pie_chart2, "field 'mPieChartsAbstractList'", CategoryChartView.class), 
        Utils.findRequiredViewAsType(source, R.id.pie_chart3, "field 'mPieChartsAbstractList'", CategoryChartView.class), 
        Utils.findRequiredViewAsType(source, R.id.pie_chart4, "field 'mPieChartsAbstractList'", CategoryChartView.class), 
        Utils.findRequiredViewAsType(source, R.id.pie_chart5, "field 'mPieChartsAbstractList'", CategoryChartView.class), 
        Utils.findRequiredViewAsType(source, R.id.pie_chart6, "field 'mPieChartsAbstractList'", CategoryChartView.class)});
    target.mPieChartTitlesAbstractList = Utils.arrayFilteringNull(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.pie_chart1_title, "field 'mPieChartTitlesAbstractList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pie_chart2_title, "field 'mPieChartTitlesAbstractList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pie_chart3_title, "field 'mPieChartTitlesAbstractList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pie_chart4_title, "field 'mPieChartTitlesAbstractList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pie_chart5_title, "field 'mPieChartTitlesAbstractList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.pie_chart6_title, "field 'mPieChartTitlesAbstractList'", TextView.class)});
    target.mPieChartLayoutsAbstractList = Utils.arrayFilteringNull(new LinearLayout[]{
        Utils.findRequiredViewAsType(source, R.id.pie_layout_1, "field 'mPieChartLayoutsAbstractList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.pie_layout_2, "field 'mPieChartLayoutsAbstractList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.pie_layout_3, "field 'mPieChartLayoutsAbstractList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.pie_layout_4, "field 'mPieChartLayoutsAbstractList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.pie_layout_5, "field 'mPieChartLayoutsAbstractList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.pie_layout_6, "field 'mPieChartLayoutsAbstractList'", LinearLayout.class)});
  }

  @Override
  public void unbind() {
    CategoriesSummaryViewHolder target = this.target;
    // Guards against a repeated unbind: the first call leaves target null, so a second call throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding itself no longer refers to the holder.
    this.target = null;

    // After this the holder's view fields read as null, so any code using them after unbind has to
    // check for null.
    target.txtSubTitle = null;
    target.layoutActions = null;
    target.mSecondRowLayout = null;
    target.mSpace = null;
    target.mImgMenu = null;
    target.mPieChartsAbstractList = null;
    target.mPieChartTitlesAbstractList = null;
    target.mPieChartLayoutsAbstractList = null;
  }
}
