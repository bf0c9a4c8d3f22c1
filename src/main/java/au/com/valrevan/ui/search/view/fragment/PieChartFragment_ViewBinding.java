/*
 * Binds PieChartFragment's view fields from an inflated layout in the ButterKnife pattern: the
 * constructor looks up each id and casts it to the field's type, and unbind nulls the fields
 * again. findRequiredViewAsType throws when a view is absent or of another type, and the message
 * names the field, so a layout change surfaces at bind time rather than later as a null. The
 * target reference is held only between construction and unbind, which the fragment's lists and
 * single views both depend on for their lifetime.
 */
package au.com.valrevan.ui.search.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Space;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.charts.categories.CategoryChartView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class PieChartFragment_ViewBinding implements Unbinder {
  private PieChartFragment target;

  /**
   * Fields are written directly, so every bound field in the fragment must stay non-private.
   */
  public PieChartFragment_ViewBinding(PieChartFragment target, View source) {
    this.target = target;

    // Each lookup is required, so a missing btn_spent throws and names mBtnSpent.
    target.mBtnSpent = Utils.findRequiredViewAsType(source, R.id.btn_spent, "field 'mBtnSpent'", RadioButton.class);
    target.mBtnIncome = Utils.findRequiredViewAsType(source, R.id.btn_income, "field 'mBtnIncome'", RadioButton.class);
    target.mGroupSpentIncome = Utils.findRequiredViewAsType(source, R.id.radio_group_spent_income, "field 'mGroupSpentIncome'", RadioGroup.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'mSubTitle'", TextView.class);
    target.mFirstRowLayout = Utils.findRequiredViewAsType(source, R.id.layout_first_row, "field 'mFirstRowLayout'", LinearLayout.class);
    target.mSecondRowLayout = Utils.findRequiredViewAsType(source, R.id.layout_second_row, "field 'mSecondRowLayout'", LinearLayout.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
    // listFilteringNull keeps the arguments in order, so pie_chart1 to pie_chart6 map to indexes 0
    // to 5, which the fragment's six-slot loops depend on. All six lookups are required, so the
    // list has six entries.
    target.mPieChartsList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.pie_chart1, "field 'mPieChartsList'", CategoryChartView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart2, "field 'mPieChartsList'", CategoryChartView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart3, "field 'mPieChartsList'", CategoryChartView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart4, "field 'mPieChartsList'", CategoryChartView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart5, "field 'mPieChartsList'", CategoryChartView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart6, "field 'mPieChartsList'", CategoryChartView.class));
    // Same order as the chart list, so a title shares its chart's index.
    target.mPieChartTitlesList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.pie_chart1_title, "field 'mPieChartTitlesList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart2_title, "field 'mPieChartTitlesList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart3_title, "field 'mPieChartTitlesList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart4_title, "field 'mPieChartTitlesList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart5_title, "field 'mPieChartTitlesList'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.pie_chart6_title, "field 'mPieChartTitlesList'", TextView.class));
    // Layouts follow the same index order as the charts and titles.
    target.mPieChartLayoutsList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.pie_layout_1, "field 'mPieChartLayoutsList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.pie_layout_2, "field 'mPieChartLayoutsList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.pie_layout_3, "field 'mPieChartLayoutsList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.pie_layout_4, "field 'mPieChartLayoutsList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.pie_layout_5, "field 'mPieChartLayoutsList'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.pie_layout_6, "field 'mPieChartLayoutsList'", LinearLayout.class));
  }

  /**
   * Nulls every bound field and releases the target; it can succeed once only.
   */
  @Override
  public void unbind() {
    PieChartFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind fails fast.
    this.target = null;

    target.mBtnSpent = null;
    target.mBtnIncome = null;
    target.mGroupSpentIncome = null;
    target.mTitle = null;
    target.mSubTitle = null;
    target.mFirstRowLayout = null;
    target.mSecondRowLayout = null;
    target.mSpace = null;
    target.mPieChartsList = null;
    target.mPieChartTitlesList = null;
    target.mPieChartLayoutsList = null;
  }
}
