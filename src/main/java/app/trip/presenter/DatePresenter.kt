/*
 * Abstract EndDateView presenter whose subclasses receive a picked year, month and day.
 */
package app.trip.presenter

import app.trip.ui.EndDateView
import au.com.valrevan.mvp.Presenter

abstract class DatePresenter : Presenter<EndDateView>(){
  abstract fun setDate2(year : Int, month: Int, day: Int)
}
