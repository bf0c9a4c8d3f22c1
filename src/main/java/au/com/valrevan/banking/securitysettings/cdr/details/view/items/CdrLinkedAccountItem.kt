/*
 * Wraps one linked CDR account as a list item. The adapter creates a CdrLinkedAccountViewHolder
 * through onCreateViewHolder, and on each bind this item hands it the account, the row flags and
 * both click callbacks, which it only stores and passes through.
 */
package au.com.valrevan.banking.securitysettings.cdr.details.view.items

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import com.valrevan.service.api.cdr.model.AccountInfo

internal class CdrLinkedAccountItem(
    accountInfo: AccountInfo,
    private val isLastItem: Boolean,
    private val isCdrActive: Boolean,
    private val onDisabledInfoIconClicked: () -> Unit,
    private val onDisableButtonClicked: () -> Unit
) : BaseItem<AccountInfo, CdrLinkedAccountViewHolder>(accountInfo) {

    /**
     * The stable id is the hash of accountId widened to Long; when accountId is null it falls back
     * to the hash of the whole AccountInfo.
     */
    override fun getId(): Long = item.accountId?.hashCode()?.toLong() ?: item.hashCode().toLong()

    override fun onBindViewHolder(holder: CdrLinkedAccountViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(item, isLastItem, isCdrActive, onDisabledInfoIconClicked, onDisableButtonClicked)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): CdrLinkedAccountViewHolder {
        return CdrLinkedAccountViewHolder(layoutInflater, parent)
    }
}
