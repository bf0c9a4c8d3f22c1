/*
 * Describes a fixed header row for a BaseItem-based list: it creates
 * CatalogueEmptyHeaderViewHolder, binds itself to that holder, and supplies an id and equality so
 * the adapter can tell rows apart.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.afg.marketplace.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.CatalogueEmptyHeaderViewHolder

/**
 * headerHeight is an Int that defaults to a dimension resource id rather than a pixel size, and
 * the whole item is handed to the holder on bind.
 */
class CatalogueEmptyHeaderItem(
    val headerHeight: Int = R.dimen.header_marketplace) :
    BaseItem<String, CatalogueEmptyHeaderViewHolder>(
        TAG
    ) {
    companion object {
        const val TAG = "CatalogueEmptyHeaderItem"
        const val ID: Long = 938475938L
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): CatalogueEmptyHeaderViewHolder {
        return CatalogueEmptyHeaderViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(
        holder: CatalogueEmptyHeaderViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this)
    }

    override fun getId(): Long {
        // The id comes from the class's simple name only, so every instance has the same id
        // whatever its headerHeight.
        return CatalogueEmptyHeaderItem::class.java.simpleName.hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatalogueEmptyHeaderItem) return false
        if (!super.equals(other)) return false

        // Headers differ by headerHeight once BaseItem's own check passes; hashCode mixes it in
        // with the 31 multiplier so equal items hash alike.
        return headerHeight == other.headerHeight
    }

    override fun hashCode(): Int {
        return 31 * super.hashCode() + headerHeight.hashCode()
    }


}
