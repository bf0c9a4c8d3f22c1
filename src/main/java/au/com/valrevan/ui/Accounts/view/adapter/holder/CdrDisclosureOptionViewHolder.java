/*
 * A list row showing the disclosure option as a key-value pair, with the value picked from two
 * strings by a boolean. The row handles taps only when it is editable, and taps reach the
 * adapter's current listener only if that listener implements DisclosureTapListener.
 */
package au.com.valrevan.ui.Accounts.view.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.transaction.view.item.CdrDisclosureOptionItem;
import au.com.valrevan.widget.RowKeyValueView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

public class CdrDisclosureOptionViewHolder extends BaseViewHolder<CdrDisclosureOptionItem> {

    @BindView(R.id.rowKeyValue)
    RowKeyValueView mRowKeyValueView;

    public CdrDisclosureOptionViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, R.layout.list_item_acc_details_key_value, parent);
        ButterKnife.bind(this, itemView);
    }

    /**
     * nonDisclosure and isEditable are unboxed, so passing null for either one throws a
     * NullPointerException.
     */
    public void setContent(Boolean nonDisclosure, Boolean isEditable, final ItemAdapterListener listener) {
        mRowKeyValueView.setTitleAndValue(mRowKeyValueView.getResources().getString(R.string.cdr_disclosure_option),
                mRowKeyValueView.getResources().getString(nonDisclosure ? R.string.non_disclosure : R.string.pre_approval));
        mRowKeyValueView.setPencilMode(isEditable);
        if(isEditable) {
            itemView.setOnClickListener(view -> {
                OnItemClickDashboardItem onItemClickDashboardItem = listener.get();

                if (onItemClickDashboardItem != null && onItemClickDashboardItem instanceof DisclosureTapListener)
                    ((DisclosureTapListener) onItemClickDashboardItem).onDisclosureTapped();
            });
        } else {
            // Clearing the handler matters because holders are reused: a row last bound as
            // editable would otherwise keep its old tap handler.
            itemView.setOnClickListener(null);
        }
    }
    public interface DisclosureTapListener {
        void onDisclosureTapped();
    }

}
