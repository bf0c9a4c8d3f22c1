/*
 * Wraps a CopyAccount as a list item shown by CopyAccountViewHolder. On bind, it passes itself and
 * the listener straight to the holder's setContent.
 */
package au.com.valrevan.openaccount.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.openaccount.view.holder.CopyAccountViewHolder
import au.com.valrevan.repository.openaccount.model.CopyAccount

class CopyAccountItem(item: CopyAccount) : BaseItem<CopyAccount, CopyAccountViewHolder>(item) {

	override fun getId(): Long {
		// The literal word javaClass sits inside the string, so the hash covers the source account
		// id plus that fixed text. Items with equal source account ids therefore get equal ids.
		return "${item.mSourceAccountId}javaClass".hashCode().toLong()
	}

	override fun onBindViewHolder(holder: CopyAccountViewHolder, itemAdapterListener: ItemAdapterListener) {
		holder.setContent(this, itemAdapterListener)
	}

	override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): CopyAccountViewHolder {
		return CopyAccountViewHolder(layoutInflater, parent)
	}
}
