/*
 * List item carrying two flags, stored as a Pair in the base item and also kept as properties,
 * which it hands with the adapter listener to CdrDisclosureOptionViewHolder on bind.
 */
package au.com.valrevan.transaction.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.ui.Accounts.view.adapter.holder.CdrDisclosureOptionViewHolder

class CdrDisclosureOptionItem(val isNonDisclosure: Boolean, val isShowEditMode: Boolean) : BaseItem<Pair<Boolean, Boolean>, CdrDisclosureOptionViewHolder>(Pair(isNonDisclosure, isShowEditMode)) {

    companion object {
        private const val CDR_DISCLOSURE_OPTION_ID = 3498329843L
    }

    /**
     * Constant id, so every instance reports the same value no matter what its flags are.
     */
    override fun getId(): Long {
        return CDR_DISCLOSURE_OPTION_ID
    }

    override fun onBindViewHolder(holder: CdrDisclosureOptionViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(isNonDisclosure, isShowEditMode, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): CdrDisclosureOptionViewHolder {
        return CdrDisclosureOptionViewHolder(layoutInflater, parent)
    }
}
