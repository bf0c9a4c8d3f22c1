/*
 * Pager adapter with one tab per payment type the permission allows, in the fixed order payee,
 * biller, PayID. pageTypes is fixed at construction. Titles and fragments are both looked up by
 * position through it, and each fragment receives the optional payee. getExistingFragment reads
 * the base adapter's private cache of created fragments by reflection.
 */
package payment.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.repository.permissions.model.PaymentTypePermission
import app.payee.ui.BpayFragment
import app.payee.ui.PayIdFragment
import app.payee.ui.PayeeFragment

class PaymentTypePagerAdapter(fm: FragmentManager,
                              paymentTypePermission: PaymentTypePermission,
                              private val payee: Payee?,
                              private val isEditMode: Boolean?
) : FragmentStatePagerAdapter(fm) {

    companion object {
        /**
         * These are type codes stored in pageTypes, not positions.
         */
        const val PAGE_PAYMENT_PAYEE = 1
        const val PAGE_PAYMENT_BPAY = 2
        const val PAGE_PAYMENT_PAYID = 3
    }

    private val pageTypes: List<Int>

    /**
     * Example: with only canBpay and canPayId true, pageTypes is [2, 3], so position 0 is the
     * biller tab and the count is 2.
     */
    init {
        val list = mutableListOf<Int>()
        if (paymentTypePermission.canTransferFunds) {
            list.add(PAGE_PAYMENT_PAYEE)
        }
        if (paymentTypePermission.canBpay) {
            list.add(PAGE_PAYMENT_BPAY)
        }
        if (paymentTypePermission.canPayId) {
            list.add(PAGE_PAYMENT_PAYID)
        }

        pageTypes = list.toList()
    }

    override fun getCount(): Int = pageTypes.size

    /**
     * A position outside pageTypes fails in the list lookup before the when runs.
     */
    override fun getPageTitle(position: Int): CharSequence? {
        return when (pageTypes[position]) {
            PAGE_PAYMENT_PAYEE -> " Payee "
            PAGE_PAYMENT_BPAY -> " Biller "
            PAGE_PAYMENT_PAYID -> " PayID "

            else -> throw IllegalStateException("position $position not found in list")
        }
    }

    override fun getItem(position: Int): Fragment {
        return when (pageTypes[position]) {
            PAGE_PAYMENT_PAYEE -> PayeeFragment.newInstance(payee)
            PAGE_PAYMENT_BPAY -> BpayFragment.newInstance(payee)
            // A null isEditMode is treated as false.
            PAGE_PAYMENT_PAYID -> PayIdFragment.newInstance(payee, isEditMode ?: false)

            else -> throw IllegalStateException("position $position not found in list")
        }
    }

    fun getExistingFragment(position: Int): Fragment? {
        try {
            // Reads the adapter's private list of created fragments via reflection
            val fField = FragmentStatePagerAdapter::class.java.getDeclaredField("mFragments")
            fField.isAccessible = true
            // Cache indices follow pager positions; a list shorter than the position means no
            // fragment is held there, so null is returned.
            val mFragments = fField.get(this) as ArrayList<Fragment>
            return if (mFragments.size > position) mFragments[position] else null
        }catch (e: Exception){
            // Any reflection failure, such as a missing or renamed field, is rethrown as an
            // unchecked exception.
            throw RuntimeException(e)
        }

    }
}
