/*
 * Holds a list row that only inflates the accounts-details space layout; it binds no views and has
 * no content to set, so every instance looks the same.
 */
package au.com.valrevan.ui.Accounts.view.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.afg.R;
import au.com.valrevan.ui.Accounts.model.transaction.SpaceTransactionItem;

import app.recycler.BaseViewHolder;

public class SpaceTransactionViewHolder extends BaseViewHolder<SpaceTransactionItem> {

    public SpaceTransactionViewHolder(LayoutInflater inflater, ViewGroup item) {
        super(inflater, R.layout.list_item_accounts_details_space, item);
    }
}
