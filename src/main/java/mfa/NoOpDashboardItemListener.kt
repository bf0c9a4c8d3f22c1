/*
 * Abstract listener that implements both OnItemClickDashboardItem and ChallengeListener with empty
 * callbacks. Subclasses supply any abstract members left over from those interfaces.
 */
package mfa

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem
import mfa2.ChallengeListener

abstract class NoOpDashboardItemListener : OnItemClickDashboardItem, ChallengeListener {
    override fun onClick(position: Int) {
    }

    override fun onSwipedToDismiss(accountDashboardItem: Int) {
    }

    override fun onGroupSwipedToDismiss(accountGroupHeaderTag: String?) {
    }

    override fun onClick(view: View?, mfaDashboardItem: Int) {
    }

    override fun onClickAccountGroupHeaderOptions(cardTitle: String?, viewAnchor: View?) {
    }

    /**
     * Always returns null, so callers of getRecyclerView must cope with having no RecyclerView.
     */
    override fun getRecyclerView(): RecyclerView? {
        return null
    }

}
