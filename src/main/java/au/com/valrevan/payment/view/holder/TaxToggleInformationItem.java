package au.com.valrevan.payment.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.ui.transaction.view.holder.ToggleInformationViewHolder;
import au.com.valrevan.view.item.ToggleInformationItem;

/**
 * Tax-related toggle row built from a resource key and a boolean. Its type tells the presenters
 * that a change adds or removes the tax tag.
 */
public class TaxToggleInformationItem extends ToggleInformationItem<ToggleInformationViewHolder> {
    public TaxToggleInformationItem(int key, boolean value) {
        super(key, value);
    }

    @Override
    public ToggleInformationViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return new ToggleInformationViewHolder(layoutInflater, parent);
    }
}
