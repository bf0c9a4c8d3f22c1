/*
 * Shows repayment records as pages in a ViewPager with a tab strip that acts as a page indicator.
 * setContent finds a fragment by tag through the hosting activity and builds the pager adapter
 * from it. It then links the tab layout to the pager through a mediator that is kept across binds.
 */
package au.com.valrevan.carloan.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.repository.payment.model.RepaymentAndAccount
import au.com.valrevan.view.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.DirectDebitItemBinding
import app.listener.Bindable
import repayment.RepaymentPagerAdapter

class CarLoanRepaymentsCarouselViewHolder(
        val binding: DirectDebitItemBinding
) : RecyclerView.ViewHolder(binding.root), Bindable {

    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) :
            this(DirectDebitItemBinding.inflate(layoutInflater, parent, false))

    /**
     * Kept between binds so the previous mediator can be detached before a new one is attached on
     * rebind.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    internal fun setContent(repaymentAndAccountList: List<RepaymentAndAccount>) {
        val context = itemView.context
        val baseActivity = context as? BaseActivity
        val fragment = baseActivity?.supportFragmentManager?.findFragmentByTag("DashBoardFragment")
        // If the context is not a BaseActivity, or no fragment has that tag, nothing is bound and
        // the view keeps whatever it showed before.
        if (fragment != null) {
            val directDebitAdapter = RepaymentPagerAdapter(fragment, repaymentAndAccountList)
            binding.viewPager.adapter = directDebitAdapter
            // Zero or one record means at most one page, so the tabs are hidden; three records,
            // for example, show them.
            binding.tabLayout.visibility = if (repaymentAndAccountList.size <= 1) View.GONE else View.VISIBLE
            tabLayoutMediator?.detach()
            // The tab configuration callback does nothing, so tabs get no text; the mediator only
            // creates one tab per page and keeps the selection in sync with the pager.
            tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> /*no-op*/ }.also { it.attach() }
        }
    }
}
