/*
 * Describes one selectable verification method row: its challenge type and whether it is chosen.
 * The wrapped item is a string built from the challenge type id, and that string sets the row id.
 * Equals and hashCode also weigh the type and the selection, so a change in selection counts as
 * changed content.
 */
package au.com.valrevan.mfa.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.mfa.view.viewholder.SelectMfaMethodViewHolder
import com.valrevan.service.api.mfa.MfaService

class SelectMfaMethodItem(
    val challengeType: MfaService.ChallengeType,
    val isSelected: Boolean
) : BaseItem<String, SelectMfaMethodViewHolder>("method ${challengeType.id}") {

    override fun getId(): Long {
        // Depends only on the challenge type id, so the row keeps its id when only isSelected
        // flips.
        return item.hashCode().toLong()
    }

    override fun onBindViewHolder(
        holder: SelectMfaMethodViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): SelectMfaMethodViewHolder {
        return SelectMfaMethodViewHolder(layoutInflater, parent)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SelectMfaMethodItem) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }

        if (challengeType !== other.challengeType) {
            return false
        }

        return isSelected == other.isSelected
    }

    override fun hashCode(): Int {
        return (((super.hashCode() * 31) + challengeType.hashCode()) * 31) + isSelected.hashCode()
    }
}
