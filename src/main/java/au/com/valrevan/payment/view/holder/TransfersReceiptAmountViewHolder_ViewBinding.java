package au.com.valrevan.payment.view.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import binding.ButterKnifeBinder;

/**
 * View binder for the Transfers Receipt Amount View Holder
 **/

public final class TransfersReceiptAmountViewHolder_ViewBinding implements Unbinder {

    private TransfersReceiptAmountViewHolder target;

    /**
     * Uses the same text ids as the amount description holder and adds img_status as an ImageView.
     * No edit button or divider is looked up.
     */
    public TransfersReceiptAmountViewHolder_ViewBinding(TransfersReceiptAmountViewHolder target, View source) {
        this.target = target;

        target.mTxt1 = ButterKnifeBinder.findTypedView(source, R.ViewIds.txt_1, "field 'mTxt1'", TextView.class);
        target.mTxt2 = ButterKnifeBinder.findTypedView(source, R.ViewIds.txt_2, "field 'mTxt2'", TextView.class);
        target.mTxt3 = ButterKnifeBinder.findTypedView(source, R.ViewIds.txt_3, "field 'mTxt3'", TextView.class);
        target.mStatusImage = ButterKnifeBinder.findTypedView(source, R.ViewIds.img_status, "field 'mStatusImage'", ImageView.class);

    }
}
