/*
 * Supplies a ViewPager2 with one DirectDebitTileFragment per repayment, in list order. The page
 * count is the list size, so an empty list shows no pages.
 */
package repayment

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import au.com.valrevan.repository.payment.model.RepaymentAndAccount

class RepaymentPagerAdapter(
  fragment: Fragment,
  private val repayments: List<RepaymentAndAccount>
) : FragmentStateAdapter(fragment) {
  override fun getItemCount(): Int = repayments.size

  override fun createFragment(position: Int): Fragment {
    // Each page gets a new fragment holding its own repayment. The adapter keeps no other state.
    return DirectDebitTileFragment.newInstance(repayments[position])
  }
}
