/*
 * Shows a search error as a hint row. The message is the item's payload, getError() reads it back,
 * and HintSearchFailedViewHolder writes it into its text view on bind.
 */
package au.com.valrevan.ui.search.model.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.search.view.adapter.holder.HintSearchFailedViewHolder;

public class HintSearchFailedItem extends BaseItem<String, HintSearchFailedViewHolder> {

    public HintSearchFailedItem(String item) {
        super(item);
    }

    @Override
    public HintSearchFailedViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new HintSearchFailedViewHolder(inflater, parent);
    }

    @Override
    public long getId() {
        // The id is the hash of the class simple name joined to the message. For example, the
        // message "Timeout" hashes "HintSearchFailedItemTimeout", so items with equal messages
        // share an id. The int hash is widened to a long and can be negative.
        return (HintSearchFailedItem.class.getSimpleName() + getItem()).hashCode();
    }

    public String getError() {
        return getItem();
    }

    @Override
    public void onBindViewHolder(HintSearchFailedViewHolder holder, ItemAdapterListener listener) {
        holder.setContent(this, listener);
    }
}
