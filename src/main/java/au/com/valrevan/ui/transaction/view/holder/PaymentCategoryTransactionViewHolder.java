/*
 * Binds a key/value row for a payment category. The title comes from the string resource named by
 * the item key and the value is shown beside it. Editable rows show a pencil and pass taps to the
 * adapter listener as the holder's adapter position.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.payment.view.item.KeyValueTransparentItem;
import au.com.valrevan.widget.RowKeyValueTransparentView;

import app.recycler.BaseViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PaymentCategoryTransactionViewHolder extends BaseViewHolder<KeyValueTransparentItem> {

    @BindView(R.id.row)
    RowKeyValueTransparentView mRowKeyValueView;

    public PaymentCategoryTransactionViewHolder(final LayoutInflater inflater, final ViewGroup parent) {
        super(inflater, R.layout.payment_category_item, parent);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(final KeyValueTransparentItem item, final ItemAdapterListener listener) {
        // The item key is used as a string resource id, so it must refer to an existing string
        // resource.
        mRowKeyValueView.setTitleAndValue(mRowKeyValueView.getResources().getString(item.getKey()), item.getValue());
        boolean canEdit = item.getCanEdit();
        mRowKeyValueView.setPencilVisible(canEdit);
        // The pencil and the click handler follow the same flag, so only rows that show the pencil
        // respond to taps.
        if (canEdit) {
            mRowKeyValueView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    final OnItemClickDashboardItem onItemClick = listener.get();
                    if (onItemClick != null) {
                        // The position is read at tap time, so it reflects the row's current place
                        // in the adapter rather than its place when bound.
                        onItemClick.onClick(getAdapterPosition());
                    }
                }
            });
        } else {
            // Clearing the listener on read-only rows stops a reused holder from keeping the
            // handler it got when it last showed an editable row.
            mRowKeyValueView.setOnClickListener(null);
        }
    }
}
