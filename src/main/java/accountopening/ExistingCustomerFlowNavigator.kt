/*
 * Drives a multi-screen account-opening flow by walking a tree of application steps and keeping
 * the visited steps on a stack. Each public navigation call first reloads the application, the
 * local state, the user readiness and a list of ids in parallel. It then evaluates the flow
 * conditions against that fresh state to pick the next, previous or target step. The chosen steps
 * are pushed onto or cut from the stack, the local state's secondApplicantStartedAt is rewritten,
 * and the result is published to observers. Failures along that chain are logged and turned into
 * NOT_FOUND, and the stack can be saved to and restored from a Bundle.
 */
package accountopening

import analytics.AnalyticsTracker
import android.os.Bundle
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState
import au.com.valrevan.repository.ntb.model.NtbUserReadiness
import app.common.AppException
import flow.ConditionalFlow.FlowCondition
import flow.FlowConditionDelegate
import flow.SingleStep
import flow.conditionalFlow
import flow.emptySequence
import flow.nextStep
import flow.sequenceOf
import flow.stepsOf
import log.logError
import app.ntb.data.NtbRepository
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import app.reactive.toSingle
import app.core.NtbTokenManager
import app.auth.UserRepository
import accountopening.ApplicationStep.*
import java.util.ArrayDeque

/**
 * The current value of applicationIdSubject decides which application is loaded, and the
 * repository loads are subscribed on ioScheduler.
 */
