/*
 * A list row with two header-and-value column pairs, filled straight from a
 * DoubleColumnTransactionItem; it sets text only and handles no taps.
 */
package au.com.valrevan.ui.Accounts.view.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.transaction.view.item.DoubleColumnTransactionItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

public class DoubleColumnViewHolder extends BaseViewHolder<DoubleColumnTransactionItem> {

    @BindView(R.id.txt_header_1)
    TextView mTxtHeader1;
    @BindView(R.id.txt_value_1)
    TextView mTxtValue1;
    @BindView(R.id.txt_header_2)
    TextView mTxtHeader2;
    @BindView(R.id.txt_value_2)
    TextView mTxtValue2;

    public DoubleColumnViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, R.layout.list_item_acc_details_double_column, parent);
        ButterKnife.bind(this, itemView);
    }

    /**
     * All four text views are set on every bind, so a reused holder never shows an earlier item's
     * values.
     */
    public void setContent(DoubleColumnTransactionItem item, final ItemAdapterListener listener) {
        mTxtHeader1.setText(item.getHeader1());
        mTxtHeader2.setText(item.getHeader2());
        mTxtValue1.setText(item.getValue1());
        mTxtValue2.setText(item.getValue2());
    }
}
