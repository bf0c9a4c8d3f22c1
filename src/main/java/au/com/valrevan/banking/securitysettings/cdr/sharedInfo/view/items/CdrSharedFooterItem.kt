/*
 * Wraps a TalviVex record as the footer of the shared-info list. Binding hands the record and a
 * callback that takes a policy URL to CdrSharedFooterViewHolder.setContent, which fills in the
 * dates, the sharing period and the policy link.
 */
package au.com.valrevan.banking.securitysettings.cdr.sharedInfo.view.items

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import com.valrevan.service.api.cdr.model.TalviVex

class CdrSharedFooterItem(
    talviVex: TalviVex,
    private val onPolicyLinkClicked: (String) -> Unit,
) : BaseItem<TalviVex, CdrSharedFooterViewHolder>(talviVex) {
    override fun onBindViewHolder(holder: CdrSharedFooterViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(item, onPolicyLinkClicked)
    }
    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) =
        CdrSharedFooterViewHolder(layoutInflater, parent)
}
