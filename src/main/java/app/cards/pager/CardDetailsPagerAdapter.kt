/*
 * Supplies a ViewPager with one CardDetailFragment per card in the given list, passing each
 * fragment its card and its position. Because it extends FragmentStatePagerAdapter, off-screen
 * pages can be destroyed and rebuilt through getItem.
 */
package app.cards.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.carddetail.CardDetailFragment
import au.com.valrevan.repository.cards.model.CardDetailsList

class CardDetailsPagerAdapter(
    fragmentManager: FragmentManager,
    private val cardDetailsList: CardDetailsList
) : FragmentStatePagerAdapter(fragmentManager) {
    /**
     * Throws if cardList is null, so the list must be filled before the pager asks for a count.
     */
    public override fun getCount(): Int = this.cardDetailsList.cardList!!.size

    public override fun getItem(position: Int): Fragment {
        val factory = CardDetailFragment.Companion
        val cardList = this.cardDetailsList.cardList!!
        val cardDetails = cardList[position]
        return factory.newInstance(cardDetails, position)
    }
}
