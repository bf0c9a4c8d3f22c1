/*
 * Wraps one string as a list row. Its view holder reads the string back through getData when bound
 * with the adapter listener.
 */
package au.com.valrevan.ui.Accounts.model.transaction;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.Accounts.view.adapter.holder.SingleRowDataViewHolder;

/**
 * Item carrying a single string of data to show as a row in the list.
 */
public class SingleRowDataTransactionItem extends BaseItem<String, SingleRowDataViewHolder> {

    public SingleRowDataTransactionItem(@NonNull String data) {
        super(data);
    }

    public String getData() {
        return getItem();
    }

    @Override
    public long getId() {
        // The id depends only on the class name and the string, so two rows with equal text share
        // an id. For example, "abc" hashes "SingleRowDataTransactionItemabc".
        return (SingleRowDataTransactionItem.class.getSimpleName() + getItem()).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull SingleRowDataViewHolder viewHolder, @Nullable ItemAdapterListener listener) {
        viewHolder.setContent(this, listener);
    }

    @Override
    public SingleRowDataViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new SingleRowDataViewHolder(inflater, parent);
    }
}
