/*
 * Looks up the txt_data-style error label txt_error in the row view and stores it in
 * PartialErrorMessageRowViewHolder, failing if it is absent, and unbind clears it again. unbind
 * nulls target before clearing the field, so a second call throws IllegalStateException.
 */
package au.com.valrevan.ui.Accounts.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class PartialErrorMessageRowViewHolder_ViewBinding implements Unbinder {
    private PartialErrorMessageRowViewHolder target;

    public PartialErrorMessageRowViewHolder_ViewBinding(PartialErrorMessageRowViewHolder target, View source) {
        this.target = target;

        target.mTxtError = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'mTxtError'", TextView.class);
    }

    @Override
    public void unbind() {
        PartialErrorMessageRowViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtError = null;
    }
}
