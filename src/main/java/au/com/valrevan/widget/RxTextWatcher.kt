/*
 * Sends the full current text to the subject on every onTextChanged, before afterTextChanged runs.
 */
package au.com.valrevan.widget

class RxTextWatcher(private val subject: reactive.subject.BehaviorSubject<String>) : NoOpTextWatcher() {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        subject.onNext(s.toString())
    }
}
