/*
 * A list row that shows an account's nickname as a key-value pair with pencil styling. Taps reach
 * the adapter's current click listener only if that listener also implements NicknameTapListener;
 * listeners of any other type get no callback.
 */
package au.com.valrevan.ui.Accounts.view.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.transaction.view.item.AccNicknameTransactionItem;
import au.com.valrevan.widget.RowKeyValueView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

public class AccNicknameViewHolder extends BaseViewHolder<AccNicknameTransactionItem> {

    @BindView(R.id.rowKeyValue)
    RowKeyValueView mRowKeyValueView;

    public AccNicknameViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, R.layout.list_item_acc_details_key_value, parent);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(AccNicknameTransactionItem item, final ItemAdapterListener listener) {
        String nick;
        // A null nickname and an empty one both fall back to the not-set string, so the row always
        // has a value to show.
        if (item.getAccNickname() == null || item.getAccNickname().isEmpty()) {
            nick = mRowKeyValueView.getContext().getResources().getString(R.string.acc_details_acc_nickname_not_set);
        } else {
            nick = item.getAccNickname();
        }
        mRowKeyValueView.setTitleAndValue(mRowKeyValueView.getResources().getString(R.string.acc_details_acc_nickname), nick);
        mRowKeyValueView.setPencilMode(true);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the row is tapped, not when it is bound, so the
                // callback reaches whichever listener the adapter holds at tap time.
                OnItemClickDashboardItem onItemClickDashboardItem = listener.get();

                if (onItemClickDashboardItem != null && onItemClickDashboardItem instanceof NicknameTapListener)
                    ((NicknameTapListener) onItemClickDashboardItem).onNicknameTapped();
            }
        });
    }

    /**
     * Implement this on the listener that ItemAdapterListener.get() returns in order to receive
     * nickname taps.
     */
    public interface NicknameTapListener {
        void onNicknameTapped();
    }
}
