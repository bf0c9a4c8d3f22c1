/*
 * Fills three three-element arrays on a DashboardQuickActionView from views under the source:
 * floating action buttons, their title texts and their container layouts. Each array is built in
 * id order, from 1 to 3. Unbind nulls all three arrays. It must follow construction and may run
 * only once.
 */
package au.com.valrevan.travelmode.view.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.ColorFilterFab;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class DashboardQuickActionView_ViewBinding implements Unbinder {
  private DashboardQuickActionView target;

  public DashboardQuickActionView_ViewBinding(DashboardQuickActionView target, View source) {
    this.target = target;

    // action1 is index 0 and action3 is index 2; the same index in titleList and layoutList refers to
    // the same slot.
    target.iconList = Utils.arrayFilteringNull(new ColorFilterFab[]{
        Utils.findRequiredViewAsType(source, R.id.action1, "field 'iconList'", ColorFilterFab.class), 
        Utils.findRequiredViewAsType(source, R.id.action2, "field 'iconList'", ColorFilterFab.class), 
        Utils.findRequiredViewAsType(source, R.id.action3, "field 'iconList'", ColorFilterFab.class)});
    // Required lookups never yield null, so arrayFilteringNull keeps all three titles and the
    // three arrays keep equal lengths.
    target.titleList = Utils.arrayFilteringNull(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.action_text1, "field 'titleList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.action_text2, "field 'titleList'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.action_text3, "field 'titleList'", TextView.class)});
    target.layoutList = Utils.arrayFilteringNull(new LinearLayout[]{
        Utils.findRequiredViewAsType(source, R.id.action_layout1, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.action_layout2, "field 'layoutList'", LinearLayout.class), 
        Utils.findRequiredViewAsType(source, R.id.action_layout3, "field 'layoutList'", LinearLayout.class)});
  }

  @Override
  public void unbind() {
    DashboardQuickActionView target = this.target;
    // Throwing on a null target catches a double unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the three arrays drops the widget's references to all nine bound views.
    target.iconList = null;
    target.titleList = null;
    target.layoutList = null;
  }
}
