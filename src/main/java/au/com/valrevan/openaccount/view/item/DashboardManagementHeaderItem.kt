/*
 * Wraps a title string as a header item with a flag for space above it, and hands the whole item
 * to the holder on bind. Equality and hashing extend the base versions with that flag.
 */
package au.com.valrevan.openaccount.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.openaccount.view.holder.DashboardManagementHeaderViewHolder

class DashboardManagementHeaderItem(title: String,
                                    val showTopSpace: Boolean = false) : BaseItem<String, DashboardManagementHeaderViewHolder>(title) {
	override fun getId(): Long {
		// The id depends only on the title. Two headers with the same title but different
		// showTopSpace share an id, while equals still tells them apart.
		return item.hashCode().toLong()
	}

	override fun onBindViewHolder(holder: DashboardManagementHeaderViewHolder, itemAdapterListener: ItemAdapterListener) {
		holder.setContent(this)
	}

	override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): DashboardManagementHeaderViewHolder {
		return DashboardManagementHeaderViewHolder(layoutInflater, parent)
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DashboardManagementHeaderItem) return false
		// Base equality must hold before the flag is compared, so both the title check and the
		// flag check decide the result.
		if (!super.equals(other)) return false

		if (showTopSpace != other.showTopSpace) return false

		return true
	}

	override fun hashCode(): Int {
		var result = super.hashCode()
		// Folds the flag into the base hash with the usual 31 multiplier, so items that are equal
		// also hash equal.
		result = 31 * result + showTopSpace.hashCode()
		return result
	}


}
