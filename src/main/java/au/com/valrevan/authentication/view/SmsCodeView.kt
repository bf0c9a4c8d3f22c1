/*
 * Shows six single-digit fields as one SMS code and reports the combined value to a
 * SmsCodeListener. Assigning a listener wires each field's text watcher, focus and backspace
 * handling, paste callbacks and two Rx subscriptions; assigning null tears the watchers,
 * subscriptions and paste callbacks down again. Each field's text reaches its own BehaviorSubject,
 * and combineLatest turns the six into an SmsCode that goes to smsCodeSubject and, as a string, to
 * the listener. A second subscription on smsCodeSubject moves focus forward as digits arrive,
 * while backspace in an empty field moves it back. Pasted text goes through OtpExtractor into the
 * smsCode setter, which writes the fields and so re-enters the same flow.
 */
package au.com.valrevan.authentication.view

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import app.common.OtpExtractor
import app.reactive.SwallowingObserver
import app.util.KeyboardHelper
import au.com.valrevan.authentication.R
import au.com.valrevan.view.styledtextview.TextInputRobotoEditText
import au.com.valrevan.widget.RxTextWatcher
import au.com.valrevan.widget.TextChangeCallback
import com.google.android.material.textfield.TextInputEditText
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function6
import reactive.subject.BehaviorSubject

class SmsCodeView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), TextChangeCallback {
    companion object {}

    lateinit var edt1: TextInputRobotoEditText
    lateinit var edt2: TextInputRobotoEditText
    lateinit var edt3: TextInputRobotoEditText
    lateinit var edt4: TextInputRobotoEditText
    lateinit var edt5: TextInputRobotoEditText
    lateinit var edt6: TextInputRobotoEditText
    /**
     * Non-null binds everything and null unbinds it; field is stored after the side effects, so
     * the setter itself never reads the old value.
     */
    var listener: SmsCodeListener? = null
        set(value) {
            when {
                value == null -> {
                    unbindAll()
                    disposables.clear()
                    clearPasteListeners()
                }
                else -> {
                    bindInputs()
                    observeSmsCode()
                    attachPasteListeners()
                }
            }
            field = value
        }
    /**
     * Holds both subscriptions made in observeSmsCode so that clearing the listener stops them.
     */
    private val disposables = CompositeDisposable()

