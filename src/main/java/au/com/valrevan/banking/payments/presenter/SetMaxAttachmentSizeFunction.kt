/*
 * Records the maximum attachment size, in bytes, into a copy of the presenter state, exactly as
 * the caller passes it.
 */
package au.com.valrevan.banking.payments.presenter

import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl.PresenterState

internal class SetMaxAttachmentSizeFunction(private val maxAttachmentSize: Long) :
        Function1<PresenterState, PresenterState> {
    override fun invoke(it: PresenterState) = it.copy(attachmentMaxSizeBytes = maxAttachmentSize)
}
