/*
 * Wraps one app installation on a connected device as a list item. The constructor packs its six
 * arguments into a Serializable ItemData that it hands to BaseItem, and installId and appIcon are
 * also kept as public properties. The list id comes from installId alone. Binding passes the data
 * and the adapter listener to ConnectedDeviceAppDetailsItemViewHolder, which is also created here.
 */
package au.com.valrevan.banking.securitysettings.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import au.com.valrevan.banking.securitysettings.view.holder.ConnectedDeviceAppDetailsItemViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class ConnectedDeviceAppDetailsItem(
    val installId: String,
    appName: String,
    @DrawableRes val appIcon: Int,
    lastAccessDate: String,
    lastAccessLocation: String,
    deactivating: Boolean
) : BaseItem<ConnectedDeviceAppDetailsItem.ItemData, ConnectedDeviceAppDetailsItemViewHolder>(
    ItemData(
        installId = installId,
        appName = appName,
        appIcon = appIcon,
        lastAccessDate = lastAccessDate,
        lastAccessLocation = lastAccessLocation,
        isDeactivating = deactivating
    )
) {
    data class ItemData(
        val installId: String,
        val appName: String,
        @DrawableRes val appIcon: Int,
        val lastAccessDate: String,
        val lastAccessLocation: String,
        val isDeactivating: Boolean
    ) : Serializable

    /**
     * The String hash is an Int widened to Long. Two items with the same installId get the same id
     * even if their name, dates or deactivating flag differ, and different installIds can still
     * share an id.
     */
    override fun getId(): Long = item.installId.hashCode().toLong()
    override fun onBindViewHolder(holder: ConnectedDeviceAppDetailsItemViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(item, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = ConnectedDeviceAppDetailsItemViewHolder(layoutInflater, parent)
}
