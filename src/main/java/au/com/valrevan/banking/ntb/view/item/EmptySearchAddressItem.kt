/*
 * A placeholder row for an address search that found nothing. It creates its holder, binds no
 * data, and leaves id and change payload to the BaseItem defaults.
 */
package au.com.valrevan.banking.ntb.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.banking.ntb.view.holder.EmptySearchAddressViewHolder
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import java.io.Serializable

class EmptySearchAddressItem :
    BaseItem<String, EmptySearchAddressViewHolder>("javaClass"), Serializable {

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): EmptySearchAddressViewHolder {

        return EmptySearchAddressViewHolder(layoutInflater, parent)
    }

    /**
     * Intentionally empty, because the layout is static and has nothing to bind or click.
     */
    override fun onBindViewHolder(
        holder: EmptySearchAddressViewHolder,
        itemAdapterListener: ItemAdapterListener
    ) {
    }
}
