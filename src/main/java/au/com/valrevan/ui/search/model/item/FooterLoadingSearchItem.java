/*
 * A footer row shown while more search results load. Its only payload is its own class simple
 * name, and it creates a FooterLoadingViewHolder whose layout needs no per-item binding.
 */
package au.com.valrevan.ui.search.model.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.search.view.adapter.holder.FooterLoadingViewHolder;

public class FooterLoadingSearchItem extends BaseItem<String, FooterLoadingViewHolder> {
    private static final String TAG = FooterLoadingSearchItem.class.getSimpleName();

    public FooterLoadingSearchItem() {
        super(TAG);
    }

    @Override
    public FooterLoadingViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new FooterLoadingViewHolder(inflater, parent);
    }

    /**
     * Nothing is bound here, because this item holds no data beyond its class name.
     */
    @Override
    public void onBindViewHolder(FooterLoadingViewHolder holder, ItemAdapterListener listener) {

    }
}
