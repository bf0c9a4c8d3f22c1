/*
 * List row whose Boolean model decides, through showFutureError, what its view holder shows. The
 * holder gets the item and the adapter listener on bind.
 */
package au.com.valrevan.ui.Accounts.model.transaction;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.Accounts.view.adapter.holder.PartialErrorMessageRowViewHolder;

public class PartialErrorMessageTransactionItem extends BaseItem<Boolean, PartialErrorMessageRowViewHolder> {

    /**
     * Fixed id shared by every instance, whichever Boolean it wraps.
     */
    private static final long ID = 9348029384029384L;

    public PartialErrorMessageTransactionItem(boolean model) {
        super(model);
    }

    @Override
    public long getId() {
        return ID;
    }

    @Override
    public void onBindViewHolder(@NonNull PartialErrorMessageRowViewHolder viewHolder, @Nullable ItemAdapterListener listener) {
        viewHolder.setContent(this, listener);
    }

    public boolean showFutureError() {
        // Inverts the model: a false model gives true and a true model gives false. A null model
        // would throw on unboxing.
        return !getItem();
    }

    @Override
    public PartialErrorMessageRowViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new PartialErrorMessageRowViewHolder(inflater, parent);
    }
}
