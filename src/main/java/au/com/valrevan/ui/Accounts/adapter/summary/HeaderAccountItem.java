/*
 * Abstract base for headers keyed by a title string, adding a mutable flag for whether the header
 * shows options. Subclasses fix the view holder type, and binding passes the item and listener to
 * that holder.
 */
package au.com.valrevan.ui.Accounts.adapter.summary;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.Accounts.adapter.summary.holder.HeaderAccountViewHolder;

public abstract class HeaderAccountItem<T extends HeaderAccountViewHolder> extends BaseItem<String, T> {
    public static final String EMPTY = "";
    public static final String NEW_GROUP = "New group";

    private boolean mHasOptions = false;

    public HeaderAccountItem(String title) {
        super(title);
    }

    @Override
    public long getId() {
        // The prefix is always HeaderAccountItem, not the subclass name, so two subclasses with
        // the same title get the same id; the options flag does not affect the id.
        return (HeaderAccountItem.class.getSimpleName() + getItem()).hashCode();
    }

    public boolean hasOptions() {
        return mHasOptions;
    }

    public void setHasOptions(boolean has) {
        this.mHasOptions = has;
    }


    @Override
    public void onBindViewHolder(T holder, ItemAdapterListener listener) {
       holder.setContent(this, listener);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HeaderAccountItem)) return false;
        if (!super.equals(o)) return false;

        HeaderAccountItem that = (HeaderAccountItem) o;

        // mHasOptions takes part in equality and hashing, so calling setHasOptions on an item
        // already stored in a hash-based collection leaves it under a stale hash.
        return mHasOptions == that.mHasOptions;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mHasOptions ? 1 : 0);
        return result;
    }
}
