/*
 * Finds the header, switch and divider views by id in the source view and stores them in the
 * holder's fields, and clears all three on unbind. The header and switch lookups also check the
 * view's type and throw on a mismatch.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import com.google.android.material.switchmaterial.SwitchMaterial;

import butterknife.internal.Utils;

public class ToggleInformationViewHolder_ViewBinding implements Unbinder {
    private au.com.valrevan.ui.transaction.view.holder.ToggleInformationViewHolder target;

    public ToggleInformationViewHolder_ViewBinding(au.com.valrevan.ui.transaction.view.holder.ToggleInformationViewHolder target, android.view.View source) {
        this.target = target;

        target.mTxtKey = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtKey'", TextView.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_value, "field 'mSwitch'", SwitchMaterial.class);
        // The divider is looked up as a plain View, so any view type with this id is accepted, but
        // it must exist.
        target.mTopDivider = Utils.findRequiredView(source, R.id.divider, "field 'mTopDivider'");
    }

    @Override
    public void unbind() {
        au.com.valrevan.ui.transaction.view.holder.ToggleInformationViewHolder target = this.target;
        // A second unbind call throws, because the first one already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtKey = null;
        target.mSwitch = null;
        target.mTopDivider = null;
    }
}
