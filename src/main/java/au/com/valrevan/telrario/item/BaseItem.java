package au.com.valrevan.telrario.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import au.com.valrevan.telrario.listener.ItemAdapterListener;

/**
 * One row of an item list: it holds its payload, creates and binds its own view holder.
 * Items of the same class share a view type, so the adapter asks the first item of a type to
 * create the holder for all of them.
 */
public abstract class BaseItem<T, VH extends RecyclerView.ViewHolder> {

    private T item;

    public BaseItem(T item) {
        this.item = item;
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    /**
     * Stable id of the row, used to match old and new lists. By default rows with equal payloads
     * share an id.
     */
    public long getId() {
        return hashCode();
    }

    public abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, ItemAdapterListener listener);

    public int getItemType() {
        return getClass().getName().hashCode();
    }

    /**
     * The payload of a partial rebind when this row turns into newItem; null rebinds the whole row.
     */
    public Object getChangePayload(BaseItem<?, ?> newItem) {
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseItem<?, ?> that = (BaseItem<?, ?>) o;
        return item != null ? item.equals(that.item) : that.item == null;
    }

    @Override
    public int hashCode() {
        return item != null ? item.hashCode() : 0;
    }
}
