/*
 * Wires the holder's row field to the view with id row inside the source view, and clears it again
 * on unbind. The lookup throws if that view is missing or is not a RowKeyValueTransparentView.
 */
package au.com.valrevan.ui.transaction.view.holder;

import au.com.afg.R;
import au.com.valrevan.widget.RowKeyValueTransparentView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class PaymentCategoryTransactionViewHolder_ViewBinding implements Unbinder {
    private au.com.valrevan.ui.transaction.view.holder.PaymentCategoryTransactionViewHolder target;

    public PaymentCategoryTransactionViewHolder_ViewBinding(au.com.valrevan.ui.transaction.view.holder.PaymentCategoryTransactionViewHolder target, android.view.View source) {
        this.target = target;

        target.mRowKeyValueView = Utils.findRequiredViewAsType(source, R.id.row, "field 'mRowKeyValueView'", RowKeyValueTransparentView.class);
    }

    @Override
    public void unbind() {
        au.com.valrevan.ui.transaction.view.holder.PaymentCategoryTransactionViewHolder target = this.target;
        // Unbinding works only once; a second call finds the target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRowKeyValueView = null;
    }
}
