/*
 * Binds the budget summary view holder's ten views from its item view: the BudgetBar, the rounded
 * card, the title layout, the subtitle, the see-more layout and image, the modify-budgets text,
 * the menu image and two spacer views. No listeners are attached, so unbind() only nulls the
 * fields and the binder's link to the holder. It throws if that link is already gone.
 */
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

import butterknife.internal.Utils;

public final class BudgetSummaryViewHolder_ViewBinding implements Unbinder {
  private BudgetSummaryViewHolder target;

  public BudgetSummaryViewHolder_ViewBinding(BudgetSummaryViewHolder target, View source) {
    this.target = target;

    target.mBudgetBar = Utils.findRequiredViewAsType(source, R.id.budget_bar, "field 'mBudgetBar'", BudgetBar.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardView'", CustomRoundCardView.class);
    target.mLayoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'mLayoutTitle'", LinearLayout.class);
    target.mTxtSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_sub_title, "field 'mTxtSubTitle'", TextView.class);
    // mLayoutSeeMore takes the see_more FrameLayout, while mImgSeeMore takes the separate
    // btn_see_more ImageView.
    target.mLayoutSeeMore = Utils.findRequiredViewAsType(source, R.id.see_more, "field 'mLayoutSeeMore'", FrameLayout.class);
    target.mViewModifyBudgets = Utils.findRequiredViewAsType(source, R.id.txt_modify_budgets, "field 'mViewModifyBudgets'", TextView.class);
    target.mImgSeeMore = Utils.findRequiredViewAsType(source, R.id.btn_see_more, "field 'mImgSeeMore'", ImageView.class);
    target.mImgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'mImgMenu'", ImageView.class);
    // The spacers are looked up with findRequiredView and no type, so any View is accepted and
    // only a missing id throws.
    target.spaceTop = Utils.findRequiredView(source, R.id.space_budget_top, "field 'spaceTop'");
    target.spaceBottom = Utils.findRequiredView(source, R.id.space_budget_bottom, "field 'spaceBottom'");
  }

  @Override
  public void unbind() {
    BudgetSummaryViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The same ten fields set in the constructor are nulled here.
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
