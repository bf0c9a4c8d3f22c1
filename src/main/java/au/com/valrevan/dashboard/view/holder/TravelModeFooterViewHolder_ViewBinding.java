/*
 * Binds the ViewPager and its CirclePageIndicator for TravelModeFooterViewHolder and nulls both on
 * unbind. This binding does not connect the indicator to the pager.
 */
package au.com.valrevan.dashboard.view.holder;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import au.com.afg.R;
import au.com.valrevan.view.pageindicator.CirclePageIndicator;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class TravelModeFooterViewHolder_ViewBinding implements Unbinder {
    private TravelModeFooterViewHolder target;

    public TravelModeFooterViewHolder_ViewBinding(TravelModeFooterViewHolder target, View source) {
        this.target = target;

        // Both ids match the field names. Each lookup throws IllegalStateException if the view is
        // missing or is of another class.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.viewPagerIndicator, "field 'viewPagerIndicator'", CirclePageIndicator.class);
    }

    @Override
    public void unbind() {
        TravelModeFooterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.viewPagerIndicator = null;
    }
}
