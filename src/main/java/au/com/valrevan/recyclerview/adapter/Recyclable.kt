package au.com.valrevan.recyclerview.adapter

/**
 * Special behavior for [RecyclerView.ViewHolder] can be implemented using this interface.
 *
 * Called when the view is recycled.
 */
interface Recyclable {
    /**
     * If you need to clear a Glide instance etc, do it here.
     */
    fun onViewRecycled()
}
