/*
 * Wraps one CdrScope as a row of the shared-info list. onCreateViewHolder inflates a
 * CdrSharedInfoViewHolder, and each bind passes the scope to its setContent. The adapter listener
 * is ignored, so no click handling is added here.
 */
package au.com.valrevan.banking.securitysettings.cdr.sharedInfo.view.items

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import com.valrevan.service.api.cdr.model.CdrScope

class CdrSharedInfoItem(
    cdrScope: CdrScope
) : BaseItem<CdrScope, CdrSharedInfoViewHolder>(cdrScope) {
    override fun onBindViewHolder(holder: CdrSharedInfoViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(item)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) =
        CdrSharedInfoViewHolder(layoutInflater, parent)
}
