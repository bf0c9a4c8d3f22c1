/*
 * Finds the header TextView and the SwitchMaterial by id in the source view and stores them in the
 * holder's fields. Each lookup throws if its view is absent or of another type, and unbind clears
 * both fields again.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import com.google.android.material.switchmaterial.SwitchMaterial;

import butterknife.internal.Utils;

public class ToggleInformationTransparentViewHolder_ViewBinding implements Unbinder {
    private au.com.valrevan.ui.transaction.view.holder.ToggleInformationTransparentViewHolder target;

    public ToggleInformationTransparentViewHolder_ViewBinding(au.com.valrevan.ui.transaction.view.holder.ToggleInformationTransparentViewHolder target, android.view.View source) {
        this.target = target;

        target.mTxtKey = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtKey'", TextView.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_value, "field 'mSwitch'", SwitchMaterial.class);
    }

    @Override
    public void unbind() {
        au.com.valrevan.ui.transaction.view.holder.ToggleInformationTransparentViewHolder target = this.target;
        // A second unbind call throws, because the first one already cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the views.
        target.mTxtKey = null;
        target.mSwitch = null;
    }
}
