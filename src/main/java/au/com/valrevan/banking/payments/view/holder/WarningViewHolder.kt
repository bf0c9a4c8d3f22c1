/*
 * Binds a warning message into the alert view that serves as this row's root. setContent takes the
 * message from the item and sets a fixed icon, a header string from resources and the message as
 * the body.
 */
package au.com.valrevan.banking.payments.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payments.binding.EnterDetailsWarningBinding
import au.com.afg.R
import au.com.valrevan.banking.payments.view.item.WarningItem
import au.com.valrevan.telrario.listener.ItemAdapterListener

class WarningViewHolder private constructor(
       private val binding: EnterDetailsWarningBinding
) : RecyclerView.ViewHolder(binding.root) {

    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) : this(
            EnterDetailsWarningBinding.inflate(layoutInflater, parent, false)
    )

    fun setContent(item: WarningItem, itemAdapterListener: ItemAdapterListener) {
        val message = item.item

        binding.root.apply {
            setAlertIcon(R.drawable.ic_one_ui_info_24)
            // The header string comes from the payments module's R, while the icon uses the R
            // imported at the top.
            setAlertHeader(itemView.resources.getString(au.com.afg.payments.R.string.enter_details_warning_title))
            setAlertContent(message)
        }
    }
}
