/*
 * Allows a retry while count is 3 or less and the presenter does not treat the error as handled.
 */
package app.mfa2

internal class RetryPredicate(private val presenter: MfaChallengePresenter<*>) : (Int, Throwable) -> Boolean {
    override fun invoke(count: Int, throwable: Throwable): Boolean =
        count <= 3 && !presenter.isHandledErrorOf(throwable)
}
