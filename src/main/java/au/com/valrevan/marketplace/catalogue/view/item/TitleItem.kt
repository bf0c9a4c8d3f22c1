/*
 * Builds a heading row from a tag, a title and an optional subtitle, and binds it to
 * TitleViewHolder without the adapter listener.
 */
package au.com.valrevan.marketplace.catalogue.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.marketplace.catalogue.view.holder.TitleViewHolder

class TitleItem(val tag: String, val title: String, val subTitle: String = ""): BaseItem<String,
        TitleViewHolder>(tag) {

    /**
     * Hashes the joined strings, so different splits that join the same way collide: tag "a" with
     * title "bc" and tag "ab" with title "c" both hash "abc" and get one id, though equals treats
     * them as different.
     */
    override fun getId() = (tag + title + subTitle).hashCode().toLong()

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): TitleViewHolder {
        return TitleViewHolder(layoutInflater, parent)
    }

    override fun onBindViewHolder(holder: TitleViewHolder, itemAdapterListener: ItemAdapterListener) {
        // The listener is not passed on, so this row gets no callbacks through it.
        holder.setContent(this)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleItem) return false
        if (!super.equals(other)) return false

        if (tag != other.tag) return false
        if (title != other.title) return false
        if (subTitle != other.subTitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + tag.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subTitle.hashCode()
        return result
    }
}