    private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        onFocusChanged(view, hasFocus)
    }
    /**
     * Receives false each time any field loses focus.
     */
    private val focusLostSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Each subject starts with an empty string because combineLatest emits only after every source
     * has emitted once; with these defaults the first SmsCode, all nulls for empty fields, is
     * produced on subscription.
     */
    private val edt1Subject = BehaviorSubject.createDefault("")
    private val edt1Watcher = RxTextWatcher(edt1Subject)
    private val edt2Subject = BehaviorSubject.createDefault("")
    private val edt2Watcher = RxTextWatcher(edt2Subject)
    private val edt3Subject = BehaviorSubject.createDefault("")
    private val edt3Watcher = RxTextWatcher(edt3Subject)
    private val edt4Subject = BehaviorSubject.createDefault("")
    private val edt4Watcher = RxTextWatcher(edt4Subject)
    private val edt5Subject = BehaviorSubject.createDefault("")
    private val edt5Watcher = RxTextWatcher(edt5Subject)
    private val edt6Subject = BehaviorSubject.createDefault("")
    private val edt6Watcher = RxTextWatcher(edt6Subject)

    /**
     * Paste callback from the fields; a null result from OtpExtractor is ignored, and any other
     * value still has to pass the six-character check in the smsCode setter.
     */
    override fun onValueChanged(string: String) {
        OtpExtractor.extractOtp(string)?.let { smsCode = it }
    }

    /**
     * Each slot is null where its field is empty or does not parse as an integer.
     */
    data class SmsCode(
        val v1: Int?,
        val v2: Int?,
        val v3: Int?,
        val v4: Int?,
        val v5: Int?,
        val v6: Int?
    )

    /**
     * Starts without a value, so the smsCode getter returns an empty string until the first
     * combined emission.
     */
    private val smsCodeSubject: BehaviorSubject<SmsCode> = BehaviorSubject.create()

    init {
        // inflateView
        initViews(context)
    }

    /**
     * The getter returns the latest combined code; the setter accepts exactly six characters and
     * leaves a field untouched where its character is not a digit, so "12a456" updates every field
     * except the third.
     */
    var smsCode: String
        get() = smsCodeSubject.value?.formatSmsCode() ?: ""
        set(value) {
            if (value.length == 6) {
                val c = SmsCodeParser.parse(value)
                c.v1?.let { edt1.setText(it.toString()) }
                c.v2?.let { edt2.setText(it.toString()) }
                c.v3?.let { edt3.setText(it.toString()) }
                c.v4?.let { edt4.setText(it.toString()) }
                c.v5?.let { edt5.setText(it.toString()) }
                c.v6?.let { edt6.setText(it.toString()) }
            }
        }

    interface SmsCodeListener {
        fun onSmsCodeChanged(smsCode: String)
    }

    /**
     * When bound, each setText produces its own emission, so the listener sees the code shrink one
     * field at a time.
     */
    fun clear() {
        edt1.setText("")
        edt2.setText("")
        edt3.setText("")
        edt4.setText("")
        edt5.setText("")
        edt6.setText("")
    }

    fun requestFirstFocus() {
        edt1.requestFocus()
    }

    fun hideKeyboard() {
        KeyboardHelper.hideKeyboard(context, edt1)
    }

    private fun attachPasteListeners() {
        edt1.onPasteListener = this
        edt2.onPasteListener = this
        edt3.onPasteListener = this
        edt4.onPasteListener = this
        edt5.onPasteListener = this
        edt6.onPasteListener = this
    }

    private fun clearPasteListeners() {
        edt1.onPasteListener = null
        edt2.onPasteListener = null
        edt3.onPasteListener = null
        edt4.onPasteListener = null
        edt5.onPasteListener = null
        edt6.onPasteListener = null
    }

    /**
     * Pushes the text already in the field, so the subject matches it even when binding happens
     * after the user has typed.
     */
    private fun bindEditText(editText: TextInputRobotoEditText, watcher: RxTextWatcher, subject: BehaviorSubject<String>) {
        editText.addTextChangedListener(watcher)
        editText.text?.let { subject.onNext(it.toString()) }
        editText.onFocusChangeListener = focusChangeListener
    }

    private fun bindInputs() {
        bindEditText(edt1, edt1Watcher, edt1Subject)
        bindEditText(edt2, edt2Watcher, edt2Subject)
        bindEditText(edt3, edt3Watcher, edt3Subject)
        bindEditText(edt4, edt4Watcher, edt4Subject)
        bindEditText(edt5, edt5Watcher, edt5Subject)
        bindEditText(edt6, edt6Watcher, edt6Subject)
        // Chains fields two to six back to their predecessor; the first field has no backspace
        // target.
        bindBackspace(edt2, edt1)
        bindBackspace(edt3, edt2)
        bindBackspace(edt4, edt3)
        bindBackspace(edt5, edt4)
        bindBackspace(edt6, edt5)
    }

    private fun unbindAll() {
        listOf(
            Pair(edt1, edt1Watcher),
            Pair(edt2, edt2Watcher),
            Pair(edt3, edt3Watcher),
            Pair(edt4, edt4Watcher),
            Pair(edt5, edt5Watcher),
            Pair(edt6, edt6Watcher)
        ).forEach { unbind(it) }
    }

    private fun unbind(pair: Pair<TextInputEditText, RxTextWatcher>) {
        pair.first.removeTextChangedListener(pair.second)
        pair.first.onFocusChangeListener = null
        pair.first.setOnClickListener(null)
    }

    /**
     * Must run before any field is used, since the lateinit fields throw until assigned; the init
     * block calls it first.
     */
    private fun initViews(context: Context) {
        inflate(context, R.layout.sms_code_view, this)
        edt1 = findViewById(R.id.edt_1)
        edt2 = findViewById(R.id.edt_2)
        edt3 = findViewById(R.id.edt_3)
        edt4 = findViewById(R.id.edt_4)
        edt5 = findViewById(R.id.edt_5)
        edt6 = findViewById(R.id.edt_6)
    }

    private fun bindBackspace(from: EditText, to: EditText) {
        from.setOnKeyListener { view: View, i: Int, keyEvent: KeyEvent ->
            handleBackspace(from, to, view, i, keyEvent)
        }
    }

    // Backspace in an empty field moves focus back to the previous field
    private fun handleBackspace(from: EditText, to: EditText, view: View, i: Int, keyEvent: KeyEvent) =
        when (keyEvent.action == KeyEvent.ACTION_DOWN && keyEvent.keyCode == KeyEvent.KEYCODE_DEL) {
            // The key event is consumed only when the field is empty, so backspace on a field
            // holding a digit still deletes it normally; the cursor is put at the end of the
            // previous field so the next backspace deletes its digit.
            true -> when (from.text.isEmpty()) {
                true -> {
                    to.requestFocus()
                    to.setSelection(to.text.toString().length)
                    true
                }
                else -> false
            }
            else -> false
        }

    /**
     * Only losing focus is forwarded; gaining focus does nothing.
     */
    private fun onFocusChanged(view: View, hasFocus: Boolean) {
        when (hasFocus) {
            false -> focusLostSubject.onNext(hasFocus)
            else -> {}
        }
    }

    /**
     * Null and blank values both become an empty string, so an empty slot adds no character.
     */
    private val Any?.safeString
        get() = (this?.toString() ?: "").let {
            if (!it.isBlank()) it else ""
        }

    /**
     * Empty slots are skipped rather than padded, so SmsCode(1, null, 3, null, null, null) formats
     * as "13" and later digits shift left.
     */
    fun SmsCode.formatSmsCode() =
        v1.safeString +
            v2.safeString +
            v3.safeString +
            v4.safeString +
            v5.safeString +
            v6.safeString

    private fun observeSmsCode() {
        // toIntOrNull parses the whole text of a field, so a field containing "-" yields a null
        // slot.
        Observable.combineLatest(edt1Subject, edt2Subject, edt3Subject,
            edt4Subject, edt5Subject, edt6Subject,
            Function6 { t1: String, t2: String, t3: String, t4: String, t5: String, t6: String ->
                SmsCode(
                    t1.toIntOrNull(),
                    t2.toIntOrNull(),
                    t3.toIntOrNull(),
                    t4.toIntOrNull(),
                    t5.toIntOrNull(),
                    t6.toIntOrNull()
                )
            })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SwallowingObserver<SmsCode>() {
                    // The code is published to smsCodeSubject before the listener is told, so the
                    // focus-advancing subscriber always sees the same value the listener receives.
                    override fun onNext(smsCode: SmsCode) {
                        this@SmsCodeView.smsCodeSubject.onNext(smsCode)
                        listener?.onSmsCodeChanged(smsCode.formatSmsCode())
                    }

                    // Registering the disposable here lets listener = null stop this stream
                    // through disposables.clear().
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                        disposables.add(d)
                    }
                })

        // Moves focus to the next field once the focused one has a digit
        this.smsCodeSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(object : SwallowingObserver<SmsCode>() {
            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                disposables.add(d)
            }

            // The first matching branch wins and only the focused field's own slot is checked, so
            // with the third field focused and v3 = 5 focus moves to the fourth field and its
            // cursor goes to the end of any existing text.
            override fun onNext(smsCode: SmsCode) {
                when {
                    edt1.isFocused && smsCode.v1?.let { true } ?: false -> edt2.apply {
                        requestFocus()
                        if (!text.isNullOrEmpty()) setSelection(text.toString().length)
                    }
                    edt2.isFocused && smsCode.v2?.let { true } ?: false -> edt3.apply {
                        requestFocus()
                        if (!text.isNullOrEmpty()) setSelection(text.toString().length)
                    }
                    edt3.isFocused && smsCode.v3?.let { true } ?: false -> edt4.apply {
                        requestFocus()
                        if (!text.isNullOrEmpty()) setSelection(text.toString().length)
                    }
                    edt4.isFocused && smsCode.v4?.let { true } ?: false -> edt5.apply {
                        requestFocus()
                        if (!text.isNullOrEmpty()) setSelection(text.toString().length)
                    }
                    edt5.isFocused && smsCode.v5?.let { true } ?: false -> edt6.apply {
                        requestFocus()
                        if (!text.isNullOrEmpty()) setSelection(text.toString().length)
                    }
                    // The last field has nowhere to advance, so it keeps focus and only moves its
                    // cursor to the end.
                    edt6.isFocused && smsCode.v6?.let { true } ?: false -> edt6.apply {
                        if (!text.isNullOrEmpty()) setSelection(text.toString().length)
                    }
                }
            }
        })
    }
}
