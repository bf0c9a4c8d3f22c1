/*
 * Abstract presenter bound to an EmptyStateView that adds no members of its own.
 */
package app.trip.presenter

import app.trip.ui.EmptyStateView
import au.com.valrevan.mvp.Presenter

abstract class ItineraryPresenter : Presenter<EmptyStateView>()
