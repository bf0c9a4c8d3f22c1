/*
 * Presents a SavingsAccountOffer, with an optional WidgetDto, as a dashboard widget item. The item
 * is shown by OpenAccountHintViewHolder, which receives the item and the listener on bind.
 */
package au.com.valrevan.openaccount.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.dashboard.view.item.WidgetItem
import au.com.valrevan.openaccount.view.holder.OpenAccountHintViewHolder
import au.com.valrevan.repository.openaccount.model.SavingsAccountOffer
import com.valrevan.service.api.preference.model.dashboard.WidgetDto

class OpenAccountHintItem(item: SavingsAccountOffer,
                          dto: WidgetDto? = null)
	: WidgetItem<SavingsAccountOffer, OpenAccountHintViewHolder>(item, dto) {

	override fun getId(): Long {
		// The same constant is returned whatever the offer, so all open-account hint items share a
		// single id.
		return OPEN_ACCOUNT_HINT_ITEM_ID
	}

	override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): OpenAccountHintViewHolder {
		return OpenAccountHintViewHolder(layoutInflater, parent)
	}

	override fun onBindViewHolder(holder: OpenAccountHintViewHolder, itemAdapterListener: ItemAdapterListener) {
		holder.setContent(this, itemAdapterListener)
	}

	companion object {
		private const val OPEN_ACCOUNT_HINT_ITEM_ID = 987239487239874L
	}

}
