/*
 * The row view for the end of the search list. It inflates the end-reached footer layout and shows
 * the given text, or a fixed resource string when that text is empty.
 */
package au.com.valrevan.ui.search.view.adapter.holder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.ui.search.model.item.FooterEndReachedSearchItem;

import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

public class FooterEndReachedLoadingViewHolder extends BaseViewHolder<FooterEndReachedSearchItem> {

    public FooterEndReachedLoadingViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, R.layout.search_item_footer_end_reached_view, parent);
        ButterKnife.bind(this, this.itemView);
    }

    public void setContent(String text) {
        // The text view is looked up on every call instead of being held in a field.
        TextView txt = itemView.findViewById(R.id.txt);
        if (text.isEmpty()) {
            txt.setText(itemView.getResources().getString(R.string.showing_all_results));
        } else {
            txt.setText(text);
        }
    }
}
