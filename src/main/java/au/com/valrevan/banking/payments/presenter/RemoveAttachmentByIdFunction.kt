/*
 * Produces a state copy without any attachment whose id equals the given id. Every match is
 * removed, and an unknown id leaves the list's contents as they were.
 */
package au.com.valrevan.banking.payments.presenter

import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl.PresenterState

internal class RemoveAttachmentByIdFunction(private val id: String) : Function1<PresenterState, PresenterState> {
    override fun invoke(it: PresenterState) = it.copy(attachments = it.attachments.filter { it.id != id })
}
