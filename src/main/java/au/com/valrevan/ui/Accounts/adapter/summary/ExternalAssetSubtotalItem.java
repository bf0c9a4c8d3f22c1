/*
 * Subtotal row for a group of external assets, carrying the BigDecimal total as its base item and
 * the name of the group it closes. Its id depends on the group name alone, so a changed total
 * keeps the same id, while equality also takes in whatever the base compares. Binding passes only
 * the item to the holder; the listener is not used.
 */
package au.com.valrevan.ui.Accounts.adapter.summary;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.Accounts.adapter.summary.holder.ExternalAssetSubTotalViewHolder;

import java.math.BigDecimal;

public class ExternalAssetSubtotalItem extends BaseItem<BigDecimal, ExternalAssetSubTotalViewHolder> {
    private String mGroupName;

    public ExternalAssetSubtotalItem(BigDecimal subtotal, String groupName) {
        super(subtotal);
        this.mGroupName = groupName;
    }

    private long getUniqueIdByGroupName() {
        // For group "Property" this hashes "ExternalAssetSubtotalItemProperty"; a null group name
        // hashes "ExternalAssetSubtotalItemnull" instead of failing.
        return (ExternalAssetSubtotalItem.class.getSimpleName() + mGroupName).hashCode();
    }

    public String getGroupName() {
        return mGroupName;
    }

    @Override
    public long getId() {
        return getUniqueIdByGroupName();
    }

    @Override
    public ExternalAssetSubTotalViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ExternalAssetSubTotalViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(ExternalAssetSubTotalViewHolder holder, ItemAdapterListener listener) {
        holder.setContent(this);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an exact class check rather than instanceof, so an instance of a subclass is never
        // equal to this one.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ExternalAssetSubtotalItem that = (ExternalAssetSubtotalItem) o;

        return mGroupName != null ? mGroupName.equals(that.mGroupName) : that.mGroupName == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mGroupName != null ? mGroupName.hashCode() : 0);
        return result;
    }
}
