/*
 * Asks the application navigator for the steps after APPLICATION_FINISHED and drops the result, so
 * callers see only completion or error.
 */
package app.application

import accountopening.ApplicationStep
import io.reactivex.Completable

class ApplicationFinishedNavigation(private val handler: BusinessOnboardingHandler) : () -> Completable {

    override fun invoke(): Completable =
            handler.lazyApplicationNavigator.get().getStepsAfter(ApplicationStep.APPLICATION_FINISHED).ignoreElement()
}
