package au.com.valrevan.travelmode.view.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.ColorFilterFab;

import butterknife.Unbinder;

import butterknife.internal.Utils;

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
    target.iconList = Utils.arrayFilteringNull(new ColorFilterFab[]{
        Utils.findRequiredViewAsType(source, R.id.icon1, "field 'iconList'", ColorFilterFab.class), 
        Utils.findRequiredViewAsType(source, R.id.icon2, "field 'iconList'", ColorFilterFab.class), 
        Utils.findRequiredViewAsType(source, R.id.icon3, "field 'iconList'", ColorFilterFab.class)});
    target.titleList = Utils.arrayFilteringNull(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.title1, "field 'titleList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.title2, "field 'titleList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.title3, "field 'titleList'", TextView.class)});
    // A fourth slot needs one more id in each of the three arrays, at the same position.
    target.layoutList = Utils.arrayFilteringNull(new LinearLayout[]{
        Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layoutList'", LinearLayout.class)});
  }

  @Override
  public void unbind() {
    DashboardQuickActionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconList = null;
    target.titleList = null;
    target.layoutList = null;
  }
}
