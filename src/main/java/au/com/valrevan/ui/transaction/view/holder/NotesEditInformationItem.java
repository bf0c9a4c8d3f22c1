/*
 * An edit row whose display value is passed to EditInformationItem unchanged. It keeps the
 * transaction id beside the value and builds its own NotesEditInformationViewHolder instead of the
 * shared edit holder.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

public class NotesEditInformationItem extends EditInformationItem<NotesEditInformationViewHolder> {
    private final String mTransactionId;

    public NotesEditInformationItem(int key, String value, String transactionId) {
        super(key, value);
        mTransactionId = transactionId;
    }

    public String getTransactionId() {
        return mTransactionId;
    }

    @Override
    public NotesEditInformationViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return new NotesEditInformationViewHolder(layoutInflater, parent);
    }
}
