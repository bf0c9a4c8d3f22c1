/*
 * Map row item. The constructor arguments, with default zoom 15, no address and clickable true,
 * become an ItemData record that onBindViewHolder passes straight to MfaMapViewHolder.
 */
package au.com.valrevan.mfa.view

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.mfa.view.viewholder.MfaMapViewHolder
import java.io.Serializable

/**
 * Longitude comes before latitude here and in ItemData. Both are Doubles, so swapped arguments
 * compile without error.
 */
class MfaMapItem constructor(
    title: String,
    longitude: Double,
    latitude: Double,
    showMarker: Boolean,
    zoomLevel: Float = 15f,
    address: String? = null,
    clickable: Boolean = true
) : BaseItem<MfaMapItem.ItemData, MfaMapViewHolder>(
    ItemData(
        title,
        longitude,
        latitude,
        showMarker,
        zoomLevel,
        address,
        clickable
    )
) {
    override fun onBindViewHolder(
        holder: MfaMapViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        // Only the data record is passed; neither the item nor the adapter listener reaches the
        // holder.
        holder.setContent(item)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): MfaMapViewHolder {
        return MfaMapViewHolder(layoutInflater, parent)
    }

    data class ItemData(
        val title: String,
        val long: Double,
        val lat: Double,
        val showMarker: Boolean,
        val zoomLevel: Float,
        val address: String?,
        val isClickable: Boolean
    ) : Serializable {
        companion object MapDataCompanion
    }
}
