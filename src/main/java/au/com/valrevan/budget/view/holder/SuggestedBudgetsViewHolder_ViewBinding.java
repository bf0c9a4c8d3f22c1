/*
 * Binds a suggested-budgets view holder's menu image, add-custom-budgets text and suggestion
 * RecyclerView from its item view. unbind() clears the three fields and the target link, and it
 * throws IllegalStateException on a second call. No listeners are attached.
 */
package au.com.valrevan.budget.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class SuggestedBudgetsViewHolder_ViewBinding implements Unbinder {
  private SuggestedBudgetsViewHolder target;

  public SuggestedBudgetsViewHolder_ViewBinding(SuggestedBudgetsViewHolder target, View source) {
    this.target = target;

    target.mImgMenu = Utils.findRequiredViewAsType(source, R.id.img_menu, "field 'mImgMenu'", ImageView.class);
    target.mTxtAddCustomBudgets = Utils.findRequiredViewAsType(source, R.id.txt_add_custom_budgets, "field 'mTxtAddCustomBudgets'", TextView.class);
    // The view is typed as the androidx RecyclerView, so a layout that puts another widget under
    // this id throws at bind time.
    target.mRecyclerViewSuggestions = Utils.findRequiredViewAsType(source, R.id.recycler_view_budget_suggestions, "field 'mRecyclerViewSuggestions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SuggestedBudgetsViewHolder target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mImgMenu = null;
    target.mTxtAddCustomBudgets = null;
    target.mRecyclerViewSuggestions = null;
  }
}
