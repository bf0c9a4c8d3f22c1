/*
 * A list row for an Account that can be shown as selected. It creates and binds a
 * NotificationAccountViewHolder and passes the whole item, so the holder can read mIsSelected and
 * mItemWidth. equals and hashCode add those two fields to the base comparison, so a change in
 * selection or width alone makes two items differ.
 */
package au.com.valrevan.gcm.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.gcm.view.holder.NotificationAccountViewHolder
import au.com.valrevan.repository.accounts.model.Account

class NotificationAccountItem(item: Account,
                              var mIsSelected: Boolean,
                              val mItemWidth: Int) :
    BaseItem<Account, NotificationAccountViewHolder>(item) {
    /**
     * The stable id is the account id's hash widened to Long, so it never leaves the Int range.
     */
    override fun getId(): Long = item.id.hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater,
                                    parent: ViewGroup): NotificationAccountViewHolder =
        NotificationAccountViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: NotificationAccountViewHolder,
                                  itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationAccountItem) return false
        if (!super.equals(other)) return false
        if (mIsSelected != other.mIsSelected) return false
        return mItemWidth == other.mItemWidth
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + mIsSelected.hashCode()
        result = 31 * result + mItemWidth
        return result
    }
}
