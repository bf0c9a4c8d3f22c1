/*
 * Binds a row with text and an icon from item.item; icon is passed to setImageResource, so it must
 * be a drawable resource id.
 */
package au.com.valrevan.banking.ntb.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemIconTextBinding
import au.com.valrevan.banking.ntb.view.item.NtbIconTextItem

class IconTextViewHolder private constructor(private val binding: ItemIconTextBinding) : RecyclerView.ViewHolder(binding.root) {

    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) : this(ItemIconTextBinding.inflate(layoutInflater, parent, false))

    fun setContent(item: NtbIconTextItem) {
        val value = item.item
        binding.text.text = value.text
        binding.imgIcon.setImageResource(value.icon)
    }
}
