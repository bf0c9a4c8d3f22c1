/*
 * Shows a failed-load footer and turns taps on it into callbacks. setContent writes the item's
 * message into txt. It also installs a click handler that passes the view, the item and its
 * adapter position to the adapter's listener, but only when that listener implements
 * OnFailedItemClickListener.
 */
package au.com.valrevan.ui.search.view.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.ui.search.model.item.FooterFailedSearchItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

public class FooterFailedSearchLoadingViewHolder extends BaseViewHolder<FooterFailedSearchItem> {
    @BindView(R.id.txt)
    public TextView txt;

    public FooterFailedSearchLoadingViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, R.layout.search_item_footer_error_view, parent);
        ButterKnife.bind(this, this.itemView);
    }

    public void setContent(FooterFailedSearchItem failedItem, ItemAdapterListener listener) {

        txt.setText(failedItem.getMessage());
        // Each bind replaces the row's click listener, so a recycled row never reports the
        // previous item it showed.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is fetched when the tap happens, not at bind time. A null listener,
                // or one of another type, makes the tap do nothing. getAdapterPosition reads the
                // row's position at that same moment.
                OnItemClickDashboardItem onItemClickDashboardItem = listener.get();
                if (null != onItemClickDashboardItem && onItemClickDashboardItem instanceof OnFailedItemClickListener) {
                    ((OnFailedItemClickListener) onItemClickDashboardItem).onItemClick(v, failedItem, getAdapterPosition());
                }
            }
        });
    }

    public interface OnFailedItemClickListener {
        /**
         * The item arrives typed as its BaseItem supertype.
         */
        void onItemClick(View view, BaseItem item, int adapterPosition);
    }
}
