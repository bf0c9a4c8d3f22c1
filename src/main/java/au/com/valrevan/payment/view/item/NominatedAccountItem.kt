/*
 * A list row for one NominatedAccount plus a private tag. The tag enters equals, hashCode and the
 * id, but binding passes only the account, so the holder never sees the tag.
 */
package au.com.valrevan.payment.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payment.view.holder.NominatedAccountViewHolder
import au.com.valrevan.repository.accounts.model.NominatedAccount

/**
 * @property mTag of the item
 */
class NominatedAccountItem(private val mTag: String, item: NominatedAccount) : BaseItem<NominatedAccount, NominatedAccountViewHolder>(item) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NominatedAccountItem) return false
        if (!super.equals(other)) return false

        // The same account under two different tags gives two unequal items.
        if (mTag != other.mTag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + mTag.hashCode()
        return result
    }

    /**
     * The id is built like AddressBookPayeeItem's: class name, tag and the account's hash are
     * joined, then hashed; tag "x" with account hash 5 gives the string "NominatedAccountItemx5".
     */
    override fun getId(): Long = (javaClass.simpleName + mTag + item.hashCode()).hashCode().toLong()

    override fun onBindViewHolder(holder: NominatedAccountViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(item, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): NominatedAccountViewHolder {
        return NominatedAccountViewHolder(layoutInflater, parent)
    }
}
