/*
 * Binds a terms row by setting its text from the item's title and its icon from the item's icon
 * resource id, with the layout inflated by the base holder.
 */
package au.com.valrevan.creditcardaccountclosure.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.creditcardaccountclosure.view.item.AccountClosureTermsItem
import app.recycler.BaseViewHolder

class AccountClosureTermsViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<AccountClosureTermsItem>(inflater, R.layout.list_item_account_close_terms, parent) {

    /**
     * These views are found eagerly at construction, unlike the lazy lookups in the other holders.
     */
    val txtTerms: TextView = itemView.findViewById(R.id.txt_terms) as TextView
    val imgTerms: ImageView = itemView.findViewById(R.id.img_terms) as ImageView

    /**
     * No click listener is set here, so this holder gives the row no tap behaviour.
     */
    fun setContent(
        accountClosureTermsItem: AccountClosureTermsItem,
        itemAdapterListener: ItemAdapterListener
    ) {
        txtTerms.setText(accountClosureTermsItem.item.title)
        imgTerms.setImageResource(accountClosureTermsItem.item.iconId)
    }
}
