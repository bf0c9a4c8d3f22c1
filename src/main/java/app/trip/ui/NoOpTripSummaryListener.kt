/*
 * Base listener for trip summary lists whose overridden dashboard-item callbacks for clicks,
 * swipes, group dismissal and header options all do nothing. Subclasses can therefore concentrate
 * on the contact-us, summary-expand and article-click callbacks.
 */
package app.trip.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.banking.trip.view.holder.TravelArticleViewHolder
import au.com.valrevan.banking.trip.view.holder.TripConfirmationContactUsViewHolder
import au.com.valrevan.banking.trip.view.holder.TripSummaryViewHolder
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class NoOpTripSummaryListener : OnItemClickDashboardItem,
    TripConfirmationContactUsViewHolder.ContactUsListener,
    TripSummaryViewHolder.ExpandListener,
    TravelArticleViewHolder.ArticleClickListener {

    /**
     * Null: this listener is tied to no RecyclerView.
     */
    override fun getRecyclerView(): RecyclerView? = null

    override fun onClick(position: Int) = Unit

    override fun onGroupSwipedToDismiss(group: String) = Unit

    override fun onClickAccountGroupHeaderOptions(accountGroup: String, view: View) = Unit

    override fun onSwipedToDismiss(position: Int) = Unit

    override fun onClick(view: View, position: Int) = Unit
}
