/*
 * Builds a live list of account set-up steps, marks the ones the user has skipped, and records new
 * skips in encrypted storage. combineStepSources picks its step sources from availability checks
 * made at call time and merges them with combineLatest. getSteps joins that list with the stored
 * SkippedSteps, setting isSkipped by step id. completeStep reads the stored SkippedSteps, adds one
 * id and writes the result back under the same key, which the getSteps stream observes.
 */
package skippedsteps

import accounts.AccountRepository
import android.content.Context
import app.auth.AppSetUpRepository
import app.auth.UserRepository
import app.common.RepositoryCache
import app.common.SchedulerProvider
import app.common.StateSource
import app.notification2.NotificationRepository
import app.security.EncryptedRepository
import app.util.toArrayList
import au.com.valrevan.repository.user.model.Step
import authenticator.AuthAppProvider
import java.io.Serializable
import io.reactivex.Completable
import io.reactivex.Observable

class SkippedStepsRepository(
    private val context: Context,
    private val featureFlagManager: StateSource,
    private val featureFlagName: String,
    private val userRepository: UserRepository,
    private val notificationRepository: NotificationRepository,
    private val accountsRepository: AccountRepository,
    private val authenticatorSetupRepository: AuthAppProvider,
    private val requestScheduler: SchedulerProvider,
    private val encryptedRepository: EncryptedRepository
) : AppSetUpRepository {
    /**
     * Wraps the encrypted store; getSteps observes, and completeStep reads and writes, the same
     * KEY_SKIPPED_ITEMS entry through it.
     */
    private val observableRepository = RepositoryCache(encryptedRepository)

    // Combines the set-up steps that apply to this user into one list
    private fun combineStepSources(): Observable<List<Step>> {
        // Sources are added in a fixed order, and that order becomes the order of steps in the
        // emitted list.
        val observables = ArrayList<Observable<Step>>()

        if (userRepository.isBiometricAvailable()) {
            observables.add(userRepository.observeBiometricChanges().map(AuthenticatorStepMapper))
        }

        if (notificationRepository.isPushNotificationAvailable()) {
            observables.add(
                notificationRepository.watchPushNotificationEnabled()
                    .map(PushNotificationStepMapper)
            )
        }

        observables.add(
            accountsRepository.observeAccountsLoaded()
                .map(AccountStepMapper)
                .subscribeOn(requestScheduler.ioScheduler)
        )

        // This step has fixed values and, like the accounts step, is added for every user.
        observables.add(
            Observable.just(Step(4, true, false)).subscribeOn(requestScheduler.ioScheduler)
        )

        if (authenticatorSetupRepository.isPromoteAuthenticatorEnabled()) {
            observables.add(
                Observable.just(Step(6, authenticatorSetupRepository.isAuthAppInstalled(), false))
                    .subscribeOn(requestScheduler.ioScheduler)
            )
        }

        // combineLatest emits only after every source has emitted at least once, so one silent
        // source holds back the whole list.
        return Observable.combineLatest(observables, ArrayToStepList)
            .subscribeOn(requestScheduler.ioScheduler)
    }

    override fun getSteps(): Observable<List<Step>> {
        // When the flag is off, the returned stream completes without emitting any steps.
        return if (featureFlagManager.isAllowed(featureFlagName)) {
            val setUpSteps = combineStepSources()
            val skippedSteps = observableRepository.repository.observeObj(SkippedSteps::class.java, KEY_SKIPPED_ITEMS, SkippedSteps())
                .subscribeOn(requestScheduler.ioScheduler)
            val skippedItems = skippedSteps.map(SkippedItemsGetter)

            // Flags every step whose id the user has skipped
            return Observable.combineLatest(setUpSteps, skippedItems) { stepList, skippedItemsList ->
                stepList.map {
                    // For example, with stored skips [5] and steps with ids 2, 4 and 5, only the
                    // step with id 5 comes out with isSkipped set to true.
                    it.copy(isSkipped = skippedItemsList.contains(it.id))
                }
            }.subscribeOn(requestScheduler.ioScheduler)
        } else {
            Observable.empty()
        }
    }

    override fun completeStep(stepId: Long): Completable {
        // If nothing is stored yet, first supplies an empty SkippedSteps, so the first skip starts
        // from an empty list.
        return observableRepository.getValue(SkippedSteps::class.java, KEY_SKIPPED_ITEMS)
            .first(SkippedSteps())
            .map(AddSkippedStep(stepId))
            .doOnSuccess(observableRepository.storeConsumer(KEY_SKIPPED_ITEMS))
            .ignoreElement()
            .subscribeOn(requestScheduler.getScheduler(KEY_SKIPPED_ITEMS))
    }

    /**
     * Appends the id only when it is absent, so skipping twice stores it once: [2] plus 5 gives
     * [2, 5], while [2] plus 2 stays [2].
     */
    private class AddSkippedStep(private val stepId: Long) : (SkippedSteps) -> SkippedSteps {
        override fun invoke(skippedSteps: SkippedSteps): SkippedSteps {
            val skipped = skippedSteps.skippedItems.toArrayList()
            if (!skipped.contains(stepId)) {
                skipped.add(stepId)
            }
            return skippedSteps.copy(skippedItems = skipped)
        }
    }

    companion object {
        private const val KEY_SKIPPED_ITEMS = "Skipped_Steps"
    }


    /**
     * Serializable so it can be persisted under KEY_SKIPPED_ITEMS; the default empty list stands
     * in when nothing has been stored.
     */
    data class SkippedSteps(
        val skippedItems: List<Long> = emptyList()
    ) : Serializable

    private object SkippedItemsGetter: (SkippedSteps) -> List<Long> {
        override fun invoke(skippedSteps: SkippedSteps): List<Long> = skippedSteps.skippedItems
    }

    private object AuthenticatorStepMapper: (String) -> Step {
        /**
         * The step counts as done only when the state equals "ENABLED" exactly; any other string
         * gives false.
         */
        override fun invoke(authState: String): Step = Step(7, authState == "ENABLED", false)
    }

    private object PushNotificationStepMapper: (Boolean) -> Step {
        override fun invoke(isEnabled: Boolean): Step = Step(5, isEnabled, false)
    }

    private object AccountStepMapper: (Boolean) -> Step {
        override fun invoke(isLoaded: Boolean): Step = Step(2, isLoaded, false)
    }

    private object ArrayToStepList: (Array<Any?>) -> List<Step> {
        /**
         * The cast holds because every source added in combineStepSources emits Step values.
         */
        @Suppress("UNCHECKED_CAST")
        override fun invoke(list: Array<Any?>): List<Step> = list.asList() as List<Step>
    }
}
