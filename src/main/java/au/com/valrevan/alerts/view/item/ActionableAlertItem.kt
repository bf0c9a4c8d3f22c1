/*
 * Wraps an Alert with its created time, an optional subtitle, positive and negative action labels
 * and a single-icon flag into one list item. The adapter calls onCreateViewHolder to build an
 * ActionableAlertViewHolder, then onBindViewHolder, which passes this whole item and the adapter
 * listener to the holder's setContent.
 */
package au.com.valrevan.alerts.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.alerts.view.holder.ActionableAlertViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.notification.model.Alert
import java.io.Serializable

class ActionableAlertItem(
    alert: Alert,
    createdTime: String,
    subtitle: String?,
    positiveActionName: String = ACTION_APPROVE,
    negativeActionName: String? = ACTION_DENY,
    shouldShowSingleIcon: Boolean = false
) : BaseItem<ActionableAlertItem.ActionableAlertItemData, ActionableAlertViewHolder>(
    ActionableAlertItemData(
        alert,
        createdTime,
        subtitle,
        positiveActionName,
        negativeActionName,
        shouldShowSingleIcon
    )
) {
    /**
     * Label strings that can be passed as action names; ACTION_APPROVE and ACTION_DENY are the
     * constructor defaults.
     */
    companion object {
        const val ACTION_GO_TO_SECURITY = "Go to Security"
        const val ACTION_REVIEW = "Review"
        const val ACTION_APPROVE = "Approve"
        const val ACTION_DENY = "Deny"
    }

    /**
     * The id is the data class hash of all six fields, so changing any one of them, even the
     * subtitle or a label, gives a different id for the same alert.
     */
    override fun getId(): Long = item.hashCode().toLong()

    override fun onBindViewHolder(
        holder: ActionableAlertViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ) = ActionableAlertViewHolder(layoutInflater, parent)

    /**
     * Holds the constructor values unchanged, including a null negativeActionName; being
     * Serializable, serializing it also serializes the Alert it carries.
     */
    data class ActionableAlertItemData(
        val alert: Alert,
        val createdTime: String,
        val subtitle: String?,
        val positiveActionName: String,
        val negativeActionName: String?,
        val shouldShowSingleIcon: Boolean
    ) : Serializable {
        // Printed under the short label "ItemData"
        override fun toString(): String =
            "ItemData(alert=$alert, createdTime=$createdTime, subtitle=$subtitle, " +
                "positiveActionName=$positiveActionName, negativeActionName=$negativeActionName, " +
                "shouldShowSingleIcon=$shouldShowSingleIcon)"
    }
}
