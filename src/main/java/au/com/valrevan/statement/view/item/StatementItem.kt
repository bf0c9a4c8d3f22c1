/*
 * Wraps a Statement as an adapter item: the adapter calls onCreateViewHolder to inflate a
 * StatementViewHolder and onBindViewHolder to fill it, passing its ItemAdapterListener through so
 * the row can route clicks.
 */
package au.com.valrevan.statement.view.item

import android.view.LayoutInflater
import android.view.ViewGroup
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.statement.model.Statement
import au.com.valrevan.statement.view.holder.StatementViewHolder

class StatementItem(statement: Statement) : BaseItem<Statement, StatementViewHolder>(statement) {

    override fun onBindViewHolder(holder: StatementViewHolder, itemAdapterListener: ItemAdapterListener) {
        holder.setContent(this, itemAdapterListener)
    }

    override fun onCreateViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup): StatementViewHolder {
        return StatementViewHolder(layoutInflater, parent)
    }
}
