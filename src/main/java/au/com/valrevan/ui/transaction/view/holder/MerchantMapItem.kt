/*
 * List item for the merchant details card. It holds one MerchantMapData plus optional dimension
 * resource ids for the card margins. It creates a MerchantMapItemViewHolder and, on every bind,
 * passes the data and all four margin ids to the holder's setContent.
 */
package au.com.valrevan.ui.transaction.view.holder

import android.renderscript.RenderScript
import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable
import java.math.BigDecimal

open class MerchantMapItem(
    private val merchantMapData: MerchantMapData,
    private val marginTopResId: Int? = null,
    private val marginBottomResId: Int? = null,
    private val marginStartResId: Int? = null,
    private val marginEndResId: Int? = null
) : BaseItem<MerchantMapItem.MerchantMapData, MerchantMapItemViewHolder>(merchantMapData) {

    override fun onBindViewHolder(holder: MerchantMapItemViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(merchantMapData, itemAdapterListener, marginTopResId, marginBottomResId, marginStartResId, marginEndResId)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): MerchantMapItemViewHolder {
        return MerchantMapItemViewHolder(layoutInflater, parent)
    }

    /**
     * The coordinates, contact fields and logo URL are all nullable, and the holder hides the map,
     * call, website or logo views when the matching field is absent. The RenderScript is used only
     * to blur the logo.
     */
    data class MerchantMapData(
        val latitude: BigDecimal?,
        val longitude: BigDecimal?,
        val merchantName: String?,
        val address: String?,
        val url: String?,
        val phoneNumber: String?,
        val logoUrl: String?,
        val renderScript: RenderScript
    ) : Serializable
}
