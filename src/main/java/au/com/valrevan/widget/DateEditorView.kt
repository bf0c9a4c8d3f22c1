/*
 * Edits a date through three text fields, one each for day, month and year, that are inflated from
 * a layout. Every text change, and every digit key-down, runs validateAndAdvance on the focused
 * field. That call zero-pads or trims the value, moves focus forward, and reports onDateChanged
 * with the current validity. A focus listener shared by the fields reports onFocusChanged(true)
 * once as focus moves between them. When a field loses focus, the listener waits 250 ms and
 * reports loss and submission only if no child still holds focus. Day, month and year have no
 * storage of their own: they read and write the fields' text directly.
 */
package au.com.valrevan.widget

import android.content.Context
import android.text.Editable
import android.text.Selection
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import app.util.DateTimeUtils
import app.util.FormatUtils
import app.util.toCalendar
import app.util.updateTextIfChanged
import app.common.InputFilterFactory
import java.util.Calendar
import timber.log.Timber
import res.R

/**
 * A date editor view which includes three edit texts to edit the date with automatic focus control and validation.
 */

class DateEditorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    companion object {
        /**
         * Milliseconds that clearFocusRunnable waits after a field loses focus before it checks
         * whether another field has taken focus.
         */
        private const val DEFAULT_CALLBACK_DELAY = 250L
    }

    /**
     * validity returns EMPTY_DATE only when all three fields are blank. It returns INCOMPLETE_DATE
     * when a field is blank after the fields before it, in day, month, year order, have passed
     * their checks.
     */
    enum class DateValidity {
        VALID_DATE, INVALID_DATE, INCOMPLETE_DATE, INVALID_DAY, INVALID_MONTH, INVALID_YEAR, EMPTY_DATE
    }

    /**
     * onDateChanged fires at the end of every validateAndAdvance. onDateSubmitted fires on a
     * done-style IME action in the year field, when this view loses focus, and from
     * clearFocusRunnable.
     */
    interface DateEditListener {
        /**
         * Called when date values are changed.
         */
        fun onDateChanged(day: String, month: String, year: String, error: DateValidity)

        /**
         * Called when date values are submitted.
         */
        fun onDateSubmitted(day: String, month: String, year: String, error: DateValidity)

        /**
         * Called when view's focus is changed.
         */
        fun onFocusChanged(hasFocus: Boolean)
    }

    /**
     * Every callback is a no-op, so a subclass overrides only the ones it needs.
     */
    open class DefaultDateEditListener : DateEditListener {
        override fun onDateChanged(day: String, month: String, year: String, error: DateValidity) {
        }

        override fun onDateSubmitted(day: String, month: String, year: String, error: DateValidity) {
        }

        override fun onFocusChanged(hasFocus: Boolean) {
        }
    }

    /**
     * Every call on the listener uses a safe call, so while it is null all events are dropped.
     */
    var dateEditListener: DateEditListener? = null

    /**
     * These are lazy because the fields exist only after init inflates the layout, so nothing may
     * touch them before that.
     */
    private val dayEditText: EditText by lazy { findViewById<EditText>(R.id.edtDay) }
    private val monthEditText: EditText by lazy { findViewById<EditText>(R.id.edtMonth) }
    private val yearEditText: EditText by lazy { findViewById<EditText>(R.id.edtYear) }

    /**
     * Read by onTouchEvent and set through setEditable.
     */
    private var editable = true
    /**
     * Keeps onFocusChanged(true) to a single call while focus hops between the three fields.
     * clearFocusRunnable clears it again.
     */
    private var focusNotified = false

    /**
     * findFocus is non-null when focus has moved to another field inside this view, so focus is
     * still held and nothing is reported. Otherwise focus has left all three fields: the flag is
     * reset, then loss is reported before the submission.
     */
    private val clearFocusRunnable = Runnable {
        if (findFocus() != null) {
            return@Runnable
        } else {
            focusNotified = false
            dateEditListener?.onFocusChanged(false)
            dateEditListener?.onDateSubmitted(day, month, year, validity)
        }
    }


    /**
     * On loss, both day and month are padded whichever field was left. For example, a day of "7"
     * becomes "07", which lets validity's round-trip comparison accept it.
     */
    private val focusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
        if (hasFocus) {
            if (!focusNotified) {
                dateEditListener?.onFocusChanged(hasFocus)
            }
            focusNotified = true
        } else {
            // Wait for focus to settle on another field before treating it as lost.
            handler.postDelayed(clearFocusRunnable, DEFAULT_CALLBACK_DELAY)
            if (day.length == 1) {
                day = day.padWithZeros(2)
            }

            if (month.length == 1) {
                month = month.padWithZeros(2)
            }
        }
    }

    /**
     * Caret positions, used to tell whether the caret sits right after the digits just typed.
     */
    private val daySelection: Int
        get() = dayEditText.selectionStart
    private val monthSelection: Int
        get() = monthEditText.selectionStart
    private val yearSelection: Int
        get() = yearEditText.selectionStart

    /**
     * Any change to a field's text, whether typed or set through the day, month or year setters,
     * lands here.
     */
    private val textWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {}

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            validateAndAdvance()
        }
    }

    private fun focusMonth() = monthEditText.requestFocus()
    private fun focusYear() = yearEditText.requestFocus()
    private fun focusDay() = dayEditText.requestFocus()

    /**
     * Prepends zeros until the length reaches to: "5".padWithZeros(2) gives "05". An empty string
     * stays empty because the loop requires a length of at least 1, and strings already that long
     * are returned unchanged.
     */
    private fun String.padWithZeros(to: Int): String {
        var result = this
        while (result.length in 1 until to) {
            result = "0$result"

        }
        return result
    }

    /**
     * Only the focused field is processed. Calls from digit key-down run before the digit is
     * inserted and see the old text, and the text watcher then runs again with the new text.
     */
    private fun validateAndAdvance() {
        if (isDayFocused) {
            when (day.length) {
                // No valid day starts with 4 to 9. So a single digit above 3, with the caret after
                // it, is complete: "4" becomes "04" and focus jumps to the end of month.
                1 -> if (day.toInt() > 3 && daySelection == 1) {
                    day = day.padWithZeros(2)
                    focusMonth()
                    setMonthSelection(month.length)
                }
                2 -> {
                    // An out-of-range pair such as "35" or "00" loses its second digit, leaving
                    // "3" or "0" with the caret after it.
                    if (day.toInt() !in 1..31) {
                        day = day.substring(0, 1)
                        Selection.setSelection(dayEditText.text, 1)
                    } else if (daySelection == 2) {
                        focusMonth()
                        setMonthSelection(month.length)
                    }
                }
            }
        } else if (isMonthFocused) {
            when (month.length) {
                // No valid month starts with 2 to 9, so "2" becomes "02" and focus moves to year.
                // A lone "1" waits for a second digit.
                1 -> if (month.toInt() > 1 && monthSelection == 1) {
                    month = month.padWithZeros(2)
                    focusYear()
                    setYearSelection(year.length)
                }
                2 -> {
                    // "13" is cut back to "1", and "00" to "0".
                    if (month.toInt() !in 1..12) {
                        month = month.substring(0, 1)
                        Selection.setSelection(monthEditText.text, 1)
                    } else if (monthSelection == 2) {
                        focusYear()
                        setYearSelection(year.length)
                    }
                }
            }
        } else if (isYearFocused) {
            when {
                // maxYear is checked only here, when the fourth digit is typed. With maxYear 2025,
                // typing "2030" leaves "203".
                year.length == 4 && year.toInt() > maxYear -> {
                    year = year.substring(0, 3)
                    // After the cut only three characters remain, so the caret is moved forward
                    // only while it stays within them.
                    if (yearSelection < 3) Selection.setSelection(yearEditText.text, yearSelection + 1)
                }
            }
        }
        // Runs on every call, even when no field is focused, so listeners see each change.
        updateMonthGravity()
        dateEditListener?.onDateChanged(day, month, year, validity)
    }

    private fun setDaySelection(selection: Int) = dayEditText.setSelection(selection)
    private fun setMonthSelection(selection: Int) = monthEditText.setSelection(selection)
    private fun setYearSelection(selection: Int) = yearEditText.setSelection(selection)

    private val isDayFocused: Boolean
        get() = dayEditText.isFocused
    private val isMonthFocused: Boolean
        get() = monthEditText.isFocused
    private val isYearFocused: Boolean
        get() = yearEditText.isFocused

    /**
     * Puts the caret after day's last character. The text is kept.
     */
    private fun focusDayAndClear() {
        focusDay()
        setDaySelection(day.length)
    }

    private fun focusMonthAtEnd() {
        focusMonth()
        setMonthSelection(month.length)
    }

    /**
     * Gravity is centred while month has text and set to START when it is empty. The centred
     * assignment is skipped when it is already in place.
     */
    private fun updateMonthGravity() {
        if (month.isNotEmpty()) {
            if (monthEditText.gravity != Gravity.CENTER_HORIZONTAL) {
                monthEditText.gravity = Gravity.CENTER_HORIZONTAL
            }
        } else {
            monthEditText.gravity = Gravity.START
        }
    }

    /**
     * Gives two digits so the result can be compared with typed dd text.
     */
    private fun formatDay(date: Calendar): String {
        return "${date[Calendar.DAY_OF_MONTH]}".padWithZeros(2)
    }

    /**
     * Calendar.MONTH counts from 0, so adding 1 gives 1 for January, padded to "01".
     */
    private fun formatMonth(date: Calendar): String {
        return "${date[Calendar.MONTH] + 1}".padWithZeros(2)
    }

    /**
     * Not padded. Years below 1000 never reach this, because validity rejects years under 1900
     * first.
     */
    private fun formatYear(date: Calendar): String {
        return "${date[Calendar.YEAR]}"
    }

    /**
     * Defaults to the year at construction and can be reassigned. validity itself accepts years up
     * to 9999.
     */
    var maxYear = Calendar.getInstance()[Calendar.YEAR]

    /**
     * Checks run in order (empty, then day, then month, then year) and return at the first
     * failure. Last, the text is parsed in FormatUtils.sydneyTimeZone and formatted back. Any
     * mismatch or exception gives INVALID_DATE. So "31/02/2024" fails whether the parse rolls it
     * over or throws. "1/02/2024" also fails, because "1" differs from the formatted "01", until
     * focus loss pads it.
     */
    val validity: DateValidity
        get() {
            if (day.isEmpty() && month.isEmpty() && year.isEmpty()) {
                return DateValidity.EMPTY_DATE
            }

            if (day.isEmpty()) {
                return DateValidity.INCOMPLETE_DATE
            }
            val dayToInt = day.toIntOrNull()
            if (dayToInt == null || dayToInt < 1) {
                return DateValidity.INVALID_DAY
            }
            if (dayToInt > 31) {
                return DateValidity.INVALID_DAY
            }

            if (month.isEmpty()) {
                return DateValidity.INCOMPLETE_DATE
            }
            val monthToInt = month.toIntOrNull()
            if (monthToInt == null || monthToInt < 1) {
                return DateValidity.INVALID_MONTH
            }
            if (monthToInt > 12) {
                return DateValidity.INVALID_MONTH
            }

            if (year.isEmpty()) {
                return DateValidity.INCOMPLETE_DATE
            }
            val yearToInt = year.toIntOrNull()
            if (yearToInt == null || yearToInt < 1900) {
                return DateValidity.INVALID_YEAR
            }
            if (yearToInt > 9999) {
                return DateValidity.INVALID_YEAR
            }

            try {
                val dateString = "$day/$month/$year"
                val date =
                    DateTimeUtils.parseDate(dateString, "dd/MM/yyyy", FormatUtils.sydneyTimeZone)
                        .toCalendar(FormatUtils.sydneyTimeZone)

                val dayAfter = formatDay(date)
                val monthAfter = formatMonth(date)
                val yearAfter = formatYear(date)

                if (day != dayAfter || month != monthAfter || year != yearAfter) {
                    Timber.d("DateEditorView: invalid date (not match): $day/$month/$year vs $dayAfter/$monthAfter/$yearAfter")
                    return DateValidity.INVALID_DATE
                }
            } catch (ex: Throwable) {
                Timber.e(ex)
                return DateValidity.INVALID_DATE
            }

            return DateValidity.VALID_DATE
        }

    /**
     * Joins the raw field text with no checks, so empty fields give "//".
     */
    val date: String
        get() = "$day/$month/$year"

    /**
     * Reading and writing go straight to the field, so setting a value fires the text watcher
     * whenever the text actually changes.
     */
    var day: String
        get() = dayEditText.text.toString()
        set(value) = dayEditText.updateTextIfChanged(value)

    var month: String
        get() = monthEditText.text.toString()
        set(value) = monthEditText.updateTextIfChanged(value)

    var year: String
        get() = yearEditText.text.toString()
        set(value) = yearEditText.updateTextIfChanged(value)

    /**
     * Goes through the setters, so the watchers and listener callbacks can fire for each field.
     */
    fun clear() {
        day = ""
        month = ""
        year = ""
    }

    /**
     * Returning false while not editable keeps this frame from consuming touches. The fields
     * themselves are disabled separately in setEditable.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return if (editable) super.onTouchEvent(event) else false
    }

    /**
     * Sets the date only if the string parses back to the same dd/MM/yyyy date.
     */
    fun setDate(date: String) {
        // "1/2/2024" fails the equality check because it formats as "01/02/2024", and then no
        // field changes. A parse failure also leaves the fields untouched.
        try {
            val calendar =
                DateTimeUtils.parseDate(date, "dd/MM/yyyy", FormatUtils.sydneyTimeZone)
                    .toCalendar(FormatUtils.sydneyTimeZone)
            val formatDay = formatDay(calendar)
            val formatMonth = formatMonth(calendar)
            val formatYear = formatYear(calendar)
            if ("$formatDay/$formatMonth/$formatYear" == date) {
                day = formatDay
                month = formatMonth
                year = formatYear
            }
        } catch (ex: Throwable) {
            // Ignore.
        }
    }

    /**
     * The frame and all three fields are enabled or disabled together.
     */
    fun setEditable(editable: Boolean) {
        this.editable = editable
        isEnabled = editable
        dayEditText.isEnabled = editable
        monthEditText.isEnabled = editable
        yearEditText.isEnabled = editable
    }

    init {
        // Must run before anything reads the lazy field properties.
        inflate(context, R.layout.view_date_editor, this)
        dayEditText.filters = InputFilterFactory.getInitialsFilters()
        monthEditText.filters = InputFilterFactory.getCodeFilters()
        yearEditText.filters = InputFilterFactory.getFourDigitFilters()

        // Only done-style actions from the year field submit, and they return true to consume the
        // action. Other actions fall through to default handling.
        yearEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_SEND, EditorInfo.IME_ACTION_DONE -> {
                    dateEditListener?.onDateSubmitted(day, month, year, validity)
                    true
                }
                else -> {
                    false
                }
            }
        }

        // Covers focus leaving this frame itself. Focus leaving the child fields is handled by
        // focusChangeListener.
        setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                dateEditListener?.onDateSubmitted(day, month, year, validity)
            }
        }

        // Delete in an empty year field steps back to the end of month. Returning false lets the
        // field still handle the key.
        yearEditText.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                    // Move focus back to the month field on pressing delete in an empty year field.
                    if (yearEditText.text.isEmpty()) {
                        focusMonthAtEnd()
                    }
                }
            }

            if (event.action == KeyEvent.ACTION_DOWN) {
                if (event.keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
                    validateAndAdvance()
                }
            }
            false
        }
        // Delete in an empty month field steps back to the end of day.
        monthEditText.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (event.keyCode == KeyEvent.KEYCODE_DEL) {
                    // Move focus back to the day field on pressing delete in an empty month field.
                    if (monthEditText.text.isEmpty()) {
                        focusDayAndClear()
                    }
                }
            }

            if (event.action == KeyEvent.ACTION_DOWN) {
                if (event.keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
                    validateAndAdvance()
                }
            }
            false
        }
        dayEditText.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                if (event.keyCode in KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9) {
                    validateAndAdvance()
                }
            }
            false
        }

        // Each field gets the same watcher and focus listener, so the focus-state checks inside
        // validateAndAdvance decide which field is processed.
        dayEditText.addTextChangedListener(textWatcher)
        dayEditText.onFocusChangeListener = focusChangeListener
        monthEditText.addTextChangedListener(textWatcher)
        monthEditText.onFocusChangeListener = focusChangeListener
        yearEditText.addTextChangedListener(textWatcher)
        yearEditText.onFocusChangeListener = focusChangeListener
    }
}
