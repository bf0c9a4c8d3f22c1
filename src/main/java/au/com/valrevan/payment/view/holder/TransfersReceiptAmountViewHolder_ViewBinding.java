/*
 * Binds a transfer receipt amount row's three texts and status image to its holder, then releases
 * them on unbind. A missing id fails the constructor, and a second unbind throws.
 */
package au.com.valrevan.payment.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * View binder for the Transfers Receipt Amount View Holder
 **/

public final class TransfersReceiptAmountViewHolder_ViewBinding implements Unbinder {

    private TransfersReceiptAmountViewHolder target;

    public TransfersReceiptAmountViewHolder_ViewBinding(TransfersReceiptAmountViewHolder target, View source) {
        this.target = target;

        target.mTxt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'mTxt1'", TextView.class);
        target.mTxt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'mTxt2'", TextView.class);
        target.mTxt3 = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'mTxt3'", TextView.class);
        // Stored as an ImageView, so the layout's img_status must be one.
        target.mStatusImage = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'mStatusImage'", ImageView.class);

    }


    @Override

    public void unbind() {

    
    TransfersReceiptAmountViewHolder target = this.target;

    
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    
    this.target = null;


    
    target.mTxt1 = null;

    
    target.mTxt2 = null;

    
    target.mTxt3 = null;

    
    target.mStatusImage = null;

    }
}
