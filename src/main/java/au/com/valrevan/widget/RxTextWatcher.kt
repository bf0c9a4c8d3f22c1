package au.com.valrevan.widget

/**
 * Pushes the whole current text, not only the changed span, on every change.
 */
class RxTextWatcher(private val subject: q10.a_2<String>) : NoOpTextWatcher() {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        subject.onNext(s.toString())
    }
}
