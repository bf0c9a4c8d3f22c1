/*
 * Serves one banner fragment per string in the given list, so the pager shows as many pages as
 * there are banners. Each page is built from the string at its position.
 */
package app.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import au.com.valrevan.dashboard.view.fragment.TravelModeBannerFragment

class TravelModeBannerPagerAdapter(fragmentManager: FragmentManager, private val banners: List<String>):
    FragmentStatePagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return banners.size
    }
    override fun getItem(position: Int): Fragment {
        return TravelModeBannerFragment.Factory.newInstance(banners[position])
    }
}
