/*
 * App bar layout whose two scroll callbacks are overridden to do nothing, so scroll events run no
 * code here.
 */
package au.com.valrevan.widget

import android.content.Context
import android.util.AttributeSet

class FixCustomAppBarLayout(context: Context, attrs: AttributeSet) :
        CustomAppBarLayout(context, attrs) {
    override fun onScrolled(dx: Int, offset: Float) {
        // no-op
    }

    override fun onScrollProgress(offset: Float) {
        // no-op
    }
}
