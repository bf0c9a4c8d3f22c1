/*
 * Creates one pager page per payment option, picking the BPAY fragment when the option is flagged
 * as BPAY, and titles each page with the option's own title.
 */
package app.pager2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import au.com.valrevan.quickpay.model.PaymentOption
import au.com.valrevan.quickpay.view.fragment.BpayOptionFragment
import au.com.valrevan.quickpay.view.fragment.PaymentOptionFragment

class PaymentOptionPagerAdapter(fm: FragmentManager, private val paymentOptions: List<PaymentOption>) : FragmentPagerAdapter(fm) {
    override fun getItem(position: Int): Fragment = paymentOptions[position].run {
        if (isBpay) {
            BpayOptionFragment.newInstance(this)
        } else {
            PaymentOptionFragment.newInstance(this)
        }
    }
    override fun getPageTitle(position: Int): CharSequence? = paymentOptions[position].title
    /**
     * The count follows the list size, so positions passed to getItem and getPageTitle stay inside
     * the list.
     */
    override fun getCount(): Int = paymentOptions.size
}
