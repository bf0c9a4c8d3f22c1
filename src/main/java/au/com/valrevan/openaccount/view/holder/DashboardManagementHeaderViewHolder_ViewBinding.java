/*
 * Finds a dashboard management header's title text and spacer and stores them on the holder, and
 * clears both on unbind.
 */
package au.com.valrevan.openaccount.view.holder;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class DashboardManagementHeaderViewHolder_ViewBinding implements Unbinder {
    private DashboardManagementHeaderViewHolder target;

    public DashboardManagementHeaderViewHolder_ViewBinding(DashboardManagementHeaderViewHolder target, View source) {
        this.target = target;

        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxtTitle'", TextView.class);
        // The view under space must be an android.widget.Space, or this lookup throws and names
        // mSpace in the error.
        target.mSpace = Utils.findRequiredViewAsType(source, R.id.space, "field 'mSpace'", Space.class);
    }

    @Override
    public void unbind() {
        DashboardManagementHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mSpace = null;
    }
}
