/*
 * Screen contract for showing info and warning messages as plain text.
 */
package app.trip.ui

import au.com.valrevan.mvp.MvpView

interface TripMessageView : MvpView {
    fun showInfo(message: String)
    fun showWarning(message: String)
}
