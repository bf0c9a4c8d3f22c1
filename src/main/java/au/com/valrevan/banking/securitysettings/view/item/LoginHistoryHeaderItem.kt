/*
 * Header row for the login history list that carries no real data. The tag defaults to this
 * class's simple name, the id comes from itemType, and binding leaves the holder as it was
 * created.
 */
package au.com.valrevan.banking.securitysettings.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.securitysettings.view.holder.LoginHistoryHeaderItemViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

/**
 * Represents a login history header item
 */
data class LoginHistoryHeaderItem(val tag: String = LoginHistoryHeaderItem::class.java.simpleName) : BaseItem<String, LoginHistoryHeaderItemViewHolder>(tag) {
    /**
     * The id ignores tag, so it depends only on itemType, even when a caller passes its own tag.
     */
    override fun getId(): Long = itemType.toLong()

    override fun onBindViewHolder(holder: LoginHistoryHeaderItemViewHolder, itemAdapterListener: ItemAdapterListener) {
        // no binding required
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) = LoginHistoryHeaderItemViewHolder(layoutInflater, parent)
}
