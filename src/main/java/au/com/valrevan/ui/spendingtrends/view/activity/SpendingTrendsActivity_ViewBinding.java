/*
 * Connects a SpendingTrendsActivity to its inflated layout. The constructor looks up sixteen views
 * by id and stores each in a field of the activity. It then wires the actions row so that a tap
 * calls onClickLayoutActions. unbind reverses this: it nulls each field and detaches the click
 * listener, and it may run only once per instance.
 */
package au.com.valrevan.ui.spendingtrends.view.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.charts.categories.CategoryChartView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class SpendingTrendsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null here is how a second unbind call is detected.
   */
  private SpendingTrendsActivity target;

  /**
   * Kept only so that unbind can remove the click listener attached to this view.
   */
  private View layoutActionsView;

  /**
   * target is final because the anonymous click listener captures it and calls back into it.
   */
  public SpendingTrendsActivity_ViewBinding(final SpendingTrendsActivity target, View view) {
    this.target = target;

    // Each lookup is required and type-checked, so the layout must contain every id below. A
    // missing id or a view of another type fails with the quoted field name in the message.
    target.mTopSubCategory = Utils.findRequiredViewAsType(view, R.id.pie_chart_top_sub_category, "field 'mTopSubCategory'", CategoryChartView.class);
    target.mTopMerchant = Utils.findRequiredViewAsType(view, R.id.pie_chart_top_merchant, "field 'mTopMerchant'", CategoryChartView.class);
    target.mTxtTitle = Utils.findRequiredViewAsType(view, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
    target.mTxtAmountThisMonth = Utils.findRequiredViewAsType(view, R.id.txt_amount_this_month, "field 'mTxtAmountThisMonth'", TextView.class);
    target.mTxtComparison = Utils.findRequiredViewAsType(view, R.id.txt_comparison, "field 'mTxtComparison'", TextView.class);
    target.mTxtTopSubCategory = Utils.findRequiredViewAsType(view, R.id.txt_top_sub_category, "field 'mTxtTopSubCategory'", TextView.class);
    target.mTxtTopMerchant = Utils.findRequiredViewAsType(view, R.id.txt_top_merchant, "field 'mTxtTopMerchant'", TextView.class);
    target.mTxtTopMerchantAmount = Utils.findRequiredViewAsType(view, R.id.txt_top_merchant_amount, "field 'mTxtTopMerchantAmount'", TextView.class);
    target.mTxtTopSubCatAmount = Utils.findRequiredViewAsType(view, R.id.txt_top_sub_cat_amount, "field 'mTxtTopSubCatAmount'", TextView.class);
    target.mTxtSearchAll = Utils.findRequiredViewAsType(view, R.id.txt_search_all, "field 'mTxtSearchAll'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mLayoutTopSpends = Utils.findRequiredViewAsType(view, R.id.layout_top_spends, "field 'mLayoutTopSpends'", LinearLayout.class);
    target.mLayoutTopMerchants = Utils.findRequiredViewAsType(view, R.id.layout_top_merchant, "field 'mLayoutTopMerchants'", LinearLayout.class);
    target.mLayoutTopSubCategory = Utils.findRequiredViewAsType(view, R.id.layout_top_sub_category, "field 'mLayoutTopSubCategory'", LinearLayout.class);
    target.mLayoutDetails = Utils.findRequiredViewAsType(view, R.id.layout_details, "field 'mLayoutDetails'", LinearLayout.class);
    target.mTxtPrevious30Days = Utils.findRequiredViewAsType(view, R.id.txt_previous_30_days, "field 'mTxtPrevious30Days'", TextView.class);

    // The view parameter is reassigned here to the actions row, so every lookup against the root
    // must stay above this line.
    view = Utils.findRequiredView(view, R.id.layout_actions, "method 'onClickLayoutActions'");
    layoutActionsView = view;
    // The debouncing listener filters rapid repeat taps before it forwards the click to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickLayoutActions();
      }
    });
  }

  @Override
  public void unbind() {
    SpendingTrendsActivity target = this.target;
    // A second call to unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so this binding no longer holds the activity.
    this.target = null;

    target.mTopSubCategory = null;
    target.mTopMerchant = null;
    target.mTxtTitle = null;
    target.mTxtAmountThisMonth = null;
    target.mTxtComparison = null;
    target.mTxtTopSubCategory = null;
    target.mTxtTopMerchant = null;
    target.mTxtTopMerchantAmount = null;
    target.mTxtTopSubCatAmount = null;
    target.mTxtSearchAll = null;
    target.mProgressBar = null;
    target.mLayoutTopSpends = null;
    target.mLayoutTopMerchants = null;
    target.mLayoutTopSubCategory = null;
    target.mLayoutDetails = null;
    target.mTxtPrevious30Days = null;

    // Removing the listener drops the reference to the activity that the view holds through the
    // anonymous class.
    layoutActionsView.setOnClickListener(null);
    layoutActionsView = null;
  }
}
