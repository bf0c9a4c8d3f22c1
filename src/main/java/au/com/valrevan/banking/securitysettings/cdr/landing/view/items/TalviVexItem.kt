/*
 * Wraps one TalviVex record as a consent list row. The adapter first calls onCreateViewHolder to
 * inflate a TalviVexViewHolder, then calls onBindViewHolder, which passes the record, the shared
 * Picasso instance and the click callback to the holder's setContent.
 */
package au.com.valrevan.banking.securitysettings.cdr.landing.view.items

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import com.valrevan.service.api.cdr.model.TalviVex
import com.squareup.picasso.Picasso

class TalviVexItem(
    consent: TalviVex,
    private val picasso: Picasso,
    private val onClicked: () -> Unit) : BaseItem<TalviVex, TalviVexViewHolder>(consent) {
    override fun onBindViewHolder(holder: TalviVexViewHolder, itemAdapterListener: ItemAdapterListener) {
        // The itemAdapterListener is not used, so the only interaction on the row is onClicked.
        holder.setContent(item, picasso, onClicked)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): TalviVexViewHolder =
        TalviVexViewHolder(layoutInflater, parent)
}
