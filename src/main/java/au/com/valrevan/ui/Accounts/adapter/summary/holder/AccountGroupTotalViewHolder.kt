/*
 * Shows a group's total balance. setContent formats the item's total as currency, runs it through
 * AccountLabelBuilder and colours the text by the sign of the total. ButterKnife binds
 * mTxtGroupTotal in init, so the view is usable only once construction finishes.
 */
package au.com.valrevan.ui.Accounts.adapter.summary.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.common.AccountLabelBuilder
import app.recycler.BaseViewHolder
import app.util.FormatUtils
import app.util.getThemeColor
import au.com.afg.R
import au.com.valrevan.ui.Accounts.adapter.summary.AccountGroupTotalItem
import butterknife.BindView
import butterknife.ButterKnife
import java.math.BigDecimal

class AccountGroupTotalViewHolder(inflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<AccountGroupTotalItem>(inflater, au.com.afg.R.layout.dashboard_account_group_total, parent) {

    @BindView(R.id.txt_group_total) lateinit var mTxtGroupTotal: TextView

    init {
        ButterKnife.bind(this, itemView)
    }

    fun setContent(accountGroupTotalItem: AccountGroupTotalItem) {
        val total = accountGroupTotalItem.total
        // A null total reaches buildLabel as null instead of being formatted.
        val formatTotal = if (total != null) FormatUtils.formatCurrency(total) else null
        mTxtGroupTotal.text = AccountLabelBuilder.buildLabel(mTxtGroupTotal.context, formatTotal)

        // compareTo is negative only for totals below zero, and a null total falls back to 0. So
        // -12.50 gives -1 and the negative colour, while null, zero and positive totals all take
        // the primary theme colour.
        val alterAccountTotal = accountGroupTotalItem.total?.compareTo(BigDecimal.ZERO) ?: 0
        if (alterAccountTotal < 0) {
            mTxtGroupTotal.setTextColor(ResourcesCompat.getColor(itemView.resources, au.com.afg
                    .R.color.amount_negative, itemView.context.theme))
        } else {
            mTxtGroupTotal.setTextColor(itemView.context.getThemeColor(au.com.afg.R.attr.one_ui_primary))
        }
    }
}
