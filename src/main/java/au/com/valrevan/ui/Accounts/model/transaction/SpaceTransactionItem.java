/*
 * Spacer row keyed by a string. Its view holder is created but receives nothing on bind.
 */
package au.com.valrevan.ui.Accounts.model.transaction;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.Accounts.view.adapter.holder.SpaceTransactionViewHolder;

public class SpaceTransactionItem extends BaseItem<String, SpaceTransactionViewHolder> {

    /**
     * The string is stored as the model and, in this class, is used only by getId.
     */
    public SpaceTransactionItem(@NonNull String startDateStart) {
        super(startDateStart);
    }

    @Override
    public long getId() {
        // The id comes from the class name plus the string, so spacers built with different
        // strings get different ids.
        return (SpaceTransactionItem.class.getSimpleName() + getItem()).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull SpaceTransactionViewHolder viewHolder, @Nullable ItemAdapterListener listener) {
        //nothing to bind
    }

    @Override
    public SpaceTransactionViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SpaceTransactionViewHolder(inflater, parent);
    }
}
