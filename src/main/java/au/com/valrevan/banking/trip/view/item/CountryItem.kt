/*
 * Wraps a CountrySelectable, plus a list of highlight ranges, as a list row shown by
 * CountryViewHolder. Its id comes from the country details, and its equality also compares the
 * highlight ranges.
 */
package au.com.valrevan.banking.trip.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.banking.trip.view.holder.CountryViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

import app.trip.presenter.CountrySelectable

class CountryItem(
    country: CountrySelectable,
    val positionToHighLight: List<Pair<Int, Int>> = emptyList()
) : BaseItem<CountrySelectable, CountryViewHolder>(country) {
    /**
     * Hashes the class's simple name joined with the string form of countryDetails, so two rows
     * for the same country details get the same id.
     */
    override fun getId() = (javaClass.simpleName + item.countryDetails).hashCode().toLong()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CountryItem) return false
        if (!super.equals(other)) return false
        // Same country but different highlight ranges makes the items unequal, so a changed
        // highlight counts as a changed row.
        if (positionToHighLight != other.positionToHighLight) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Combines the base hash with the highlight list's hash, keeping hashCode consistent with
        // equals.
        result = 31 * result + positionToHighLight.hashCode()
        return result
    }

    override fun onBindViewHolder(holder: CountryViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): CountryViewHolder {
        return CountryViewHolder(layoutInflater, parent)
    }
}
