package au.com.valrevan.budget.view.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.BudgetBar;
import au.com.valrevan.widget.CustomRoundCardView;

import butterknife.Unbinder;

import binding.ButterKnifeBinder;

public final class BudgetSummaryViewHolder_ViewBinding implements Unbinder {
  private BudgetSummaryViewHolder target;

  /**
   * Binds ten views from source; each id must exist there with the type given, except the two
   * spaces.
   */
  public BudgetSummaryViewHolder_ViewBinding(BudgetSummaryViewHolder target, View source) {
    this.target = target;

    target.mBudgetBar = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.budget_bar, "field 'mBudgetBar'", BudgetBar.class);
    target.cardView = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.cardview, "field 'cardView'", CustomRoundCardView.class);
    target.mLayoutTitle = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.layout_title, "field 'mLayoutTitle'", LinearLayout.class);
    target.mTxtSubTitle = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.txt_sub_title, "field 'mTxtSubTitle'", TextView.class);
    target.mLayoutSeeMore = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.see_more, "field 'mLayoutSeeMore'", FrameLayout.class);
    target.mViewModifyBudgets = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.txt_modify_budgets, "field 'mViewModifyBudgets'", TextView.class);
    target.mImgSeeMore = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.btn_see_more, "field 'mImgSeeMore'", ImageView.class);
    target.mImgMenu = ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.img_menu, "field 'mImgMenu'", ImageView.class);
    // spaceTop and spaceBottom are bound as plain Views with no cast, so any view type with these
    // ids fits.
    target.spaceTop = ButterKnifeBinder.findRequiredView(source, R.ViewIds.space_budget_top, "field 'spaceTop'");
    target.spaceBottom = ButterKnifeBinder.findRequiredView(source, R.ViewIds.space_budget_bottom, "field 'spaceBottom'");
  }

  @Override
  public void unbind() {
    // Unbind clears all ten fields; a field added to the constructor must also be cleared here.
    BudgetSummaryViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mBudgetBar = null;
    target.cardView = null;
    target.mLayoutTitle = null;
    target.mTxtSubTitle = null;
    target.mLayoutSeeMore = null;
    target.mViewModifyBudgets = null;
    target.mImgSeeMore = null;
    target.mImgMenu = null;
    target.spaceTop = null;
    target.spaceBottom = null;
  }
}
