package app.wealth.history

import android.content.Context
import android.view.View
import android.widget.RelativeLayout
import au.com.afg.R
import au.com.valrevan.lottie.model.LottieHelper
import com.airbnb.lottie.LottieAnimationView
import java.lang.ref.WeakReference
import java.util.HashMap

/**
 * Reusable progress lottie animation.
 */
class DotAnimationCache(
    private val context: Context,
    private val dotSizeRes: Int = R.dimen.dot_size,
    private val fileName: String = "animation/pulse_with_dot.json",
    private val folderName: String = "assets/animation",
    private val lottieHelper: LottieHelper
) {
    /**
     * Values are weak references. A collected view counts as missing, so it is rebuilt and added
     * again.
     */
    private val viewCache = HashMap<Long, WeakReference<LottieAnimationView>>()

    // Create and return the lottieAnimationView with correct color configurations
    private fun createAnimationView(context: Context): LottieAnimationView {
        return LottieAnimationView(context).apply {
            // Set colors
            lottieHelper.updateColors(this, fileName)
            // Configure animation
            setImageAssetsFolder(folderName)
            setAnimation(fileName)
            visibility = View.VISIBLE
            // The view is a square sized in pixels from dotSizeRes.
            val dimension = context.resources.getDimensionPixelOffset(dotSizeRes)
            layoutParams = RelativeLayout.LayoutParams(dimension, dimension)
            loop(true)
        }
    }

    // Return a view from cache or create new
    fun getOrCreateView(viewId: Long, groupView: RelativeLayout): LottieAnimationView {
        if (viewCache[viewId]?.get() == null) {
            val animationView: LottieAnimationView = createAnimationView(context)
            groupView.addView(animationView)
            viewCache[viewId] = WeakReference(animationView)
        } else {
            // Reuse the cached view and refresh its colors
            viewCache[viewId]?.get()?.let { lottieHelper.updateColors(it, fileName) }
        }

        return viewCache[viewId]?.get()!!
    }

    // Return the view cache
    fun getViewCache(): HashMap<Long, WeakReference<LottieAnimationView>> {
        return viewCache
    }

    /**
     * Hide display view
     */
    fun hideView(viewId: Long) {
        // Does nothing when nothing is cached for viewId or the view was collected.
        viewCache[viewId]?.get()?.visibility = View.GONE
    }
}
