/*
 * Plain section header with a title string. The title both feeds the base constructor and is kept
 * in mTitle for the holder, which receives the item and listener on bind.
 */
package au.com.valrevan.ui.Accounts.adapter.summary;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.Accounts.adapter.summary.holder.HeaderViewHolder;

public class HeaderItem extends BaseItem<String, HeaderViewHolder> {

    private String mTitle;

    public HeaderItem(String title) {
        super(title);
        this.mTitle = title;
    }

    @Override
    public long getId() {
        // For title "Accounts" this hashes "HeaderItemAccounts"; the prefix keeps the string
        // distinct from that of a HeaderAccountItem with the same title.
        return (HeaderItem.class.getSimpleName() + getItem()).hashCode();
    }

    @Override
    public HeaderViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new HeaderViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(HeaderViewHolder holder, ItemAdapterListener listener) {
        holder.setContent(this, listener);
    }

    public String getTitle() {
        return mTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HeaderItem)) return false;
        if (!super.equals(o)) return false;

        HeaderItem that = (HeaderItem) o;

        // Checked after the base comparison; a null title equals only another null title.
        return mTitle != null ? mTitle.equals(that.mTitle) : that.mTitle == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mTitle != null ? mTitle.hashCode() : 0);
        return result;
    }
}
