/*
 * A hint row for natural search that holds no per-item data. Its payload is its own class simple
 * name, and it creates a HintNaturalSearchViewHolder that needs nothing bound.
 */
package au.com.valrevan.ui.search.model.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.search.view.adapter.holder.HintNaturalSearchViewHolder;

public class HintNaturalSearchItem extends BaseItem<String, HintNaturalSearchViewHolder> {
    private static final String TAG = HintNaturalSearchItem.class.getSimpleName();

    public HintNaturalSearchItem() {
        super(TAG);
    }

    @Override
    public HintNaturalSearchViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new HintNaturalSearchViewHolder(inflater, parent);
    }

    /**
     * Left empty because this item carries nothing that varies from one row to another.
     */
    @Override
    public void onBindViewHolder(HintNaturalSearchViewHolder holder, ItemAdapterListener listener) {

    }
}
