/*
 * Base listener for trip item lists whose overridden dashboard-item callbacks for clicks, swipes,
 * group dismissal and header options all do nothing. Subclasses can therefore concentrate on the
 * card-selection and secondary-holder toggle callbacks.
 */
package app.trip.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import au.com.valrevan.banking.trip.view.holder.AddSecondaryHolderToTripViewHolder
import au.com.valrevan.banking.trip.view.holder.SelectCardForTripViewHolder
import au.com.valrevan.telrario.listener.OnItemClickDashboardItem

abstract class NoOpTripItemListener : OnItemClickDashboardItem,
    SelectCardForTripViewHolder.CardSelectionListener,
    AddSecondaryHolderToTripViewHolder.ToggleListener {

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
