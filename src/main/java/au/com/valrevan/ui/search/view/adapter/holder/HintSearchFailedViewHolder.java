/*
 * The holder for the search-error hint row. The constructor inflates hint_search_failed and binds
 * txt to R.id.txt_error, and setContent then puts the item's error text into that view.
 */
package au.com.valrevan.ui.search.view.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.ui.search.model.item.HintSearchFailedItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

public class HintSearchFailedViewHolder extends BaseViewHolder<HintSearchFailedItem> {
    @BindView(R.id.txt_error)
    public TextView txt;

    public HintSearchFailedViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, R.layout.hint_search_failed, parent);
        ButterKnife.bind(this, this.itemView);
    }

    public void setContent(HintSearchFailedItem error, ItemAdapterListener listener) {
        // The text is replaced on every bind, so a recycled row never keeps an older error.
        txt.setText(error.getError());
    }
}
