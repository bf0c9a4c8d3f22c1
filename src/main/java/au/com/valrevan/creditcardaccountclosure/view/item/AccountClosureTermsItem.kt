/*
 * Shows one closure-terms row built from a drawable id and a string resource id. It creates an
 * AccountClosureTermsViewHolder and hands it this item and the adapter listener to fill.
 */
package au.com.valrevan.creditcardaccountclosure.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.creditcardaccountclosure.view.holder.AccountClosureTermsViewHolder
import java.io.Serializable

class AccountClosureTermsItem(
    data: AccountClosureTermsItem.TermsData
) : BaseItem<AccountClosureTermsItem.TermsData, AccountClosureTermsViewHolder>(data) {

    /**
     * TermsData is a data class, so the id hashes both resource ids, and two rows with the same
     * icon and title share an id.
     */
    override fun getId(): Long = item.hashCode().toLong()

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): AccountClosureTermsViewHolder = AccountClosureTermsViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(
        holder: AccountClosureTermsViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) = holder.setContent(this, itemAdapterListener)

    /**
     * The resource annotations let lint check the kind of id passed, and Serializable lets the
     * data go through Java serialization.
     */
    data class TermsData(
        @DrawableRes val iconId: Int,
        @StringRes val title: Int
    ) : Serializable
}
