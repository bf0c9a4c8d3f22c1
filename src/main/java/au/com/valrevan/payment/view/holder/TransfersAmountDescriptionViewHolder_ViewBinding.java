/*
 * Binds a transfer amount and description row: three texts, an edit view and a divider go onto the
 * holder when the binder is built, and are nulled when it is unbound. Unbind may happen only once.
 */
package au.com.valrevan.payment.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * View binder for the Transfers Amount Description View Holder
 **/

public final class TransfersAmountDescriptionViewHolder_ViewBinding implements Unbinder {

    private TransfersAmountDescriptionViewHolder target;

    public TransfersAmountDescriptionViewHolder_ViewBinding(TransfersAmountDescriptionViewHolder target, View source) {
        this.target = target;

        target.mTxt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'mTxt1'", TextView.class);
        target.mTxt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'mTxt2'", TextView.class);
        target.mTxt3 = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'mTxt3'", TextView.class);
        // img_edt is the same id that the payee payment title row binds to viewEdit. Here it goes
        // into mBtnEdit as a plain View.
        target.mBtnEdit = Utils.findRequiredView(source, R.id.img_edt, "field 'mBtnEdit'");
        // The divider is required too, so a layout variant without it fails at bind time.
        target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
    }


    @Override

    public void unbind() {

    
    TransfersAmountDescriptionViewHolder target = this.target;

    
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    
    this.target = null;


    
    target.mTxt1 = null;

    
    target.mTxt2 = null;

    
    target.mTxt3 = null;

    
    target.mBtnEdit = null;

    
    target.divider = null;

    }
}
