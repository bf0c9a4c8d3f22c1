/*
 * Shows one line of text in a list row: the constructor inflates the single-row layout and binds
 * its txt_data label, and setContent copies the item's data string into that label. The listener
 * passed to setContent is not used, so the row reacts to no taps through it.
 */
package au.com.valrevan.ui.Accounts.view.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.dashboard.view.item.NetPositionItem;
import au.com.valrevan.ui.Accounts.model.transaction.SingleRowDataTransactionItem;

import app.recycler.BaseViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SingleRowDataViewHolder extends BaseViewHolder<NetPositionItem> {


    @BindView(R.id.txt_data)
    TextView mTxtData;

    public SingleRowDataViewHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        super(inflater, R.layout.list_item_acc_details_single_row, viewGroup);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(SingleRowDataTransactionItem item, ItemAdapterListener listener) {
        mTxtData.setText(item.getData());
    }
}
