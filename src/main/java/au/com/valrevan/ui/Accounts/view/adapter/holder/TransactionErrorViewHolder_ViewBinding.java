/*
 * Looks up the title, subtitle and try-again views in the row and stores them in
 * TransactionErrorViewHolder, failing on any absent view. The button is kept as a plain View, so
 * any view type with that id works. unbind clears all three fields, and because target is nulled
 * first, a second call throws IllegalStateException.
 */
package au.com.valrevan.ui.Accounts.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class TransactionErrorViewHolder_ViewBinding implements Unbinder {
    private TransactionErrorViewHolder target;

    public TransactionErrorViewHolder_ViewBinding(TransactionErrorViewHolder target, View source) {
        this.target = target;

        target.mTitle = Utils.findRequiredViewAsType(source, R.id.txt_acc_details_error_state_title, "field 'mTitle'", TextView.class);
        target.mSubTitle = Utils.findRequiredViewAsType(source, R.id.txt_acc_details_error_state_sub_title, "field 'mSubTitle'", TextView.class);
        target.mViewTryAgain = Utils.findRequiredView(source, R.id.btn_try_again, "field 'mViewTryAgain'");
    }

    @Override
    public void unbind() {
        TransactionErrorViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mSubTitle = null;
        target.mViewTryAgain = null;
    }
}
