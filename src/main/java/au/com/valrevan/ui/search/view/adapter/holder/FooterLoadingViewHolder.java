/*
 * The holder for the loading footer row. It only inflates search_item_footer_loading_view into the
 * parent and runs ButterKnife binding; nothing is set per item.
 */
package au.com.valrevan.ui.search.view.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import au.com.afg.R;
import au.com.valrevan.ui.search.model.item.FooterLoadingSearchItem;

import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

public class FooterLoadingViewHolder extends BaseViewHolder<FooterLoadingSearchItem> {

    public FooterLoadingViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, R.layout.search_item_footer_loading_view, parent);
        ButterKnife.bind(this, this.itemView);
    }
}
