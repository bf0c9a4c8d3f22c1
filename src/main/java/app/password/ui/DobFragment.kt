/*
 * Collects a date of birth in day, month and year text fields and exposes each field's text,
 * cursor and focus to the injected presenter through the AmountEntryView methods. Subclasses
 * supply inject, which runs before the base attach. Text watchers and the shared focus listener
 * are added in onResume and removed in onPause, around presenter attach and detach, so the streams
 * only see edits made while resumed. Submit keys on the year field, and delete on an empty month
 * or year field, call presenter actions.
 */
package app.password.ui

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import au.com.valrevan.view.MvpFragment
import au.com.valrevan.widget.RxTextWatcher
import app.common.InputFilterFactory
import javax.inject.Inject
import navigation.NextClickListener
import io.reactivex.Observable
import app.onboarding2.ForgottenSupportPresenter
import reactive.subject.BehaviorSubject
import recover.view.AmountEntryView
import resource.ids.R
import app.util.KeyboardHelper

abstract class DobFragment : MvpFragment(), NextClickListener, AmountEntryView {
    /**
     * Set by the subclass's inject and used by onResume and the key listeners, so it must be
     * injected before either runs.
     */
    @Inject lateinit var presenter: ForgottenSupportPresenter

    lateinit var txtMessage: TextView

    lateinit var edtDay: EditText
    /**
     * Day text stream, starting from an empty-string default; the watcher built on it feeds it
     * only while registered between onResume and onPause.
     */
    private val daySubject = BehaviorSubject.createDefault("")
    private val dayWatcher = RxTextWatcher(daySubject)
    override fun getDateInput(): Observable<String> = daySubject
    /**
     * While resumed, setText also fires each field's watcher, so the three streams receive these
     * values.
     */
    override fun showDetails(day: String, month: String, year: String) {
        edtDay.setText(day)
        edtMonth.setText(month)
        edtYear.setText(year)
    }
    /**
     * Both selection methods act on the day field's cursor.
     */
    override fun setSelectedIndex(value: Int) = edtDay.setSelection(value)
    override fun getSelectedIndex(): Int = edtDay.selectionStart

    lateinit var edtMonth: EditText
    private val monthSubject = BehaviorSubject.createDefault("")
    private val monthWatcher = RxTextWatcher(monthSubject)
    /**
     * Month text is exposed as the amount stream; getMaxCount reads the month cursor and
     * setMaxLength moves the year cursor.
     */
    override fun getAmountInput(): Observable<String> = monthSubject
    override fun getMaxCount(): Int = edtMonth.selectionStart
    override fun setMaxLength(i: Int) = edtYear.setSelection(i)

    lateinit var edtYear: EditText
    private val yearSubject = BehaviorSubject.createDefault("")
    private val yearWatcher = RxTextWatcher(yearSubject)
    /**
     * Year text is exposed as the error stream; setTitleRes moves the month cursor.
     */
    override fun getErrorStream(): Observable<String> = yearSubject
    override fun setTitleRes(position: Int) = edtMonth.setSelection(position)

    private val focusSubject = BehaviorSubject.create<Boolean>()
    /**
     * Forwards only focus loss, so the stream carries only false values, and since all three
     * fields share this listener it cannot tell which field lost focus.
     */
    private val focusListener = View.OnFocusChangeListener { _, hasFocus -> if (!hasFocus) focusSubject.onNext(hasFocus) }
    override fun getValidityStream(): Observable<Boolean> = focusSubject
    /**
     * True while the month field has focus.
     */
    override fun isInputValid(): Boolean = edtMonth.isFocused

    abstract fun inject(context: Context)
    override fun onAttachToContext(context: Context) {
        inject(context)

        super.onAttachToContext(context)
    }

    /**
     * Next uses the same presenter action as the year field's submit keys.
     */
    override fun onClickNext() = presenter.onTertiaryAction()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_dob, container, false)

        edtDay = view.findViewById(R.id.edt_dob_day)
        edtMonth = view.findViewById(R.id.edt_dob_month)
        edtYear = view.findViewById(R.id.edt_dob_year)
        txtMessage = view.findViewById(R.id.txt_message)

        txtMessage.text = view.resources.getString(R.string.recover_details_message, view.resources.getString(R.string.recover_details_message_arg))

        edtDay.filters = InputFilterFactory.getInitialsFilters()
        edtMonth.filters = InputFilterFactory.getCodeFilters()
        edtYear.filters = InputFilterFactory.getFourDigitFilters()

        edtYear.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Any of these four IME actions submits and consumes the event; other actions
                // return false so the editor handles them itself.
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_ACTION_DONE -> {
                    presenter.onTertiaryAction()
                    true
                }
                else -> false
            }
        }

        // Delete pressed on an already empty year field calls onSecondaryAction; checking
        // ACTION_DOWN makes one press trigger once, and returning false keeps normal key handling.
        edtYear.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL && edtYear.text.isEmpty()) presenter.onSecondaryAction()
            false
        }

        // Same for the month field with onPrimaryAction; the day field has no such handler.
        edtMonth.setOnKeyListener { _, _, event ->
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL && edtMonth.text.isEmpty()) presenter.onPrimaryAction()
            false
        }

        return view
    }

    /**
     * Removing the watchers here keeps the next onResume from registering them twice, which would
     * emit every edit twice.
     */
    override fun onPause() {
        super.onPause()
        edtDay.removeTextChangedListener(dayWatcher)
        edtDay.onFocusChangeListener = null
        edtMonth.removeTextChangedListener(monthWatcher)
        edtMonth.onFocusChangeListener = null
        edtYear.removeTextChangedListener(yearWatcher)
        edtYear.onFocusChangeListener = null

        presenter.onDetach()
    }

    override fun onResume() {
        super.onResume()

        edtDay.addTextChangedListener(dayWatcher)
        edtDay.onFocusChangeListener = focusListener
        edtMonth.addTextChangedListener(monthWatcher)
        edtMonth.onFocusChangeListener = focusListener
        edtYear.addTextChangedListener(yearWatcher)
        edtYear.onFocusChangeListener = focusListener

        presenter.onAttach(this)
    }

    override fun showWarning(message: String) = showErrorDialog(null, message)

    /**
     * onConfirm opens the keyboard on the day field; onEdit, onReset and onCancelEdit move focus
     * to year, month and day.
     */
    override fun onConfirm() = KeyboardHelper.showKeyboard(requireActivity(), edtDay)
    override fun onEdit() { edtYear.requestFocus() }
    override fun onReset() { edtMonth.requestFocus() }
    override fun onCancelEdit() { edtDay.requestFocus() }
    /**
     * True only while the day field has focus.
     */
    override fun canSubmit(): Boolean = edtDay.isFocused
}
