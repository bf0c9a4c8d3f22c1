/*
 * Finds the title, the two pitch texts, the maybe later and open account texts, and the action
 * button of the open account hint row, and stores them on the holder. All six ids are required,
 * and unbind sets every field back to null.
 */
package au.com.valrevan.openaccount.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class OpenAccountHintViewHolder_ViewBinding implements Unbinder {
    private OpenAccountHintViewHolder target;

    public OpenAccountHintViewHolder_ViewBinding(OpenAccountHintViewHolder target, View source) {
        this.target = target;

        target.mTxtTitle = Utils.findRequiredViewAsType(source, R.id.txt_open_account_title, "field 'mTxtTitle'", TextView.class);
        // The two pitch fields map to txt_salesPitch1 and txt_salesPitch2 in that order. Swapping the ids swaps
        // which view each field refers to.
        target.mTxtSalesPitch1 = Utils.findRequiredViewAsType(source, R.id.txt_salesPitch1, "field 'mTxtSalesPitch1'", TextView.class);
        target.mTxtSalesPitch2 = Utils.findRequiredViewAsType(source, R.id.txt_salesPitch2, "field 'mTxtSalesPitch2'", TextView.class);
        // The maybe later text comes from the id dashboard_open_account_maybe_later, and that view
        // must be a TextView.
        target.mTxtMaybeLater = Utils.findRequiredViewAsType(source, R.id.dashboard_open_account_maybe_later, "field 'mTxtMaybeLater'", TextView.class);
        target.mTxtOpenAccount = Utils.findRequiredViewAsType(source, R.id.txt_open_account, "field 'mTxtOpenAccount'", TextView.class);
        // mFab is a plain View lookup, so fab_action may be any view class.
        target.mFab = Utils.findRequiredView(source, R.id.fab_action, "field 'mFab'");
    }

    @Override
    public void unbind() {
        OpenAccountHintViewHolder target = this.target;
        // Only the first unbind gets past this check. It nulls this.target before clearing the six
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtTitle = null;
        target.mTxtSalesPitch1 = null;
        target.mTxtSalesPitch2 = null;
        target.mTxtMaybeLater = null;
        target.mTxtOpenAccount = null;
        target.mFab = null;
    }
}
