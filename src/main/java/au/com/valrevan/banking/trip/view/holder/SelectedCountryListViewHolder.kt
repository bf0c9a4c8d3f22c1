/*
 * Shows the chosen countries as a group of removable chips. Each bind rebuilds every chip from
 * item.list. Closing a chip removes it from the group, replaces item.list with a filtered copy,
 * and then tells the adapter's CountryRemovalListener. A tap on the row itself reports its adapter
 * position.
 */
package au.com.valrevan.banking.trip.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import au.com.afg.trip.R
import au.com.valrevan.banking.trip.view.item.SelectedCountryListItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.user.model.CountryPhoneExtension
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

class SelectedCountryListViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<SelectedCountryListItem>(inflater, R.layout.item_country_list_selected, parent) {

    private val chipGroup: ChipGroup = itemView.findViewById(R.id.chip_group_country_list)

    fun setContent(item: SelectedCountryListItem, itemAdapterListener: ItemAdapterListener) {
        // Clearing first stops a recycled holder from stacking chips from earlier binds.
        chipGroup.removeAllViews()
        item.list.forEach { phoneDTO ->
            (LayoutInflater.from(itemView.context).inflate(R.layout.country_chip, null) as Chip).apply {
                text = phoneDTO.displayName
                isClickable = true
                isCheckable = false
                isCloseIconEnabled = true
                setOnCloseIconClickListener {
                    chipGroup.removeView(this)
                    // A new list is built instead of changing the old one, keeping every entry not
                    // equal to the closed country. For example, closing NZ in [AU, NZ] leaves
                    // [AU].
                    item.list = ArrayList<CountryPhoneExtension>().apply {
                        item.list.forEach {
                            if (it != phoneDTO)
                                this.add(it)
                        }
                    }
                    // The listener is called after item.list has been updated, so it sees the list
                    // without the removed country.
                    itemAdapterListener.get().let {
                        if (it is CountryRemovalListener) {
                            it.onCountryRemoved(phoneDTO)
                        }
                    }
                }
                chipGroup.addView(this)
            }
        }
        itemView.setOnClickListener {
            itemAdapterListener.get()?.onClick(adapterPosition)
        }
    }

    interface CountryRemovalListener {
        fun onCountryRemoved(phoneExtension: CountryPhoneExtension)
    }
}
