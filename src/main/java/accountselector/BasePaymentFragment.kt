/*
 * Base class for the payment screens. It forwards every HasActivityLauncher navigation call to the
 * host activity and, in onCreate, sets up the fragment's enter, exit, reenter and return
 * transitions. The companion object builds these transitions once, and every instance shares them.
 * setAccessibilityFocusOnce calls startSharedTransition the first time a view exists, which
 * releases any postponed enter transition, and then sends accessibility focus. Subclasses also get
 * an EditText helper that shows or hides the keyboard.
 */
package accountselector

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import androidx.core.view.doOnPreDraw
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.TransitionSet
import au.com.valrevan.repository.payment.model.Payee
import au.com.valrevan.view.MvpFragment
import app.payment.flow.HasActivityLauncher
import app.payment.flow.HasActivityLauncher.PaymentCallback
import transition.SharedElementTransition
import app.util.KeyboardHelper

abstract class BasePaymentFragment : MvpFragment(), HasActivityLauncher {

    /**
     * The host activity must implement HasActivityLauncher, or this cast throws ClassCastException.
     * requireActivity() throws IllegalStateException if the fragment is detached.
     */
    private val pageManager: HasActivityLauncher
        get() {
            val hostActivity = requireActivity()
            return hostActivity as HasActivityLauncher
        }
    /**
     * Null when the fragment has no arguments or the "param_shared_transition_name" key is absent;
     * in that case startSharedTransition assigns no transition name.
     */
    val sharedTransitionName: String?
        get() = arguments?.getString("param_shared_transition_name")

    protected fun EditText.focusAndShowKeyboard() {
        // The keyboard is shown only when the field has focus and holds empty or whitespace-only
        // text; any other text, or no focus, hides it. requireContext throws if the fragment is
        // detached.
        if (hasFocus() && text.isNullOrBlank()) {
            val context = requireContext()
            KeyboardHelper.showKeyboard(context, this)
        } else {
            val context = requireContext()
            KeyboardHelper.hideKeyboard(context, this)
        }
    }

    /**
     * A plain instance field that is not saved to a Bundle, so a newly created fragment instance
     * starts at false again.
     */
    private var accessibilityFocusSent = false

    /**
     * The first time the view exists, starts the postponed enter transition and sends accessibility
     * focus to the fragment's view; later calls do nothing.
     */
    fun setAccessibilityFocusOnce() {
        if (accessibilityFocusSent) return
        view?.let {
            // The flag is set only inside the non-null branch, so a call made before the view
            // exists does not use up the one-time action.
            accessibilityFocusSent = true
            startSharedTransition()
            it.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        }
    }

    fun startSharedTransition(viewToTransform: View? = null) {
        // Apply the shared transition name once the fragment's view is about to be drawn
        view?.doOnPreDraw {
            viewToTransform?.let { targetView ->
                sharedTransitionName?.let { transitionName ->
                    targetView.transitionName = transitionName
                }
            }
        }
        // This runs at once, not inside the pre-draw block, so it also runs when view is null and
        // before the transition name is assigned.
        startPostponedEnterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The shared-element enter and return transitions get separate SharedElementTransition
        // instances.
        setSharedElementEnterTransition(SharedElementTransition())
        setSharedElementReturnTransition(SharedElementTransition())

        setEnterTransition(BasePaymentFragment.enterTransition)
        setExitTransition(BasePaymentFragment.exitTransition)
        setReenterTransition(BasePaymentFragment.reenterTransition)
        setReturnTransition(BasePaymentFragment.returnTransition)
    }

    /**
     * Each override below goes through pageManager, so it throws when the host activity does not
     * implement HasActivityLauncher.
     */
    override fun goBack() {
        pageManager.goBack()
    }

    override fun close() {
        pageManager.close()
    }

    override fun navigateToNextStep(paymentCallback: PaymentCallback?) {
        pageManager.navigateToNextStep(paymentCallback)
    }

    override fun startPayment(payee: Payee, callback: PaymentCallback?) {
        pageManager.startPayment(payee, callback)
    }

    override fun returnToStart(paymentCallback: PaymentCallback?) {
        pageManager.returnToStart(paymentCallback)
    }

    override fun showConfirmation(callback: PaymentCallback?) {
        pageManager.showConfirmation(callback)
    }

    /**
     * Built once for the class and shared by all subclass fragments. Durations are in
     * milliseconds. For example, a new screen slides in from the right over 390 ms, and on return
     * it fades and slides back out to the right over 250 ms.
     */
    companion object {
        private val rightSlideIn = Slide(Gravity.RIGHT)
            .setDuration(390L)
            .setInterpolator(DecelerateInterpolator())
        private val rightSlideOut = Slide(Gravity.RIGHT)
            .setDuration(250L)
            .setInterpolator(AccelerateInterpolator())

        private val leftSlideOut = Slide(Gravity.LEFT)
            .setDuration(500L)
            .setInterpolator(AccelerateInterpolator())
        private val leftSlideIn = Slide(Gravity.LEFT)
            .setDuration(250L)
            .setInterpolator(DecelerateInterpolator())

        private val fadeIn = Fade()
            .setDuration(500L)
            .setInterpolator(DecelerateInterpolator())
        private val fadeOut = Fade()
            .setDuration(250L)
            .setInterpolator(AccelerateInterpolator())

        private val enterTransition = rightSlideIn
        /**
         * A TransitionSet plays its children together by default, so the fade and the slide run at
         * the same time.
         */
        private val returnTransition = TransitionSet().apply {
            addTransition(fadeOut)
            addTransition(rightSlideOut)
        }

        /**
         * The fade ends after 250 ms while the slide to the left runs for 500 ms, so the whole
         * exit lasts 500 ms.
         */
        private val exitTransition = TransitionSet().apply {
            addTransition(fadeOut)
            addTransition(leftSlideOut)
        }
        private val reenterTransition = TransitionSet().apply {
            addTransition(fadeIn)
            addTransition(leftSlideIn)
        }
    }
}
