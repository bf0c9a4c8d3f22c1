/*
 * Ties LastRefreshViewHolder's mTxtLastRefreshed field to the TextView with id txt_last_refreshed
 * in the given view tree when constructed, and clears it again on unbind.
 */
package au.com.valrevan.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class LastRefreshViewHolder_ViewBinding implements Unbinder {
    private LastRefreshViewHolder target;

    public LastRefreshViewHolder_ViewBinding(LastRefreshViewHolder target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when the id is absent or the view is not a
        // TextView, so a layout without this id fails here.
        target.mTxtLastRefreshed = Utils.findRequiredViewAsType(source, R.id.txt_last_refreshed, "field 'mTxtLastRefreshed'", TextView.class);
    }

    @Override
    public void unbind() {
        LastRefreshViewHolder target = this.target;
        // Nulling target makes unbind single-use; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtLastRefreshed = null;
    }
}
