package au.com.valrevan.banking.payments.presenter

import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl.PresenterState

/**
 * Only showAddAttachmentsDialog is reset; every other field keeps its value.
 */
internal object ClearStateFunction : Function1<PresenterState, PresenterState> {
    override fun invoke(it: PresenterState) = it.copy(showAddAttachmentsDialog = false)
}
