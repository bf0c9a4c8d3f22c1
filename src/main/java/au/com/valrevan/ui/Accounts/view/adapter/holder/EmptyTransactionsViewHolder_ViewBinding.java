/*
 * Fills the five fields of an EmptyTransactionsViewHolder, two image views and three text views,
 * by looking up each id in the row's root view. Unbind reverses this by setting every field back
 * to null.
 */
package au.com.valrevan.ui.Accounts.view.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class EmptyTransactionsViewHolder_ViewBinding implements Unbinder {
    private EmptyTransactionsViewHolder target;

    public EmptyTransactionsViewHolder_ViewBinding(EmptyTransactionsViewHolder target, View source) {
        this.target = target;

        // These lookups are required: if the layout lacks an id, or holds a different view type
        // under it, construction fails with a message naming the field.
        target.mImageDefault = Utils.findRequiredViewAsType(source, R.id.img_empty_default, "field 'mImageDefault'", ImageView.class);
        target.mImageCustom = Utils.findRequiredViewAsType(source, R.id.img_empty_custom, "field 'mImageCustom'", ImageView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
        target.mTxtBody1 = Utils.findRequiredViewAsType(source, R.id.txt_body_1, "field 'mTxtBody1'", TextView.class);
        target.mTxtBody2 = Utils.findRequiredViewAsType(source, R.id.txt_body_2, "field 'mTxtBody2'", TextView.class);
    }

    @Override
    public void unbind() {
        EmptyTransactionsViewHolder target = this.target;
        // Clearing target first makes unbind one-shot; a second call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageDefault = null;
        target.mImageCustom = null;
        target.mTitle = null;
        target.mTxtBody1 = null;
        target.mTxtBody2 = null;
    }
}
