/*
 * Wires a payee payment receipt title row: three text views, the payee action button and a status
 * image are found by id in the constructor and stored on the holder. Unbind then sets them back to
 * null. A binder serves one holder and allows one unbind.
 */
package au.com.valrevan.payment.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.PayeeFloatingActionButton;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * View binder for the Payee Payment Receipt Title View Holder
 **/

public final class PayeePaymentReceiptTitleViewHolder_ViewBinding implements Unbinder {
    private PayeePaymentReceiptTitleViewHolder target;

    public PayeePaymentReceiptTitleViewHolder_ViewBinding(PayeePaymentReceiptTitleViewHolder target, View source) {
        this.target = target;

        // The three texts come from txt_1, txt_2 and txt_3 in that order, the same ids the payment
        // title and transfer rows use, so each of those layouts must define all three.
        target.mTxt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'mTxt1'", TextView.class);
        target.mTxt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'mTxt2'", TextView.class);
        target.mTxt3 = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'mTxt3'", TextView.class);
        target.mPayeeFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.payee_floating_action_button, "field 'mPayeeFloatingActionButton'", PayeeFloatingActionButton.class);
        // img_status must be an ImageView or the lookup fails.
        target.mStatusImage = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'mStatusImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        PayeePaymentReceiptTitleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxt1 = null;
        target.mTxt2 = null;
        target.mTxt3 = null;
        target.mPayeeFloatingActionButton = null;
        target.mStatusImage = null;
    }
}
