// Stand-in for the sticky-headers RecyclerView library's adapter contract (not served here): the
// list adapter tells which header each position belongs to and makes and binds header views.
package com.timehop.stickyheadersrecyclerview

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

interface StickyRecyclerHeadersAdapter<VH : RecyclerView.ViewHolder> {
    /** The id of the header of the item at [position], or a negative id for no header. */
    fun getHeaderId(position: Int): Long

    fun onCreateHeaderViewHolder(parent: ViewGroup): VH

    fun onBindHeaderViewHolder(holder: VH, position: Int)

    fun getItemCount(): Int
}
