/*
 * Shows one application row: the app's name, an icon chosen from its identifier, one of two
 * dividers, its last access time both as a formatted date and as a relative string, and a delete
 * button. The row views are looked up from itemView only when first used, and the holder keeps
 * them after that. setContent must run on every bind, because it overwrites every field and
 * replaces the click listener. When delete is tapped, the listener is fetched from
 * itemAdapterListener at that moment; if it is not an AccountIdsListener, the tap does nothing.
 */
package au.com.valrevan.device.management.view.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.device.management.view.item.ApplicationItem
import devices.R
import notificationlisteners.AccountIdsListener
import app.recycler.BaseViewHolder
import app.util.DateTimeUtils
import app.util.FormatUtils

class ApplicationViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<ApplicationItem>(inflater, R.layout.device_management_item_applications, parent) {

    private val txtAppName by lazy { itemView.findViewById<TextView>(R.id.txtAppName) }
    private val txtLastAccessed by lazy { itemView.findViewById<TextView>(R.id.txtLastAccessed) }
    private val txtLastAccessedDate by lazy { itemView.findViewById<TextView>(R.id.txtLastAccessedDate) }
    private val viewLongDivider by lazy { itemView.findViewById<View>(R.id.viewLongDivider) }
    private val viewShortDivider by lazy { itemView.findViewById<View>(R.id.viewShortDivider) }
    private val imageDelete by lazy { itemView.findViewById<ImageView>(R.id.imageDelete) }
    private val imageAppIcon by lazy { itemView.findViewById<ImageView>(R.id.imageAppIcon) }

    internal fun setContent(applicationItem: ApplicationItem, itemAdapterListener: ItemAdapterListener) {
        txtAppName.text = applicationItem.item.name

        // The comparison ignores case, so an identifier such as "AUTHENTICATOR" also gets the
        // authenticator icon, and any other value gets the generic one.
        val ref = when (applicationItem.item.appIdentifier.equals("authenticator", true)) {
            true -> R.drawable.mam_icon_authenticator
            else -> R.drawable.mam_icon_app
        }
        imageAppIcon.setImageResource(ref)

        // Exactly one divider is shown, and GONE removes the other from layout so it takes no
        // space.
        when (applicationItem.shortDivider) {
            true -> {
                viewShortDivider.visibility = View.VISIBLE
                viewLongDivider.visibility = View.GONE
            }
            else -> {
                viewShortDivider.visibility = View.GONE
                viewLongDivider.visibility = View.VISIBLE
            }
        }

        // The stored timestamp includes a zone offset, and it is shown as day, short month, year
        // and 12-hour time with AM/PM after the "Last accessed" label.
        txtLastAccessedDate.text = LAST_ACCESSED +
                " " + FormatUtils.convertDateFormat(
                applicationItem.item.lastAccess, "yyyy-MM-dd'T'HH:mm:ssZZZZZ",
                "dd MMM yyyy hh:mm a")

        // If parsing fails, the safe call yields null and the text is cleared, so a recycled row
        // does not keep a stale relative time.
        txtLastAccessed.text = FormatUtils.parseDate(applicationItem.item.lastAccess,
                "yyyy-MM-dd'T'HH:mm:ssZZZZZ")?.let { cal ->
            DateTimeUtils.getRelativeDateString(cal.timeInMillis)
        }

        // Each bind sets a new listener, so the tap always refers to the item bound last and sends
        // a one-element list holding its install id.
        imageDelete.setOnClickListener {
            val l = itemAdapterListener.get() as? AccountIdsListener
            l?.onAccountIdsChanged(mutableListOf(applicationItem.item.installId))
        }
    }

    companion object {
        private const val LAST_ACCESSED = "Last accessed"
        private const val AUTHENTICATOR_ID = "authenticator"
    }
}
