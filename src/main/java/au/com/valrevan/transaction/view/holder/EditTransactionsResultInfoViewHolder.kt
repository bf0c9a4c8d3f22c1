/*
 * Binds one row of an edit-transactions result list from an EditTransactionsResultInfoItem.
 * setItem fills in the description, amount and categories. It then rebuilds the row's PillView
 * children, one per update entry, and points the Flow helper at their new ids so the pills are
 * arranged together. Finally it shows either the merchant logo or only the category icon,
 * depending on the item's showMerchantLogo flag.
 */
package au.com.valrevan.transaction.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import au.com.afg.R
import au.com.valrevan.transaction.view.item.EditTransactionsResultInfoItem
import app.budget.category.TransactionUtils
import app.databinding.CategoryPillBinding
import app.transactiondetails.PillView
import app.recycler.BaseViewHolder
import app.util.TransactionLogoBinder
import app.util.getThemeColor
import app.util.isNightMode

class EditTransactionsResultInfoViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<EditTransactionsResultInfoItem>(inflater, R.layout.list_item_edit_transactions_result_info, parent) {
    val binding: CategoryPillBinding by lazy {
        CategoryPillBinding.bind(itemView)
    }

    fun setItem(item: EditTransactionsResultInfoItem) {
        binding.txtAccountInfo.text = item.info.transactionDescription
        binding.txtAmount.text = item.info.amount
        with(binding.txtAmount) {
            // The amount is a string, so its sign is judged by a leading minus: "-12.50" takes the
            // theme's primary colour, while "12.50" takes the positive colour.
            if(item.info.amount.startsWith("-")) {
                setTextColor(itemView.context.getThemeColor(R.attr.one_ui_primary))
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.transactions_v2_amount_positive))
            }
        }
        val transaction = item.info.transaction
        // Parsed category names are joined with a comma and a space, so two categories A and B
        // become "A, B".
        binding.txtCategory.text = TransactionUtils.parseCategory(transaction.categories).joinToString(", ")
        // Copied to a list first, as removing views while walking the children would skip some.
        binding.pilContainer.children
            .filter { it is PillView }
            .toList()
            .forEach {
                binding.pilContainer.removeView(it)
            }
        // Collects the ids of this bind's pills, because the Flow refers to its views by id.
        val viewId = mutableListOf<Int>()
        item.info.updateInfoList.forEach { updateInfo ->
            val pilView = PillView(itemView.context).apply {
                setStatus(updateInfo.data, updateInfo.isSuccessful)
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                // Each new pill needs its own id, or the Flow could not refer to it.
                id = View.generateViewId()
            }
            viewId.add(pilView.id)
            binding.pilContainer.addView(pilView)
        }
        // Replacing referencedIds as a whole drops the ids of the pills removed above, so only the
        // current pills are arranged.
        binding.flowPills.referencedIds = viewId.toIntArray()
        if (item.item.showMerchantLogo) {
            val merchantLogo = item.info.environmentName
            TransactionLogoBinder.bindLogo(
                transaction,
                merchantLogo,
                binding.cvMerchantLogo,
                binding.imgLogo,
                binding.cvLogoInitials,
                binding.logoInitials,
                binding.cvImgCategory,
                binding.imgCategory,
                itemView.resources,
                itemView.context.isNightMode()
            )
        } else {
            // With the flag off, showCategory runs instead and no merchant logo is bound.
            TransactionLogoBinder.showCategory(
                transaction,
                binding.imgCategory,
                binding.cvImgCategory,
                binding.cvLogoInitials,
                binding.cvMerchantLogo,
                false,
                itemView.context.isNightMode()
            )
        }
    }
}
