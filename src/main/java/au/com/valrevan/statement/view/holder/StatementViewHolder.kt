/*
 * Renders one Statement as a list row with a title and subtitle built from its date strings, and
 * forwards row clicks. Dates arrive as yyyy-MM-dd strings and are reformatted through
 * FormatUtils.convertDateFormat. A click reaches whatever ItemAdapterListener.get() returns, but
 * only when that object implements StatementClickListener.
 */
package au.com.valrevan.statement.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.recycler.BaseViewHolder
import app.util.FormatUtils
import au.com.afg.R
import au.com.valrevan.telrario.listener.ItemAdapterListener
import au.com.valrevan.repository.statement.model.Statement
import au.com.valrevan.statement.view.item.StatementItem
import butterknife.BindView
import butterknife.ButterKnife

class StatementViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<StatementItem>(inflater, R.layout.account_details_statement, parent) {

    @BindView(R.id.txt_sub_title)
    lateinit var txtSubtitle: TextView

    @BindView(R.id.txt_title)
    lateinit var txtTitle: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun setContent(item: StatementItem, itemAdapterListener: ItemAdapterListener) {
        val statement = item.item
        val context = itemView.context
        // Title prefers statementToDate shown as month and year, then billingDate shown as the
        // month name alone, and otherwise a fixed statement title.
        val title = when {
            statement.statementToDate != null -> FormatUtils.convertDateFormat(statement.statementToDate!!, "yyyy-MM-dd", "MMMM yyyy")
            statement.billingDate != null -> FormatUtils.convertDateFormat(statement.billingDate!!, "yyyy-MM-dd", "MMMM")
            else -> context.getString(R.string.title_statement)
        }

        txtTitle.text = title

        // A from–to range appears only when both ends exist; with just one of them the subtitle
        // falls through to billingDate as a full day, month and year, or to the empty string.
        val subtitle = when {
            statement.statementToDate != null && statement.statementFromDate != null -> {
                itemView.resources.getString(R.string.statement_duration,
                        FormatUtils.convertDateFormat(statement.statementFromDate!!, "yyyy-MM-dd", "dd MMM"),
                        FormatUtils.convertDateFormat(statement.statementToDate!!, "yyyy-MM-dd", "dd MMM"))
            }
            statement.billingDate != null -> FormatUtils.convertDateFormat(statement.billingDate!!, "yyyy-MM-dd", "dd MMM yyyy")
            else -> EMPTY
        }
        val billingPeriod = statement.billingPeriod ?: EMPTY
        // A null billingPeriod is treated like an empty one; a non-empty one is appended in
        // parentheses after the subtitle.
        val formattedSubtitle = if (billingPeriod.isNotEmpty()) "$subtitle ($billingPeriod)" else subtitle

        txtSubtitle.text = formattedSubtitle

        // The listener is cast when the row is clicked, not when it is bound, and a listener that
        // does not implement StatementClickListener turns the click into a no-op.
        itemView.setOnClickListener {
            (itemAdapterListener.get() as? StatementClickListener)?.onStatementClick(statement)
        }
    }

    interface StatementClickListener {
        fun onStatementClick(statement: Statement)
    }

    companion object {
        const val EMPTY = ""
    }
}
