/*
 * A dashboard widget row for the net position. The real data lives in constructor properties, the
 * item value is a fixed string, and the holder receives the whole item so it can read them. The id
 * never changes, while equals and hashCode extend WidgetItem's checks with every data field, so
 * two instances with the same id still compare unequal when any value differs.
 */
package au.com.valrevan.dashboard.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.dashboard.view.holder.NetPositionViewHolder
import au.com.valrevan.repository.accounts.model.NetPosition

import com.valrevan.service.api.payment.model.ExternalAssetsAndLiabilitiesDto
import com.valrevan.service.api.preference.model.dashboard.WidgetDto

class NetPositionItem(val netPosition: NetPosition, val netPositionIsInaccurate: Boolean, val externalAssetsAndLiabilitiesDto: ExternalAssetsAndLiabilitiesDto?, val isShowMore: Boolean, widget: WidgetDto, val isShowMenu: Boolean = true)
    : WidgetItem<String, NetPositionViewHolder>("NetPositionItem", widget) {

    companion object {
        /**
         * Outside Int range, so it is inferred as Long.
         */
        private val NET_POSITION_ID = 93482384028
    }

    override fun getId(): Long {
            return NET_POSITION_ID
        }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): NetPositionViewHolder {
        return NetPositionViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: NetPositionViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetPositionItem) return false
        // The widget and item checks from WidgetItem run first; only then are the properties
        // declared here compared.
        if (!super.equals(other)) return false

        if (netPosition != other.netPosition) return false
        if (netPositionIsInaccurate != other.netPositionIsInaccurate) return false
        if (externalAssetsAndLiabilitiesDto != other.externalAssetsAndLiabilitiesDto) return false
        if (isShowMore != other.isShowMore) return false
        return isShowMenu == other.isShowMenu
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + netPosition.hashCode()
        result = 31 * result + netPositionIsInaccurate.hashCode()
        // A null DTO contributes 0, which matches equals, where two nulls count as equal.
        result = 31 * result + (externalAssetsAndLiabilitiesDto?.hashCode() ?: 0)
        result = 31 * result + isShowMore.hashCode()
        result = 31 * result + isShowMenu.hashCode()
        return result
    }
}
