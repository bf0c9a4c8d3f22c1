/*
 * Error consumer that drops every throwable it receives and does nothing.
 */
package app.payments

internal object IgnoreError : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {}
}
