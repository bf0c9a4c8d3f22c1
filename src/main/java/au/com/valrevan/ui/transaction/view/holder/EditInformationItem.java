/*
 * Base for key/value edit rows. The integer key serves as the BaseItem identity string, as the
 * adapter id, and, in the view holder, as a string resource id for the row title; the value is the
 * text shown beside it. Two mutable flags, top divider and edit mode, both start on and are read
 * by EditInformationViewHolder.setContent when onBindViewHolder hands the item over. Subclasses
 * only supply the holder.
 */
package au.com.valrevan.ui.transaction.view.holder;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;

/**
 * A generic edit item that shows description for the edit you want to perform.
 */

public abstract class EditInformationItem<T extends EditInformationViewHolder>
        extends BaseItem<String, T> {
    private final int mKey;
    private final String mValue;
    private boolean mTopDivider = true;
    private boolean mAllowEditOptions = true;
    /**
     * Optional left icon resource. It stays null unless a caller assigns it, and it takes no part
     * in equals or hashCode.
     */
    public Integer leftIconResId;

    public EditInformationItem(int key, String value) {
        super(String.valueOf(key));
        mKey = key;
        mValue = value;
        leftIconResId = null;
    }

    /**
     * Equality covers the BaseItem state, the key, both flags and the value, so a row whose
     * divider or edit mode changed compares unequal to its old copy.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof EditInformationItem)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        EditInformationItem<?> that = (EditInformationItem<?>) o;

        if (mKey != that.mKey) {
            return false;
        }
        if (mTopDivider != that.mTopDivider) {
            return false;
        }
        if (mAllowEditOptions != that.mAllowEditOptions) {
            return false;
        }
        return mValue != null ? mValue.equals(that.mValue) : that.mValue == null;

    }

    @Override
    public int hashCode() {
        // The flags feed the hash, so calling setShowTopDivider or showEditMode changes the hash
        // of an item already held in a hashed collection.
        int result = super.hashCode();
        result = 31 * result + mKey;
        result = 31 * result + (mValue != null ? mValue.hashCode() : 0);
        result = 31 * result + (mTopDivider ? 1 : 0);
        result = 31 * result + (mAllowEditOptions ? 1 : 0);
        return result;
    }

    @Override
    public long getId() {
        return mKey;
    }

    public int getKey() {
        return mKey;
    }

    public boolean getShowTopDivider() {
        return mTopDivider;
    }

    public String getValue() {
        return mValue;
    }

    protected boolean isAllowEditOptions() {
        return mAllowEditOptions;
    }

    public void setShowTopDivider(boolean topDivider) {
        this.mTopDivider = topDivider;
    }

    public void showEditMode(boolean allowEditOptions) {
        this.mAllowEditOptions = allowEditOptions;
    }

    @Override
    public void onBindViewHolder(T holder, ItemAdapterListener listener) {
        holder.setContent(this, listener);
    }
}
