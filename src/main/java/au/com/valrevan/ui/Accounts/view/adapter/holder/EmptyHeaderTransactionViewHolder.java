/*
 * A spacer row whose height is taken at bind time from a dimension resource named by the item.
 */
package au.com.valrevan.ui.Accounts.view.adapter.holder;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.Accounts.model.transaction.EmptyHeaderTransactionItem;

import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

public class EmptyHeaderTransactionViewHolder extends BaseViewHolder<EmptyHeaderTransactionItem> {


    public EmptyHeaderTransactionViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, R.layout.list_item_accounts_details_header, parent);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(EmptyHeaderTransactionItem item, final ItemAdapterListener listener) {
        // item.getHeight() must be a dimension resource id, not a pixel count; for example, a 12dp
        // dimen at density 1.5 becomes 18 pixels, with any fraction truncated. The row's layout
        // params are changed in place.
        Resources resources = itemView.getResources();
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = resources.getDimensionPixelOffset(item.getHeight());
    }
}
