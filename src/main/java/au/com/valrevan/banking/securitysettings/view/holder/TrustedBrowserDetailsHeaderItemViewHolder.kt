/*
 * Binds the header row of a trusted browser's details, where the one string item is both the
 * header text and the key for picking the icon. Views are found lazily on the first bind.
 */
package au.com.valrevan.banking.securitysettings.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.TrustedBrowserDetailsHeaderItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import app.recycler.BaseViewHolder
import app.util.setVisibleIf

class TrustedBrowserDetailsHeaderItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<TrustedBrowserDetailsHeaderItem>(inflater, R.layout.item_trusted_browser_details_header, parent) {

    private val imgIcon by lazy { itemView.findViewById<ImageView>(R.id.img_icon) }
    private val txtHeader by lazy { itemView.findViewById<TextView>(R.id.txt_header) }

    fun setContent(item: String, itemAdapterListener: ItemAdapterListener) {
        // The icon is set even when the string is blank, using whatever iconForBrowser returns for
        // it.
        imgIcon.setImageResource(TrustedBrowsersSummaryItemViewHolder.iconForBrowser(item))
        txtHeader.text = item
        // A blank string hides the header text but leaves the icon visible.
        txtHeader.setVisibleIf(!item.isBlank())
    }

}
