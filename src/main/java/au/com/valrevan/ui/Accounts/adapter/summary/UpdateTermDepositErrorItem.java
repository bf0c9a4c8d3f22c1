/*
 * Error row identified by a tag and message pair, whose concatenation forms the base item and,
 * once hashed, the id. Only the message reaches the holder; the tag serves identity and equality.
 */
package au.com.valrevan.ui.Accounts.adapter.summary;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.Accounts.adapter.summary.holder.UpdateTermDepositErrorViewHolder;

public class UpdateTermDepositErrorItem extends BaseItem<String, UpdateTermDepositErrorViewHolder> {

    private final String mTag;
    private final String mErrorMessage;

    public UpdateTermDepositErrorItem(String tag, String errorMessage) {
        // For tag "td" and message "Timeout" the key is "tdTimeout"; a null part would appear here
        // as the text "null".
        super(tag + errorMessage);
        this.mTag = tag;
        this.mErrorMessage = errorMessage;
    }

    @Override
    public long getId() {
        return getItem().hashCode();
    }

    @Override
    public UpdateTermDepositErrorViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new UpdateTermDepositErrorViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(UpdateTermDepositErrorViewHolder holder, ItemAdapterListener listener) {
        holder.setContent(mErrorMessage);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UpdateTermDepositErrorItem)) return false;
        if (!super.equals(o)) return false;

        UpdateTermDepositErrorItem that = (UpdateTermDepositErrorItem) o;

        // Tag and message must be non-null, since equals and hashCode call methods on them
        // directly and would throw NullPointerException otherwise.
        if (!mTag.equals(that.mTag)) return false;
        return mErrorMessage.equals(that.mErrorMessage);

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + mTag.hashCode();
        result = 31 * result + mErrorMessage.hashCode();
        return result;
    }
}
