/*
 * Fills an account list row holder with its image, name, number, selected marker and row layout
 * views, found by id in the row's view. unbind() sets all five fields back to null and rejects a
 * second call.
 */
package au.com.valrevan.gcm.view.holder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Binds the views of the layout to the fields of the target.
 */
public final class NotificationAccountViewHolder_ViewBinding implements Unbinder {
    private NotificationAccountViewHolder target;

    public NotificationAccountViewHolder_ViewBinding(NotificationAccountViewHolder target,
                                                     View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if the row layout lacks the id or holds a
        // different view type.
        target.mImgAccount = Utils.findRequiredViewAsType(source,
                R.id.img_account, "field 'mImgAccount'", ImageView.class);
        target.mAccountName = Utils.findRequiredViewAsType(source,
                R.id.txt_account_name, "field 'mAccountName'", TextView.class);
        target.mTxtAccountNumber = Utils.findRequiredViewAsType(source,
                R.id.txt_account_number, "field 'mTxtAccountNumber'", TextView.class);
        target.mLayoutSelected = Utils.findRequiredViewAsType(source,
                R.id.layout_fab, "field 'mLayoutSelected'", FrameLayout.class);
        // Kept as a plain View with no cast, so any view type with this id is accepted.
        target.mLayout = Utils.findRequiredView(source, R.id.layout, "field 'mLayout'");
    }

    @Override
    public void unbind() {
        NotificationAccountViewHolder target = this.target;
        // The binding is one-shot: once cleared, any further unbind() throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All five fields set in the constructor are cleared here, so the holder keeps no views
        // after unbind.
        target.mImgAccount = null;
        target.mAccountName = null;
        target.mTxtAccountNumber = null;
        target.mLayoutSelected = null;
        target.mLayout = null;
    }
}
