/*
 * Finds the account name, address and two tax file number status texts of an account row to copy,
 * and stores them on the holder. Unbind sets them back to null.
 */
package au.com.valrevan.openaccount.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class CopyAccountViewHolder_ViewBinding implements Unbinder {
    private CopyAccountViewHolder target;

    public CopyAccountViewHolder_ViewBinding(CopyAccountViewHolder target, View source) {
        this.target = target;

        target.mTxtAccountName = Utils.findRequiredViewAsType(source, R.id.txt_account_name, "field 'mTxtAccountName'", TextView.class);
        target.mTxtAccountAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'mTxtAccountAddress'", TextView.class);
        // txt_primary_tfn and txt_secondary_tfn map to mTxtPrimaryHasTfn and mTxtSecondayHasTfn in
        // that order. Swapping the ids would swap the two fields.
        target.mTxtPrimaryHasTfn = Utils.findRequiredViewAsType(source, R.id.txt_primary_tfn, "field 'mTxtPrimaryHasTfn'", TextView.class);
        target.mTxtSecondayHasTfn = Utils.findRequiredViewAsType(source, R.id.txt_secondary_tfn, "field 'mTxtSecondayHasTfn'", TextView.class);
    }

    @Override
    public void unbind() {
        CopyAccountViewHolder target = this.target;
        // The first unbind nulls this.target, so a repeated call throws rather than clearing the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtAccountName = null;
        target.mTxtAccountAddress = null;
        target.mTxtPrimaryHasTfn = null;
        target.mTxtSecondayHasTfn = null;
    }
}
