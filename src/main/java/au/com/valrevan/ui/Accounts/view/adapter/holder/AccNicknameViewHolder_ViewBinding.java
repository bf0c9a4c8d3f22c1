/*
 * Finds the rowKeyValue view in the row layout and stores it as the holder's RowKeyValueView, then
 * nulls it on unbind. A missing view, or one of the wrong type, fails during construction.
 */
package au.com.valrevan.ui.Accounts.view.adapter.holder;

import android.view.View;

import au.com.afg.R;
import au.com.valrevan.widget.RowKeyValueView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AccNicknameViewHolder_ViewBinding implements Unbinder {
    private AccNicknameViewHolder target;

    public AccNicknameViewHolder_ViewBinding(AccNicknameViewHolder target, View source) {
        this.target = target;

        target.mRowKeyValueView = Utils.findRequiredViewAsType(source, R.id.rowKeyValue, "field 'mRowKeyValueView'", RowKeyValueView.class);
    }

    @Override
    public void unbind() {
        AccNicknameViewHolder target = this.target;
        // A repeated unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRowKeyValueView = null;
    }
}
