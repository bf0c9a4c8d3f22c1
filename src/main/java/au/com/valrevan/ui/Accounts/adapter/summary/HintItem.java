/*
 * Wraps a HintContent as a list row whose id is the hint's own hashCode, so two hints that hash
 * alike share an id. Binding hands only the hint to the holder and ignores the listener; equals
 * and hashCode are inherited unchanged.
 */
package au.com.valrevan.ui.Accounts.adapter.summary;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.Accounts.adapter.summary.holder.HintViewHolder;

import hint.HintContent;

public class HintItem extends BaseItem<HintContent, HintViewHolder> {
    public HintItem(HintContent hint) {
        super(hint);
    }

    @Override
    public long getId() {
        // A null hint makes this throw NullPointerException.
        return getItem().hashCode();
    }

    @Override
    public HintViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new HintViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(HintViewHolder holder, ItemAdapterListener listener) {
        holder.setHint(getItem());
    }
}
