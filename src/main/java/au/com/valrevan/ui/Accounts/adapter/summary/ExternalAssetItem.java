/*
 * Holds one external asset row: name, type, icon resource, preformatted amount and an asset flag,
 * plus its list position. The id comes from the name, type and position. Equality covers name,
 * type, icon, amount and flag but not position. As a result, an amount change keeps the id but
 * breaks equality, and the same asset built at another index gets a new id.
 */
package au.com.valrevan.ui.Accounts.adapter.summary;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.Accounts.adapter.summary.holder.ExternalAssetViewHolder;

public class ExternalAssetItem extends BaseItem<String, ExternalAssetViewHolder> {
    private final String mName;
    private final String mType;
    private final int mDrawable;
    private final String mAmount;
    private final boolean mIsAsset;

    private int mPosition;

    /**
     * index is stored as the position used in the id; name is also passed to the base constructor.
     */
    public ExternalAssetItem(String name, String type, int drawable, String amount, boolean isAsset, int index) {
        super(name);
        this.mName = name;
        this.mType = type;
        this.mDrawable = drawable;
        this.mAmount = amount;
        this.mIsAsset = isAsset;
        this.mPosition = index;
    }

    @Override
    public long getId() {
        // Hashes the concatenation of class name, name, type and position; for name "Home", type
        // "Property" and index 2 the string is "ExternalAssetItemHomeProperty2". A null name or
        // type appears as the text "null" rather than failing, and the position keeps rows with
        // the same name and type apart.
        return (ExternalAssetItem.class.getSimpleName() + mName + mType + mPosition).hashCode();
    }

    @Override
    public ExternalAssetViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ExternalAssetViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(ExternalAssetViewHolder holder, ItemAdapterListener listener) {
        holder.setContent(this, listener);
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }

    public int getDrawable() {
        return mDrawable;
    }

    public String getAmount() {
        return mAmount;
    }

    public boolean isAsset() {
        return mIsAsset;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ExternalAssetItem)) return false;
        if (!super.equals(o)) return false;

        ExternalAssetItem that = (ExternalAssetItem) o;

        // mPosition is not compared here or hashed below, so two items differing only by index are
        // equal but have different ids.
        if (mDrawable != that.mDrawable) return false;
        if (mIsAsset != that.mIsAsset) return false;
        if (mName != null ? !mName.equals(that.mName) : that.mName != null) return false;
        if (mType != null ? !mType.equals(that.mType) : that.mType != null) return false;
        return mAmount != null ? mAmount.equals(that.mAmount) : that.mAmount == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mType != null ? mType.hashCode() : 0);
        result = 31 * result + mDrawable;
        result = 31 * result + (mAmount != null ? mAmount.hashCode() : 0);
        result = 31 * result + (mIsAsset ? 1 : 0);
        return result;
    }
}
