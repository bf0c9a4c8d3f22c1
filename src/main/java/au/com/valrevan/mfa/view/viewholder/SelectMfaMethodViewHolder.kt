/*
 * Binds one selectable MFA method row: the label comes from the challenge type, the checkbox
 * mirrors the item's selected flag, and tapping the row reports the challenge type to the
 * adapter's listener when that listener is a ChallengeListener.
 */
package au.com.valrevan.mfa.view.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.recycler.BaseViewHolder
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.mfa.view.item.SelectMfaMethodItem
import mfa2.ChallengeListener
import mfa2.toLabel
import resourceids.R

class SelectMfaMethodViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<SelectMfaMethodItem>(inflater, R.layout.itemSelectMfaMethod, parent) {

    private val txtName: TextView by lazy {
        itemView.findViewById<TextView>(R.id.txtName)
    }

    private val checkbox: CheckBox by lazy {
        itemView.findViewById<CheckBox>(R.id.checkbox)
    }

    internal fun setContent(item: SelectMfaMethodItem, itemAdapterListener: ItemAdapterListener) {
        txtName.setText(item.challengeType.toLabel())
        // This holder never changes isSelected itself; the checkbox only shows what the item
        // carries on each bind.
        checkbox.isChecked = item.isSelected

        itemView.setOnClickListener {
            (itemAdapterListener.get() as? ChallengeListener)?.apply {
                onChallenge(item.challengeType)
            }
        }
    }
}
