/*
 * Header row of the shared-info list. The title is passed to BaseItem as the item's data, but
 * binding does nothing, so the row shows only the inflated layout's own content.
 */
package au.com.valrevan.banking.securitysettings.cdr.sharedInfo.view.items

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class CdrSharedInfoHeaderItem(
    title: String
) : BaseItem<String, CdrSharedInfoHeaderViewHolder>(title) {
    override fun onBindViewHolder(holder: CdrSharedInfoHeaderViewHolder, itemAdapterListener: ItemAdapterListener) {
        // empty
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) =
        CdrSharedInfoHeaderViewHolder(layoutInflater, parent)
}
