/*
 * Binds the views of one address book payee row onto the holder's fields, and later releases them.
 * The constructor looks up each view by id in the row's root view and assigns it, and unbind
 * clears those same fields. The constructor must run first, and unbind may run only once: the
 * second call finds no target and throws.
 */
package au.com.valrevan.payment.view.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.widget.PayeeFloatingActionButton;

import butterknife.Unbinder;

import com.daimajia.swipe.SwipeLayout;

import butterknife.internal.Utils;

/**
 * View binder for the Address Book Payee View Holder
 **/

public final class AddressBookPayeeViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being bound. It is null once unbind has run, which is how a repeated unbind is
     * detected.
     */
    private AddressBookPayeeViewHolder target;

    public AddressBookPayeeViewHolder_ViewBinding(AddressBookPayeeViewHolder target, View source) {
        this.target = target;

        // Each lookup fails at construction if the id is missing from the layout or the view is
        // not of the named class, so a layout change shows up here rather than as a null field
        // later.
        target.mTxtPayeeName = Utils.findRequiredViewAsType(source, R.id.txt_payee_name, "field 'mTxtPayeeName'", TextView.class);
        target.mTxtPayeeAccount = Utils.findRequiredViewAsType(source, R.id.txt_payee_account, "field 'mTxtPayeeAccount'", TextView.class);
        target.mLayoutPayee = Utils.findRequiredViewAsType(source, R.id.layout_payee, "field 'mLayoutPayee'", RelativeLayout.class);
        target.mLayoutFab = Utils.findRequiredViewAsType(source, R.id.payee_floating_action_button, "field 'mLayoutFab'", PayeeFloatingActionButton.class);
        target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipeLayout'", SwipeLayout.class);
        target.mLayoutEdit = Utils.findRequiredViewAsType(source, R.id.layout_edit, "field 'mLayoutEdit'", LinearLayout.class);
        target.mLayoutDelete = Utils.findRequiredViewAsType(source, R.id.layout_delete, "field 'mLayoutDelete'", LinearLayout.class);
        // Looked up as a plain View with no type check, so any widget class under this id fits.
        target.imgPayId = Utils.findRequiredView(source, R.id.img_pay_id, "field 'imgPayId'");
    }

    @Override
    public void unbind() {
        AddressBookPayeeViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means a second call throws instead of clearing
        // again.
        this.target = null;

        target.mTxtPayeeName = null;
        target.mTxtPayeeAccount = null;
        target.mLayoutPayee = null;
        target.mLayoutFab = null;
        target.mSwipeLayout = null;
        target.mLayoutEdit = null;
        target.mLayoutDelete = null;
        target.imgPayId = null;
    }
}
