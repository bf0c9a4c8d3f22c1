/*
 * Extends BaseAccountView with input-screen callbacks and exposes query text as a BehaviorSubject.
 */
package app.views

interface InputView : BaseAccountView {
  fun showCount(count: Int)
  fun showWarning(text: String)
  fun getQueryObservable(): reactive.subject.BehaviorSubject<String>
  fun showProgress(progress: Int)
  fun showTitle(title: String?)
  fun showHint(text: String)
  fun clearInput()
}
