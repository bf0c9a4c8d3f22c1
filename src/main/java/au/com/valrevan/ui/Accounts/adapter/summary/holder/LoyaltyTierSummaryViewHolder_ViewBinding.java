/*
 * Looks up the pager, action view and page indicator in the loyalty row and assigns them to the
 * holder. Unbind clears all three and rejects a second call.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import au.com.afg.R;
import au.com.valrevan.view.pageindicator.CirclePageIndicator;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class LoyaltyTierSummaryViewHolder_ViewBinding implements Unbinder {
  private LoyaltyTierSummaryViewHolder target;

  public LoyaltyTierSummaryViewHolder_ViewBinding(LoyaltyTierSummaryViewHolder target,
      View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpagerContent, "field 'viewPager'", ViewPager.class);
    // The action is bound as a plain View with no type check, since the holder only sets a click
    // listener on it.
    target.viewAction = Utils.findRequiredView(source, R.id.txt_action, "field 'viewAction'");
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'viewPagerIndicator'", CirclePageIndicator.class);
  }

  @Override
  public void unbind() {
    LoyaltyTierSummaryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.viewAction = null;
    target.viewPagerIndicator = null;
  }
}
