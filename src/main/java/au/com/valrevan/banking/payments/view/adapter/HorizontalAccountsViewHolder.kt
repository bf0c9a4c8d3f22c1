package au.com.valrevan.banking.payments.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.accounts.AccountFormatter.formatAccountLabel as formatAccountTitle
import app.accounts.AccountHelper.getDisplaySubtitle
import app.callback.SelectionListener
import app.common.truncate
import au.com.afg.payments.R
import au.com.valrevan.account.model.helper.iconId
import au.com.valrevan.repository.accounts.model.Account

/**
 * View holder for horizontal accounts list
 */
class HorizontalAccountsViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_carousel_account_card, parent, false)) {

    /**
     * Each view is looked up once, on first bind, and then reused every time this holder is
     * recycled for another account.
     */
    private val txtProductName: TextView by lazy {
        itemView.findViewById<TextView>(R.id.txt_product_name)
    }
    private val txtAccountNumber: TextView by lazy {
        itemView.findViewById<TextView>(R.id.txt_account_number)
    }
    private val txtAvailableBalance: TextView by lazy {
        itemView.findViewById<TextView>(R.id.txt_available_balance)
    }
    private val imageIcon: ImageView by lazy {
        itemView.findViewById<ImageView>(R.id.img_icon)
    }
    private val layoutTick: View by lazy {
        itemView.findViewById<View>(R.id.layout_fab)
    }

    /**
     * Binds the data to the UI
     *
     * @param account the account object
     * @param isSelected flag indicating if current account is selected or not
     * @param selectionListener the listener object to be notified on selection updates
     * @param isClickable flag passed on to the listener when the card is clicked
     */
    fun setContent(account: Account, isSelected: Boolean, selectionListener: SelectionListener?, isClickable: Boolean) {
        // The joined nickname and product title goes through truncate with a limit of 21, so every
        // card's title length depends on this number.
        txtProductName.text = formatAccountTitle(account.nickname, account.product.productName).truncate(
                21)

        txtAccountNumber.text = account.formatBsbAccountNumber()

        // The leading space keeps the label apart from whatever text getDisplaySubtitle puts
        // before it.
        val balanceLabel = " ${itemView.context.getString(R.string.payment_account_selector_balance_available_suffix)}"
        // When getDisplaySubtitle returns null, the fixed fallback text is shown instead.
        txtAvailableBalance.text = getDisplaySubtitle(account, balanceLabel)  ?: "Balance Unavailable"

        //Set 60% opacity when not selected.
        itemView.alpha = if (isSelected) {
            1F
        } else {
            0.6F
        }

        //Load the product icon
        imageIcon.setImageDrawable(ContextCompat.getDrawable(imageIcon.context, account.accountTypeEnum.iconId))

        // The tick and the full opacity both follow isSelected, so they always change together.
        layoutTick.visibility = if (isSelected) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Set the click listener
        itemView.setOnClickListener {
            // adapterPosition is read when the click happens, not at bind time, so it reflects any
            // later moves. It can be RecyclerView.NO_POSITION (-1) while the item is being
            // removed. A null listener makes the click do nothing.
            selectionListener?.onSelectionChanged(adapterPosition, isClickable)
        }
    }
}
