/*
 * Clears the saved resume step through the repository's local-state update and keeps only
 * completion or error.
 */
package app.application

import io.reactivex.Completable

class NewToBankCompletion(private val handler: BusinessOnboardingHandler) : () -> Completable {

    override fun invoke(): Completable = handler.newToBankRepository.modifyLocalState(ResetLocalStateFn).ignoreElement()
}
