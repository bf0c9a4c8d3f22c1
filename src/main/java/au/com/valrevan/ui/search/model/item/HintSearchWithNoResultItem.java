/*
 * A hint row shown when a search finds nothing. It takes no input, uses its class simple name as
 * its payload, and creates a HintSearchWithNoResultViewHolder that needs nothing bound.
 */
package au.com.valrevan.ui.search.model.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.search.view.adapter.holder.HintSearchWithNoResultViewHolder;

public class HintSearchWithNoResultItem extends BaseItem<String, HintSearchWithNoResultViewHolder> {
    private static final String TAG = HintSearchWithNoResultItem.class.getSimpleName();

    public HintSearchWithNoResultItem() {
        super(TAG);
    }

    @Override
    public HintSearchWithNoResultViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new HintSearchWithNoResultViewHolder(inflater, parent);
    }

    /**
     * Nothing is bound, because this item holds no data beyond its class name.
     */
    @Override
    public void onBindViewHolder(HintSearchWithNoResultViewHolder holder, ItemAdapterListener listener) {

    }
}
