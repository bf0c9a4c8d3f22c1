/*
 * Animates ViewPager2 pages: each page is shifted against its position by margin plus peek and
 * shrinks vertically with distance; one page away it has scaleY 0.75 and alpha 0.5.
 */
package app.accounts2

import android.content.Context
import android.view.View

import androidx.annotation.DimenRes
import androidx.viewpager2.widget.ViewPager2

/*
 * Perform inverse parallax effect
 */
class DepthPageTransformer(context: Context, @DimenRes marginResId: Int, @DimenRes peekResId: Int) : ViewPager2.PageTransformer {

    private val pageOffset = context.resources.getDimension(marginResId) + context.resources.getDimension(peekResId)

    override fun transformPage(page: View, position: Float) {
        page.translationX = -pageOffset * position
        page.scaleY = 1 - 0.25f * Math.abs(position)
        page.alpha = 0.5f + (1 - Math.abs(position))
    }

}
