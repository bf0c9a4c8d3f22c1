/*
 * Fills one transaction row with its description, signed and coloured amount, optional category
 * and notes, a leading icon, an attachment strip and click handling. The leading icon is hidden,
 * shown as a selection checkbox, or shown as a merchant logo or category image, depending on the
 * item. Each holder keeps its layout manager and attachment adapter across rebinds, creating them
 * only on its first bind. Clicks go to the listener from itemAdapterListener only when it
 * implements TransactionItemClickListener. Rows in selection mode send onItemClick and all other
 * rows send onItemSecondaryClick.
 */
package au.com.valrevan.ui.Accounts.view.adapter.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.R
import app.budget.category.TransactionUtils
import app.databinding.MerchantLogoBinding
import app.recycler.BaseViewHolder
import app.option.Option
import app.transaction3.isCredit
import app.util.TransactionLogoBinder
import app.util.CurrencyFormatter
import app.util.getThemeColor
import app.util.isNightMode
import au.com.valrevan.account.view.adapter.AttachmentAdapter
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.search.view.item.TransactionSearchItem
import au.com.valrevan.transaction.view.item.TransactionBaseItem
import au.com.valrevan.view.hide
import au.com.valrevan.view.makeInvisible
import au.com.valrevan.view.show

class TransactionViewHolder(inflater: LayoutInflater, group: ViewGroup) : BaseViewHolder<TransactionBaseItem>(inflater, R.layout.list_item_transaction, group) {
    /**
     * Bound lazily onto the itemView that BaseViewHolder inflates, so it and the view properties
     * read through it resolve on first use.
     */
    private val binding  by lazy {MerchantLogoBinding.bind(itemView)}
    val imgCategory: ImageView by lazy { binding.imgCategory }
    private val selectionStateIcon: ImageView by lazy { binding.imgSelectionState }
    private val recyclerViewAttachments: RecyclerView by lazy { binding.recyclerViewAttachments }
    /**
     * Set again on every bind from isSdsSource, so it always reflects the item bound last.
     */
    private var hasMoreDetails = false
    fun hasMoreDetails(): Boolean {
        return hasMoreDetails
    }

    interface TransactionItemClickListener {
        fun onItemSecondaryClick(view: View, item: BaseItem<*,*>, position: Int)
        fun onItemClick(view: View, item: BaseItem<*,*>, position: Int)
    }

    /**
     * Both are built once per holder and then reused by every later bind of a recycled holder.
     */
    private var linearLayoutManager: LinearLayoutManager? = null
    private var attachmentAdapter: AttachmentAdapter? = null

