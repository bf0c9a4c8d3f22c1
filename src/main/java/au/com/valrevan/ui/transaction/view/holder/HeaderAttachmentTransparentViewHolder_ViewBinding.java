/*
 * Assigns the holder's size-hint text view from the inflated layout by id, and sets it back to
 * null on unbind.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class HeaderAttachmentTransparentViewHolder_ViewBinding implements Unbinder {
    private HeaderAttachmentTransparentViewHolder target;

    public HeaderAttachmentTransparentViewHolder_ViewBinding(HeaderAttachmentTransparentViewHolder target, View source) {
        this.target = target;

        // Throws if the layout has no view with this id, or if that view is not a TextView.
        target.txtSizeHint = Utils.findRequiredViewAsType(source, R.id.txt_size_hint, "field 'txtSizeHint'", TextView.class);
    }

    @Override
    public void unbind() {
        HeaderAttachmentTransparentViewHolder target = this.target;
        // A second unbind throws, since the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtSizeHint = null;
    }
}
