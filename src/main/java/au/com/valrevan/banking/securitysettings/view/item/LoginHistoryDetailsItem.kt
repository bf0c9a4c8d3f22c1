/*
 * Models one login event as a list row. The constructor folds the device name, event name, access
 * date, location, active flag and a position marker into a Serializable ItemData for BaseItem.
 * getId hashes the event fields, and binding forwards the data with the adapter listener to
 * LoginHistoryDetailsItemViewHolder.
 */
package au.com.valrevan.banking.securitysettings.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.securitysettings.view.holder.LoginHistoryDetailsItemViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

/**
 * Represents a login history item
 */
class LoginHistoryDetailsItem(
    deviceName: String,
    eventName: String,
    accessDate: String,
    accessLocation: String,
    active: Boolean,
    val positionType: PositionType
) : BaseItem<LoginHistoryDetailsItem.ItemData, LoginHistoryDetailsItemViewHolder>(
    ItemData(
        deviceName = deviceName,
        eventName = eventName,
        accessDate = accessDate,
        accessLocation = accessLocation,
        isActive = active,
        positionType = positionType
    )
) {
    /**
     * These four markers reach the holder through ItemData, and positionType is also exposed as a
     * public property.
     */
    enum class PositionType {
        FIRST_ITEM, IN_BETWEEN_ITEM, LAST_ITEM, THE_ONLY_ONE_ITEM
    }

    data class ItemData(
        val deviceName: String,
        val eventName: String,
        val accessDate: String,
        val accessLocation: String,
        val isActive: Boolean,
        val positionType: PositionType
    ) : Serializable

    /**
     * Combines five fields with the multiply-by-31 hash but leaves out positionType, so a row
     * keeps its id when only its marker changes. Int arithmetic wraps on overflow before widening
     * to Long. For the same strings, true adds 1231 and false adds 1237, so the two ids differ by
     * 6.
     */
    override fun getId(): Long {
        var result = item.deviceName.hashCode()
        result = 31 * result + item.eventName.hashCode()
        result = 31 * result + item.accessDate.hashCode()
        result = 31 * result + item.accessLocation.hashCode()
        result = 31 * result + item.isActive.hashCode()
        return result.toLong()
    }

    override fun onBindViewHolder(holder: LoginHistoryDetailsItemViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(item, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = LoginHistoryDetailsItemViewHolder(layoutInflater, parent)
}