    fun setContent(transactionBaseItem: TransactionBaseItem, itemAdapterListener: ItemAdapterListener) {
        // A bound item must carry a transaction, and binding fails at once if it does not.
        val transaction = transactionBaseItem.item.transaction ?: throw IllegalArgumentException("transaction can not be null")
        hasMoreDetails = TransactionUtils.isSdsSource(transaction)

        val description = TransactionUtils.getFormattedTitle(transaction)
        val amount = CurrencyFormatter.formatAmountDetailed(transaction.amount, transaction.isCredit(), false, true, "$")
        val categories = transaction.categories
        val notes = transaction.notes

        val categoryItem = binding.transactionItemsLayout
        categoryItem.txtDescription.text = description
        categoryItem.txtAmount.text = amount

        // The colour follows the formatted text: for example, "-$12.50" takes the theme's primary
        // colour, and any text without a leading minus takes amount_positive_color.
        val amountTextColor = if (amount.startsWith("-")) {
            categoryItem.txtAmount.context.getThemeColor(R.attr.one_ui_primary)
        } else {
            ContextCompat.getColor(categoryItem.txtAmount.context, R.color.amount_positive_color)
        }

        categoryItem.txtAmount.setTextColor(amountTextColor)

        if (!categories.isNullOrEmpty()) {
            categoryItem.layoutCategory.show()
            // The code reads two entries from the parsed result, so a result with fewer entries
            // would fail here. The subcategory gets a comma prefix so the row reads "Category,
            // Subcategory".
            val result = TransactionUtils.parseCategory(categories)
            categoryItem.txtCategory.text = result[0]
            categoryItem.txtSubCategory.text = ", ${result[1]}"
        } else {
            categoryItem.layoutCategory.hide()
        }
        if (!notes.isNullOrEmpty()) {
            categoryItem.txtNotes.show()
            categoryItem.txtNotes.text = notes
        } else {
            categoryItem.txtNotes.hide()
        }

        // With the icon hidden, the category image, all logo cards and the selection icon are
        // hidden together.
        if (transactionBaseItem.item.isIconHidden) {
            imgCategory.hide()
            TransactionLogoBinder.hideCards(binding.cvImgCategory, binding.cvLogoInitials, binding.cvMerchantLogo)
            selectionStateIcon.hide()
        } else {
            // Only a TransactionSearchItem carries editSelectionState, so every other item gets
            // null here and takes the logo branch.
            val selectionState = (transactionBaseItem as? TransactionSearchItem)?.item?.editSelectionState

            if (selectionState is Option.Flagged) {
                TransactionLogoBinder.hideCards(binding.cvImgCategory, binding.cvLogoInitials, binding.cvMerchantLogo)
                selectionStateIcon.show()
                // A true flag shows the ticked box and a false flag shows the empty box.
                selectionStateIcon.setImageResource(if (selectionState.flag) {
                    R.drawable.ic_one_ui_checkbox_ticked_24
                } else {
                    R.drawable.ic_one_ui_checkbox_empty_24
                })
            } else {
                selectionStateIcon.makeInvisible()
                if (transactionBaseItem.item.showMerchantLogo) {
                    TransactionLogoBinder.bindLogo(transactionBaseItem.item.transaction,
                        transactionBaseItem.item.environment,
                        binding.cvMerchantLogo,
                        binding.imgLogo,
                        binding.cvLogoInitials,
                        binding.logoInitials,
                        binding.cvImgCategory,
                        binding.imgCategory,
                        itemView.resources,
                        itemView.context.isNightMode())
                } else {
                    TransactionLogoBinder.showCategory(transaction,
                        binding.imgCategory,
                        binding.cvImgCategory,
                        binding.cvLogoInitials,
                        binding.cvMerchantLogo,
                        false, itemView.context.isNightMode())
                }
            }

            // Only search items get this click handler, and it always sends onItemClick whatever
            // the selection state.
            if ((transactionBaseItem as? TransactionSearchItem) != null) {
                binding.categoryClickReceiver.setOnClickListener { view: View ->
                    val listener = itemAdapterListener.get()
                    if (listener is TransactionViewHolder.TransactionItemClickListener) {
                        listener.onItemClick(view, transactionBaseItem, adapterPosition)
                    }
                }
            }
        }

        if (linearLayoutManager == null) {
            linearLayoutManager = LinearLayoutManager(recyclerViewAttachments.context, LinearLayoutManager.HORIZONTAL, false)
        }

        val attachmentList = transaction.attachmentList

        // An empty list hides the strip and leaves the existing adapter untouched.
        if (attachmentList.isNotEmpty()) {
            recyclerViewAttachments.layoutManager = linearLayoutManager

            if (attachmentAdapter == null) {
                // The adapter is built with the transactionModel of the first item this holder
                // binds. Later binds only pass new attachments to it.
                attachmentAdapter = AttachmentAdapter(transactionBaseItem.transactionModel)
            }
            attachmentAdapter?.updateAttachments(attachmentList, transaction.accountId, itemAdapterListener)
            recyclerViewAttachments.adapter = attachmentAdapter
            recyclerViewAttachments.setHasFixedSize(true)
            recyclerViewAttachments.show()
        } else {
            recyclerViewAttachments.hide()
        }
        // The listener is fetched once per bind and captured by the click lambdas, but
        // adapterPosition is read at click time.
        val listener = itemAdapterListener.get()
        val selectionState = (transactionBaseItem as? TransactionSearchItem)?.item?.editSelectionState

        // The same selection check as above decides whether a row click means selecting or opening
        // the secondary action.
        if (selectionState is Option.Flagged) {
            itemView.setOnClickListener { view: View ->
                if (listener is TransactionViewHolder.TransactionItemClickListener) {
                    listener.onItemClick(view, transactionBaseItem, adapterPosition)
                }
            }
        } else {
            itemView.setOnClickListener { view: View ->
                if (listener is TransactionViewHolder.TransactionItemClickListener) {
                    listener.onItemSecondaryClick(view, transactionBaseItem, adapterPosition)
                }
            }
        }
    }
}
