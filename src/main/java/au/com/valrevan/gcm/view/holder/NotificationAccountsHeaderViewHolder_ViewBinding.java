/*
 * Binds the header row's title text view into the holder, and clears it again on the single
 * allowed unbind().
 */
package au.com.valrevan.gcm.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Binds the views of the layout to the fields of the target.
 */
public final class NotificationAccountsHeaderViewHolder_ViewBinding implements Unbinder {
    private NotificationAccountsHeaderViewHolder target;

    public NotificationAccountsHeaderViewHolder_ViewBinding(
            NotificationAccountsHeaderViewHolder target, View source) {
        this.target = target;

        // Fails with IllegalStateException if the header layout has no TextView with this id.
        target.mTitle = Utils.findRequiredViewAsType(source,
                R.id.txt_title, "field 'mTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        NotificationAccountsHeaderViewHolder target = this.target;
        // A repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
    }
}
