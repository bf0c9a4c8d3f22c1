/*
 * Finds the two header text views and the two value text views of a DoubleColumnViewHolder row by
 * id and assigns them to its fields. Unbind marks the binding cleared and then nulls all four.
 */
package au.com.valrevan.ui.Accounts.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class DoubleColumnViewHolder_ViewBinding implements Unbinder {
    private DoubleColumnViewHolder target;

    public DoubleColumnViewHolder_ViewBinding(DoubleColumnViewHolder target, View source) {
        this.target = target;

        // Each id maps to the field with the same number, such as txt_header_1 to mTxtHeader1 and
        // txt_value_2 to mTxtValue2. A missing view, or one that is not a TextView, fails here.
        target.mTxtHeader1 = Utils.findRequiredViewAsType(source, R.id.txt_header_1, "field 'mTxtHeader1'", TextView.class);
        target.mTxtValue1 = Utils.findRequiredViewAsType(source, R.id.txt_value_1, "field 'mTxtValue1'", TextView.class);
        target.mTxtHeader2 = Utils.findRequiredViewAsType(source, R.id.txt_header_2, "field 'mTxtHeader2'", TextView.class);
        target.mTxtValue2 = Utils.findRequiredViewAsType(source, R.id.txt_value_2, "field 'mTxtValue2'", TextView.class);
    }

    @Override
    public void unbind() {
        DoubleColumnViewHolder target = this.target;
        // Throws if the binding was already unbound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtHeader1 = null;
        target.mTxtValue1 = null;
        target.mTxtHeader2 = null;
        target.mTxtValue2 = null;
    }
}
