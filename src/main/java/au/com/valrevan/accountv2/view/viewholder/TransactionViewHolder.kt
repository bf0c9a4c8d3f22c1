/*
 * Binds one transaction row of a list: `setContent` fills the description, amount colour, running
 * balance, category, notes, logo or selection checkbox and attachment strip, then sets click
 * handlers. The item's `editSelectionState` drives two things together: `Option.Empty` shows a
 * logo and makes a row tap select the item, while `Option.Flagged` shows a checkbox and makes a
 * row tap toggle selection. Every callback goes through `itemAdapterListener.get()` cast to
 * `ItemActionListener`, so a listener of another type makes taps do nothing. The view lookups,
 * layout manager and attachment adapter are made once per holder and reused when the holder is
 * rebound to other items.
 */
package au.com.valrevan.accountv2.view.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.budget.category.TransactionUtils
import app.option.Option
import app.recycler.BaseViewHolder
import app.util.TransactionLogoBinder
import app.util.getThemeColor
import app.util.isNightMode
import app.util.setVisible
import au.com.afg.accountdetails.R
import au.com.valrevan.account.view.adapter.AttachmentAdapter
import au.com.valrevan.accountv2.view.item.TransactionItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.view.hide
import au.com.valrevan.view.show
import databinding.ListItemTransactionV2Binding

class TransactionViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<TransactionItem>(
    inflater, R.layout.list_item_transaction_v2, parent
) {

    /**
     * Callbacks the host supplies through `ItemAdapterListener`: `onSelectionToggle` fires for
     * logo-card taps and for row taps in selection mode, and `onItemSelect` fires for row taps
     * outside selection mode.
     */
    interface ItemActionListener {
        fun onSelectionToggle(view: View, item: BaseItem<*, *>, position: Int)
        fun onItemSelect(view: View, item: BaseItem<*, *>, position: Int)
    }

    /**
     * Used only to reach the selection-state icon; the other views are found by id below.
     */
    private val binding: ListItemTransactionV2Binding by lazy {
        ListItemTransactionV2Binding.bind(itemView)
    }

    /**
     * Each lookup runs once, on first access, and the result is kept for every later bind of this
     * recycled holder.
     */
    val mTxtDescription: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_description) }
    val mTxtAmount: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_amount) }
    val mTxtCategory: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_category) }
    val mTxtSubCategory: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_sub_category) }
    val mLayoutCategory: LinearLayout by lazy { itemView.findViewById<LinearLayout>(R.id.layout_category) }
    val imgCategory: ImageView by lazy { itemView.findViewById<ImageView>(R.id.img_category) }
    val imgLogo: ImageView by lazy { itemView.findViewById<ImageView>(R.id.img_logo) }
    val cvImgCategory: CardView by lazy { itemView.findViewById<CardView>(R.id.cv_img_category) }
    val cvMerchantLogo: CardView by lazy { itemView.findViewById<CardView>(R.id.cv_merchant_logo) }
    val cvLogoInitials: CardView by lazy { itemView.findViewById<CardView>(R.id.cv_logo_initials) }
    val logoInitials: TextView by lazy { itemView.findViewById<TextView>(R.id.logo_initials) }
    val mTxtNotes: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_notes) }
    val txtRunningBalance: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_running_balance) }
    val mRecyclerViewAttachments: RecyclerView by lazy { itemView.findViewById<RecyclerView>(R.id.recycler_view_attachments) }
    val layoutTransaction: RelativeLayout by lazy { itemView.findViewById<RelativeLayout>(R.id.layout_transaction) }
    /**
     * Created on the first `setContent` and kept, so rebinding does not allocate a new manager.
     */
    private var mLinearLayoutManager: LinearLayoutManager? = null
    /**
     * Made on the first bind that has attachments, with that item's `transactionModel`; later
     * binds reuse it and only pass in new attachments.
     */
    private var mAttachmentAdapter: AttachmentAdapter? = null
    private val selectionStateIcon: ImageView by lazy { binding.imgSelectionState }
    private var mHasMoreDetails = false

    /**
     * `adapterPosition` is read when the tap happens, not at bind time, so it reflects the row's
     * position at that moment.
     */
    private fun setLogoOnClickListener(itemAdapterListener: ItemAdapterListener, item: TransactionItem) {
        (itemAdapterListener.get() as? ItemActionListener)?.onSelectionToggle(itemView, item, adapterPosition)
    }

    /**
     * The same toggle goes on all three cards, whichever one the logo binder leaves visible.
     */
    private fun setUpLogoOnClick(itemAdapterListener: ItemAdapterListener, item: TransactionItem) {
        cvImgCategory.setOnClickListener { setLogoOnClickListener(itemAdapterListener, item) }
        cvMerchantLogo.setOnClickListener { setLogoOnClickListener(itemAdapterListener, item) }
        cvLogoInitials.setOnClickListener { setLogoOnClickListener(itemAdapterListener, item) }
    }

    /**
     * Start and end padding are kept; only top and bottom change. An item that both opens and
     * closes its group gets large padding on both sides, and a middle item gets regular padding on
     * both.
     */
    private fun updatePadding(isTopGroup: Boolean, isBottomGroup: Boolean) {
        val regularPadding = layoutTransaction.context.resources
            .getDimensionPixelOffset(au.com.afg.R.dimen.transaction_item_padding_top_bottom_normal)
        val largePadding = layoutTransaction.context.resources
            .getDimensionPixelOffset(au.com.afg.R.dimen.transaction_item_padding_top_bottom_large)
        val top = if (isTopGroup) largePadding else regularPadding
        val bottom = if (isBottomGroup) largePadding else regularPadding
        layoutTransaction.setPadding(layoutTransaction.paddingStart, top, layoutTransaction.paddingEnd, bottom)
    }

    /**
     * Every section either shows and fills its view or hides it, so nothing from the item this
     * holder showed before stays on screen.
     */
    fun setContent(item: TransactionItem, itemAdapterListener: ItemAdapterListener) {
        val transaction = item.item

        // Padding and hasMoreDetails
        updatePadding(transaction.isTopGroup, transaction.isBottomGroup)
        mHasMoreDetails = transaction.hasMoreDetails

        // Description
        mTxtDescription.text = transaction.description

        // Amount
        val amount = transaction.formattedAmount
        mTxtAmount.text = amount
        // Sign is taken from the formatted text: `"-12.50"` gets the theme's primary colour, and
        // `"12.50"` gets the positive-amount colour.
        if (amount.startsWith("-")) {
            mTxtAmount.setTextColor(getThemeColor(itemView.context, au.com.afg.R.attr.one_ui_primary))
        } else {
            mTxtAmount.setTextColor(ContextCompat.getColor(mTxtAmount.context, au.com.afg.R.color.transactions_v2_amount_positive))
        }

        // Running balance
        txtRunningBalance.text = transaction.formattedRunningBalance
        // The text is assigned even when null; visibility then follows whether a balance exists.
        txtRunningBalance.setVisible(transaction.formattedRunningBalance != null)

        // Category
        val category = transaction.categories
        if (category != null && category.isNotEmpty()) {
            mLayoutCategory.show()
            // Entry 0 becomes the category and entry 1 is shown after a comma as the subcategory;
            // both indexes are read with no size check, so the parsed list needs at least two
            // entries.
            val categoryList = TransactionUtils.parseCategory(category)
            mTxtCategory.text = categoryList[0]
            mTxtSubCategory.text = ", ${categoryList[1]}"
        } else {
            mLayoutCategory.hide()
        }

        // Notes
        val notes = transaction.notes
        if (notes != null && notes.isNotEmpty()) {
            mTxtNotes.show()
            mTxtNotes.text = notes
        } else {
            mTxtNotes.hide()
        }

        // Logo and selection state
        when (val selState = item.editSelectionState) {
            is Option.Empty -> {
                // `bindLogo` gets all three cards and chooses among them; `showCategory` is the
                // path when merchant logos are off.
                if (item.showMerchantLogo) {
                    TransactionLogoBinder.bindLogo(
                        item.transaction,
                        item.environment,
                        cvMerchantLogo,
                        imgLogo,
                        cvLogoInitials,
                        logoInitials,
                        cvImgCategory,
                        imgCategory,
                        itemView.resources,
                        itemView.context.isNightMode()
                    )
                } else {
                    TransactionLogoBinder.showCategory(
                        item.transaction,
                        imgCategory,
                        cvImgCategory,
                        cvLogoInitials,
                        cvMerchantLogo,
                        false,
                        itemView.context.isNightMode()
                    )
                }
                selectionStateIcon.hide()
            }
            is Option.Flagged -> {
                // The cards are hidden so the checkbox takes the logo's place; `flag` picks a
                // ticked or empty box.
                TransactionLogoBinder.hideCards(cvImgCategory, cvLogoInitials, cvMerchantLogo)
                val iconId = if (selState.flag) {
                    au.com.afg.R.drawable.ic_one_ui_checkbox_ticked_24
                } else {
                    au.com.afg.R.drawable.ic_one_ui_checkbox_empty_24
                }
                selectionStateIcon.show()
                selectionStateIcon.setImageResource(iconId)
            }
        }

        // Attachments
        if (mLinearLayoutManager == null) {
            mLinearLayoutManager = LinearLayoutManager(
                mRecyclerViewAttachments.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        }
        val attachments = transaction.attachmentList
        if (attachments.isNotEmpty()) {
            // The manager is attached only when there is something to show; with no attachments
            // the list is just hidden.
            mRecyclerViewAttachments.layoutManager = mLinearLayoutManager
            if (mAttachmentAdapter == null) {
                // The adapter keeps the `transactionModel` of the first item that made it, even
                // after the holder is rebound to another transaction.
                mAttachmentAdapter = AttachmentAdapter(item.transactionModel)
            }
            mAttachmentAdapter?.updateAttachments(attachments, transaction.accountId, itemAdapterListener)
            mRecyclerViewAttachments.adapter = mAttachmentAdapter
            mRecyclerViewAttachments.setHasFixedSize(true)
            mRecyclerViewAttachments.show()
        } else {
            mRecyclerViewAttachments.hide()
        }

        // Click listeners
        when (item.editSelectionState) {
            is Option.Empty -> {
                itemView.setOnClickListener { view ->
                    (itemAdapterListener.get() as? ItemActionListener)?.onItemSelect(view, item, adapterPosition)
                }
            }
            is Option.Flagged -> {
                itemView.setOnClickListener {
                    (itemAdapterListener.get() as? ItemActionListener)?.onSelectionToggle(itemView, item, adapterPosition)
                }
            }
        }

        // Runs in both modes, so the logo cards carry the toggle handler even while selection mode
        // keeps them hidden.
        setUpLogoOnClick(itemAdapterListener, item)
    }
}
