/*
 * Row offering to open a new account. Tapping anywhere on it calls openNewAccount on the adapter
 * listener's target, but only if that target implements OpenAccountListener.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.recycler.BaseViewHolder
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.picker.view.item.EmptyItem

class OpenAccountViewHolder(inflater: LayoutInflater, parent: ViewGroup)
    : BaseViewHolder<EmptyItem>(inflater, R.layout.summary_row_open_account, parent) {

    fun setContent(itemAdapterListener: ItemAdapterListener) {
        // The target is resolved at tap time, not at bind time.
        itemView.setOnClickListener { itemAdapterListener.get()
                .let { if (it is OpenAccountListener) (it as OpenAccountListener).openNewAccount() } }
    }

    interface OpenAccountListener {

        fun openNewAccount()
    }
}
