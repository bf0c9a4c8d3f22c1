/*
 * Screen contract for showing either an empty state or a retry prompt.
 */
package app.trip.ui

import au.com.valrevan.mvp.MvpView

interface EmptyStateView : MvpView {
    fun showEmptyState()
    fun showRetry()
}
