/*
 * Wraps an optional text and a required hint as a list row that builds an EditImpactViewHolder and
 * hands it this item and the adapter listener on bind. The id comes from the hint alone, while
 * equals and hashCode also cover the text, so changing the text keeps the id but changes equality.
 */
package au.com.valrevan.account.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payment.view.holder.EditImpactViewHolder

open class EditImpactItem(var text: String? = null, var hint: String) : BaseItem<String, EditImpactViewHolder>(
    "EditImpactItem"){

    /**
     * Joins the runtime class name with the hint, so a subclass with the same hint gets a
     * different id. For example, hint "Amount" hashes "EditImpactItemAmount", and the Int result
     * is widened to Long.
     */
    override fun getId(): Long {
        return (javaClass.simpleName + hint).hashCode().toLong()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EditImpactItem) {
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

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + hint.hashCode()
        return result
    }

    override fun onBindViewHolder(holder: EditImpactViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this , itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): EditImpactViewHolder {
        return EditImpactViewHolder(layoutInflater, parent)
    }
}
