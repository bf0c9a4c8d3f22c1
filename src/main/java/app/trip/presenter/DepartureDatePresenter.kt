/*
 * Drives the departure-date step. On attach it shows a prompt, a greeting and today's start as the
 * earliest date, and highlights the stored departure date only when it is today or later. A picked
 * day is pushed into the shared trip subject as a change that sets dateStart and drops dateEnd.
 * The date is then shown formatted. The greeting name is resolved once from the default account.
 */
package app.trip.presenter

import app.account.UserAccountManager
import app.reactive.requireValue
import app.trip.greeting.buildGreeting
import app.trip.ui.StartDateView
import app.time.TimeSource
import app.util.formatDate
import app.util.startOfDay
import au.com.valrevan.repository.trip.model.Trip
import java.util.Calendar
import java.util.Date

class DepartureDatePresenter(
  private val trip: reactive.subject.BehaviorSubject<Trip>,
  private val kronosRepository: TimeSource,
  userAccountRepository: UserAccountManager) : BaseCountrySelectorPresenter() {

  private val displayName: String?

  init {
    val accountWithDefaults = userAccountRepository.getDefaultAccount()
    displayName = if (accountWithDefaults.hasPreferredName()) {
      accountWithDefaults.preferredName
    } else {
      accountWithDefaults.firstName
    }
  }

  override fun onSelectionChanged(year: Int, month: Int, day: Int) {

    val cal = Calendar.getInstance()
    // Month is Calendar's zero-based month; hour and minute are set to zero.
    cal.set(year, month, day, 0, 0)

    val startDate = cal.time
    trip.changedTo(DepartureDateChange(startDate))
    showDate(startDate)
  }

  override fun onAttach(view: StartDateView) {
    super.onAttach(view)

    view.showDateError("When do you leave?")
    val tripBlah = trip.requireValue()
    view.showStartDateError(tripBlah.buildGreeting(displayName))
    val startOfDay = Date(kronosRepository.nowMillis()).startOfDay().time

    // Unlike the arrival step, no one-second offset is subtracted here.
    view.showStartDateMillis(startOfDay)
    tripBlah.dateStart?.time?.takeIf { it >= startOfDay }?.let { view.showEndDateMillis(it) }

    // A past departure date yields null, which clears the shown date.
    val time = tripBlah.dateStart?.time?.takeIf { it >= startOfDay }?.let {
      val cal = Calendar.getInstance()
      cal.timeInMillis = it
      cal.time
    }

    showDate(time)
  }

  private fun showDate(startDate: Date?) {
    view?.updateStartDate(startDate?.formatDate("dd MMM yyyy"))
  }

  // A new departure date clears the arrival date
  private class DepartureDateChange(val date: Date) : (Trip) -> Trip {
    override fun invoke(trip: Trip): Trip {
      return trip.copy(dateStart = date, dateEnd = null)
    }
  }
}
