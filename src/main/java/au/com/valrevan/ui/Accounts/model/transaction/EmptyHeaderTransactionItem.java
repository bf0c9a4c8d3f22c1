/*
 * List row that wraps an Integer and exposes it as a height to its view holder, which receives the
 * item and the adapter listener on bind.
 */
package au.com.valrevan.ui.Accounts.model.transaction;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.Accounts.view.adapter.holder.EmptyHeaderTransactionViewHolder;

public class EmptyHeaderTransactionItem extends BaseItem<Integer, EmptyHeaderTransactionViewHolder> {


    /**
     * Every instance reports this same fixed id, whatever height it holds.
     */
    private static final long ID = 39248729387492L;

    public EmptyHeaderTransactionItem(@NonNull Integer model) {
        super(model);
    }

    /**
     * The wrapped Integer is unboxed here, so a null model would throw.
     */
    public int getHeight() {
        return getItem();
    }

    @Override
    public long getId() {
        return ID;
    }

    @Override
    public void onBindViewHolder(@NonNull EmptyHeaderTransactionViewHolder viewHolder, @Nullable ItemAdapterListener listener) {
        viewHolder.setContent(this, listener);
    }

    @Override
    public EmptyHeaderTransactionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new EmptyHeaderTransactionViewHolder(inflater, parent);
    }
}
