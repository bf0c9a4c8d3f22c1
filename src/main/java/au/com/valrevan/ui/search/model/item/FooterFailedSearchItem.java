/*
 * Wraps an error message as a footer row for search results. Binding hands both this item and the
 * adapter listener to FooterFailedSearchLoadingViewHolder, which shows getMessage() and routes row
 * taps back to the listener.
 */
package au.com.valrevan.ui.search.model.item;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.search.view.adapter.holder.FooterFailedSearchLoadingViewHolder;

public class FooterFailedSearchItem extends BaseItem<String, FooterFailedSearchLoadingViewHolder> {

    public FooterFailedSearchItem(String item) {
        super(item);
    }

    @Override
    public FooterFailedSearchLoadingViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new FooterFailedSearchLoadingViewHolder(inflater, parent);
    }

    public String getMessage() {
        return getItem();
    }

    @Override
    public void onBindViewHolder(FooterFailedSearchLoadingViewHolder holder, ItemAdapterListener listener) {
        // Passes the item itself rather than its text, so a tap handler receives the exact item
        // that was tapped.
        holder.setContent(this, listener);
    }
}
