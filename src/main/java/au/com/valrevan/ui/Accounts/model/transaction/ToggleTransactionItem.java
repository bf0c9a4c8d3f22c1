/*
 * List row holding a header string, an on/off state and an enabled flag, bound to a toggle view
 * holder along with the adapter listener. The toggle state can be changed in place through
 * setToggleOn. The header and enabled flag stay fixed after construction.
 */
package au.com.valrevan.ui.Accounts.model.transaction;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.Accounts.view.adapter.holder.ToggleRowViewHolder;

public class ToggleTransactionItem extends BaseItem<String, ToggleRowViewHolder> {

    /**
     * Mutable, and it feeds equals and hashCode, so changing it while the item sits in a
     * hash-based collection changes its hash.
     */
    private boolean mIsToggleOn;
    private boolean mIsEnabled;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ToggleTransactionItem)) return false;
        // BaseItem equality must hold first, and then both flags must match.
        if (!super.equals(o)) return false;

        ToggleTransactionItem that = (ToggleTransactionItem) o;

        if (mIsToggleOn != that.mIsToggleOn) return false;
        return mIsEnabled == that.mIsEnabled;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mIsToggleOn ? 1 : 0);
        result = 31 * result + (mIsEnabled ? 1 : 0);
        return result;
    }

    public ToggleTransactionItem(@NonNull String model, boolean isToggleOn) {
        // The two-argument form builds an enabled toggle.
        this(model, isToggleOn, true);
    }

    public ToggleTransactionItem(@NonNull String model, boolean isToggleOn, boolean isEnabled) {
        super(model);
        mIsToggleOn = isToggleOn;
        mIsEnabled = isEnabled;
    }

    @Override
    public long getId() {
        // The id uses only the header, not the toggle or enabled state. Flipping the toggle keeps
        // the same id while equals reports a change.
        return (ToggleTransactionItem.class.getSimpleName() + getItem()).hashCode();
    }

    @Override
    public void onBindViewHolder(@NonNull ToggleRowViewHolder viewHolder, @Nullable ItemAdapterListener listener) {
        viewHolder.setContent(this, listener);
    }

    public String getHeader(){
        return getItem();
    }

    public boolean isEnabled(){
        return mIsEnabled;
    }

    public boolean isToggleOn() {
        return mIsToggleOn;
    }

    public void setToggleOn(boolean toggleOn) {
        mIsToggleOn = toggleOn;
    }

    @Override
    public ToggleRowViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ToggleRowViewHolder(inflater, parent);
    }
}
