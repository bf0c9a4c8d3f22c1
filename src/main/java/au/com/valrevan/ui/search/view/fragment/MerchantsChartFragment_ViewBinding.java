/*
 * Finds the spent/income radio group, both radio buttons, the title, the subtitle and the five
 * merchant bars by ID and assigns them to the merchant chart fragment, and unbind sets them all to
 * null so the fragment drops its views.
 */
package au.com.valrevan.ui.search.view.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.MerchantBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class MerchantsChartFragment_ViewBinding implements Unbinder {
  private MerchantsChartFragment target;

  public MerchantsChartFragment_ViewBinding(MerchantsChartFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field name if the ID is missing or points to another view
    // type.
    target.mBtnSpent = Utils.findRequiredViewAsType(source, R.id.btn_spent, "field 'mBtnSpent'", RadioButton.class);
    target.mBtnIncome = Utils.findRequiredViewAsType(source, R.id.btn_income, "field 'mBtnIncome'", RadioButton.class);
    target.mGroupSpentIncome = Utils.findRequiredViewAsType(source, R.id.radio_group_spent_income, "field 'mGroupSpentIncome'", RadioGroup.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
    target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'mSubTitle'", TextView.class);
    // The five bars go into the list in ID order, so index 0 is merchant_chart_1, the bar the
    // fragment checks for layout and anchors its tooltip to. Every lookup is required, so all five
    // are present.
    target.mMerchantCharts = Utils.listFilteringNull(new MerchantBar[]{
        Utils.findRequiredViewAsType(source, R.id.merchant_chart_1, "field 'mMerchantCharts'", MerchantBar.class),
        Utils.findRequiredViewAsType(source, R.id.merchant_chart_2, "field 'mMerchantCharts'", MerchantBar.class),
        Utils.findRequiredViewAsType(source, R.id.merchant_chart_3, "field 'mMerchantCharts'", MerchantBar.class),
        Utils.findRequiredViewAsType(source, R.id.merchant_chart_4, "field 'mMerchantCharts'", MerchantBar.class),
        Utils.findRequiredViewAsType(source, R.id.merchant_chart_5, "field 'mMerchantCharts'", MerchantBar.class)});
  }

  @Override
  public void unbind() {

    target.mBtnSpent = null;
    target.mBtnIncome = null;
    target.mGroupSpentIncome = null;
    target.mTitle = null;
    target.mSubTitle = null;
    target.mMerchantCharts = null;
  }
}
