/*
 * Shows a dialog with a CalendarView and reports the chosen date to the hosting context through
 * DatePickerListener. Callers build it with newInstance, which stores a Serializable Data in the
 * arguments. The data getter reads it back on each access and throws if it is missing.
 * onAttachToContext sets the listener before any button can be pressed, and onDetach clears it, so
 * a press after detach reports nothing. onCreateDialog inflates the layout, binds the views and
 * seeds the calendar's date and bounds from Data before the dialog is built.
 */
package au.com.valrevan.statement.view.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.CalendarView
import app.resources.BaseFragment
import au.com.afg.R
import au.com.valrevan.view.AlertDialogFactory
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import java.io.Serializable
import java.util.Calendar

class DatePickerFragment : BaseFragment() {

    @BindView(R.id.calendar)
    lateinit var calendarView: CalendarView

    private var listener: DatePickerListener? = null
    /**
     * Not cached: it is read from the arguments on every access, and a missing or null entry
     * raises UnsupportedOperationException.
     */
    private val data: Data
        get() = requireArguments().getSerializable(ARG_DATA) as Data?
                ?: throw UnsupportedOperationException("Make sure you provide a data through newInstance")

    @OnClick
    fun onClickOk() {
        // calendarView.date holds the day last pushed in by the change listener in onCreateDialog,
        // or the initial timeInMillis if the user never tapped a day; isFromDate is passed back
        // unchanged from Data.
        listener?.onDateSelected(calendarView.date, data.isFromDate)
        dismiss()
    }

    @OnClick
    fun onClickDismiss() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialogFactory.createDialogBuilder(requireActivity())
        val contentView = LayoutInflater.from(activity).inflate(R.layout.fragment_select_date_dialog, null, false)
        // Binding must come before any use of calendarView, which is lateinit and would throw if
        // read first.
        ButterKnife.bind(this, contentView)
        calendarView.date = data.timeInMillis
        data.minDateMs?.let {
            calendarView.minDate = it
        }
        data.maxDateMs?.let {
            calendarView.maxDate = it
        }
        calendarView.firstDayOfWeek = Calendar.MONDAY

        // Builds the picked day on top of the current time of day and writes it back into the
        // view, so calendarView.date reflects the selection when OK is pressed.
        calendarView.setOnDateChangeListener { _, year, month, dayOfMonth ->
            val date = Calendar.getInstance()
            date.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            date.set(Calendar.MONTH, month)
            date.set(Calendar.YEAR, year)
            calendarView.setDate(date.timeInMillis, true, true)
        }

        builder.setView(contentView)

        return (builder.create())
    }

    override fun onAttachToContext(context: Context) {
        super.onAttachToContext(context)
        // A context that does not implement DatePickerListener fails attach with a
        // ClassCastException that names the interface.
        listener = try {
            context as DatePickerListener
        } catch (ex: ClassCastException) {
            throw ClassCastException("Make sure your parent fragment/activity implements "
                    + DatePickerListener::class.java.simpleName)
        }
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    interface DatePickerListener {
        fun onDateSelected(timeInMillis: Long, isFromDate: Boolean)
    }

    data class Data(val timeInMillis: Long,
                    val isFromDate: Boolean,
                    val minDateMs: Long? = null,
                    val maxDateMs: Long? = null) : Serializable

    companion object {
        private const val ARG_DATA = "data"
        fun newInstance(data: Data): DatePickerFragment {
            val fragment = DatePickerFragment()
            val args = Bundle()
            args.putSerializable(ARG_DATA, data)
            fragment.arguments = args
            return fragment
        }
    }
}
