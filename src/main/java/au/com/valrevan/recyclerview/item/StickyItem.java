package au.com.valrevan.recyclerview.item;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An item of a list with sticky group headers: items with the same header id sit under one header,
 * 0 means no header. The adapter binds the header view holder through the first item of a group.
 */
public interface StickyItem {

    long getHeaderId();

    void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);
}
