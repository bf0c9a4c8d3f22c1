/*
 * Screen contract that shows a list of strings together with a position.
 */
package app.trip.ui

import au.com.valrevan.mvp.MvpView

interface TripItemListView : MvpView {
    fun showItems(items: List<String>, position: Int)
}
