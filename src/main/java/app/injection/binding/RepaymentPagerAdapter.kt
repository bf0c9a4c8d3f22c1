/*
 * Pages through repayments in a ViewPager2, creating one CreditCardRepaymentFragment per
 * RepaymentAndAccount in list order, each given the same optional config.
 */
package app.injection.binding

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import au.com.valrevan.repository.accounts.model.RepaymentConfig
import au.com.valrevan.repository.payment.model.RepaymentAndAccount

class RepaymentPagerAdapter(fragment: Fragment,
                            private val repayments: List<RepaymentAndAccount>,
                            private val config: RepaymentConfig?)
    : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return repayments.size
    }

    /**
     * Position indexes repayments directly, matching the count from getItemCount.
     */
    override fun createFragment(position: Int): Fragment {
        return CreditCardRepaymentFragment.newInstance(repayments[position], config)
    }
}
