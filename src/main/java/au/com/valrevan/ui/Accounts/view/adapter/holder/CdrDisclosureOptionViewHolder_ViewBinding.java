package au.com.valrevan.ui.Accounts.view.adapter.holder;

import android.view.View;

import au.com.afg.R;
import au.com.valrevan.widget.RowKeyValueView;

import butterknife.Unbinder;

import xs.d_2;

public class CdrDisclosureOptionViewHolder_ViewBinding implements Unbinder {
    private CdrDisclosureOptionViewHolder target;

    public CdrDisclosureOptionViewHolder_ViewBinding(CdrDisclosureOptionViewHolder target, View source) {
        this.target = target;

        // The field must stay package-private; it is assigned from source using the rowKeyValue
        // id.
        target.mRowKeyValueView = d_2.d(source, R.id.rowKeyValue, "field 'mRowKeyValueView'", RowKeyValueView.class);
    }
}
