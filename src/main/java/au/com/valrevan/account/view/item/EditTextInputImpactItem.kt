/*
 * Holds an optional text and a required hint as a list row bound through an
 * EditTextInputImpactViewHolder, which receives this item and the adapter listener. The id rests
 * on the hint only, while equality and hashing also include the text, so edits to the text leave
 * the id unchanged.
 */
package au.com.valrevan.account.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payment.view.holder.EditTextInputImpactViewHolder

open class EditTextInputImpactItem(var text: String? = null, var hint: String) : BaseItem<String, EditTextInputImpactViewHolder>(
    "EditTextInputImpactItem"){

    /**
     * Runtime class name plus hint: hint "Rate" hashes "EditTextInputImpactItemRate", and the Int
     * result is widened to Long.
     */
    override fun getId(): Long {
            return (javaClass.simpleName + hint).hashCode().toLong()
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EditTextInputImpactItem) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }

        if (text != other.text) {
            return false
        }

        if (hint != other.hint) {
            return false
        }
        return true
    }

    /**
     * Mixes the super hash, the text (0 when null) and the hint with multiplier 31, matching the
     * fields equals compares, so equal items hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + hint.hashCode()
        return result
    }

    override fun onBindViewHolder(holder: EditTextInputImpactViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this , itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): EditTextInputImpactViewHolder {
        return EditTextInputImpactViewHolder(layoutInflater, parent)
    }
}
