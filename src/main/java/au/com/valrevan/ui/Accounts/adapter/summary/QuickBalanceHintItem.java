/*
 * Single hint row with a constant id and a fixed tag string as its base item. Binding wires a
 * click on the holder's start-setup text to the dashboard click listener obtained from the adapter
 * listener, reporting the row's current position.
 */
package au.com.valrevan.ui.Accounts.adapter.summary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.ui.Accounts.adapter.summary.holder.QuickBalanceHintViewHolder;

public class QuickBalanceHintItem extends BaseItem<String, QuickBalanceHintViewHolder> {

    private static final String TAG = "QuickBalanceHintItem";

    /**
     * Returned by getId for every instance, so the row keeps one id whatever else changes.
     */
    private static final long QUICKBALANCE_ITEM_ID = 490583049583094L;

    public QuickBalanceHintItem() {
        super(TAG);
    }

    @Override
    public long getId() {
        return QUICKBALANCE_ITEM_ID;
    }


    @Override
    public QuickBalanceHintViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new QuickBalanceHintViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(QuickBalanceHintViewHolder holder, ItemAdapterListener listener) {
        // Each bind installs a fresh click handler, replacing any set by an earlier bind of the
        // same holder.
        holder.mTxtStartSetUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dashboard listener is fetched at click time, not bind time; if get() returns
                // null the click does nothing.
                OnItemClickDashboardItem onSummaryItemClickListener = listener.get();
                if (onSummaryItemClickListener != null) {
                    // The position is read when the click happens, so it reflects where the holder
                    // sits then rather than where it was bound.
                    onSummaryItemClickListener.onClick(holder.getAdapterPosition());
                }
            }
        });
    }
}
