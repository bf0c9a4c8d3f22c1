/*
 * Builds one SuggestionListFragment per entry in the titles array, filled from the suggestions
 * array at the same position in pages.
 */
package app.search.charts

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import au.com.afg.R
import au.com.valrevan.ui.search.view.fragment.SuggestionListFragment

/**
 * One page of suggested searches per tab; a tapped suggestion goes to the host activity's
 * SuggestionClickListener.
 */
class SearchChartsPagerAdapter(fragmentManager: FragmentManager,
                               private val mContext: Context) : FragmentStatePagerAdapter(fragmentManager) {

    private val titles = mContext.resources.getStringArray(R.array.search_suggestion_titles)

    /**
     * Indexed by page position, but the page count comes from titles, so titles must have no more
     * than these two entries.
     */
    private val pages = intArrayOf(R.array.search_suggestions_spending, R.array.search_suggestions_income)

    override fun getCount() = titles.size

    override fun getPageTitle(position: Int): CharSequence = titles[position]

    /**
     * Each call creates a new fragment holding a copy of that page's strings.
     */
    override fun getItem(position: Int): Fragment =
        SuggestionListFragment.newInstance(ArrayList(mContext.resources.getStringArray(pages[position]).asList()))
}
