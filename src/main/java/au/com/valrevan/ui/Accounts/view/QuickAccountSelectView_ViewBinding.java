/*
 * Wires five child views of a QuickAccountSelectView into its fields by id: three text views, a
 * divider kept as a plain View with no type cast, and a checkbox. Unbind reverses this by setting
 * each field to null.
 */
package au.com.valrevan.ui.Accounts.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public final class QuickAccountSelectView_ViewBinding implements Unbinder {
    private QuickAccountSelectView target;

    public QuickAccountSelectView_ViewBinding(QuickAccountSelectView target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of the wrong type fails here, and the
        // quoted field name appears in that failure's message.
        target.mTxtProductName = Utils.findRequiredViewAsType(source, R.id.txt_product_name, "field 'mTxtProductName'", TextView.class);
        target.mTxtAccountNumber = Utils.findRequiredViewAsType(source, R.id.txt_account_number, "field 'mTxtAccountNumber'", TextView.class);
        target.mTxtAvailableBalance = Utils.findRequiredViewAsType(source, R.id.txt_available_balance, "field 'mTxtAvailableBalance'", TextView.class);
        target.mViewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'mViewDivider'");
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", CheckBox.class);
    }

    @Override
    public void unbind() {
        QuickAccountSelectView target = this.target;
        // Unbind may run only once: target is nulled before the fields, so a repeat call throws
        // instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtProductName = null;
        target.mTxtAccountNumber = null;
        target.mTxtAvailableBalance = null;
        target.mViewDivider = null;
        target.checkBox = null;
    }
}
