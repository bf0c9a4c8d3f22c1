/*
 * Clears the attached view's selection, or returns null when no view is attached.
 */
package app.payment.template

class DelayedRefreshAction(private val presenter: PaymentPresenter) : () -> Unit? {
    override fun invoke(): Unit? {
        return presenter.getAttachedView()?.clearSelection()
    }
}
