/*
 * Fills a group payment transaction row with a title, an optional subtitle, the account, the
 * reference and the amount, then colours the amount by its text. The subtitle visibility and the
 * amount colour are set in both branches, so a recycled holder shows nothing left over from a
 * previous row.
 */
package au.com.valrevan.mfa.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.getThemeColor
import au.com.valrevan.telrario.listener.ItemAdapterListener
import databinding.MfaGroupPaymentTransactionItemBinding
import au.com.valrevan.mfa.view.MfaGroupPaymentTransactionItem
import resources.AlertResources
import resources.R

class MfaGroupPaymentTransactionViewHolder private constructor(private val binding: MfaGroupPaymentTransactionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) : this(
        MfaGroupPaymentTransactionItemBinding.inflate(layoutInflater, parent, false)
    )

    internal fun setContent(fileItem: MfaGroupPaymentTransactionItem, itemAdapterListener: ItemAdapterListener) {
        binding.run {
            titleText.setText(fileItem.item.title)

            // Blank covers empty and whitespace-only text, so a subtitle of " " is hidden.
            if (fileItem.item.subtitle.isBlank()) {
                subtitleText.visibility = View.GONE
            } else {
                subtitleText.setText(fileItem.item.subtitle)
                // Needed to show the subtitle again on a holder that an earlier blank row hid.
                subtitleText.visibility = View.VISIBLE
            }

            accountText.setText(fileItem.item.account)
            referenceText.setText(fileItem.item.reference)
            amountText.setText(fileItem.item.amount)

            // Negative and masked amounts use the negative text colour
            if (fileItem.item.amount.startsWith("-") || fileItem.item.amount == "$********") {
                // For example "-5.00" gets the negative colour and "5.00" falls to the normal
                // colour.
                binding.amountText.setTextColor(itemView.context.getThemeColor(R.color.negativeText))
            } else {
                binding.amountText.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        AlertResources.normalText
                    )
                )
            }
        }
    }
}
