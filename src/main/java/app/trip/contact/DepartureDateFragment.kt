/*
 * Lets the user pick a date on a CalendarView whose bounds come from the presenter.
 * showStartDateMillis sets the earliest selectable day, and showEndDateMillis moves the shown
 * date. Each calendar change is sent to the presenter as year, month and day. A key-value row
 * shows the returning date, and two text views show presenter messages. The presenter attaches in
 * onResume and detaches in onPause.
 */
package app.trip.contact

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.TextView
import app.trip.presenter.DatePresenter
import app.trip.ui.EndDateView
import app.util.setVisibleIf
import au.com.afg.trip.R
import au.com.valrevan.banking.trip.view.activity.TripPlannerActivity
import au.com.valrevan.telrario.keyvalue.ImpactRowKeyValueView
import au.com.valrevan.telrario.keyvalue.KeyValueData
import biometric.PlainStylableString
import javax.inject.Inject

class DepartureDateFragment : BaseTripFragment(), EndDateView {
    @Inject
    lateinit var presenter: DatePresenter
    lateinit var txtGreetings: TextView
    lateinit var txtTitle: TextView
    lateinit var calendar: CalendarView
    lateinit var rowKeyValue: ImpactRowKeyValueView

    /**
     * Epoch milliseconds; days before this cannot be picked on the calendar.
     */
    override fun showStartDateMillis(timeInMillis: Long) {
        calendar.minDate = timeInMillis
    }

    /**
     * Inject dependencies
     */
    fun injectDependencies(context: Context) {
        (context as TripPlannerActivity).requireComponent().injectDepartureDate(this)
    }

    /**
     * The line is shown only when the message has non-blank text.
     */
    override fun showStartDateError(message: String) {
        txtGreetings.text = message ?: ""
        txtGreetings.setVisibleIf(message.isNullOrBlank().not())
    }

    override fun showDateError(title: String) {
        txtTitle.text = title
    }

    override fun showEndDateMillis(timeInMillis: Long) {
        // Sets the calendar's current date, in epoch milliseconds, rather than an upper bound.
        calendar.date = timeInMillis
    }

    override fun onAttachToContext(context: Context) {
        injectDependencies(context)
        super.onAttachToContext(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_trip_date_departure, container, false)

        txtGreetings = view.findViewById(R.id.txt_hello)
        txtTitle = view.findViewById(R.id.txt_title)
        calendar = view.findViewById(R.id.calendar)
        rowKeyValue = view.findViewById(R.id.rowKeyValue)
        // Fills the returning-date row before the presenter attaches, so the row is never left
        // unset.
        updateEndDate()

        // CalendarView months are zero-based, with 0 for January, and are passed to the presenter
        // unchanged.
        calendar.setOnDateChangeListener { _, year, month, day ->
            presenter.setDate2(year, month, day)
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()
        presenter.onAttach(this)
    }

    /**
     * A null date shows an empty value beside the fixed "Returning on" label, and the row's bottom
     * divider is hidden.
     */
    override fun updateEndDate(leavingDate: String?) {
        rowKeyValue.setContent(
            KeyValueData(
                "Returning on",
                PlainStylableString(leavingDate ?: ""),
                showBottomDivider = false
            )
        )
    }
}
