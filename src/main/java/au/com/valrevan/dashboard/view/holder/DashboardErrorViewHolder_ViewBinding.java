/*
 * Binds the error TextView of DashboardErrorViewHolder from txt_error and nulls it on unbind.
 */
package au.com.valrevan.dashboard.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class DashboardErrorViewHolder_ViewBinding implements Unbinder {
    private DashboardErrorViewHolder target;

    public DashboardErrorViewHolder_ViewBinding(DashboardErrorViewHolder target, View source) {
        this.target = target;

        // Throws IllegalStateException naming field 'error' when txt_error is absent or is not a
        // TextView.
        target.error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'error'", TextView.class);
    }

    @Override
    public void unbind() {
        DashboardErrorViewHolder target = this.target;
        // Rejects a repeated unbind once the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.error = null;
    }
}
