/*
 * List item wrapping one UserAccount: it creates a UserAccountViewHolder and binds it by handing
 * itself and the listener to setContent, which reads the account back through item.
 */
package au.com.valrevan.useraccount.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.useraccount.model.UserAccount
import au.com.valrevan.useraccount.view.holder.UserAccountViewHolder

class UserAccountItem(userAccount: UserAccount) : BaseItem<UserAccount, UserAccountViewHolder>(userAccount) {

    override fun getId(): Long {
        // The account's id, converted to Long, becomes the item's stable id.
        return item.id.toLong()
    }

    override fun onBindViewHolder(holder: UserAccountViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): UserAccountViewHolder {
        return UserAccountViewHolder(layoutInflater, parent)
    }
}
