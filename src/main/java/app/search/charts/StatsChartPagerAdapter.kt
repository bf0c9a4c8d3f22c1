/*
 * Supplies a pager with up to three chart pages for a stats search result. An over-time chart
 * always comes first. A category pie chart and a merchants chart each appear only when more than
 * one valid entry exists. Count, titles and fragments all use the same two checks, so position 1
 * is categories when present and merchants otherwise. getFragment returns an already-instantiated
 * page from the parent adapter's private list.
 */
package app.search.charts

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import timber.log.Timber
import au.com.afg.R
import au.com.valrevan.ui.search.model.item.StatsSearchItem
import au.com.valrevan.ui.search.view.fragment.ChartIndexFragment
import au.com.valrevan.ui.search.view.fragment.MerchantsChartFragment
import au.com.valrevan.ui.search.view.fragment.PieChartFragment

class StatsChartPagerAdapter(fragmentManager: FragmentManager,
                             private val mStatsSearchItem: StatsSearchItem,
                             private val mContext: Context) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * This parses as (validCategoryNumber() ?: 0) > 1, because elvis binds tighter than
     * comparison. Null stats count as 0, giving false.
     */
    private fun hasCategories() = mStatsSearchItem.stats.stats?.validCategoryNumber() ?: 0 > 1

    private fun hasMerchants() = mStatsSearchItem.stats.stats?.validMerchantNumber() ?: 0 > 1

    /**
     * With categories but no merchants this gives 2; with neither it gives 1.
     */
    override fun getCount() = 1 + (if (hasCategories()) 1 else 0) + (if (hasMerchants()) 1 else 0)

    override fun getPageTitle(position: Int): CharSequence? {
        return when (position) {
            0 -> mContext.resources.getString(R.string.chart_title_over_time)
            1 -> if (hasCategories()) {
                mContext.resources.getString(R.string.chart_title_categories)
            } else {
                mContext.resources.getString(R.string.chart_title_merchants)
            }
            // Position 2 exists only when both categories and merchants are present.
            2 -> mContext.resources.getString(R.string.chart_title_merchants)
            else -> super.getPageTitle(position)
        }
    }

    override fun getItem(position: Int): Fragment {
        val stats = mStatsSearchItem.stats

        return when (position) {
            0 -> ChartIndexFragment.newInstance(stats)
            1 -> if (hasCategories()) {
                PieChartFragment.newInstance(mStatsSearchItem)
            } else {
                MerchantsChartFragment.newInstance(mStatsSearchItem)
            }

            else -> {
                // Position 2 and above all yield the merchants chart.
                MerchantsChartFragment.newInstance(mStatsSearchItem)
            }

        }
    }

    fun getFragment(position: Int): Fragment? {
        return try {
            // Reads the adapter's internal list of instantiated fragments via reflection
            val field = FragmentStatePagerAdapter::class.java.getDeclaredField("mFragments")
            field.isAccessible = true
            // Any reflection or cast failure is logged and returns null. A position beyond the
            // list also returns null.
            val currentFragments = field.get(this) as ArrayList<Fragment>
            if (currentFragments.size > position)
                currentFragments[position]
            else
                null
        } catch (exc: Exception) {
            Timber.d(exc)
            null
        }

    }

    companion object ChartPagerCompanion {

    }
}
