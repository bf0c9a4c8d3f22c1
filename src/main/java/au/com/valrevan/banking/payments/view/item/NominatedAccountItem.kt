/*
 * Turns one nominated account and its display settings into a list item. The constructor packs
 * every argument into an ItemData, which it hands to BaseItem. onCreateViewHolder builds a
 * NominatedAccountViewHolder from the inflater and parent. onBindViewHolder then passes the
 * inherited item and the adapter listener to that holder. The id comes from the tag and the
 * account.
 */
package au.com.valrevan.banking.payments.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.payments.view.holder.NominatedAccountViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.accounts.model.NominatedAccount
import java.io.Serializable

/**
 * Icon size, elevation, colour and initials style default to 0, and showDivider defaults to true.
 */
class NominatedAccountItem(
    private val tag: String,
    private val nominatedAccount: NominatedAccount,
    iconSize: Int = 0,
    iconElevation: Int = 0,
    iconColor: Int = 0,
    initialsStyleAttr: Int = 0,
    showDivider: Boolean = true
) : BaseItem<NominatedAccountItem.ItemData, NominatedAccountViewHolder>(
    ItemData(
        tag,
        nominatedAccount,
        iconSize,
        iconElevation,
        iconColor,
        initialsStyleAttr,
        showDivider
    )
) {
    /**
     * Hashes a string made of the class simple name, the tag and the account's hashCode, then
     * widens the result to Long. For example, tag "a" and account hash 7 hash the string
     * "NominatedAccountItemNominatedAccountItema7". Two items with the same tag and equal account
     * hashes get the same id.
     */
    override fun getId(): Long {
        return (NominatedAccountItem::class.java.simpleName + tag + nominatedAccount.hashCode()).hashCode()
            .toLong()
    }

    override fun onBindViewHolder(
        holder: NominatedAccountViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(item, itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): NominatedAccountViewHolder {
        return NominatedAccountViewHolder(
            layoutInflater,
            parent
        )
    }

    /**
     * Holds every display value in one Serializable object. Serializing it succeeds only if
     * NominatedAccount is serializable at runtime.
     */
    data class ItemData(
        val tag: String,
        val nominatedAccount: NominatedAccount,
        val iconSize: Int,
        val iconElevation: Int,
        val iconColor: Int,
        val initialsStyleAttr: Int,
        val showDivider: Boolean
    ) : Serializable
}
