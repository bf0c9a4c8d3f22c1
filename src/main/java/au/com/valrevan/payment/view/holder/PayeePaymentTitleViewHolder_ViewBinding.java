/*
 * Attaches a payee payment title row's three texts, action button, edit view and pay id view to
 * its holder, and detaches them in unbind. Construction needs every id to be present, and unbind
 * may run only once.
 */
package au.com.valrevan.payment.view.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.PayeeFloatingActionButton;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * View binder for the Payee Payment Title View Holder
 **/

public final class PayeePaymentTitleViewHolder_ViewBinding implements Unbinder {
    private PayeePaymentTitleViewHolder target;

    public PayeePaymentTitleViewHolder_ViewBinding(PayeePaymentTitleViewHolder target, View source) {
        this.target = target;

        target.mTxt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'mTxt1'", TextView.class);
        target.mTxt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'mTxt2'", TextView.class);
        target.mTxt3 = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'mTxt3'", TextView.class);
        target.mPayeeFloatingActionButton = Utils.findRequiredViewAsType(source, R.id.payee_floating_action_button, "field 'mPayeeFloatingActionButton'", PayeeFloatingActionButton.class);
        // viewEdit and imgPayId are untyped View lookups, so only their presence is checked, not
        // their widget class.
        target.viewEdit = Utils.findRequiredView(source, R.id.img_edt, "field 'viewEdit'");
        target.imgPayId = Utils.findRequiredView(source, R.id.img_pay_id, "field 'imgPayId'");
    }

    @Override
    public void unbind() {
        PayeePaymentTitleViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a repeated call throws rather than clearing the fields twice.
        this.target = null;

        target.mTxt1 = null;
        target.mTxt2 = null;
        target.mTxt3 = null;
        target.mPayeeFloatingActionButton = null;
        target.viewEdit = null;
        target.imgPayId = null;
    }
}
