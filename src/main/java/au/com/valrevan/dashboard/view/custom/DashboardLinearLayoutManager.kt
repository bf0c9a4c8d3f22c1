/*
 * A LinearLayoutManager whose vertical scrolling can be switched off at runtime.
 */
package au.com.valrevan.dashboard.view.custom

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class DashboardLinearLayoutManager(context: Context, private var scrollingEnabled: Boolean?=true) :
    LinearLayoutManager(context) {

    fun setScrollingEnabled(enabled: Boolean?) {
        this.scrollingEnabled = enabled
    }

    override fun canScrollVertically(): Boolean {
        // Null counts as enabled; only an explicit false blocks vertical scrolling.
        return if(scrollingEnabled == null || scrollingEnabled == true) {
            super.canScrollVertically()
        } else {
            false
        }
    }
}
