/*
 * Connects a nominated account row's name text, account text, payee layout and floating action
 * button to the holder, and disconnects them on unbind. The lookups happen once in the
 * constructor, and unbind nulls the same four fields and may run only once per binder.
 */
package au.com.valrevan.payment.view.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.PayeeFloatingActionButton;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * View binder for the Nominated Account View Holder
 **/

public final class NominatedAccountViewHolder_ViewBinding implements Unbinder {
    private NominatedAccountViewHolder target;

    public NominatedAccountViewHolder_ViewBinding(NominatedAccountViewHolder target, View source) {
        this.target = target;

        target.mTxtPayeeName = Utils.findRequiredViewAsType(source, R.id.txt_payee_name, "field 'mTxtPayeeName'", TextView.class);
        target.mTxtPayeeAccount = Utils.findRequiredViewAsType(source, R.id.txt_payee_account, "field 'mTxtPayeeAccount'", TextView.class);
        target.mLayoutPayee = Utils.findRequiredViewAsType(source, R.id.layout_payee, "field 'mLayoutPayee'", RelativeLayout.class);
        // The button is looked up as the PayeeFloatingActionButton class, so the layout must use
        // that widget under this id.
        target.mLayoutFab = Utils.findRequiredViewAsType(source, R.id.payee_floating_action_button, "field 'mLayoutFab'", PayeeFloatingActionButton.class);
    }

    @Override
    public void unbind() {
        NominatedAccountViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the holder here makes any later unbind fail the check above.
        this.target = null;

        target.mTxtPayeeName = null;
        target.mTxtPayeeAccount = null;
        target.mLayoutPayee = null;
        target.mLayoutFab = null;
    }
}
