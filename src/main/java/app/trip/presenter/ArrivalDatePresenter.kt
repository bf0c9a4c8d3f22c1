/*
 * Drives the arrival-date step of a trip. On attach it shows prompts, a greeting and the
 * selectable range, and highlights a stored arrival date that still fits. A picked day becomes a
 * Date and is pushed into the shared trip subject as a change that replaces only dateEnd. The date
 * is then shown formatted on the view. The greeting name is read once at construction from the
 * default account.
 */
package app.trip.presenter

import app.account.UserAccountManager
import app.reactive.requireValue
import app.trip.greeting.buildGreeting
import app.trip.ui.EndDateView
import app.time.TimeSource
import app.util.formatDate
import app.util.startOfDay
import au.com.valrevan.repository.trip.model.Trip
import java.util.Calendar
import java.util.Date

class ArrivalDatePresenter(
  private val trip: reactive.subject.BehaviorSubject<Trip>,
  private val kronosRepository: TimeSource,
  userAccountRepository: UserAccountManager) : DatePresenter() {

  private val displayName: String?

  init {
    val accountWithDefaults = userAccountRepository.getDefaultAccount()
    // Uses the preferred name when the account has one and falls back to the first name.
    displayName = if (accountWithDefaults.hasPreferredName()) {
      accountWithDefaults.preferredName
    } else {
      accountWithDefaults.firstName
    }
  }

  override fun setDate2(year: Int, month: Int, day: Int) {
    val cal = Calendar.getInstance()
    // Month is Calendar's zero-based month; hour and minute are set to zero.
    cal.set(year, month, day, 0, 0)
    val arrivalDate = cal.time
    trip.changedTo(ArrivalDatePresenter.ArrivalDateChange( arrivalDate))
    showDate(arrivalDate)
  }

  override fun onAttach(view: EndDateView) {
    super.onAttach(view)

    view.showDateError("When do you arrive back in Australia?")
    val trip = this.trip.requireValue()
    view.showStartDateError(trip.buildGreeting(displayName))
    val startOfToday = Date(kronosRepository.nowMillis()).startOfDay().time

    // Earliest selectable date is the departure date (or today), one second earlier
    val tripDepartureDate = trip.dateStart?.time?.takeIf { it >= startOfToday } ?: startOfToday
    view.showStartDateMillis(tripDepartureDate - 1000)

    // An arrival date earlier than the departure day is ignored, so nothing is preselected and
    // showDate receives null.
    val timeFrom = trip.dateEnd?.time?.takeIf { it >= Date(tripDepartureDate).startOfDay().time }
    if(timeFrom != null){
      view.showEndDateMillis(timeFrom)
    }
    val timeToHighlight = timeFrom?.let{
      val cal = Calendar.getInstance()
      cal.timeInMillis = it
      cal.time
    }

    showDate(timeToHighlight)
  }

  private fun showDate(arrivalDate: Date?) {
    view?.updateEndDate(arrivalDate?.formatDate("dd MMM yyyy"))
  }

  private class ArrivalDateChange( val date: Date) : (Trip) -> Trip {
    override fun invoke(trip: Trip): Trip {
      return trip.copy(dateEnd= date)
    }
  }
}
