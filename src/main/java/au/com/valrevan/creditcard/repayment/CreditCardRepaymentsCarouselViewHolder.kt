/*
 * Binds a ViewPager2 of repayment pages with indicator tabs inside a list row. setContent builds
 * the pager adapter from a fragment found by tag in the hosting activity, replaces any earlier
 * page callback and tab mediator, then finds the pager's internal RecyclerView. While pages
 * scroll, the callback looks up the current page view through that RecyclerView and resizes the
 * pager to the page's measured height.
 */
package au.com.valrevan.creditcard.repayment

import app.injection.binding.RepaymentPagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import au.com.valrevan.repository.accounts.model.RepaymentConfig
import au.com.valrevan.repository.payment.model.RepaymentAndAccount
import au.com.valrevan.view.BaseActivity
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.CreditCardRepaymentBinding
import app.listener.Bindable

class CreditCardRepaymentsCarouselViewHolder(val binding: CreditCardRepaymentBinding) : RecyclerView.ViewHolder(binding.root), Bindable {

    /**
     * Null until initViewPager2RecyclerView runs at the end of setContent; the scroll callback
     * copes with that through safe calls.
     */
    private var recyclerView: RecyclerView? = null

    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private var tabLayoutMediator: TabLayoutMediator? = null

    constructor(layoutInflater: LayoutInflater, parent: ViewGroup)
            : this(CreditCardRepaymentBinding.inflate(layoutInflater, parent, false))

    // ViewPager2 hosts its pages in an internal RecyclerView child
    private fun initViewPager2RecyclerView() {
        for (i in 0 until binding.viewPager.childCount) {
            val child = binding.viewPager.getChildAt(i)
            if (child is RecyclerView) {
                recyclerView = child
                break
            }
        }
    }

    // Resizes the pager to the measured height of the given page
    private fun updateViewPagerHeight(view: View?) {
        // Posting defers the measure until after the current layout pass, when view.width is
        // known; width is fixed and height unspecified so the page reports its natural height.
        view?.post {
            view.measure(
                    View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )

            // Writes the params only when the height changed, avoiding a layout request on every
            // scroll frame; the cast requires the pager's parent to be a LinearLayout.
            if (binding.viewPager.getLayoutParams().height != view.measuredHeight) {
                (binding.viewPager.getLayoutParams() as LinearLayout.LayoutParams).apply {
                    height = view.measuredHeight
                }.let {
                    binding.viewPager.layoutParams = it
                }
            }
        }
    }

    internal fun setContent(repaymentAndAccountList: List<RepaymentAndAccount>, config: RepaymentConfig?) {
        // If the context is not a BaseActivity or no fragment is tagged "DashBoardFragment",
        // binding stops silently and the pager keeps its old state.
        val activity: BaseActivity = (itemView.context as? BaseActivity) ?: return
        val fragmentManager = activity.supportFragmentManager ?: return
        val fragment = fragmentManager.findFragmentByTag("DashBoardFragment") ?: return

        binding.viewPager.adapter = RepaymentPagerAdapter(fragment, repaymentAndAccountList, config)
        // Unregistering first keeps a rebound holder from stacking one callback per bind.
        pageChangeCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        val callback = object: ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                updateViewPagerHeight(recyclerView?.layoutManager?.findViewByPosition(position))
            }
        }
        pageChangeCallback = callback
        binding.viewPager.registerOnPageChangeCallback(callback)

        binding.tabLayout.visibility = if (repaymentAndAccountList.size > 1) View.VISIBLE else View.GONE

        tabLayoutMediator?.detach()
        tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ -> }.also { it.attach() }

        initViewPager2RecyclerView()
    }
}
