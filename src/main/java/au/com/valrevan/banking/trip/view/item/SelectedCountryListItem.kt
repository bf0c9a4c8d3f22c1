/*
 * Holds a mutable list of CountryPhoneExtension as a single list row. Because the base item is a
 * fixed string and the id comes from the class name, every instance shares one identity. Only the
 * list contents tell two instances apart in equals and hashCode.
 */
package au.com.valrevan.banking.trip.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.banking.trip.view.holder.SelectedCountryListViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.user.model.CountryPhoneExtension

class SelectedCountryListItem(var list: MutableList<CountryPhoneExtension>) :
    BaseItem<String, SelectedCountryListViewHolder>("SelectedCountryListItem") {

    /**
     * Depends only on the class's simple name, so every instance has the same id, whatever list it
     * holds.
     */
    override fun getId() = javaClass.simpleName.hashCode().toLong()

    override fun onBindViewHolder(
        holder: SelectedCountryListViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SelectedCountryListViewHolder {
        return SelectedCountryListViewHolder(layoutInflater, parent)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedCountryListItem) return false
        if (!super.equals(other)) return false
        // Compares the lists element by element in order. Two empty lists count as equal.
        if (list != other.list) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Folds in the list's hash so that hashCode agrees with the list-based equals.
        result = 31 * result + list.hashCode()
        return result
    }
}
