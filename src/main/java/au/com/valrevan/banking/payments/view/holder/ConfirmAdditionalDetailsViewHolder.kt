/*
 * Binds the confirmation block of optional payment details. The reference, category and notes rows
 * each show only when their value is non-empty, with null treated as empty. The tax-related view,
 * the internal-transfer view and the attachments header are toggled directly from booleans.
 */
package au.com.valrevan.banking.payments.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.banking.payments.view.item.ConfirmAdditionalDetailsItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.payments.binding.ConfirmAdditionalDetailsBinding
import app.modules.ContentHolder
import app.util.setVisibleIf

class ConfirmAdditionalDetailsViewHolder private constructor(private val binding: ConfirmAdditionalDetailsBinding)
    : RecyclerView.ViewHolder(binding.root), ContentHolder {
    constructor(layoutInflater: LayoutInflater, parent: ViewGroup)
            : this(ConfirmAdditionalDetailsBinding.inflate(layoutInflater, parent, false))

    fun setContent(item: ConfirmAdditionalDetailsItem, itemAdapterListener: ItemAdapterListener) {
        val data = item.item
        // Visibility follows the value rather than the layout. For example, crn = null hides
        // layoutReference, while crn = "12345" shows it with that text.
        binding.layoutReference.setVisibleIf((data.crn ?: "").isNotEmpty())
        binding.txtReference.setText(data.crn)
        binding.layoutCategory.setVisibleIf((data.category ?: "").isNotEmpty())
        binding.txtCategory.setText(data.category)
        binding.layoutNotes.setVisibleIf((data.notes ?: "").isNotEmpty())
        binding.txtNotes.setText(data.notes)
        binding.viewTaxRelated.setVisibleIf(data.taxRelated)
        binding.viewInternalTransfer.setVisibleIf(data.internalTransfer)

        binding.viewAttachmentsHeader.setVisibleIf(data.hasAttachments)
    }
}
