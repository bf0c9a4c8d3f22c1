/*
 * Shows a hint overlay whose row the user must swipe sideways to dismiss. onCreate fades the
 * overlay in and slides the row in from the left, and it attaches the touch listener only once
 * that intro animation ends. onTouch tracks the drag through isDragging, downX and rowStartX
 * across the down, move and up events. A release past a third of the row's width records the
 * dismissal in the model, fades everything out and finishes. A shorter release springs the row
 * back. Back press does nothing, so the swipe is the only way to leave.
 */
package au.com.valrevan.onboarding.view.activity

import android.animation.Animator
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import au.com.afg.R
import au.com.valrevan.MBankingApplication
import au.com.valrevan.view.BaseView
import butterknife.BindView
import butterknife.ButterKnife
import javax.inject.Inject
import kotlin.math.abs
import onboarding.OnBoardingModel
import app.util.AnimatorEndListener

class SwipeToDismissOnboardingActivity : AppCompatActivity(), View.OnTouchListener, BaseView {

    @Inject
    lateinit var mOnBoardingModel: OnBoardingModel

    @BindView(R.id.onBoarding)
    lateinit var mOnBoardingView: View

    @BindView(R.id.row)
    lateinit var mRow: View

    private var isDragging = false

    private var downX = 0f

    private var rowStartX = 0f

    companion object {

        /**
         * Spring-back time in milliseconds for a release exactly at the dismiss threshold; shorter
         * drags scale it down.
         */
        private const val MAX_SLIDE_DURATION = 180
        private const val DISMISS_ANIMATION_DURATION = 250L
        private const val INTRO_ANIMATION_DURATION = 400L
        private const val ONBOARDING_ENTRY_ANIMATION_DURATION = 100L
    }

    fun finishWithTransition() {
        finish()
        overridePendingTransition(R.anim.fade_in_activity, R.anim.fade_out_activity)
    }

    /**
     * An empty body keeps back press from closing the hint.
     */
    override fun onBackPressed() {
        // Intentionally blank
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as MBankingApplication).getAppComponent().inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_swipe_to_dismiss)
        ButterKnife.bind(this)
        mOnBoardingView.alpha = 0f
        mOnBoardingView.visibility = View.VISIBLE
        mOnBoardingView.animate()
            .alpha(1f)
            .setDuration(ONBOARDING_ENTRY_ANIMATION_DURATION)
        // Setting x to -1000 gives a negative translationX, and animating translationX back to 0
        // slides the row into its layout position.
        mRow.x = -1000f // Start with row off screen to the left
        mRow.visibility = View.VISIBLE
        mRow.animate()
            .translationX(0f)
            .setDuration(INTRO_ANIMATION_DURATION)
            .setListener(object : AnimatorEndListener() {
                override fun onAnimationEnd(animation: Animator) {
                    // Drags are accepted only after the intro ends, so a touch cannot fight the
                    // running animation.
                    mOnBoardingView.setOnTouchListener(this@SwipeToDismissOnboardingActivity)
                }
            })
    }

    /**
     * Moves the row by the finger's travel since the down event. For example, with the row at 0, a
     * down at 200 and a move to 260, the row goes to 60.
     */
    private fun computeDragX(x: Float): Float = rowStartX + x - downX

    /**
     * Compares the raw screen Y against the row's on-screen top and bottom, both excluded; the row
     * argument supplies only the height.
     */
    private fun isTouchWithinRow(y: Float, row: View): Boolean {
        val location = IntArray(2)
        mRow.getLocationOnScreen(location)
        val top = location[1]
        val bottom = top + row.height
        return y > top && y < bottom
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> if (isTouchWithinRow(event.rawY, mRow)) {
            isDragging = true
            downX = event.x
            rowStartX = mRow.x
            // At the down event x equals downX, so this keeps the row at rowStartX.
            mRow.x = computeDragX(event.x)
            true
        } else {
            false
        }
        MotionEvent.ACTION_MOVE -> if (isDragging) {
            mRow.x = computeDragX(event.x)
            true
        } else {
            false
        }
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> if (isDragging) {
            isDragging = false
            // xDiff is the row's current x, so the threshold measures distance from x = 0 in
            // either direction.
            val xDiff = mRow.x - 0
            val maxSlides = mRow.width / 3
            // For example, with a row width of 900 the threshold is 300. Releasing at x = 350
            // dismisses the row and sends it out to 700, while releasing at 150 springs back in
            // 180 × 150 / 300 = 90 ms.
            if (abs(xDiff) > maxSlides) {
                // The listener is removed at once so a second drag cannot start during the dismiss
                // fade.
                mOnBoardingView.setOnTouchListener(null)
                // The model records the dismissal before the animation starts, so it is kept even
                // if the screen closes early.
                mOnBoardingModel.dismissSwipeHint()
                mRow.animate()
                    .translationX(xDiff * 2)
                    .alpha(0f)
                    .setDuration(DISMISS_ANIMATION_DURATION)
                mOnBoardingView.animate()
                    .alpha(0f)
                    .setDuration(DISMISS_ANIMATION_DURATION)
                    .setListener(object : AnimatorEndListener() {
                        override fun onAnimationEnd(animation: Animator) {
                            // The activity finishes only when the overlay fade completes.
                            finishWithTransition()
                        }
                    })
            } else {
                // didn't slide far enough -> restore state
                val duration = (MAX_SLIDE_DURATION * abs(xDiff) / maxSlides).toInt()
                mRow.animate()
                    .translationX(0f)
                    .alpha(1f)
                    .setDuration(duration.toLong())
            }
            true
        } else {
            false
        }
        else -> false
    }
}
