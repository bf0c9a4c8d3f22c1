/*
 * Looks up the txt_data label in the row view and stores it in SingleRowDataViewHolder, failing if
 * it is absent or not a TextView. unbind nulls target before clearing the field, so a repeated
 * unbind throws IllegalStateException.
 */
package au.com.valrevan.ui.Accounts.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class SingleRowDataViewHolder_ViewBinding implements Unbinder {
    private SingleRowDataViewHolder target;

    public SingleRowDataViewHolder_ViewBinding(SingleRowDataViewHolder target, View source) {
        this.target = target;

        target.mTxtData = Utils.findRequiredViewAsType(source, R.id.txt_data, "field 'mTxtData'", TextView.class);
    }

    @Override
    public void unbind() {
        SingleRowDataViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtData = null;
    }
}
