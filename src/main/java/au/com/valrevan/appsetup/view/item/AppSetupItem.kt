/*
 * Wraps a Step as a list entry for AppSetupViewHolder, together with two display flags. Its id
 * comes from the step. equals and hashCode also include animateState and showDivider, so flipping
 * either flag makes the entry count as changed.
 */
package au.com.valrevan.appsetup.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.appsetup.view.holder.AppSetupViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.user.model.Step

class AppSetupItem(
    item: Step,
    val animateState: Boolean = false,
    val showDivider: Boolean = false
) : BaseItem<Step, AppSetupViewHolder>(item) {

    /**
     * The row id is the step id, so each step should appear at most once in a list.
     */
    override fun getId(): Long = item.id

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): AppSetupViewHolder =
        AppSetupViewHolder(layoutInflater, parent)

    override fun onBindViewHolder(holder: AppSetupViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppSetupItem) return false
        // Beyond the base check, both flags must match, which lets a flag-only change trigger a
        // rebind.
        if (!super.equals(other)) return false

        if (animateState != other.animateState) return false
        if (showDivider != other.showDivider) return false

        return true
    }

    override fun hashCode(): Int {
        // Both flags are mixed in with the usual 31 multiplier, keeping the hash consistent with
        // equals.
        var result = super.hashCode()
        result = 31 * result + animateState.hashCode()
        result = 31 * result + showDivider.hashCode()
        return result
    }
}
