/*
 * A list item that wraps one business associate's details and shows them in a
 * BusinessAssociateViewHolder. Its id is taken from the whole content.
 */
package au.com.valrevan.banking.ntb.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.ntb.view.holder.BusinessAssociateViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class BusinessAssociateItem(content: Content) : BaseItem<BusinessAssociateItem.Content, BusinessAssociateViewHolder>(content) {

    /**
     * The id is derived from the content, so distinct associate items return distinct ids.
     */
    override fun getId(): Long =
        31L * javaClass.simpleName.hashCode().toLong() + item.hashCode()

    override fun getChangePayload(newItem: BaseItem<*, *>): Any = Any()

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): BusinessAssociateViewHolder = BusinessAssociateViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: BusinessAssociateViewHolder, itemAdapterListener: ItemAdapterListener) {

        // The holder gets only the item and not the listener, so it has no route back to the
        // adapter.
        holder.setContent(this)
    }

    /**
     * As a data class, its hashCode covers all eight fields. Changing any one of them, for example
     * ownership from 50.0 to 60.0, changes getId, so the list sees a new item rather than an
     * update of the old one.
     */
    data class Content(
        val firstName: String?,
        val middleName: String?,
        val lastName: String?,
        val roles: String?,
        val hasSharesBeneficiallyHeld: Boolean,
        val ownerShip: Double?,
        val isSignatoryAuthority: Boolean,
        val isPrimaryApplicant: Boolean
    ): Serializable
}
