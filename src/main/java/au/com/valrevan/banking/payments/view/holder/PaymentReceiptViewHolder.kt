/*
 * Binds one payment receipt item onto an inflated ReceiptBinding2 layout. setContent reads the
 * receipt from the item and fills in the amount, the description, the status and a series of
 * labelled rows. setKeyValueContent builds each row as one multi-line TextView, which is hidden
 * when all its values are null. The description goes to the short view or the long layout
 * depending on its length. The install card's click is forwarded only when the adapter's listener
 * implements ItemClickListener.
 */
package au.com.valrevan.banking.payments.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.payments.binding.ReceiptBinding2
import app.util.setVisibleIf
import au.com.afg.R
import au.com.valrevan.banking.payments.view.item.PaymentReceiptItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.view.hide
import au.com.valrevan.view.show

class PaymentReceiptViewHolder private constructor(
       private val binding: ReceiptBinding2
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the row view itself.
     */
    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) : this(
            ReceiptBinding2.inflate(layoutInflater, parent, false)
    )

    /**
     * Shown when at least one of the values is there; a missing value takes no line.
     */
    private fun setKeyValueContent(textView: TextView, key: String, vararg values: String?) {
        // Only nulls are dropped, so a blank string still counts as content and adds an empty
        // line; for example, "From" with values "Savings" and null gives the text "From\nSavings".
        val shownValues = values.filterNotNull()
        val hasContent = shownValues.isNotEmpty()
        textView.setVisibleIf(hasContent)

        if (hasContent) {
            textView.text = (listOf(key) + shownValues).joinToString(separator = "\n")
        }
    }

    /**
     * Hide the provided [TextView] if the text is null.
     * Set the text content of the [TextView] to the value of [text].
     */
    private fun showTextIfNotNull(textView: TextView, text: String?) {
        textView.setVisibleIf(text != null)
        // The text is assigned even when it is null, so a reused row never keeps the previous
        // item's text.
        textView.text = text
    }

    fun setContent(item: PaymentReceiptItem, itemAdapterListener: ItemAdapterListener) {
        val receipt = item.item

        binding.txtAmount.text = receipt.amount

        val description = receipt.description
        if (description.isNullOrBlank()) {
            binding.txtDescription.hide()
            binding.layoutLongDescription.hide()
        } else {
            // If the description is at most 18 characters,
            // show it in the short description view.
            //
            // Otherwise, show the description text in the separate long description layout.
            if (!description.isBlank() && description.length <= SHORT_DESCRIPTION_MAX_LENGTH) {
                showTextIfNotNull(binding.txtDescription, description)
                binding.layoutLongDescription.hide()
            } else {
                binding.txtDescription.hide()
                binding.layoutLongDescription.show()
                binding.txtLongDescription.text = description
            }
        }

        // The isDualAuth flag both chooses the status drawable and shows cardPaymentAlert, so the
        // icon and the alert card always agree.
        if (receipt.isDualAuth) {
            binding.imgPaymentStatus.setImageResource(R.drawable.ic_one_ui_status_pending_32)
        } else {
            binding.imgPaymentStatus.setImageResource(R.drawable.ic_one_ui_status_success_32)
        }
        binding.cardPaymentAlert.setVisibleIf(receipt.isDualAuth)

        setKeyValueContent(
                binding.txtFrom,
                "From",
                receipt.fromAccountName,
                receipt.fromAccountNumber
        )

        setKeyValueContent(
                binding.txtTo,
                "To",
                receipt.toAccountName,
                receipt.toAccountNumber
        )

        setKeyValueContent(
                binding.txtEft,
                "EFT Code",
                receipt.eft
        )

        // Lines stack in the order paymentFrequency, payingWhen, untilWhen, arrivingWhen, and any
        // null one is skipped.
        setKeyValueContent(
                binding.txtWhen,
                "When",
                receipt.paymentFrequency,
                receipt.payingWhen,
                receipt.untilWhen,
                receipt.arrivingWhen
        )

        setKeyValueContent(
                binding.txtEndToEndId,
                "Reference",
                receipt.endToEndId
        )

        setKeyValueContent(
                binding.txtPaymentType,
                "Payment type",
                receipt.paymentType
        )

        setKeyValueContent(
                binding.txtReceiptNumber,
                "Receipt number",
                receipt.receiptNumber
        )

        binding.cardInstallAuthenticator.setVisibleIf(receipt.showAuthenticatorCard)
        (itemAdapterListener.get() as? ItemClickListener)?.let { listener ->
            binding.cardInstallCta.setOnClickListener {
                listener.onItemClick()
            }
        }
    }

    interface ItemClickListener {
        fun onItemClick()
    }

    companion object {
        private const val SHORT_DESCRIPTION_MAX_LENGTH = 18
    }
}