class ExistingCustomerFlowNavigator(
    private val applicationIdSubject: reactive.subject.BehaviorSubject<String>,
    private val newToBankRepository: NtbRepository,
    private val userRepository: UserRepository,
    private val ntbSessionManager: NtbTokenManager,
    private val analytics: AnalyticsTracker,
    private val ioScheduler: Scheduler
) : StepNavigator {

    /**
     * computeLoadAllState refreshes these snapshots before each step calculation, and the
     * FlowCondition delegates read them, so a condition checked before the first load sees null.
     */
    private var application: NtbApplication? = null
    private var localState: NtbLocalState? = null
    private var userReadiness: NtbUserReadiness? = null
    /**
     * These ids are passed to isOccupationRequired. They come from the repository usernames for a
     * BOS local state and from NtbApplication.EMPLOYMENT_STATUS_REQUIRE_OCCUPATION otherwise, and
     * the list stays empty until fetchEmploymentStatus has run.
     */
    private var cacheIds: List<String> = emptyList()

    /**
     * Receives every successful result of getStepHistory, getNextStep and getStepsAfter;
     * observeSteps exposes it.
     */
    private val newStepsSubject = reactive.subject.PublishSubject.create<List<ApplicationStep>>()

    /**
     * Missing local state counts as primary; only an explicit isSecondApplicant of true makes this
     * false.
     */
    private val isPrimaryApplicant: FlowCondition by FlowConditionDelegate {
        localState?.isSecondApplicant != true
    }

    /**
     * True only while the navigator sits on APPLICATION_START and the loaded application is not
     * awaiting approval; a null application throws instead of returning false.
     */
    private val notPendingApplication: FlowCondition by FlowConditionDelegate {
        val application = application ?: throw IllegalStateException("application needs to exist at this part of the flow")
        currentStep == ApplicationStep.APPLICATION_START &&
            application.status != NtbApplication.Status.PENDING_APPROVAL
    }

    /**
     * Throws AppException when readiness or its amlFlag is null, so the surrounding call fails and
     * recovers to NOT_FOUND.
     */
    private val isAmlDone: FlowCondition by FlowConditionDelegate {
        userReadiness?.amlFlag ?: throw AppException("Cannot find user readiness")
    }

    /**
     * Both flags must be non-null, or AppException is thrown, and both must be true. For example,
     * amlFlag true with occupationProvided false yields false, so the employment steps are shown.
     */
    private val isOccupationProvided: FlowCondition by FlowConditionDelegate {
        userReadiness?.amlFlag ?: throw AppException("Cannot find user readiness")
        userReadiness?.occupationProvided ?: throw AppException("Cannot find user readiness")
        userReadiness?.amlFlag == true && userReadiness?.occupationProvided == true
    }

    /**
     * Only the first joint applicant is checked; with no joint applicants the result is false.
     */
    private val secondApplicantNeedsToProvideWorkType: FlowCondition by FlowConditionDelegate {
        val application = application ?: throw IllegalStateException("application needs to exist at this part of the flow")
        application.jointApplicants.firstOrNull()?.isOccupationRequired(cacheIds) == true
    }

    private val primaryNeedsToProvideWorkType: FlowCondition by FlowConditionDelegate {
        val application = application ?: throw IllegalStateException("application needs to exist at this part of the flow")
        application.primaryApplicant.isOccupationRequired(cacheIds)
    }

    /**
     * False only while the current step is PRODUCT_OFFER, which leaves OPEN_ACCOUNT out when the
     * next step is computed from there.
     */
    private val showOpenAccount: FlowCondition by FlowConditionDelegate {
        currentStep != ApplicationStep.PRODUCT_OFFER
    }

    /**
     * A missing joint type is treated as SINGLE, so without local state the account is not joint.
     */
    private val jointAccount: FlowCondition by FlowConditionDelegate {
        (localState?.jointType ?: NtbLocalState.JointType.SINGLE) != NtbLocalState.JointType.SINGLE
    }

    /**
     * Defaults to JOINT_NEW when unset, which matches none of the three existing-customer types,
     * so the result is false.
     */
    private val existingCustomerJointType: FlowCondition by FlowConditionDelegate {
        val jointType = localState?.jointType ?: NtbLocalState.JointType.JOINT_NEW
        jointType == NtbLocalState.JointType.JOINT_EXISTING_MAC || jointType == NtbLocalState.JointType.JOINT_EXISTING_MAC_WITH_JOINT_ACCOUNT_ALREADY || jointType == NtbLocalState.JointType.JOINT_EXISTING_MAC_LOOK_UP
    }

    private val hasJointAccount: FlowCondition by FlowConditionDelegate {
        localState?.hasJointAccount ?: false
    }

    private val existingCustomerLookUp: FlowCondition by FlowConditionDelegate {
        val jointType = localState?.jointType ?: NtbLocalState.JointType.JOINT_NEW
        jointType == NtbLocalState.JointType.JOINT_EXISTING_MAC_LOOK_UP
    }

    /**
     * A missing joint type defaults to the very value being tested, so this is true when no local
     * state is loaded.
     */
    private val applyOnSameDeviceJointType: FlowCondition by FlowConditionDelegate {
        val jointType = localState?.jointType ?: NtbLocalState.JointType.JOINT_NEW_COMPLETE_TOGETHER
        jointType == NtbLocalState.JointType.JOINT_NEW_COMPLETE_TOGETHER
    }

    /**
     * Looks up the first joint applicant's cacheId in the temporary overseas tax map; any missing
     * link in that chain gives false.
     */
    private val secondApplicantHasOverseasTax: FlowCondition by FlowConditionDelegate {
        val secondApplicant = application?.jointApplicants?.firstOrNull()
        val cacheId = secondApplicant?.cacheId
        val overseasTaxInfo = cacheId?.let { localState?.tempOverseasTaxInfoMap?.get(it) }
        overseasTaxInfo?.isOverseasTaxResident == true
    }

    /**
     * True for any product other than the single id compared here, including when no application
     * is loaded.
     */
    private val notBosApplication: FlowCondition by FlowConditionDelegate {
        application?.productId != "BS001MBLBSA001"
    }

    /**
     * Steps for a second applicant completing on the same device; they are reached only through
     * existingCustomerFlow.
     */
    private val secondApplicantFlow = sequenceOf(
        stepsOf(
            SECOND_APPLICANT_CREATE_LOGIN,
            SECOND_APPLICANT_ENTER_PERSONAL_DETAILS,
            SECOND_APPLICANT_VERIFY_IDENTITY,
            SECOND_APPLICANT_REFRESH_APPLICATION
        ),
        stepsOf(
            SECOND_APPLICANT_ENTER_TFN,
            SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT
        ),
        conditionalFlow(
            secondApplicantHasOverseasTax to stepsOf(
                SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_COUNTRIES,
                SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_TIN
            ),
            FlowCondition.Else to emptySequence()
        ),
        SingleStep(SECOND_APPLICANT_EMPLOYMENT_STATUS),
        conditionalFlow(
            secondApplicantNeedsToProvideWorkType to SingleStep(SECOND_APPLICANT_WORK_TYPE),
            FlowCondition.Else to emptySequence()
        ),
        stepsOf(
            SECOND_APPLICANT_HOW_TO_FUND,
            SECOND_APPLICANT_HOW_TO_ACCUMULATE,
            SECOND_APPLICANT_WHAT_TO_BE_USED_FOR
        )
    )

    /**
     * Skipped entirely for a single-applicant account. For joint accounts it asks whether the
     * other person is already a customer. It then branches into looking up or selecting an
     * existing holder, or into choosing how the second applicant completes, and runs
     * secondApplicantFlow inline only for the complete-together type.
     */
    private val existingCustomerFlow = sequenceOf(
        conditionalFlow(
            FlowCondition.NotCondition(jointAccount) to emptySequence(),
            FlowCondition.Else to sequenceOf(
                SingleStep(ARE_THEY_MAC_CUSTOMER),
                conditionalFlow(
                    existingCustomerJointType to conditionalFlow(
                        hasJointAccount to sequenceOf(
                            SingleStep(DOES_MAC_CUSTOMER_HAS_SAME_JOINT_ACCOUNT),
                            conditionalFlow(
                                existingCustomerLookUp to SingleStep(LOOK_CUSTOMER_UP),
                                FlowCondition.Else to SingleStep(SELECT_JOINT_ACCOUNT_HOLDER)
                            )
                        ),
                        FlowCondition.Else to SingleStep(LOOK_CUSTOMER_UP)
                    ),
                    FlowCondition.Else to sequenceOf(
                        SingleStep(HOW_TO_COMPLETE_SECOND_APPLICANT),
                        conditionalFlow(
                            applyOnSameDeviceJointType to sequenceOf(
                                secondApplicantFlow,
                                SingleStep(OPEN_ACCOUNT)
                            ),
                            FlowCondition.Else to emptySequence()
                        )
                    )
                )
            )
        )
    )

    /**
     * Primary-applicant path: the identity steps are skipped once AML is done, and the employment
     * steps once occupation is also provided. The funding, address, account type and joint-account
     * steps then lead to submission.
     */
    private val applicationFlow = sequenceOf(
        SingleStep(CREATE_APPLICATION),
        conditionalFlow(
            isAmlDone to emptySequence(),
            FlowCondition.Else to stepsOf(
                ENTER_PERSONAL_DETAILS,
                VERIFY_IDENTITY
            )
        ),
        stepsOf(
            ENTER_TFN
        ),
        conditionalFlow(
            isOccupationProvided to emptySequence(),
            FlowCondition.Else to sequenceOf(
                SingleStep(EMPLOYMENT_STATUS),
                conditionalFlow(
                    primaryNeedsToProvideWorkType to SingleStep(WORK_TYPE),
                    FlowCondition.Else to emptySequence()
                )
            )
        ),
        stepsOf(
            HOW_TO_FUND,
            HOW_TO_ACCUMULATE,
            WHAT_TO_BE_USED_FOR,
            SELECT_ADDRESS,
        ),
        SingleStep(ACCOUNT_TYPE),
        existingCustomerFlow,
        SingleStep(SUBMIT_APPLICATION),
        SingleStep(APPLICATION_SUCCESS)
    )

    /**
     * Root of the tree that every next-step lookup walks. After APPLICATION_START, a primary
     * applicant follows applicationFlow, and a second applicant whose application is not pending
     * approval goes to NOT_FOUND and then APPLICATION_FINISHED. The Else branch shows the product
     * offer and the applicant's own detail steps, and its WORK_TYPE check uses the first joint
     * applicant's occupation rule.
     */
    private val navigationFlow = sequenceOf(
        SingleStep(APPLICATION_START),
        conditionalFlow(
            isPrimaryApplicant to applicationFlow,
            notPendingApplication to stepsOf(
                ApplicationStep.NOT_FOUND,
                APPLICATION_FINISHED
            ),
            FlowCondition.Else to sequenceOf(
                SingleStep(PRODUCT_OFFER),
                conditionalFlow(
                    isAmlDone to emptySequence(),
                    FlowCondition.Else to stepsOf(ENTER_PERSONAL_DETAILS, VERIFY_IDENTITY)
                ),
                conditionalFlow(
                    notBosApplication to SingleStep(ENTER_TFN)
                ),
                conditionalFlow(
                    isOccupationProvided to emptySequence(),
                    FlowCondition.Else to sequenceOf(
                        SingleStep(EMPLOYMENT_STATUS),
                        conditionalFlow(
                            secondApplicantNeedsToProvideWorkType to SingleStep(WORK_TYPE),
                            FlowCondition.Else to emptySequence()
                        )
                    )
                ),
                conditionalFlow(
                    notBosApplication to stepsOf(HOW_TO_FUND, HOW_TO_ACCUMULATE, WHAT_TO_BE_USED_FOR),
                    FlowCondition.Else to emptySequence()
                ),
                conditionalFlow(
                    showOpenAccount to SingleStep(OPEN_ACCOUNT),
                    FlowCondition.Else to emptySequence()
                ),
                SingleStep(SUBMIT_APPLICATION)
            )
        ),
        SingleStep(APPLICATION_SUCCESS),
        SingleStep(APPLICATION_FINISHED)
    )

    /**
     * Visited steps, oldest first, with the top (last) being the current step; it starts with only
     * the flow's first step.
     */
    private val ntbApplicationFlowStack: ArrayDeque<ApplicationStep> = ArrayDeque(
        listOf(navigationFlow.firstStep())
    )

    override val currentStep: ApplicationStep
        get() = ntbApplicationFlowStack.last

    /**
     * Advances forward: it loads state, pushes the step after the current one and writes the local
     * state. Any failure yields [NOT_FOUND], and a failure in the final local-state write arrives
     * after the step was already pushed.
     */
    override fun getStepHistory(): Single<List<ApplicationStep>> {
        return computeLoadAllState()
            .andThen(fetchStackSteps())
            .map { newStep -> updateStack(newStep) }
            .let { trackProfileUpdate(it) }
            .withLocalStateUpdate()
            .onErrorReturn { recoverSteps(it) }
            .doOnSuccess { newSteps -> newStepsSubject.onNext(newSteps) }
    }

    /**
     * Steps back rather than forward: after loading state it delegates to computePreviousStep and
     * publishes the single resulting step.
     */
    override fun getNextStep(): Single<ApplicationStep> {
        return computeLoadAllState()
            .andThen(Single.fromCallable { computePreviousStep() }.withLocalStateUpdate().onErrorReturn { recoverPreviousStep(it) })
            .doOnSuccess { r -> newStepsSubject.onNext(listOf(r)) }
    }

    override fun getStepsAfter(step: ApplicationStep): Single<List<ApplicationStep>> {
        // APPLICATION_FINISHED is pushed directly, without loading state or writing local state,
        // and only when it is not already the current step.
        val newSteps = if (step == APPLICATION_FINISHED) {
            if (currentStep != step) {
                updateStack(listOf(step))
            }
            listOf(step).toSingle()
        } else {
            // Any other target is reached by computeStepsTo after a fresh load, and errors become
            // [NOT_FOUND].
            computeLoadAllState()
                .andThen(Single.fromCallable { computeStepsTo(step) }.withLocalStateUpdate().onErrorReturn { recoverMoveToStep(it) })
        }
        return newSteps.doOnSuccess { newSteps -> newStepsSubject.onNext(newSteps) }
    }

    override fun observeSteps(): Observable<List<ApplicationStep>> {
        // hide keeps callers from pushing into the subject; an error in the stream is replaced by
        // a single [NOT_FOUND] emission.
        return newStepsSubject.hide().onErrorResumeNext { _: Throwable -> Observable.just(listOf(NOT_FOUND)) }
    }

    /**
     * A missing bundle, or a value that is not an ArrayDeque, leaves the current stack untouched;
     * otherwise the saved steps replace it in their order.
     */
    override fun restoreInstanceState(bundle: Bundle?) {
        val ntbApplicationFlowStackState =
            bundle?.getSerializable(KEY_STATUS_FLOW_STACK) as? ArrayDeque<ApplicationStep>
        ntbApplicationFlowStackState?.let { bundleStack ->
            ntbApplicationFlowStack.clear()
            ntbApplicationFlowStack.addAll(bundleStack)
        }
    }

    override fun saveInstanceState(outState: Bundle) {
        // Pairs with restoreInstanceState under the same key.
        outState.putSerializable(KEY_STATUS_FLOW_STACK, ntbApplicationFlowStack)
    }

    /**
     * With no application id yet, this completes at once and leaves any earlier application in
     * place, so conditions that need an application can then throw.
     */
    private fun loadApplication() = applicationIdSubject.getValue()?.let { applicationId ->
        newToBankRepository.getApplication(applicationId)
            .doOnSuccess { application = it }
            .ignoreElement() // converted to a Completable so that both branches return the same type
            .subscribeOn(ioScheduler)
    } ?: Completable.complete()

    /**
     * merge subscribes to all four loads together and fails as soon as one fails.
     * fetchEmploymentStatus is the exception, because it swallows its own errors. Steps are
     * computed only after all four have completed.
     */
    private fun computeLoadAllState(): Completable {
        return Completable.merge(
            listOf(
                fetchUserReadiness(),
                loadApplication(),
                fetchLocalState(),
                fetchEmploymentStatus()
            )
        ).subscribeOn(ioScheduler)
    }

    /**
     * Reads the local state on its own instead of through fetchLocalState, so the BOS choice here
     * does not wait on the localState field being set.
     */
    private fun fetchEmploymentStatus(): Completable {
        return newToBankRepository.getLocalState()
            .flatMapCompletable { localState ->
                if (localState.isBOS) {
                    newToBankRepository.getUsernames()
                        .doOnSuccess { usernames ->
                            this.cacheIds = usernames
                        }
                        .ignoreElement()
                } else {
                    Completable.fromAction {
                        this.cacheIds = NtbApplication.EMPLOYMENT_STATUS_REQUIRE_OCCUPATION
                    }
                }
            }.onErrorComplete()
    }

    private fun fetchLocalState(): Completable {
        return newToBankRepository.getLocalState()
            .doOnSuccess { localState = it }
            .ignoreElement()
            .subscribeOn(ioScheduler)
    }

    private fun fetchUserReadiness(): Completable {
        return newToBankRepository.getUserReadiness()
            .doOnSuccess { userReadiness = it }
            .ignoreElement()
            .subscribeOn(ioScheduler)
    }

    /**
     * A side effect only: when the primary applicant's newly pushed step is HOW_TO_ACCUMULATE, a
     * profile refresh is started and its result ignored, with errors only logged. The list passes
     * through unchanged.
     */
    private fun trackProfileUpdate(single: Single<List<ApplicationStep>>): Single<List<ApplicationStep>> {
        return single.doOnSuccess {
            if (isPrimaryApplicant.isSatisfied()) {
                if (it.last() == HOW_TO_ACCUMULATE) {
                    userRepository.getUserProfile().subscribe({}, { e -> e.logError(TAG, analytics = analytics) })
                }
            }
        }
    }

    private fun fetchStackSteps(): Single<List<ApplicationStep>> {
        return Single.fromCallable {
            computeNextSteps()
        }
    }

    /**
     * From NOT_FOUND the next step is forced to APPLICATION_FINISHED, and from any other step the
     * tree is asked. A null answer is logged and replaced by NOT_FOUND, so the caller always gets
     * a one-element list.
     */
    private fun computeNextSteps(): List<ApplicationStep> {
        val currentStep = this.currentStep
        val nextStep =
            if (currentStep == NOT_FOUND) APPLICATION_FINISHED else
                navigationFlow.nextStep(currentStep)
        return if (nextStep != null) {
            listOf(nextStep)
        } else {
            StepNavigator.StepNotFoundException(currentStep).logError(
                TAG,
                analytics = analytics
            )
            listOf(NOT_FOUND)
        }
    }

    /**
     * Like recoverPreviousStep and recoverMoveToStep, this logs the error and keeps the flow on
     * NOT_FOUND instead of failing the Single.
     */
    private fun recoverSteps(e: Throwable): List<ApplicationStep> {
        e.logError(TAG, analytics = analytics)
        return listOf(NOT_FOUND)
    }

    /**
     * Returns the step to show when going back; APPLICATION_FINISHED gives NOT_FOUND without
     * touching the stack.
     */
    private fun computePreviousStep(): ApplicationStep {
        val currentStep = this.currentStep
        return when {
            currentStep == APPLICATION_FINISHED -> NOT_FOUND

            // From these steps the user leaves the flow, so APPLICATION_FINISHED is pushed and
            // returned.
            currentStep == APPLICATION_START ||
                currentStep == SECOND_APPLICANT_ENTER_TFN ||
                currentStep == APPLICATION_SUCCESS
            -> updateStack(listOf(APPLICATION_FINISHED)).last()

            // From ENTER_TFN, going back ends the flow unless the local state records AML as done.
            currentStep == ENTER_TFN && localState?.amlFlag != true
            -> updateStack(listOf(APPLICATION_FINISHED)).last()

            else -> {
                // Example: the stack [APPLICATION_START, CREATE_APPLICATION,
                // ENTER_PERSONAL_DETAILS] pops to CREATE_APPLICATION, which is reported as
                // APPLICATION_FINISHED while CREATE_APPLICATION stays on top. A one-step stack
                // makes last throw, and the caller turns that into NOT_FOUND.
                ntbApplicationFlowStack.removeLast()
                val nextStep = ntbApplicationFlowStack.last
                if (nextStep == CREATE_APPLICATION) APPLICATION_FINISHED else nextStep
            }
        }
    }

    private fun recoverPreviousStep(e: Throwable): ApplicationStep {
        e.logError(TAG, analytics = analytics)
        return NOT_FOUND
    }

    /**
     * A target already on the stack cuts the stack back to it. Otherwise steps are generated
     * forward from the current step until the target appears; for a flow C→D→E, moving from C to E
     * yields [D, E], and both are pushed.
     */
    private fun computeStepsTo(step: ApplicationStep): List<ApplicationStep> {
        if (!ntbApplicationFlowStack.contains(step)) {
            val newStack = mutableListOf<ApplicationStep>()
            var fromStep = currentStep
            while (!newStack.contains(step)) {
                // Once a dead end has collapsed the list to [NOT_FOUND], the target can never be
                // added, so the loop stops.
                if (newStack.contains(NOT_FOUND)) break
                navigationFlow.nextStep(fromStep)?.let {
                    newStack.add(it)
                    fromStep = it
                } ?: run {
                    StepNavigator.StepNotFoundException(fromStep, step).logError(
                        TAG,
                        analytics = analytics
                    )
                    newStack.clear()
                    newStack.add(NOT_FOUND)
                }
            }
            return updateStack(newStack)
        }
        return updateStack(listOf(step))
    }

    private fun recoverMoveToStep(e: Throwable): List<ApplicationStep> {
        e.logError(TAG, analytics = analytics)
        return listOf(NOT_FOUND)
    }

    // A step that is already on the stack drops everything above it before the new steps are pushed.
    private fun updateStack(stack: List<ApplicationStep>): List<ApplicationStep> {
        // Example: stack [A, B, C] with input [B]. B is found, so C and then B are popped, leaving
        // [A], and B is re-added to give [A, B]. pollLast stops on the matching step, so the loop
        // ends before the deque empties.
        stack.forEach { step ->
            if (ntbApplicationFlowStack.contains(step)) {
                while (ntbApplicationFlowStack.pollLast() != step);
            }
        }
        // subList covers the whole input, so every given step is appended in order.
        ntbApplicationFlowStack.addAll(stack.subList(0, stack.size))
        return stack
    }

    /**
     * Passes the value through unchanged after saving secondApplicantStartedAt. It uses the last
     * step of a list result or the step itself, and falls back to the current step when neither
     * gives one.
     */
    private fun <T : Any> Single<T>.withLocalStateUpdate(): Single<T> {
        return this.flatMap { sourceData ->
            val step = when (sourceData) {
                is List<*> -> sourceData.lastOrNull() as? ApplicationStep
                is ApplicationStep -> sourceData
                else -> null
            }
            // Sets 0 when the local state marks a second applicant, or when the step is at or
            // after SECOND_APPLICANT_CREATE_LOGIN under the complete-together joint type, and -1
            // otherwise. The comparison relies on ApplicationStep's own ordering.
            newToBankRepository.modifyLocalState { localState ->
                localState.copy(
                    secondApplicantStartedAt = if (localState.isSecondApplicant || (!localState.isSecondApplicant && (step
                            ?: currentStep) >= SECOND_APPLICANT_CREATE_LOGIN && localState.jointType == NtbLocalState.JointType.JOINT_NEW_COMPLETE_TOGETHER)
                    ) 0 else -1
                )
            }.map { sourceData }
        }
    }

    companion object {
        /**
         * Bundle key shared by saveInstanceState and restoreInstanceState.
         */
        private const val KEY_STATUS_FLOW_STACK = "status_flow_stack"
        /**
         * Log tag passed to every logError call here.
         */
        private const val TAG = "ExistingCustomerApplicationFlowNavigator"
    }
}
