/*
 * Item for a toggle-style information row on payment screens; it passes its int key and boolean
 * value to ToggleInformationTransparentItem.
 */
package au.com.valrevan.payment.view.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.ui.transaction.view.holder.ToggleInformationTransparentViewHolder;
import au.com.valrevan.view.item.ToggleInformationTransparentItem;

/**
 * The payment screens' internal-transfer toggle row, built from a resource key and a boolean.
 */
public class PaymentInternalTransferToggleInformationItem extends ToggleInformationTransparentItem<ToggleInformationTransparentViewHolder> {
    public PaymentInternalTransferToggleInformationItem(int key, boolean value) {
        super(key, value);
    }

    /**
     * Makes a new ToggleInformationTransparentViewHolder on each call.
     */
    @Override
    public ToggleInformationTransparentViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        return new ToggleInformationTransparentViewHolder(layoutInflater, parent);
    }
}
