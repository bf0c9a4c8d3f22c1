/*
 * A fixed header item whose payload is its own class's simple name, so every instance carries the
 * same string and the same id.
 */
package au.com.valrevan.openaccount.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.openaccount.view.holder.HeaderOpenAccountCopyViewHolder

class HeaderOpenAccountCopyItem: BaseItem<String, HeaderOpenAccountCopyViewHolder>(HeaderOpenAccountCopyItem::class.java.simpleName) {

	override fun getId(): Long {
		return item.hashCode().toLong()
	}

	/**
	 * Binding sets nothing, so no instance has content of its own.
	 */
	override fun onBindViewHolder(holder: HeaderOpenAccountCopyViewHolder, itemAdapterListener: ItemAdapterListener) {
	}

	override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): HeaderOpenAccountCopyViewHolder {
		return HeaderOpenAccountCopyViewHolder(layoutInflater, parent)
	}
}
