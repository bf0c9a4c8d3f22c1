/*
 * Holds a header row inflated from item_remimder_header and writes a string into its title text;
 * the binding to itemView is made lazily on the first setContent call.
 */
package au.com.valrevan.accountclosure.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup

import au.com.afg.R
import au.com.valrevan.ui.directdebit.item.DdAccountRowItem

import app.databinding.ReminderTileBinding

import app.recycler.BaseViewHolder

class ReminderHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    BaseViewHolder<DdAccountRowItem>(inflater, R.layout.item_remimder_header, parent) {

    private val binding: ReminderTileBinding by lazy {
        ReminderTileBinding.bind(itemView)
    }

    fun setContent(content: String) {
        binding.reminderTitleText.text = content
    }
}
