/*
 * Shows a calendar for picking a trip's departure date and acts as the StartDateView driven by
 * BaseCountrySelectorPresenter. The presenter is injected from the hosting TripPlannerActivity on
 * attach. It receives every calendar change and is attached in onResume and detached in onPause.
 */
package app.trip.contact

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.TextView
import app.trip.presenter.BaseCountrySelectorPresenter
import app.trip.ui.StartDateView
import app.util.setVisibleIf
import au.com.afg.trip.R
import au.com.valrevan.banking.trip.view.activity.TripPlannerActivity
import au.com.valrevan.telrario.keyvalue.ImpactRowKeyValueView
import au.com.valrevan.telrario.keyvalue.KeyValueData
import biometric.PlainStylableString
import javax.inject.Inject

class TripDateFragment : BaseTripFragment(), StartDateView {

    @Inject
    lateinit var presenter: BaseCountrySelectorPresenter

    lateinit var txtGreetings: TextView
    lateinit var txtTitle: TextView
    lateinit var calendar: CalendarView
    lateinit var rowKeyValue: ImpactRowKeyValueView

    /**
     * The cast throws if any activity other than TripPlannerActivity hosts this fragment.
     */
    fun injectDependencies(context: Context) {
        (context as TripPlannerActivity).requireComponent().injectTripDate(this)
    }

    override fun showStartDateMillis(millis: Long): Unit {
        // The start date becomes the calendar's earliest selectable day, so earlier days cannot be
        // picked.
        calendar.minDate = millis
    }

    override fun showEndDateMillis(millis: Long): Unit {
        // The end date only moves the calendar's shown selection and sets no upper bound.
        calendar.date = millis
    }

    override fun showStartDateError(error: String): Unit {
        txtGreetings.text = error.orEmpty()
        // The greeting text doubles as the error slot and is hidden when the error is blank.
        txtGreetings.setVisibleIf(error != null && error.isNotBlank())
    }

    override fun showDateError(title: String): Unit {
        txtTitle.text = title
    }

    override fun updateStartDate(text: String?): Unit {
        rowKeyValue.setContent(
            KeyValueData("Leaving on", PlainStylableString(text.orEmpty()), showBottomDivider = false)
        )
    }

    override fun onAttachToContext(context: Context): Unit {
        // Injection runs before the base class attach logic, so the presenter is set first.
        injectDependencies(context)
        super.onAttachToContext(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_trip_date_departure, container, false)
        txtGreetings = view.findViewById(R.id.txt_hello)
        txtTitle = view.findViewById(R.id.txt_title)
        calendar = view.findViewById(R.id.calendar)
        rowKeyValue = view.findViewById(R.id.rowKeyValue)

        // Sets the departure row at creation, before onResume attaches the presenter.
        updateStartDate()

        // CalendarView reports the month zero-based, and it is passed on unchanged.
        calendar.setOnDateChangeListener { _, year, month, day ->
            presenter.onSelectionChanged(year, month, day)
        }

        return view
    }

    override fun onPause(): Unit {
        super.onPause()
        presenter.onDetach()
    }

    override fun onResume(): Unit {
        super.onResume()
        presenter.onAttach(this)
    }
}
