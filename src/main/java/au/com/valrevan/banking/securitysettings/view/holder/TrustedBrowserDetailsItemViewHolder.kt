/*
 * Fills one trusted-browser detail row from an ItemData and sends its taps back to the screen.
 * setContent writes the name, dates and locations. While a revoke is pending it swaps the revoke
 * button for a progress bar, then attaches the click handlers. Each handler asks the
 * ItemAdapterListener for its target and acts only when that target is a PairView: rename taps go
 * to showChange and revoke taps go to showPair.
 */
package au.com.valrevan.banking.securitysettings.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.security.view.PairView
import app.util.appendClickableIcon
import app.util.setVisibleIf
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.TrustedBrowserDetailsItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class TrustedBrowserDetailsItemViewHolder(
    inflater: LayoutInflater,
    parent: ViewGroup
) : BaseViewHolder<TrustedBrowserDetailsItem>(inflater, R.layout.item_trusted_browser_details, parent) {
    /**
     * Each view is looked up on first access and then reused, so rebinding a recycled holder does
     * not repeat findViewById.
     */
    private val txtBrowserNickName by lazy { itemView.findViewById<TextView>(R.id.txt_browser_nick_name) }
    private val txtLastAccessDate by lazy { itemView.findViewById<TextView>(R.id.txt_last_access_date) }
    private val txtRegistrationDate by lazy { itemView.findViewById<TextView>(R.id.txt_registration_date) }
    private val txtLastAccessLocation by lazy { itemView.findViewById<TextView>(R.id.txt_last_access_location) }
    private val txtRegistrationLocation by lazy { itemView.findViewById<TextView>(R.id.txt_registration_location) }
    private val btnRevokeTrustedBrowser by lazy { itemView.findViewById<View>(R.id.btnRevokeTrustedBrowser) }
    private val layoutProgressBar by lazy { itemView.findViewById<View>(R.id.layout_progress_bar) }

    fun setContent(item: TrustedBrowserDetailsItem.ItemData, itemAdapterListener: ItemAdapterListener) {
        txtBrowserNickName.text = item.browserFriendlyName
        // This runs after the text is assigned, so the edit icon acts on the current name, and it
        // makes the same showChange call as tapping the name itself.
        txtBrowserNickName.appendClickableIcon(iconRes = au.com.afg.R.drawable.ic_one_ui_edit_24, colorRes = au.com.afg.R.color.one_ui_default) {
            (itemAdapterListener.get() as? PairView)?.showChange(item.fingerprint, item.browserNickName)
        }

        txtLastAccessDate.text = item.lastAccessDate
        txtLastAccessLocation.text = item.lastAccessLocation
        // Location rows are hidden when their string is empty, while the two date rows are always
        // shown.
        txtLastAccessLocation.setVisibleIf(item.lastAccessLocation.isNotEmpty())
        txtRegistrationDate.text = item.registrationDate
        txtRegistrationLocation.text = item.registrationLocation
        txtRegistrationLocation.setVisibleIf(item.registrationLocation.isNotEmpty())

        // The button keeps its space while the progress bar is shown in its place
        btnRevokeTrustedBrowser.setVisibleIf(!item.isRevoking, View.INVISIBLE)
        // This is the opposite of the button: the progress bar is shown only while isRevoking is
        // true.
        layoutProgressBar.setVisibleIf(item.isRevoking)

        // The listeners are set on every bind and replace the previous ones, so a recycled row
        // never acts on an earlier item's fingerprint.
        txtBrowserNickName.setOnClickListener {
            (itemAdapterListener.get() as? PairView)?.showChange(item.fingerprint, item.browserNickName)
        }

        btnRevokeTrustedBrowser.setOnClickListener {
            (itemAdapterListener.get() as? PairView)?.showPair(item.fingerprint, item.browserNickName)
        }
    }
}
