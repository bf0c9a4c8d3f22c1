package au.com.valrevan.ui.Accounts.adapter.summary

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.ui.Accounts.adapter.summary.holder.HeaderPendingAccountViewHolder

class HeaderPendingAccountItem     // concat class name to the title to make sure that id is always unique
    (title: String) :
    HeaderAccountItem<HeaderPendingAccountViewHolder>(title) {
    // For title "Pending" the hashed text is "HeaderPendingAccountItemPending".
    override fun getId(): Long {
        return (HeaderPendingAccountItem::class.java.simpleName + item).hashCode()
            .toLong()
    }

    override fun onCreateViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup
    ): HeaderPendingAccountViewHolder {
        return HeaderPendingAccountViewHolder(layoutInflater, parent)
    }
}
