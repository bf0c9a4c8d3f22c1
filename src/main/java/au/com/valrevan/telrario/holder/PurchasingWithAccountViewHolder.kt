/*
 * Binds a purchasing-with-account item to a row showing a title, the account name, and the
 * formatted BSB and account number, plus an optional label/value pair and an edit icon. Views are
 * found lazily and cached per holder. Tapping the row passes the holder's adapter position and the
 * item's cashback account to the listener's target, but only when that target is a FlagStore.
 */
package au.com.valrevan.telrario.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import au.com.valrevan.telrario.item.PurchasingWithAccountItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.common.AccountLabelBuilder
import core.R
import app.recycler.BaseViewHolder
import app.recycler.FlagStore
import app.util.setVisible

class PurchasingWithAccountViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
) : BaseViewHolder<PurchasingWithAccountItem>(inflater, R.layout.item_purchasing_with_account, parent) {

    private val txtTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_title) }

    private val txtAccountName: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_account_name) }

    private val txtAccountDetails: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_account_details) }

    private val txtAccountDetailsLabel: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_account_details_label) }

    private val txtAccountDetailsValue: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_account_details_value) }

    private val imgEdit: ImageView by lazy { itemView.findViewById<ImageView>(R.id.img_edit) }

    internal fun setContent(purchasingWithAccountItem: PurchasingWithAccountItem, itemAdapterListener: ItemAdapterListener) {
        txtTitle.text = purchasingWithAccountItem.title
        txtAccountName.text = purchasingWithAccountItem.accountName
        txtAccountDetails.text = purchasingWithAccountItem.formattedBsbAccountNumber

        // The pair shows only when textLabel has non-whitespace text; null, "" or "  " all hide
        // it.
        val showCashbackAccount = !purchasingWithAccountItem.textLabel.isNullOrBlank()

        // Text is written only when the pair is shown; otherwise the views may keep text from an
        // earlier bind, but they are hidden below.
        if (showCashbackAccount) {
            // For example, the label "Cashback" becomes " - Cashback ", so it reads inline after
            // the account details.
            txtAccountDetailsLabel.text = " - ".plus(purchasingWithAccountItem.textLabel) + " "
            txtAccountDetailsValue.text = AccountLabelBuilder.buildLabel(txtAccountDetailsValue.context, purchasingWithAccountItem.textValue)
        }

        txtAccountDetailsLabel.setVisible(showCashbackAccount)
        txtAccountDetailsValue.setVisible(showCashbackAccount)
        // The edit icon is hidden unless showCanEdit is true.
        imgEdit.visibility = if (!purchasingWithAccountItem.showCanEdit) View.GONE else View.VISIBLE
        itemView.setOnClickListener {
            // adapterPosition is read at click time, so it reflects the row's current place and
            // can be RecyclerView.NO_POSITION (-1) while the row is being removed.
            val listener = itemAdapterListener.get()
            // A target that is not a FlagStore, including null, is ignored.
            if (listener is FlagStore) listener.setFlag(adapterPosition, purchasingWithAccountItem.cashbackAccount)
        }
    }
}
