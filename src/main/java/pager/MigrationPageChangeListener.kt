package pager

import android.content.Context
import androidx.annotation.DimenRes
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2

/**
 * Gives the page that becomes current the horizontal margin on both sides. The pages are the
 * fragments a FragmentStateAdapter adds to the hosting activity, tagged "f" and their position.
 */
class MigrationPageChangeListener(private val context: Context, @DimenRes marginResId: Int) : ViewPager2.OnPageChangeCallback() {

    private val horizontalMargin = context.resources.getDimensionPixelSize(marginResId)

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        val page = (context as FragmentActivity).supportFragmentManager.findFragmentByTag("f$position")?.view ?: return
        page.setPadding(horizontalMargin, page.paddingTop, horizontalMargin, page.paddingBottom)
    }
}
