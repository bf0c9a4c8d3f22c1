/*
 * Turns copy accounts into adapter items and converts between account and adapter positions, with
 * both relying on one header placed before the accounts.
 */
package openaccount.copy

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.openaccount.view.item.CopyAccountItem
import au.com.valrevan.openaccount.view.item.HeaderOpenAccountCopyItem
import au.com.valrevan.repository.openaccount.model.CopyAccount

class CopyAccountItemMapper {
    /**
     * An empty list yields only the header. Otherwise the accounts keep their order, so list index
     * 2 lands at adapter position 3 and getAccountPosition(0) gives -1 for the header.
     */
    fun buildCopyAccountItems(list: ArrayList<CopyAccount>): ArrayList<BaseItem<*, *>> {
        val adapterItems = arrayListOf<BaseItem<*, *>>()
        adapterItems.add(HeaderOpenAccountCopyItem())
        list.mapIndexed { _, item -> CopyAccountItem(item) }
            .forEach { item ->
                adapterItems.add(item)
            }
        return adapterItems
    }

    // The header item occupies adapter position 0
    fun getAccountPosition(adapterPosition: Int): Int = adapterPosition - 1

    fun getAdapterPosition(accountPosition: Int): Int = accountPosition + 1

}
