/*
 * Supplies a state pager with one summary fragment per tier entry, in list order. The page count
 * is the list size, and each page's fragment is built from the item at that position.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import au.com.valrevan.dashboard.view.fragment.LoyaltyTierSummaryFragment
import au.com.valrevan.dashboard.view.item.LoyaltyTierSummaryItem

class LoyaltyTierPagerAdapter(fragmentManager: FragmentManager, private val tiers: List<LoyaltyTierSummaryItem.SummaryData>):
FragmentStatePagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return tiers.size
    }
    override fun getItem(position: Int): Fragment {
        return LoyaltyTierSummaryFragment.Factory.newInstance(tiers[position])
    }
}
