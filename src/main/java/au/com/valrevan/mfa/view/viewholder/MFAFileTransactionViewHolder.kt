/*
 * Fills one transaction row of a file from its item: direction, account name with a tinted icon,
 * BSB and account number, and amount. The amount's text picks its colour. A leading minus uses the
 * theme's negative text colour, and anything else uses the normal alert text colour.
 */
package au.com.valrevan.mfa.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util.getThemeColor
import au.com.valrevan.telrario.listener.ItemAdapterListener
import databinding.MfaFileTransactionItemBinding
import au.com.valrevan.mfa.view.MFAFileTransactionItem
import resources.AlertResources
import resources.R
import au.com.valrevan.view.setCompoundDrawablesWithTint

class MFAFileTransactionViewHolder private constructor(private val binding: MfaFileTransactionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) : this(
        MfaFileTransactionItemBinding.inflate(layoutInflater, parent, false)
    )

    internal fun setContent(fileItem: MFAFileTransactionItem, itemAdapterListener: ItemAdapterListener) {
        binding.run {
            transactionDirectionText.setText(fileItem.item.transactionDirection)
            accountNameTextView.setText(fileItem.item.accountName)
            // Tints the icon resource and attaches it to the account name view, using that view's
            // context.
            accountNameTextView.setCompoundDrawablesWithTint(
                accountNameTextView.context,
                fileItem.item.accountNameIconResId
            )
            bsbAcctNoText.setText(fileItem.item.bsbAcctNo)
            amountText.text = fileItem.item.amount


            // Both branches set a colour because a recycled holder keeps the last one; for example
            // "-20.00" is shown in the negative colour and "20.00" in the normal colour.
            if (fileItem.item.amount.startsWith("-")) {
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
