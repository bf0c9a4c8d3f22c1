/*
 * Header row for an account group in the summary list. It creates its view holder and holds
 * mutable expanded, selected and hidden flags. Its group tag is built from the inherited item.
 * uuid defaults to a fresh random UUID string per instance unless one is passed.
 */
package app.summary.items

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.recyclerview.adapter.GroupTagProvider
import au.com.valrevan.ui.Accounts.adapter.summary.HeaderAccountItem
import au.com.valrevan.ui.Accounts.adapter.summary.holder.HeaderAccountViewHolder
import java.util.UUID

class AccountHeaderItem(title: String,
                        expanded: Boolean = false,
                        selected: Boolean = false,
                        hidden: Boolean = false,
                        val uuid: String = UUID.randomUUID().toString())
    : HeaderAccountItem<HeaderAccountViewHolder>(title), GroupTagProvider {

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): HeaderAccountViewHolder {
        return HeaderAccountViewHolder(layoutInflater, parent)
    }

    var expanded: Boolean = expanded
    var selected: Boolean = selected
    var hidden: Boolean = hidden
    override fun getGroupTag(): String = "accounts_group_tag_$item"
}
