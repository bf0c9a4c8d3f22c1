/*
 * Builds the text of a list row that reports a partial transaction error. setContent formats a
 * string resource with the type text from getTransactionsTypes and writes the result into the
 * error label bound in the constructor.
 */
package au.com.valrevan.ui.Accounts.view.adapter.holder;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.Accounts.model.transaction.PartialErrorMessageTransactionItem;

import app.recycler.BaseViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

public class PartialErrorMessageRowViewHolder extends BaseViewHolder<PartialErrorMessageTransactionItem> {

    @BindView(R.id.txt_error)
    TextView mTxtError;

    public PartialErrorMessageRowViewHolder(LayoutInflater inflater, ViewGroup item) {
        super(inflater, R.layout.list_item_acc_details_partial_error, item);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(PartialErrorMessageTransactionItem item, ItemAdapterListener listener) {
        Resources resources = mTxtError.getResources();
        // The item's showFutureError flag is the only input used to build the message; the
        // listener argument is ignored.
        String errorMessage = resources.getString(R.string.account_details_error_state_partial_message, getTransactionsTypes(item.showFutureError()));
        mTxtError.setText(errorMessage);
    }

    public static final String TRANSACTION_SCHEDULED = "scheduled";

    /**
     * Returns "scheduled" for true and throws IllegalArgumentException for false, so an item whose
     * showFutureError is false makes setContent throw while the row is bound.
     */
    protected static String getTransactionsTypes(boolean showScheduled) {
        if (!showScheduled) {
            throw new IllegalArgumentException("At least one should be true");
        }
        StringBuilder builder = new StringBuilder();

        if (showScheduled) {
            builder.append(TRANSACTION_SCHEDULED);
        }

        return builder.toString();
    }
}
