/*
 * Pages a ViewPager2 through account-group origins, one page per origin, each page being a
 * MigrationChooseOriginFragment built from the origin at that position.
 */
package app.accounts.adapter

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.migration.ui.MigrationChooseOriginFragment
import au.com.valrevan.account.model.AccountGroupsOrigin

class AccountGroupsPagerAdapter(
    private val origins: List<AccountGroupsOrigin>,
    fa: FragmentActivity
) : FragmentStateAdapter(fa) {
    override fun getItemCount(): Int {
        return origins.size
    }

    override fun createFragment(position: Int): MigrationChooseOriginFragment {
        return MigrationChooseOriginFragment.newInstance(origins[position])
    }
}
