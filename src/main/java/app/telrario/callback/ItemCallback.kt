/*
 * Reports item clicks with their view and position, and delete requests by position.
 */
package app.telrario.callback

import android.view.View
import au.com.valrevan.telrario.item.BaseItem

interface ItemCallback {
	fun onItemClicked(view: View, item: BaseItem<*, *>, position: Int)
	fun onDeleteClick(position: Int)
}
