/*
 * Republishes ViewPager scrolling as (page, offset) pairs in a subject that starts at (0, 0).
 * Selecting a page resets the offset to 0, and scroll-state changes are ignored.
 */
package dordalin

import androidx.viewpager.widget.ViewPager
import reactive.subject.BehaviorSubject

class PageScrollTracker : ViewPager.OnPageChangeListener {
    val subject: BehaviorSubject<Pair<Int, Float>> =
        BehaviorSubject.createDefault(0 to 0f)

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        subject.onNext(position to positionOffset)
    }

    override fun onPageSelected(position: Int) {
        subject.onNext(position to 0f)
    }
}
