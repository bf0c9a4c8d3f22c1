/*
 * Shows a header account row with the given title, using the no-padding holder. onCreateViewHolder
 * builds a fresh HeaderAccountNoPaddingViewHolder from the inflater and parent on each call.
 */
package items

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.ui.Accounts.adapter.summary.HeaderAccountItem
import au.com.valrevan.ui.Accounts.adapter.summary.holder.HeaderAccountNoPaddingViewHolder

class AccountHeaderNoPaddingItem(title: String)
    : HeaderAccountItem<HeaderAccountNoPaddingViewHolder>(title) {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): HeaderAccountNoPaddingViewHolder {
        return HeaderAccountNoPaddingViewHolder(layoutInflater, parent)
    }
}
