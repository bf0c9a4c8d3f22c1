/*
 * Row view holder that fills two text views from the card carried by an MfaCardValueItem.
 */
package au.com.valrevan.payment.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.mfa.view.MfaCardValueItem

/**
 * Shows the card of an MFA request: its product name and its card number.
 */
class MfaCardValueViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<MfaCardValueItem>(inflater, R.layout.item_mfa_card_value, parent) {

    /**
     * Both views are found once, when the holder is built, and reused on every setContent.
     */
    private val txtCardName: TextView = itemView.findViewById(R.id.txt_card_name)

    private val txtCardNumber: TextView = itemView.findViewById(R.id.txt_card_number)

    /**
     * Overwrites both texts on each call, so a recycled row shows nothing from its previous card.
     */
    fun setContent(item: MfaCardValueItem) {
        txtCardName.text = item.card.productName
        txtCardNumber.text = item.card.cardNumber
    }
}
