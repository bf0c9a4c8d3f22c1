/*
 * Supplies a ViewPager2 with one DirectDebitTileFragment per account in a mutable list. The page
 * count follows the list size, and each page is created from its position when the pager asks for
 * it.
 */
package app.accounts.confirm

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import au.com.valrevan.repository.accounts.model.Account
import directdebit2.DirectDebitTileFragment
import support.CollectionUtils

class AccountPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * This is a plain property, so assigning a new list does not notify the adapter by itself.
     */
    var accounts: List<Account> = CollectionUtils.emptyList()

    override fun getItemCount(): Int = accounts.size

    override fun createFragment(position: Int): Fragment {
        val account = if (accounts.isNotEmpty()) accounts[position] else null
        return DirectDebitTileFragment.newInstance(account)
    }
}
