/*
 * A list item for one country's tax residency entry: its TIN, TIN error and exemption choice. It
 * is shown by CountryTaxDetailsViewHolder, which also gets the adapter listener.
 */
package au.com.valrevan.banking.ntb.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import app.tax.TaxResidencyView
import au.com.valrevan.banking.ntb.view.holder.CountryTaxDetailsViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class CountryTaxDetailsItem(content: Content) :
    BaseItem<CountryTaxDetailsItem.Content, CountryTaxDetailsViewHolder>(content) {

    /**
     * The string country id is joined to the class name before hashing. An id "NZ" hashes
     * "CountryTaxDetailsItemNZ", so edits to the TIN or exemption keep the row's identity.
     */
    override fun getId(): Long =
        "${javaClass.simpleName}${item.id}".hashCode().toLong()

    override fun getChangePayload(newItem: BaseItem<*, *>): Any = Any()

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) = CountryTaxDetailsViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: CountryTaxDetailsViewHolder, itemAdapterListener: ItemAdapterListener) {

        holder.setContent(this, itemAdapterListener)
    }

    /**
     * For Java serialization to succeed, the objects in exemptionOptions must also be serializable
     * at runtime, because List itself is only an interface.
     */
    data class Content(
        val id: String,
        val countryName: String,
        val flagEmoji: String,
        val tinSelected: Boolean,
        val tin: String?,
        val tinError: String?,
        val exemption: String?,
        val exemptionOptions: List<TaxResidencyView.UiExemptionOption>,
        val exemptionEnabled: Boolean
    ) : Serializable
}
