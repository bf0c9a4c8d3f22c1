/*
 * Wires EditInformationViewHolder's two view fields to the divider and row views found by id in
 * the inflated layout, and clears them again on unbind.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.View;

import au.com.afg.R;
import au.com.valrevan.widget.RowKeyValueView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class EditInformationViewHolder_ViewBinding implements Unbinder {
    private EditInformationViewHolder target;

    public EditInformationViewHolder_ViewBinding(EditInformationViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout, naming the quoted field in the
        // message.
        target.mTopDivider = Utils.findRequiredView(source, R.id.divider, "field 'mTopDivider'");
        target.mRowKeyValueView = Utils.findRequiredViewAsType(source, R.id.row, "field 'mRowKeyValueView'", RowKeyValueView.class);
    }

    @Override
    public void unbind() {
        EditInformationViewHolder target = this.target;
        // unbind runs once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopDivider = null;
        target.mRowKeyValueView = null;
    }
}
