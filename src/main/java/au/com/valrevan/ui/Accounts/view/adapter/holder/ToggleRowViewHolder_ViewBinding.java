/*
 * Looks up the header label and the switch in the row view and stores them in ToggleRowViewHolder,
 * failing if either is absent or of the wrong type. unbind nulls target before clearing both
 * fields, so a second unbind throws IllegalStateException instead of touching the holder again.
 */
package au.com.valrevan.ui.Accounts.view.adapter.holder;

import android.view.View;
import android.widget.TextView;

import au.com.afg.R;

import butterknife.Unbinder;

import com.google.android.material.switchmaterial.SwitchMaterial;

import butterknife.internal.Utils;

public class ToggleRowViewHolder_ViewBinding implements Unbinder {
    private ToggleRowViewHolder target;

    public ToggleRowViewHolder_ViewBinding(ToggleRowViewHolder target, View source) {
        this.target = target;

        target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header, "field 'mTxtHeader'", TextView.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.switch_value, "field 'mSwitch'", SwitchMaterial.class);
    }

    @Override
    public void unbind() {
        ToggleRowViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTxtHeader = null;
        target.mSwitch = null;
    }
}
