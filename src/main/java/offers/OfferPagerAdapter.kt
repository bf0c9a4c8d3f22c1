/*
 * Supplies one ProductOfferDetailsFragment page per offer for a view pager, with getCount giving
 * the number of pages.
 */
package offers

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.injection.setters.ProductOfferDetailsFragment
import au.com.valrevan.repository.offers.model.ProductOffer

/**
 * Product offer list pager adapter.
 *
 * @param fm FragmentManager
 * @property offers List<ProductOffer>
 */
class OfferPagerAdapter(
    fm: FragmentManager,
    private val offers: List<ProductOffer>
) : FragmentStatePagerAdapter(fm) {

  override fun getItem(position: Int): Fragment {
    // position runs from 0 to offers.size - 1, so each page shows the offer at that index.
    return ProductOfferDetailsFragment.newInstance(offers[position])
  }

  override fun getCount(): Int {
    return offers.size
  }
}
