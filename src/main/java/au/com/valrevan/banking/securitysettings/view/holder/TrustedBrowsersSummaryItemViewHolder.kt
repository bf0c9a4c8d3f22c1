/*
 * Fills the summary row for one browser type and wires up its manage button. setContent picks an
 * icon for the browser type through iconForBrowser, fills in the type, nickname, last-access date
 * and location, and formats a count pill. Pressing manage passes the browser type to the
 * ItemAdapterListener's target, but only when that target is a SecurityPreferenceNavigator;
 * otherwise the tap does nothing.
 */
package au.com.valrevan.banking.securitysettings.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.security.view.SecurityPreferenceNavigator
import app.util.setVisibleIf
import au.com.afg.securitysettings.R
import au.com.valrevan.banking.securitysettings.view.item.TrustedBrowsersSummaryItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class TrustedBrowsersSummaryItemViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<TrustedBrowsersSummaryItem>(inflater, R.layout.item_trusted_browsers_summary, parent) {

    companion object {
        /**
         * Matching uses exact, case-sensitive names, so "Chrome" gets the Chrome drawable while
         * "chrome" or "Edge" falls through to the default icon.
         */
        fun iconForBrowser(browserType: String) = when(browserType) {
            "Safari" -> au.com.afg.R.drawable.ic_one_ui_browser_safari_64
            "Internet Explorer" -> au.com.afg.R.drawable.ic_one_ui_browser_ie_64
            "Opera" -> au.com.afg.R.drawable.ic_one_ui_browser_opera_24
            "Firefox" -> au.com.afg.R.drawable.ic_one_ui_browser_firefox_64
            "Chrome" -> au.com.afg.R.drawable.ic_one_ui_browser_chrome_64
            else -> au.com.afg.R.drawable.ic_one_ui_browser_default_64
        }
    }

    private val txtBrowserType by lazy { itemView.findViewById<TextView>(R.id.txt_browser_type) }
    private val txtBrowserNickName by lazy { itemView.findViewById<TextView>(R.id.txt_browser_nick_name) }
    private val txtLastAccessDate by lazy { itemView.findViewById<TextView>(R.id.txt_last_access_date) }
    private val txtLastAccessLocation by lazy { itemView.findViewById<TextView>(R.id.txt_last_access_location) }
    private val txtPill by lazy { itemView.findViewById<TextView>(R.id.txt_pill) }
    private val btnManager by lazy { itemView.findViewById<View>(R.id.btn_manage) }
    private val imgIcon by lazy { itemView.findViewById<ImageView>(R.id.img_icon) }

    fun setContent(item: TrustedBrowsersSummaryItem.ItemData, itemAdapterListener: ItemAdapterListener) {
        imgIcon.setImageResource(iconForBrowser(item.browserType))

        txtBrowserType.text = item.browserType
        txtBrowserNickName.text = item.browserNickName
        // Optional fields are hidden when they are empty, but the browser type is always shown.
        txtBrowserNickName.setVisibleIf(item.browserNickName.isNotEmpty())

        txtLastAccessDate.text = item.lastAccessDate
        txtLastAccessDate.setVisibleIf(item.lastAccessDate.isNotEmpty())

        txtLastAccessLocation.text = item.lastAccessLocation
        txtLastAccessLocation.setVisibleIf(item.lastAccessLocation.isNotEmpty())

        // The count is passed twice, once to choose the plural form and once as the format
        // argument, so counts of 1 and 3 can pick different wordings under the locale's plural
        // rules.
        txtPill.text = itemView.context.resources.getQuantityString(R.plurals.trusted_browsers_number, item.registeredBrowserNumber, item.registeredBrowserNumber)

        // openPreference receives the same browser-type string that is shown in txtBrowserType and
        // used to pick the icon.
        btnManager.setOnClickListener {
            (itemAdapterListener.get() as? SecurityPreferenceNavigator)?.openPreference(item.browserType)
        }
    }

}
