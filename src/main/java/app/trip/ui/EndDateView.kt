/*
 * Screen contract for end-date entry, showing both date bounds in milliseconds, date errors and
 * the updated end date.
 */
package app.trip.ui

import au.com.valrevan.mvp.MvpView

interface EndDateView : MvpView {
    fun showStartDateError(error: String)
    fun showEndDateMillis(endDate: Long)
    fun showDateError(error: String)
    fun showStartDateMillis(start: Long)

    fun updateEndDate(date: String? = null)
}
