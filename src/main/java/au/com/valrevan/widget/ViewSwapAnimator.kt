/*
 * FrameLayout whose children are page panels kept in step with a ViewPager, which setViewPager
 * registers against before showing the current item's child. While the pager is not idle, each
 * scroll shows the two children around the offset and passes complementary ratios to every
 * registered SwapAnimator and to any child that is itself one. Once scrolling settles, only the
 * selected child stays shown.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import au.com.valrevan.view.hide
import au.com.valrevan.view.initVisibility
import au.com.valrevan.view.show

/**
 * An extra ordinary view that is a FrameLayout. A Viewgroup that can control
 * the visibility of views it contains that takes in a  SwapAnimator or adds in one of the predefined
 * fade and slide animations. This can be controlled based on scrolling position of a ViewPager.
 */
class ViewSwapAnimator : FrameLayout,  ViewPager.OnPageChangeListener{

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    private var pageScrollState: Int = 0
    /**
     * -1 means no child has been added yet. addView moves it to 0, and onPageSelected updates it
     * without changing visibility until the pager goes idle.
     */
    private var currentPosition: Int = -1

    /**
     * Insertion-ordered set, so the same animator instance is applied once per child, in the order
     * it was added.
     */
    private val animators = LinkedHashSet<SwapAnimator>()

    fun addAnimator(animator: SwapAnimator) {
        animators.add(animator)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initVisibility(this)
    }

    private fun showPage(position: Int) {
        currentPosition = position

        for (index in 0 until childCount) {
            val childView = getChildAt(index)
            if (index == currentPosition) {
                childView.show()
            } else {
                childView.hide()
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        pageScrollState = state

        // 0 is ViewPager.SCROLL_STATE_IDLE, so the selected child is shown and all others hidden.
        if (state == 0) {
            showPage(currentPosition)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        if (pageScrollState != ViewPager.SCROLL_STATE_IDLE) {
            val left = getChildAt(position)
            val right = getChildAt(position + 1)

            if (positionOffset > 0f && positionOffset < 1f) {
                // Currently scrolling bwtween pages
                left.show()
                right?.let { it.show() }
            } else if (positionOffset <= 0) {
                // Scrolled to left page
                left.show()
                right?.let { it.hide() }
            } else if (positionOffset >= 1) {
                // Scrolled to right page
                left.hide()
                right?.let { it.show() }
            }

            // With position 2 and offset 0.3, child 2 gets ratio 0.7 and child 3 gets 0.3, so
            // FadeAnimator sets their alpha to those values. On the last page getChildAt returns
            // null, so right is skipped.
            for (animator in animators) {
                animator.applyTransform(left, this, 1 - positionOffset)
                right?.let { animator.applyTransform(it, this, positionOffset) }
            }

            if (left is SwapAnimator) {
                left.applyTransform(left, this, 1 - positionOffset)
            }

            if (right is SwapAnimator) {
                right.applyTransform(right, this, positionOffset)
            }

        }

    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
    }

    fun setViewPager(viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(this)
        showPage(viewPager.currentItem)
    }

    fun inflateChild(layoutRes: Int): View {
        val v = LayoutInflater.from(context).inflate(layoutRes, null)
        addView(v)
        return v
    }

    /**
     * ViewGroup.addView(View), which inflateChild uses, calls this with index -1. Only the first
     * child starts shown; later ones are hidden unless inserted at index 0.
     */
    override fun addView(child: View, index: Int) {
        super.addView(child, index)

        if(currentPosition < 0) {
            currentPosition = 0
        }

        if (childCount > 1 && index != 0) {
            child.hide()
        } else {
            child.show()
        }
    }

   // Some preset animators below.

    /**
     * Animate view up.
     */
    class SlideAnimator: SwapAnimator {

        override fun applyTransform(target: View,
                                    parent: View,
                                    ratio: Float) {

            // Pushes the target down by 2.2 times its distance to the parent's bottom, scaled by 1
            // - ratio. With parent height 1000, top 0 and ratio 0.7 it moves 660; at ratio 1 it
            // rests in place.
            target.translationY = (parent.height - target.top) * (1 - ratio)*2.2f
        }

    }

    class FadeAnimator: SwapAnimator {

        override fun applyTransform(target: View,
                                    parent: View,
                                    ratio: Float) {

            target.alpha = ratio
        }

    }

    /**
     * How the animation of a view looks like based on scrolling position.
     */
    interface SwapAnimator {

        fun applyTransform(target: View,
                           parent: View,
                           ratio: Float)

    }
}
