/*
 * The row for a recent search. setContent shows the item's search text and icon. It also installs
 * a click handler that forwards the tap to the adapter's listener when that listener implements
 * OnRecentItemClickListener. The listener is resolved on each click, so taps do nothing while it
 * is null or of another type.
 */
package au.com.valrevan.ui.search.view.adapter.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import au.com.afg.R;
import au.com.valrevan.telrario.item.BaseItem;
import au.com.valrevan.telrario.listener.ItemAdapterListener;
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem;
import au.com.valrevan.search.view.item.RecentSearchItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.recycler.BaseViewHolder;

public class RecentViewHolder extends BaseViewHolder<RecentSearchItem> {

    @BindView(R.id.txt_title)
    public TextView txt;
    @BindView(R.id.search_icon)
    public ImageView mSearchIcon;

    public RecentViewHolder(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, R.layout.search_item_recent, parent);
        ButterKnife.bind(this, this.itemView);
    }

    public void setContent(RecentSearchItem recentItem, ItemAdapterListener listener) {
        txt.setText(recentItem.getSearchText());
        // The value from getIconId is used as a drawable resource id.
        mSearchIcon.setImageResource(recentItem.getIconId());
        // Each bind replaces the click listener, so a recycled row reports only the item it
        // currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnItemClickDashboardItem onItemClickDashboardItem = listener.get();
                // getAdapterPosition is read when the tap happens, so the position reflects any
                // moves since the bind.
                if (null != onItemClickDashboardItem && onItemClickDashboardItem instanceof OnRecentItemClickListener) {
                    ((OnRecentItemClickListener) onItemClickDashboardItem).onItemClick(v, recentItem, getAdapterPosition());
                }
            }
        });
    }

    /**
     * Implemented by the listener object. The tapped item is passed as its BaseItem supertype,
     * together with its adapter position.
     */
    public interface OnRecentItemClickListener {
        void onItemClick(View view, BaseItem item, int adapterPosition);
    }
}
