/*
 * A toggle row item whose key and boolean go straight to ToggleInformationItem. It adds only the
 * creation of a plain ToggleInformationViewHolder.
 */
package au.com.valrevan.ui.transaction.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.view.item.ToggleInformationItem;

public class InternalTransferToggleInformationItem extends ToggleInformationItem<ToggleInformationViewHolder> {
    public InternalTransferToggleInformationItem(int key, boolean value) {
        super(key, value);
    }

    @Override
    public ToggleInformationViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return new ToggleInformationViewHolder(layoutInflater, parent);
    }
}
