/*
 * Supplies a fixed two-tab pager for a statement, with minimum due first and closing balance
 * second. Both tabs get the same account number and statement list, and their titles come from
 * string resources.
 */
package app.pager2

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import au.com.afg.R
import au.com.valrevan.quickpay.view.fragment.ClosingBalanceFragment
import au.com.valrevan.quickpay.view.fragment.MinDueFragment
import au.com.valrevan.repository.statement.model.AccountStatementList

class AccountStatementPagerAdapter(
    fm: FragmentManager,
    private val mContext: Context,
    private val mAccountStatementList: AccountStatementList,
    private val accountNumber: String?
) : FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // Positions here must match getCount, and any index other than 0 or 1 throws rather than
        // returning a fragment.
        return when (position) {
            0 -> MinDueFragment.newInstance(accountNumber, mAccountStatementList)
            1 -> ClosingBalanceFragment.newInstance(accountNumber, mAccountStatementList)
            else -> throw IllegalArgumentException("No item for position $position")
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> mContext.getString(R.string.statement_popup_tab_min_due)
            1 -> mContext.getString(R.string.statement_popup_tab_closing_bal)
            else -> super.getPageTitle(position)
        }
    }

    override fun getCount(): Int {
        // Fixed at two to match the two branches in getItem and getPageTitle.
        return 2
    }
}
