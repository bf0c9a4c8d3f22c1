/*
 * Open list item that wraps HeaderData, creates a HeaderViewHolder, and binds only itself into it.
 * The adapter listener is not passed on.
 */
package au.com.valrevan.budget.view.item

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.valrevan.budget.view.holder.HeaderViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

import header.HeaderData

open class HeaderItem(headerData: HeaderData) : BaseItem<HeaderData, HeaderViewHolder>(headerData) {

    override fun getId(): Long {
        // Hashes the label, joins that number after a "HeaderItem " prefix, and hashes the joined
        // string again. Headers with equal labels therefore share an id.
        return ("HeaderItem " + item.label.hashCode()).hashCode().toLong()
    }

    override fun onBindViewHolder(holder: HeaderViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this)
    }

    override
    fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): HeaderViewHolder {
        return HeaderViewHolder(layoutInflater, parent)
    }
}
