/*
 * Fills the pending-offset layout from an OffsetPendingStateModelItem once, at bind time. The
 * item's values are constructor vals, so nothing is observed. Each text group is shown only when
 * its value is non-null and non-blank. For example, an expiry of "   " still sets the text but
 * leaves the expiry group hidden.
 */
package au.com.valrevan.banking.offset.modelitem.renderer

import android.view.LayoutInflater
import android.view.View

import app.util.setVisibleIf

import au.com.afg.offers.R
import au.com.valrevan.banking.offset.modelitem.OffsetPendingStateModelItem
import au.com.valrevan.modelitem.core.ModelItemRenderer
import au.com.valrevan.modelitem.core.ModelItemRendererProvider

import offers.binding.PendingDetailsBinding

class OffsetPendingStateModelItemRenderer(
    modelItem: OffsetPendingStateModelItem,
    modelItemRendererProvider: ModelItemRendererProvider
) : ModelItemRenderer<OffsetPendingStateModelItem>(modelItem, modelItemRendererProvider) {

    override fun bind(v: View) {
        val binding = PendingDetailsBinding.bind(v)
        super.bind(v)

        binding.txtProductName.text = modelItem.productName
        binding.groupProductName.setVisibleIf(!modelItem.productName.isNullOrBlank())

        binding.txtExpiry.text = modelItem.expiryDate
        binding.groupExpiry.setVisibleIf(!modelItem.expiryDate.isNullOrBlank())
    }

    override fun onCreateView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.model_item_offset_pending_state, null)
    }
}
