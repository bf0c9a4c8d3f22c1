/*
 * Binds a list of mortgage accounts to a pager with tabs inside a list row. It finds the fragment
 * tagged DashBoardFragment in the hosting activity and creates a pager adapter owned by that
 * fragment. A TabLayoutMediator then connects the tab strip to the pager.
 */
package au.com.valrevan.ui.directdebit.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.view.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import app.accounts.confirm.AccountPagerAdapter
import app.databinding.DirectDebitItemBinding
import app.listener.Bindable

/**
 * view holder for dashboard fragment
 */
class DirectDebitViewHolder (val binding: DirectDebitItemBinding) :
    RecyclerView.ViewHolder(binding.root),
    Bindable {
    constructor(layoutInflater: LayoutInflater, parent: ViewGroup) :
            this(DirectDebitItemBinding.inflate(layoutInflater, parent, false))

    /**
     * Kept so that a rebind can detach the previous mediator before attaching a new one.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * If the context is not a BaseActivity or no fragment has that tag, nothing is bound and the
     * pager keeps any earlier adapter.
     */
    internal fun setContent(mortgageAccounts: List<Account>) {
        (itemView.context as? BaseActivity)?.let { context ->
            context.supportFragmentManager.findFragmentByTag("DashBoardFragment")?.let { fragment ->
                AccountPagerAdapter(fragment)
                    .also { adapter ->
                        adapter.accounts = mortgageAccounts
                        binding.viewPager.adapter = adapter
                    }
                // Tabs show only with two or more accounts; with one account or none they are
                // hidden.
                binding.tabLayout.isVisible = mortgageAccounts.size > 1
                // Detaching first stops the old mediator from listening to the same tab layout and
                // pager. Attaching the new one then fills the strip with one tab per page, and its
                // empty callback leaves each tab without text or an icon.
                tabLayoutMediator?.detach()
                tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.also { it.attach() }
            }
        }
    }
}
