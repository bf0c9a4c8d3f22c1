/*
 * Finds six child views of a navigation row inside the given source view and stores them on the
 * holder's fields, and unbind later sets those fields back to null. The constructor must be given
 * an inflated row that contains every listed id, and unbind may run only once for each binding.
 */
package au.com.valrevan.navigation.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class NavigationRowViewHolder_ViewBinding implements Unbinder {
    private NavigationRowViewHolder target;

    public NavigationRowViewHolder_ViewBinding(NavigationRowViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source, and the quoted text names the field
        // in that error. The typed form also fails if the view is not of the stated class.
        target.mRowIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mRowIcon'", ImageView.class);
        target.mRowTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mRowTitle'", TextView.class);
        target.mRowMessage = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'mRowMessage'", TextView.class);
        target.mRowLayout = Utils.findRequiredView(source, R.id.navigation_row_layout, "field 'mRowLayout'");
        target.txtIsNew = Utils.findRequiredView(source, R.id.txt_is_new, "field 'txtIsNew'");
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }

    @Override
    public void unbind() {
        // this.target is read and then nulled before any field is cleared, so a second unbind
        // throws instead of running again.
        NavigationRowViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRowIcon = null;
        target.mRowTitle = null;
        target.mRowMessage = null;
        target.mRowLayout = null;
        target.txtIsNew = null;
        target.divider = null;
    }
}
