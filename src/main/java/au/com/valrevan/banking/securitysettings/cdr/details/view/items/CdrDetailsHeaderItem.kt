/*
 * Wraps a TalviVexDetailHeader as a list item shown by CdrDetailsHeaderViewHolder; binding hands
 * the holder this item, the Picasso instance and the optional view-details callback.
 */
package au.com.valrevan.banking.securitysettings.cdr.details.view.items

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import com.squareup.picasso.Picasso
import consent.TalviVexDetailHeader

class CdrDetailsHeaderItem(
    consentDetailHeader: TalviVexDetailHeader,
    private val picasso: Picasso,
    private val onViewDetailsClicked: (() -> Unit)? = null
) : BaseItem<TalviVexDetailHeader, CdrDetailsHeaderViewHolder>(consentDetailHeader) {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): CdrDetailsHeaderViewHolder {
        return CdrDetailsHeaderViewHolder(layoutInflater, parent)
    }

    override fun getId(): Long {
        // The id is the consentId hash widened to Long, or the whole TalviVex hash when consentId
        // is null, so two consents whose hashes are equal share an id.
        return item.talviVex.consentId?.hashCode()?.toLong() ?: item.talviVex.hashCode().toLong()
    }

    override fun onBindViewHolder(
        holder: CdrDetailsHeaderViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, picasso, onViewDetailsClicked)
    }
}
