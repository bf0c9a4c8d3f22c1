/*
 * A drop-down row with a tag, title, hint, option list and optional current value. The view holder
 * receives the whole item on bind. Construction rejects a value that is not among the options, and
 * equality and the hash cover every constructor field.
 */
package au.com.valrevan.account.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.payment.view.holder.DropDownImpactViewHolder

/**
 * Display drop down list
 */

open class DropDownImpactItem
constructor(
        val tag: String,
        val title: String,
        val value: String? = null,
        val hint: String,
        val options: List<String>) : BaseItem<String, DropDownImpactViewHolder>(tag) {

    // Hashes the class's simple name joined with the tag, so subclasses with the same tag get
    // different ids.
    override fun getId(): Long = (javaClass.simpleName + tag).hashCode().toLong()

    // A null value always passes. A non-null value must equal one of the options, or an
    // IllegalArgumentException is thrown whose message lists the options as |a|, |b|. This also
    // means an empty options list accepts only null.
    init {
        if (value != null && !options.contains(value)) throw IllegalArgumentException("the value does not match any options with $value and list of {${options.joinToString(transform = OptionBarFormatter)}}")
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): DropDownImpactViewHolder {
        return DropDownImpactViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: DropDownImpactViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DropDownImpactItem) return false
        if (!super.equals(other)) return false

        if (tag != other.tag) return false
        if (title != other.title) return false
        if (value != other.value) return false
        if (hint != other.hint) return false
        if (options != other.options) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + hint.hashCode()
        result = 31 * result + options.hashCode()
        return result
    }

    // Wraps each option in bars, so "a" shows as |a|. The bars also make empty or space-padded
    // options visible in the error message built in init.
    private object OptionBarFormatter : Function1<String, CharSequence> {
        override fun invoke(item: String) = "|$item|"
    }
}
