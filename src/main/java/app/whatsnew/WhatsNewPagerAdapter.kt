/*
 * Supplies a view pager with one WhatsNewForegroundFragment per WhatsNewItem, and the page count
 * always equals the item list size. Only the page in view is resumed, and pages out of view have
 * their fragment state saved so their fragments can be destroyed.
 */
package app.whatsnew

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import au.com.valrevan.whatsnew.model.WhatsNewItem
import whatsnew.WhatsNewForegroundFragment

class WhatsNewPagerAdapter(
    fm: FragmentManager,
    private val items: List<WhatsNewItem>
) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
{
    override fun getItem(position: Int): Fragment =
        WhatsNewForegroundFragment.newInstance(items[position])

    override fun getCount(): Int = items.size
}
