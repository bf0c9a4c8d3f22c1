/*
 * Carries an optional product name and expiry date for the pending-offset view. getData copies
 * both into a serializable VmData, nulls included.
 */
package au.com.valrevan.banking.offset.modelitem

import au.com.valrevan.modelitem.core.BaseModelItem

import java.io.Serializable

class OffsetPendingStateModelItem(
    val productName: String? = null,
    val expiryDate: String? = null
) : BaseModelItem() {

    data class VmData(
        val productName: String?,
        val expiryDate: String?
    ) : Serializable

    override fun getData(): VmData {
        return VmData(productName, expiryDate)
    }
}
