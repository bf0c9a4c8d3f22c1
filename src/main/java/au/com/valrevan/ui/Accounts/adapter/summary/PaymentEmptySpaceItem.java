/*
 * Spacer row whose only content is a height in pixels, passed straight to the holder on bind. The
 * base item is the class's simple name, so every spacer carries the same key and, through getId,
 * the same id.
 */
package au.com.valrevan.ui.Accounts.adapter.summary;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.Accounts.adapter.summary.holder.PaymentEmptySpaceViewHolder;

public class PaymentEmptySpaceItem extends BaseItem<String, PaymentEmptySpaceViewHolder> {

    private int mPxHeight;

    public PaymentEmptySpaceItem(int pxHeight) {
        super(PaymentEmptySpaceItem.class.getSimpleName());
        mPxHeight = pxHeight;
    }

    @Override
    public long getId() {
        // Uses the runtime class, so a subclass would get an id from its own simple name instead.
        return getClass().getSimpleName().hashCode();
    }

    @Override
    public PaymentEmptySpaceViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new PaymentEmptySpaceViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(PaymentEmptySpaceViewHolder holder, ItemAdapterListener listener) {
        holder.setContent(mPxHeight);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PaymentEmptySpaceItem)) return false;
        if (!super.equals(o)) return false;

        PaymentEmptySpaceItem that = (PaymentEmptySpaceItem) o;

        // Height takes part in equality, so spacers of 100 px and 200 px share an id but are
        // unequal.
        return mPxHeight == that.mPxHeight;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + mPxHeight;
        return result;
    }
}
