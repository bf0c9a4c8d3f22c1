/*
 * Base fragment that sets up fade and shared-element transitions, system-inset spacing for the
 * toolbar and error views, and hiding the keyboard on scroll. onCreate assigns the transitions and
 * onViewCreated hooks the recycler view. onActivityCreated then wires the scroll effects and
 * insets, once the view hierarchy exists. Every lookup goes by a fixed id and returns null when
 * the layout lacks that view, so subclasses may leave any of them out.
 */
package app.transition.fragment

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import au.com.afg.offers.R
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.view.applySystemInsets
import app.util.KeyboardHelper
import transition.SharedElementTransition
import androidx.transition.Fade
import androidx.transition.Transition
import app.modelitem.attachToolbarScrollListener
import app.modelitem.bindScrollListener

abstract class BaseTransitionFragment : MvpFragment() {
    private val decelerator = DecelerateInterpolator()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Enter and return each get their own shared-element instance, while the fades come from
        // the companion object.
        sharedElementEnterTransition = SharedElementTransition()
        sharedElementReturnTransition = SharedElementTransition()
        enterTransition = enterFade
        exitTransition = exitFade
        reenterTransition = reenterFade
        returnTransition = returnFade
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // This runs after the view is created, so the id lookups below can find their views; any
        // view that is absent is skipped.
        super.onActivityCreated(savedInstanceState)
        setupScrollEffects()
        findErrorStateView()?.applySystemInsets(bottom = true)
        setupToolbarAnimations()
    }

    private fun findRecyclerView(): RecyclerView? =
            view?.findViewById(R.id.recycler_view)

    private fun findToolbarBackground(): View? =
            view?.findViewById(R.id.toolbar_background)

    private fun findToolbarBackgroundContent(): View? =
            view?.findViewById(R.id.toolbar_background_content)

    private fun findToolbarContent(): View? =
            view?.findViewById(R.id.toolbar_content)

    private fun findErrorStateView(): ViewGroup? =
            view?.findViewById<ViewGroup?>(R.id.layout_error_state)

    private fun findScrollBody(): NestedScrollView? =
            view?.findViewById(R.id.scroll_body)

    private fun findHeaderLayout(): View? =
            view?.findViewById(R.id.layout_header)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        findRecyclerView()?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // RecyclerView also reports a dy of 0, for example after a layout pass, so only
                // real vertical scrolling hides the keyboard.
                if (dy != 0) hideKeyboard()
            }
        })
    }

    private fun setupToolbarAnimations() {
        // The top system inset is requested as a margin for the background content, and the
        // toolbar content also takes the left and right insets.
        findToolbarBackgroundContent()?.applySystemInsets(
                top = true,
                topAsMargin = true
        )

        findToolbarContent()?.applySystemInsets(
                left = true,
                top = true,
                right = true,
                topAsMargin = true
        )
    }

    open fun shouldAnimateToolbar() = false

    // The toolbar follows the recycler view when there is one, otherwise the scroll body.
    private fun setupScrollEffects() {
        val recyclerView = findRecyclerView()
        val toolbarBackground = findToolbarBackground()
        // The recycler path needs both views. If either is missing, bindScrollListener gets the
        // scroll body, toolbar background and header instead, any of which may be null.
        if (recyclerView != null && toolbarBackground != null) {
            attachToolbarScrollListener(recyclerView, toolbarBackground)
            return
        }
        bindScrollListener(
                findScrollBody(),
                toolbarBackground,
                findHeaderLayout(),
                resources,
                this::onScrollViewScrollChanged
        )
    }

    /**
     * Overrides should call super to keep hiding the keyboard while the scroll body moves.
     */
    open fun onScrollViewScrollChanged(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        hideKeyboard()
    }

    /**
     * Hides the keyboard for the given view or, by default, the fragment's root view; it does
     * nothing while the fragment has no context.
     */
    fun hideKeyboard(view: View? = null) {
        context?.let {
            KeyboardHelper.hideKeyboard(it, view ?: this.view)
        }
    }

    companion object {
        /**
         * These fades are built once and shared by every fragment of this type.
         */
        private val slowFade: Transition = Fade()
                .setDuration(500)
                .setInterpolator(DecelerateInterpolator())

        private val quickFade: Transition = Fade()
                .setDuration(300)
                .setInterpolator(AccelerateInterpolator())

        /**
         * Entering and reentering use the 500 ms decelerating fade, while exiting and returning
         * use the 300 ms accelerating one.
         */
        private val enterFade = slowFade
        private val returnFade = quickFade
        private val exitFade = returnFade
        private val reenterFade = enterFade
    }
}
