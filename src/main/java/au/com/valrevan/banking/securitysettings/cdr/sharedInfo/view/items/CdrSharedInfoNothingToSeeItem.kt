/*
 * Row with no data of its own. It passes the constant 0 to BaseItem as its data and its bind does
 * nothing, so the row displays only what its inflated layout contains.
 */
package au.com.valrevan.banking.securitysettings.cdr.sharedInfo.view.items

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class CdrSharedInfoNothingToSeeItem : BaseItem<Int, CdrSharedInfoNothingToSeeViewHolder>(0) {
    override fun onBindViewHolder(holder: CdrSharedInfoNothingToSeeViewHolder, itemAdapterListener: ItemAdapterListener) {
        // empty
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) =
        CdrSharedInfoNothingToSeeViewHolder(layoutInflater, parent)
}
