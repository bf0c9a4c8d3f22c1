/*
 * The holder for the natural-search hint row. It inflates hint_search_natural into the parent and
 * runs ButterKnife binding, with no content set on bind.
 */
package au.com.valrevan.ui.search.view.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.afg.R;
import au.com.valrevan.ui.search.model.item.HintNaturalSearchItem;

import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

public class HintNaturalSearchViewHolder extends BaseViewHolder<HintNaturalSearchItem> {

    public HintNaturalSearchViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, R.layout.hint_search_natural, parent);
        ButterKnife.bind(this, this.itemView);
    }
}
