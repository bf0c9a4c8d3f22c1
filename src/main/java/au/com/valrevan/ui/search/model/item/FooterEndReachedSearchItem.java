/*
 * Supplies the footer row that ends the search result list. It carries a text that
 * FooterEndReachedLoadingViewHolder shows, and it creates and binds that holder when the list asks
 * for one.
 */
package au.com.valrevan.ui.search.model.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.search.view.adapter.holder.FooterEndReachedLoadingViewHolder;

public class FooterEndReachedSearchItem extends BaseItem<String, FooterEndReachedLoadingViewHolder> {
    private static final String EMPTY = "";

    public FooterEndReachedSearchItem() {
        // Passing EMPTY makes the holder's isEmpty check show its own "showing all results"
        // resource string in place of a custom text.
        super(EMPTY);
    }

    @Override
    public FooterEndReachedLoadingViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new FooterEndReachedLoadingViewHolder(inflater, parent);
    }

    @Override
    public long getId() {
        // The id comes from the item type alone, so every instance shares one id whatever its
        // text.
        return getItemType();
    }

    public FooterEndReachedSearchItem(String item) {
        super(item);
    }

    @Override
    public void onBindViewHolder(FooterEndReachedLoadingViewHolder holder, ItemAdapterListener listener) {
        holder.setContent(getItem());
    }
}
