/*
 * Base presenter type bound to TripItemListView, with no behaviour of its own.
 */
package app.trip.presenter

import app.trip.ui.TripItemListView
import au.com.valrevan.mvp.Presenter

abstract class TripCountriesPresenter : Presenter<TripItemListView>()
