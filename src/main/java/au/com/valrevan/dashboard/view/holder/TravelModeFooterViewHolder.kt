/*
 * Shows a travel mode footer as a swipeable banner pager with a circle page indicator. The
 * constructor inflates the footer layout through BaseViewHolder and binds both views with
 * ButterKnife. setContent then builds a pager adapter from the item's footer data and links the
 * indicator to the pager.
 */
package au.com.valrevan.dashboard.view.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import app.pager.TravelModeBannerPagerAdapter
import app.recycler.BaseViewHolder
import app.listener.Bindable
import au.com.afg.R
import au.com.valrevan.dashboard.view.item.TravelModeFooterItem
import au.com.valrevan.view.pageindicator.CirclePageIndicator
import butterknife.BindView
import butterknife.ButterKnife

/**
 * Dashboard holder
 */
class TravelModeFooterViewHolder(inflater: LayoutInflater,
                                 parent: ViewGroup) : BaseViewHolder<TravelModeFooterItem>(inflater, R.layout.list_item_travel_mode_footer, parent), Bindable {

    //region binding

    @BindView(R.id.mViewPager)
    lateinit var mViewPager: ViewPager

    @BindView(R.id.viewPagerIndicator)
    lateinit var viewPagerIndicator: CirclePageIndicator

    //endregion

    init {
        //bind views
        ButterKnife.bind(this, itemView)
    }

    /**
     * Call this only after construction. Reading a lateinit view before ButterKnife.bind in init
     * has set it throws. Each call gives the pager a new adapter in place of the old one.
     */
    fun setContent(footerItem: TravelModeFooterItem) {

        val context = itemView.context
        // The holder's context must be a FragmentActivity, because the banner adapter needs its
        // support fragment manager. Any other context makes this cast throw ClassCastException.
        val supportFragmentManager = (context as FragmentActivity).supportFragmentManager
        val footer = footerItem.footer
        val adapter = TravelModeBannerPagerAdapter(supportFragmentManager, footer)

        // The adapter goes onto the pager first, and then the indicator is linked to that same
        // pager.
        mViewPager.adapter = adapter
        viewPagerIndicator.setViewPager(mViewPager)
    }
}
