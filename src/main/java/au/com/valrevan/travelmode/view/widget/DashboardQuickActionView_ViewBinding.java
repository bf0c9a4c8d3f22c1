package au.com.valrevan.travelmode.view.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.ColorFilterFab;

import butterknife.Unbinder;

import binding.ButterKnifeBinder;

/**
 * Binds three quick-action slots; the icon, title and layout lists each hold three entries in slot
 * order.
 */
public final class DashboardQuickActionView_ViewBinding implements Unbinder {
  private DashboardQuickActionView target;

  public DashboardQuickActionView_ViewBinding(DashboardQuickActionView target, View source) {
    this.target = target;

    // icon1 is index 0 and icon3 is index 2; the same index in titleList and layoutList refers to
    // the same slot.
    target.iconList = ButterKnifeBinder.listOf(new ColorFilterFab[]{
        ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.icon1, "field 'iconList'", ColorFilterFab.class), 
        ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.icon2, "field 'iconList'", ColorFilterFab.class), 
        ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.icon3, "field 'iconList'", ColorFilterFab.class)});
    target.titleList = ButterKnifeBinder.listOf(new TextView[]{
        ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.title1, "field 'titleList'", TextView.class), 
        ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.title2, "field 'titleList'", TextView.class), 
        ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.title3, "field 'titleList'", TextView.class)});
    // A fourth slot needs one more id in each of the three arrays, at the same position.
    target.layoutList = ButterKnifeBinder.listOf(new LinearLayout[]{
        ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.layout1, "field 'layoutList'", LinearLayout.class), 
        ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.layout2, "field 'layoutList'", LinearLayout.class), 
        ButterKnifeBinder.findRequiredViewAsType(source, R.ViewIds.layout3, "field 'layoutList'", LinearLayout.class)});
  }
}
