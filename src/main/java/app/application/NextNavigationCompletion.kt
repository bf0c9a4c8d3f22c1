package app.application

import io.reactivex.Completable

/**
 * Base navigation to NextStep from current Step
 */
class NextNavigationCompletion(private val handler: BusinessOnboardingHandler) : () -> Completable {

    /**
     * The navigator is resolved on each call, and the emitted value is discarded.
     */
    override fun invoke(): Completable =
            handler.lazyApplicationNavigator.get().getStepHistory().ignoreElement()
}
