/*
 * The holder for the no-result hint row. It inflates hint_search_no_result into the parent and
 * runs ButterKnife binding, with nothing set per item.
 */
package au.com.valrevan.ui.search.view.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.afg.R;
import au.com.valrevan.ui.search.model.item.HintSearchWithNoResultItem;

import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

public class HintSearchWithNoResultViewHolder extends BaseViewHolder<HintSearchWithNoResultItem> {

    public HintSearchWithNoResultViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, R.layout.hint_search_no_result, parent);
        ButterKnife.bind(this, this.itemView);
    }
}
