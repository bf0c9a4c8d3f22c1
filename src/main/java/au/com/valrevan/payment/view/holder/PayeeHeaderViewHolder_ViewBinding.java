/*
 * Sets and clears the single header text field of a payee header holder, and unbind throws if it
 * is called twice.
 */
package au.com.valrevan.payment.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * View binder for the Payee Header View Holder
 **/

public final class PayeeHeaderViewHolder_ViewBinding implements Unbinder {
    private PayeeHeaderViewHolder target;

    public PayeeHeaderViewHolder_ViewBinding(PayeeHeaderViewHolder target, View source) {
        this.target = target;

        // Construction fails if txt_header is missing or is not a TextView, so the header never
        // ends up with a null field here.
        target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
    }

    @Override
    public void unbind() {
        PayeeHeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtHeader = null;
    }
}
