/*
 * Reducer that returns a copy of the presenter state with one attachment appended to the existing
 * ones. The incoming state object is left as it was.
 */
package au.com.valrevan.banking.payments.presenter

import au.com.valrevan.banking.payments.presenter.EnterDetailsPresenterImpl.PresenterState
import com.valrevan.service.api.transaction.model.AddAttachmentDto

internal class AddAttachmentUpdate(
    private val dto: AddAttachmentDto
) : (PresenterState) -> PresenterState {

    override fun invoke(state: PresenterState): PresenterState {
        return state.copy(attachments = state.attachments + dto)
    }
}
