/*
 * Shows a purchase result row: the item's text as the title, plus a success or error status icon
 * chosen by isSuccess.
 */
package au.com.valrevan.marketplace.catalogue.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.afg.marketplace.R
import au.com.valrevan.marketplace.catalogue.view.item.PurchaseStatusItem

class PurchaseStatusViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<PurchaseStatusItem>(inflater, R.layout.list_item_marketplace_purchase_status, parent) {

    private val txtTitle: TextView by lazy { itemView.findViewById<TextView>(R.id.txt_title) }
    private val imgStatus: ImageView by lazy { itemView.findViewById<ImageView>(R.id.img_status) }

    internal fun setContent(purchaseStatusItem: PurchaseStatusItem) {
        txtTitle.text = purchaseStatusItem.item
        // The icon is set on every bind in both cases, so a recycled holder never keeps the
        // previous purchase's icon. True picks the success drawable and false picks the error one.
        imgStatus.setImageResource(
            if (purchaseStatusItem.isSuccess)
                au.com.afg.R.drawable.ic_one_ui_status_success_32
            else
                au.com.afg.R.drawable.ic_one_ui_status_error_32
        )
    }

}
