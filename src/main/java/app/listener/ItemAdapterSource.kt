package app.listener

import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * Represents an items holder with a listener.
 */
interface ItemAdapterSource {
    /**
     * Returns the listener for the items that owns.
     */
    fun getItemListener(): ItemAdapterListener?

    /**
     * Returns the number of items that owns.
     */
    val itemCount: Int
}
