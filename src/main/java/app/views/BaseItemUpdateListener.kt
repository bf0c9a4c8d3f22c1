/*
 * Each notice passes the full item list with the index of the changed, inserted or removed item.
 */
package app.views

import au.com.valrevan.telrario.item.BaseItem

interface BaseItemUpdateListener {
    fun updateItemChanged(items: List<BaseItem<*, *>>, position: Int)
    fun updateItemInserted(items: List<BaseItem<*, *>>, position: Int)
    fun updateItemRemoved(items: List<BaseItem<*, *>>, position: Int)
}
