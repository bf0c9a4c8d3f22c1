/*
 * Drives a step-by-step account application wizard. It keeps a back stack of ApplicationStep
 * values and works out where to go by walking rootFlow, a tree of conditional step sequences whose
 * branch conditions read the cached application, local state and occupation list. Each public call
 * that computes steps first reloads that data through fetchNtbData, so the conditions see current
 * values. It then pushes or pops the stack, writes progress into the repository's local state and
 * publishes the resulting steps on stepsSubject for observeSteps. Failures are logged and turned
 * into NOT_FOUND instead of being passed on, and the stack is carried across instance recreation
 * through a Bundle.
 */
package accountopening

import android.os.Bundle
import analytics.AnalyticsTracker
import app.common.AppException
import app.core.NtbTokenManager
import app.ntb.data.NtbRepository
import app.reactive.toSingle
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState
import flow.ConditionalFlow
import flow.ConditionalFlow.FlowCondition
import flow.FlowConditionDelegate
import flow.SingleStep
import flow.conditionalFlow
import flow.emptySequence
import flow.sequenceOf
import flow.stepsOf
import flow.nextStep
import java.util.ArrayDeque
import log.logError

/**
 * The current value of applicationIdSubject picks which application is fetched. A non-null
 * resumedApplication makes the first history request resolve a resume point instead of starting
 * from the beginning.
 */
class NtbApplicationFlowNavigatorImpl(
    private val ioScheduler: io.reactivex.Scheduler,
    private val applicationIdSubject: reactive.subject.BehaviorSubject<String>,
    private val resumedApplication: NtbApplication?,
    private val newToBankRepository: NtbRepository,
    private val ntbSessionManager: NtbTokenManager,
    private val analytics: AnalyticsTracker
) : StepNavigator {

    /**
     * Every step list computed by getStepHistory, getNextStep and getStepsAfter is pushed here,
     * and observeSteps exposes it to observers.
     */
    private val stepsSubject: reactive.subject.PublishSubject<List<ApplicationStep>> = reactive.subject.PublishSubject.create()

    /**
     * The top of the stack is the deque's last element. ArrayDeque.getLast throws on an empty
     * deque, so the stack must keep at least one entry.
     */
    override val currentStep: ApplicationStep
        get() = flowStack.last

    /**
     * The stack is replaced only when the bundle holds a deque under the key. A null bundle or a
     * missing key leaves the current stack, which is [APPLICATION_START] on a fresh instance, and
     * the elements are cast without checking.
     */
    override fun restoreInstanceState(bundle: Bundle?) {
        val savedStack = (bundle?.getSerializable(KEY_STATUS_FLOW_STACK) as? ArrayDeque<*>)
        savedStack?.let { stack ->
            flowStack.clear()
            flowStack.addAll(
                @Suppress("UNCHECKED_CAST")
                stack.toList() as Collection<ApplicationStep>
            )
        }
    }

    override fun saveInstanceState(outState: Bundle) {
        // The deque itself is stored as a Serializable, so restoreInstanceState reads back an
        // ArrayDeque.
        outState.putSerializable(KEY_STATUS_FLOW_STACK, flowStack)
    }

    override fun getStepHistory(): io.reactivex.Single<List<ApplicationStep>> {

        return when {
            // A lost position goes straight to the end without loading any data.
            currentStep == ApplicationStep.NOT_FOUND -> listOf(ApplicationStep.APPLICATION_FINISHED).toSingle()
            // Resume path: the data must be loaded first because resolveNextStep reads localState.
            // getStepsAfter then fills the stack from APPLICATION_START up to the resolved step.
            isAtApplicationStart() -> {
                fetchNtbData()
                    .andThen(resolveNextStep(requireResumedApplication()).flatMap(::getStepsAfter))
            }
            else -> {
                // Normal path: the single step after currentStep is pushed, recorded in local
                // state and published, and any failure becomes [NOT_FOUND].
                fetchStepsFromNtbData()
                    .map(::updateFlowStack)
                    .updateLocalState()
                    .onErrorReturn(::handleStepsError)
                    .subscribeOn(ioScheduler)
                    .doOnSuccess(stepsSubject::onNext)
            }
        }
    }

    /**
     * The step emitted comes from computePreviousStep, which moves backwards through the stack or
     * jumps to APPLICATION_FINISHED, rather than walking rootFlow forwards.
     */
    override fun getNextStep(): io.reactivex.Single<ApplicationStep> =
        fetchNtbData()
            .toSingle(::computePreviousStep)
            .updateLocalState()
            .onErrorReturn(::handleStepError)
            .doOnSuccess {
                // Observers receive the single step wrapped as a one-element list.
                stepsSubject.onNext(listOf(it))
            }
            .subscribeOn(ioScheduler)


    override fun getStepsAfter(step: ApplicationStep): io.reactivex.Single<List<ApplicationStep>> =
        if (step == ApplicationStep.APPLICATION_FINISHED) {
            // No further steps follow APPLICATION_FINISHED, it finishes the flow.
            if (currentStep != step) {
                // If APPLICATION_FINISHED is not already on top, updateFlowStack pushes it. Any
                // earlier copy of it is popped first.
                updateFlowStack(listOf(step))
            }
            listOf(step).toSingle()
        } else {
            // The joint type implied by the chosen step is written before the data reload, so
            // fetchNtbLocalState reads the new value and the flow conditions branch on it while
            // computeStepsTo walks.
            updateLocalStateFor(step)
                .andThen(fetchNtbData())
                .toSingle {
                    // This runs only after the reload, so the walk uses the freshly loaded
                    // application, local state and occupation list.
                    computeStepsTo(step)
                }
                .updateLocalState()
                .onErrorReturn(::handleNextStepsError)
                .subscribeOn(ioScheduler)
        }.doOnSuccess(stepsSubject::onNext)

    /**
     * An error on the step stream is turned into one [NOT_FOUND] emission, after which the stream
     * ends.
     */
    override fun observeSteps(): io.reactivex.Observable<List<ApplicationStep>> =
        stepsSubject.hide().onErrorResumeNext { _: Throwable -> io.reactivex.Observable.just(listOf(ApplicationStep.NOT_FOUND)) }

    /**
     * This is the back stack, and its last element is the current step. updateFlowStack pops back
     * past an existing copy of a step before pushing it again, so repeated visits do not stack up.
     */
    private val flowStack: ArrayDeque<ApplicationStep> = ArrayDeque(
        listOf(ApplicationStep.APPLICATION_START)
    )
    /**
     * Set by fetchApplication. It stays null until an application id is available and a fetch
     * succeeds.
     */
    private var currentApplication: NtbApplication? = null
    /**
     * Set by fetchNtbLocalState. resolveNextStepSingle treats null as an error, while the
     * conditions below fall back to defaults.
     */
    private var localState: NtbLocalState? = null
    /**
     * Empty until loadOccupationRequirements runs. With an empty list, the isOccupationRequired
     * and isOccupationProvided checks get nothing to match against.
     */
    private var requiredOccupationTypes: List<String> = listOf()

    /**
     * A null local state counts as SINGLE, so this condition is false until a joint type has been
     * stored.
     */
    private val jointAccount by FlowConditionDelegate {
        (localState?.jointType ?: NtbLocalState.JointType.SINGLE) != NtbLocalState.JointType.SINGLE
    }

    /**
     * A null local state defaults to JOINT_NEW, which makes this false.
     */
    private val existingCustomerJointType by FlowConditionDelegate {
        (localState?.jointType ?: NtbLocalState.JointType.JOINT_NEW) == NtbLocalState.JointType.JOINT_EXISTING_MAC
    }

    private val isSecondApplicant by FlowConditionDelegate { localState?.isSecondApplicant == true }
    /**
     * This default differs from the ones above: a null local state counts as completing together,
     * so this condition is true.
     */
    private val applyOnSameDeviceJointType by FlowConditionDelegate {
        (localState?.jointType ?: NtbLocalState.JointType.JOINT_NEW_COMPLETE_TOGETHER) ==
                NtbLocalState.JointType.JOINT_NEW_COMPLETE_TOGETHER
    }

    /**
     * Second applicant who is not joining as an existing customer.
     */
    private val jointCustomerCondition = FlowCondition.AllConditions(
        isSecondApplicant,
        FlowCondition.NotCondition(existingCustomerJointType)
    )

    /**
     * This reads the constructor's resumedApplication rather than currentApplication, so it
     * reflects the application as it was when the navigator was created. It holds only when the
     * first joint applicant has id type "MACID" and a non-null id.
     */
    private val secondApplicantMacIdCreated by FlowConditionDelegate {
        resumedApplication
            ?.jointApplicants?.firstOrNull()
            ?.let {
                it.applicantIdType == "MACID" && it.applicantId != null
            } ?: false
    }

    /**
     * Throws when no application has been fetched. Any walk of fullFlow that reaches the WORK_TYPE
     * branch needs currentApplication loaded first.
     */
    private val primaryNeedsToProvideWorkType by FlowConditionDelegate {
        currentApplication?.primaryApplicant?.run {
            isOccupationRequired(requiredOccupationTypes)
        } ?: throw IllegalStateException("application needed to exist at this part of the flow")
    }

    /**
     * Also throws when no application is loaded. An application without joint applicants yields
     * false, so SECOND_APPLICANT_WORK_TYPE is skipped.
     */
    private val secondApplicantNeedsToProvideWorkType by FlowConditionDelegate {
        (currentApplication ?: throw IllegalStateException("application needed to exist at this part of the flow"))
            .jointApplicants
            ?.firstOrNull()
            ?.run { isOccupationRequired(requiredOccupationTypes) } ?: false
    }

    /**
     * 1. try to get OverseasTaxInfoMap by primaryApplicant cacheId and assign to this local
     * val. If it is not null, then use its' isOverseasTaxResident value.
     * 2. If it's null, then use primary applicant isOverseasTaxResident value or false.
     */
    private val hasOverseasTax: ConditionalFlow.FlowCondition by FlowConditionDelegate {
        // The per-applicant answer held in local state, keyed by cacheId, takes priority over the
        // stored one. For example, a cached false overrides isOverseasTaxResident == true on the
        // application, and with neither value present the result is false.
        currentApplication?.primaryApplicant?.let { applicant ->
            val cacheId = applicant.cacheId
             localState?.tempOverseasTaxInfoMap?.get(cacheId)?.isOverseasTaxResident
                ?: (applicant.isOverseasTaxResident == true)
        } ?: false
    }

    /**
     * This follows the same rule as hasOverseasTax, applied to the first joint applicant. With no
     * joint applicant it is false.
     */
    private val secondApplicantHasOverseasTax  by FlowConditionDelegate {
        currentApplication?.jointApplicants
            ?.firstOrNull()
            ?.let {  applicant ->
                val cacheId = applicant.cacheId
                localState?.tempOverseasTaxInfoMap?.get(cacheId)?.isOverseasTaxResident
                    ?: (applicant.isOverseasTaxResident == true)
            } ?: false
    }

    /**
     * Falls back to resumedApplication before any application is fetched, so a resumed applicant
     * who already has a "MACID" id skips the login steps.
     */
    private val isNtbPrimaryMacIdCreated by FlowConditionDelegate {
        (currentApplication ?: resumedApplication)?.primaryApplicant?.run {
            applicantIdType == "MACID" && applicantId != null
        } ?: false
    }

    /**
     * These are the second applicant's steps. Login, personal details and verification are skipped
     * once that applicant has a MacId, and PRODUCT_OFFER is shown only when the joint type is not
     * completing together. The flow is shared by accountOpenFlow and existingCustomerFlow.
     */
    private val secondApplicantFlow =
        sequenceOf(
            conditionalFlow(
                (secondApplicantMacIdCreated to emptySequence()),
                FlowCondition.Else to sequenceOf(
                    conditionalFlow(
                        (applyOnSameDeviceJointType to emptySequence()),
                        (FlowCondition.Else to SingleStep(ApplicationStep.PRODUCT_OFFER))
                    ),
                    stepsOf(
                        ApplicationStep.SECOND_APPLICANT_CREATE_LOGIN,
                        ApplicationStep.SECOND_APPLICANT_ENTER_PERSONAL_DETAILS,
                        ApplicationStep.SECOND_APPLICANT_VERIFY_IDENTITY,
                        ApplicationStep.SECOND_APPLICANT_REFRESH_APPLICATION
                    )
                )
            ),
            stepsOf(
                ApplicationStep.SECOND_APPLICANT_ENTER_TFN,
                ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT
            ),
            conditionalFlow(
                secondApplicantHasOverseasTax to stepsOf(
                    ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_COUNTRIES,
                    ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_TIN
                ),
                FlowCondition.Else to emptySequence()
            ),
            SingleStep(ApplicationStep.SECOND_APPLICANT_EMPLOYMENT_STATUS),
            conditionalFlow(
                (secondApplicantNeedsToProvideWorkType to SingleStep(ApplicationStep.SECOND_APPLICANT_WORK_TYPE)),
                (FlowCondition.Else to emptySequence())
            ),
            stepsOf(
                ApplicationStep.SECOND_APPLICANT_HOW_TO_FUND,
                ApplicationStep.SECOND_APPLICANT_HOW_TO_ACCUMULATE,
                ApplicationStep.SECOND_APPLICANT_WHAT_TO_BE_USED_FOR
            )
        )

    /**
     * This branch is taken when the device user is the second applicant. The two trailing
     * conditions are complements of jointCustomerCondition, so exactly one of APPLICATION_SUCCESS
     * and CREATE_PIN follows SUBMIT_APPLICATION.
     */
    private val accountOpenFlow =
        sequenceOf(
            secondApplicantFlow,
            SingleStep(ApplicationStep.OPEN_ACCOUNT),
            SingleStep(ApplicationStep.SUBMIT_APPLICATION),
            conditionalFlow(
                (FlowCondition.NotCondition(jointCustomerCondition) to SingleStep(ApplicationStep.APPLICATION_SUCCESS)),
                (FlowCondition.Else to emptySequence())
            ),
            conditionalFlow(
                (jointCustomerCondition to SingleStep(ApplicationStep.CREATE_PIN)),
                (FlowCondition.Else to emptySequence())
            )

        )

    /**
     * A single applicant gets no steps here. For a joint application, an existing customer is
     * looked up. Otherwise the app asks how the second applicant completes, and when both complete
     * together on this device, the whole second applicant flow plus OPEN_ACCOUNT runs inline.
     */
    private val existingCustomerFlow =
        sequenceOf(
            conditionalFlow(
                (FlowCondition.NotCondition(jointAccount) to emptySequence()),
                (FlowCondition.Else to sequenceOf(
                    SingleStep(ApplicationStep.ARE_THEY_MAC_CUSTOMER),
                    conditionalFlow(
                        (existingCustomerJointType to SingleStep(ApplicationStep.LOOK_CUSTOMER_UP)),
                        (FlowCondition.Else to sequenceOf(
                            SingleStep(ApplicationStep.HOW_TO_COMPLETE_SECOND_APPLICANT),
                            conditionalFlow(
                                (applyOnSameDeviceJointType to sequenceOf(
                                    secondApplicantFlow,
                                    SingleStep(ApplicationStep.OPEN_ACCOUNT)
                                )),
                                (FlowCondition.Else to emptySequence())
                            )
                        ))
                    )
                ))
            )
        )

    /**
     * This is the primary applicant's path. The user's own product offer is shown only when they
     * are not the second applicant, and the joint questions come after ACCOUNT_TYPE.
     */
    private val fullFlow =
        sequenceOf(
            conditionalFlow(
                (FlowCondition.NotCondition(isSecondApplicant) to SingleStep(ApplicationStep.PRODUCT_OFFER)),
                (FlowCondition.Else to emptySequence())
            ),
            // Login steps are skipped once the primary applicant has a MacId
            sequenceOf(
                conditionalFlow(
                    (FlowCondition.NotCondition(isNtbPrimaryMacIdCreated) to stepsOf(
                        ApplicationStep.CREATE_LOGIN,
                        ApplicationStep.ENTER_PERSONAL_DETAILS,
                        ApplicationStep.VERIFY_IDENTITY
                    )),
                    (FlowCondition.Else to emptySequence())
                ),
                stepsOf(ApplicationStep.CREATE_APPLICATION, ApplicationStep.ENTER_TFN, ApplicationStep.OVERSEAS_TAX_RESIDENT)
            ),
            conditionalFlow(
                (hasOverseasTax to stepsOf(
                    ApplicationStep.OVERSEAS_TAX_RESIDENT_COUNTRIES,
                    ApplicationStep.OVERSEAS_TAX_RESIDENT_TIN
                )),
                (FlowCondition.Else to emptySequence())
            ),
            SingleStep(ApplicationStep.EMPLOYMENT_STATUS),
            conditionalFlow(
                (primaryNeedsToProvideWorkType to SingleStep(ApplicationStep.WORK_TYPE)),
                (FlowCondition.Else to emptySequence())
            ),
            stepsOf(
                ApplicationStep.HOW_TO_FUND,
                ApplicationStep.HOW_TO_ACCUMULATE,
                ApplicationStep.WHAT_TO_BE_USED_FOR
            ),
            SingleStep(ApplicationStep.ACCOUNT_TYPE),
            existingCustomerFlow,
            SingleStep(ApplicationStep.SUBMIT_APPLICATION),
            SingleStep(ApplicationStep.CREATE_PIN)
        )

    /**
     * Every walk starts at APPLICATION_START and ends at APPLICATION_FINISHED, and the middle
     * branch depends on isSecondApplicant.
     */
    private val rootFlow =
        sequenceOf(
            SingleStep(ApplicationStep.APPLICATION_START),
            conditionalFlow(
                (isSecondApplicant to accountOpenFlow),
                (FlowCondition.Else to fullFlow)
            ),
            SingleStep(ApplicationStep.APPLICATION_FINISHED)
        )

    private fun fetchApplication(): io.reactivex.Completable {
        // With no id yet, the method completes without fetching, and currentApplication keeps its
        // previous value, possibly null.
        val applicationId = applicationIdSubject.getValue()
        val disposable =
            applicationId
                ?.let(newToBankRepository::getApplication)
                ?.doOnSuccess { application ->
                    currentApplication = application
                }
                ?.ignoreElement()

        return disposable ?: io.reactivex.Completable.complete()
    }

    /**
     * A failure here fails the whole of fetchNtbData.
     */
    private fun fetchNtbLocalState(): io.reactivex.Completable =
        newToBankRepository.getLocalState().doOnSuccess { state -> localState = state }.ignoreElement()

    /**
     * Loads the employment statuses for which an occupation has to be provided.
     */
    private fun loadOccupationRequirements(): io.reactivex.Completable =
        io.reactivex.Completable.fromAction {
            // Reads a constant list and makes no repository call.
            requiredOccupationTypes = NtbApplication.EMPLOYMENT_STATUS_REQUIRE_OCCUPATION
        }

    private fun fetchNtbData(): io.reactivex.Completable {
        // The three loads run one after another in this order on ioScheduler. Any failure stops
        // the chain and is handled by the caller's error mapping.
        return fetchApplication()
            .andThen(fetchNtbLocalState())
            .andThen(loadOccupationRequirements())
            .subscribeOn(ioScheduler)
    }

    private fun resolveNextStep(application: NtbApplication): io.reactivex.Single<ApplicationStep> {
        // The deferral delays reading localState until subscription, which in getStepHistory is
        // after fetchNtbData has completed, rather than when the chain is assembled.
        return io.reactivex.Single.defer { resolveNextStepSingle(application) }
    }

    /**
     * This method is used when resuming from somewhere part of the process.
     * @see [resumedApplication]
     */
    private fun resolveNextStepSingle(application: NtbApplication): io.reactivex.SingleSource<ApplicationStep> {
        return when (localState?.isSecondApplicant) {
            // A missing local state is raised inside defer and reaches the subscriber as an error
            // of the Single.
            null -> throw AppException("No NtbLocalState")
            false -> primaryApplicantNextStep(application).toSingle()
            else -> secondApplicantNextStep(application).toSingle()
        }
    }

    /**
     * Returns the first unanswered item in checklist order. For example, TFN given but overseas
     * tax not answered gives OVERSEAS_TAX_RESIDENT. Once every item is answered, the joint type
     * decides the step, and joint types not listed, such as JOINT or JOINT_NEW, lead to
     * OPEN_ACCOUNT.
     */
    private fun primaryApplicantNextStep(application: NtbApplication): ApplicationStep {
        val primaryApplicant = application.primaryApplicant

        return when {
            !primaryApplicant.isTaxDetailsProvided -> ApplicationStep.ENTER_TFN
            !primaryApplicant.isOverseasTaxDetailsProvided -> ApplicationStep.OVERSEAS_TAX_RESIDENT
            !primaryApplicant.isOverseasTaxTINProvided -> ApplicationStep.OVERSEAS_TAX_RESIDENT_TIN
            !primaryApplicant.isEmploymentStatusProvided -> ApplicationStep.EMPLOYMENT_STATUS
            !primaryApplicant.isOccupationProvided(requiredOccupationTypes) -> ApplicationStep.WORK_TYPE
            !primaryApplicant.isFundSourceProvided -> ApplicationStep.HOW_TO_FUND
            !primaryApplicant.isWealthSourceProvided -> ApplicationStep.HOW_TO_ACCUMULATE
            !primaryApplicant.isAccountPurposeProvided -> ApplicationStep.WHAT_TO_BE_USED_FOR
            else -> {
                when (NtbLocalState.getJointType(application)) {
                    // When both applicants complete together, a finished primary continues with
                    // the second applicant's first unanswered item.
                    NtbLocalState.JointType.JOINT_NEW_COMPLETE_TOGETHER -> secondApplicantNextStep(application)
                    NtbLocalState.JointType.JOINT_NEW_INVITE -> ApplicationStep.HOW_TO_COMPLETE_SECOND_APPLICANT
                    NtbLocalState.JointType.JOINT_EXISTING_MAC -> ApplicationStep.LOOK_CUSTOMER_UP
                    NtbLocalState.JointType.SINGLE -> ApplicationStep.ACCOUNT_TYPE
                    else -> ApplicationStep.OPEN_ACCOUNT
                }
            }
        }
    }

    /**
     * Checks the first joint applicant. Without a "MACID" id type, the result is the first step of
     * secondApplicantFlow; otherwise it is the first unanswered item. Once everything is answered,
     * the result is the rootFlow step after SECOND_APPLICANT_WHAT_TO_BE_USED_FOR.
     */
    private fun secondApplicantNextStep(application: NtbApplication): ApplicationStep  {
        val nextStep =
            application.jointApplicants
                ?.firstOrNull()
                ?.run {
                    when {
                        applicantIdType != "MACID" -> secondApplicantFlow.firstStep()
                        !isTaxDetailsProvided -> ApplicationStep.SECOND_APPLICANT_ENTER_TFN
                        !isOverseasTaxDetailsProvided -> ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT
                        !isOverseasTaxTINProvided -> ApplicationStep.SECOND_APPLICANT_OVERSEAS_TAX_RESIDENT_TIN
                        !isEmploymentStatusProvided -> ApplicationStep.SECOND_APPLICANT_EMPLOYMENT_STATUS
                        !isOccupationProvided(requiredOccupationTypes) -> ApplicationStep.SECOND_APPLICANT_WORK_TYPE
                        !isFundSourceProvided -> ApplicationStep.SECOND_APPLICANT_HOW_TO_FUND
                        !isWealthSourceProvided -> ApplicationStep.SECOND_APPLICANT_HOW_TO_ACCUMULATE
                        !isAccountPurposeProvided -> ApplicationStep.SECOND_APPLICANT_WHAT_TO_BE_USED_FOR
                        else -> rootFlow.nextStep(ApplicationStep.SECOND_APPLICANT_WHAT_TO_BE_USED_FOR)
                    }
            }

        // Reached when there is no joint applicant or rootFlow has no following step. The miss is
        // logged and NOT_FOUND is returned.
        return nextStep ?: run {
            StepNavigator.StepNotFoundException().logError(tag = TAG, analytics = analytics)
            ApplicationStep.NOT_FOUND
        }
    }

    /**
     * Only called on the resume path, which isAtApplicationStart guards with a null check.
     */
    private fun requireResumedApplication() =
        resumedApplication ?: throw AppException("Cannot find resumed application")

    /**
     * Resume handling applies only while the stack is still at its initial step. After any move,
     * getStepHistory walks rootFlow instead.
     */
    private fun isAtApplicationStart() =
        currentStep == ApplicationStep.APPLICATION_START && resumedApplication != null

    private fun fetchStepsFromNtbData(): io.reactivex.Single<List<ApplicationStep>> =
        fetchNtbData()
            .toSingle {
                val step = currentStep
                // NOT_FOUND has no place in rootFlow, so it maps to the end of the flow.
                val nextFlowStep =
                    if (step == ApplicationStep.NOT_FOUND) ApplicationStep.APPLICATION_FINISHED
                    else rootFlow.nextStep(step)
                nextFlowStep?.let { listOf(it) }
                    ?: run {
                    // A current step with no successor in rootFlow is logged and reported as
                    // [NOT_FOUND].
                    StepNavigator.StepNotFoundException(step).logError(tag = TAG, analytics = analytics)
                    listOf(ApplicationStep.NOT_FOUND)
                }
            }
            .subscribeOn(ioScheduler)

    /**
     * Every step of [list] already on the stack is popped together with all steps above it,
     * then all of [list] is pushed.
     */
    private fun updateFlowStack(list: List<ApplicationStep>): List<ApplicationStep> {
        // Example: with stack [START, A, B, C] and list [B], the loop pops C and then B, leaving
        // [START, A], and pushing gives [START, A, B]. The list is returned unchanged so the
        // method can sit inside map and also.
        return list.also { steps ->
            steps.forEach { step ->
                if (flowStack.contains(step)) {
                    while (flowStack.pollLast() != step) {
                    }
                }
            }

            // subList(0, size) covers the entire list.
            flowStack.addAll(steps.subList(0, steps.size))
        }
    }

    /**
     * After the source succeeds, the local state's secondApplicantStartedAt is rewritten and the
     * source value is re-emitted unchanged. The step checked is the emitted step, or the last step
     * of an emitted list, falling back to currentStep. The ordering test uses ApplicationStep's
     * natural order.
     */
    private fun <T : Any> io.reactivex.Single<T>.updateLocalState(): io.reactivex.Single<T> =
        flatMap { sourceData ->
            newToBankRepository.modifyLocalState { state ->
                val resumedStep: ApplicationStep? = when (sourceData) {
                    is ApplicationStep -> sourceData
                    is List<*> -> sourceData.lastOrNull() as? ApplicationStep
                    else -> null
                }

                // 0 once the second applicant part has been reached, else -1
                state.copy(
                    secondApplicantStartedAt = if (state.isSecondApplicant || !state.isSecondApplicant && (resumedStep ?: currentStep).isAtLeast(
                            ApplicationStep.SECOND_APPLICANT_CREATE_LOGIN
                        ) && state.jointType == NtbLocalState.JointType.JOINT_NEW_COMPLETE_TOGETHER
                    ) 0 else -1
                )
            }.map { sourceData }
        }

    /**
     * A null or non-step receiver counts as not reached.
     */
    private fun Any?.isAtLeast(otherStep: ApplicationStep) =
        (this as? ApplicationStep)?.let { it >= otherStep } ?: false

    /**
     * Entering one of these steps records the joint type that the choice implies, and any other
     * step leaves the state untouched.
     */
    private fun updateLocalStateFor(step: ApplicationStep): io.reactivex.Completable =
        newToBankRepository.modifyLocalState { state ->
            when (step) {
                // JOINT makes jointAccount true and, because it is not the completing-together
                // type, applyOnSameDeviceJointType false.
                ApplicationStep.ARE_THEY_MAC_CUSTOMER -> {
                    state.copy(
                        jointType = NtbLocalState.JointType.JOINT
                    )
                }
                // JOINT_NEW keeps existingCustomerJointType false, so existingCustomerFlow takes
                // the HOW_TO_COMPLETE_SECOND_APPLICANT branch.
                ApplicationStep.HOW_TO_COMPLETE_SECOND_APPLICANT -> {
                    state.copy(
                        jointType = NtbLocalState.JointType.JOINT_NEW
                    )
                }
                // Choosing to create the second login here switches the joint type to completing
                // together, so the inline second applicant flow is included.
                ApplicationStep.SECOND_APPLICANT_CREATE_LOGIN -> {
                    state.copy(
                        // Overriding jointType
                        jointType = NtbLocalState.JointType.JOINT_NEW_COMPLETE_TOGETHER
                    )
                }
                else -> {
                    // Do no-op if others
                    state
                }
            }
        }.ignoreElement()

    /**
     * Moves backwards. At APPLICATION_FINISHED it returns NOT_FOUND and leaves the stack as it is.
     * At the listed steps it pushes APPLICATION_FINISHED and returns it. Otherwise it pops the top
     * and returns the new top: for example, [START, PRODUCT_OFFER, CREATE_LOGIN] becomes [START,
     * PRODUCT_OFFER] and the result is PRODUCT_OFFER.
     */
    private fun computePreviousStep(): ApplicationStep {
        return when (currentStep) {
            ApplicationStep.APPLICATION_FINISHED -> return ApplicationStep.NOT_FOUND
            ApplicationStep.APPLICATION_SUCCESS,
            ApplicationStep.SECOND_APPLICANT_ENTER_TFN,
            ApplicationStep.ENTER_TFN,
            ApplicationStep.CREATE_APPLICATION,
            ApplicationStep.APPLICATION_START -> {
                updateFlowStack(listOf(ApplicationStep.APPLICATION_FINISHED))
                    .last()
            }
            else -> {
                return flowStack.removeLast().run {
                    currentStep
                }
            }
        }
    }

    /**
     * A step already on the stack gives [step], and the final updateFlowStack pops back to it.
     * Otherwise the method walks forward through rootFlow from currentStep, collecting each step
     * up to and including the target, and pushes the collected list.
     */
    private fun computeStepsTo(step: ApplicationStep): List<ApplicationStep> {
        return when {
            flowStack.contains(step) -> listOf(step)
            else -> {
                val stepList = mutableListOf<ApplicationStep>()
                var previousStep = currentStep
                while (!stepList.contains(step)) {
                    // After a failed walk the list is [NOT_FOUND], which never contains a real
                    // target, so the loop makes one more pass and stops here.
                    if (stepList.contains(ApplicationStep.NOT_FOUND)) break
                    val nextFlowStep = rootFlow.nextStep(previousStep)
                    if (nextFlowStep != null) {
                        stepList.add(nextFlowStep).also {
                            previousStep = nextFlowStep
                        }
                    } else {
                        // When the walk dead-ends before reaching the target, both ends are logged
                        // and everything collected so far is discarded.
                        StepNavigator.StepNotFoundException(previousStep, step).logError(tag = TAG, analytics = analytics)
                        stepList.run {
                            clear()
                            add(ApplicationStep.NOT_FOUND)
                        }
                    }

                }
                stepList
            }
        }.also(::updateFlowStack)
    }

    /**
     * Keeps getStepHistory's normal path from erroring: the failure is logged and the list becomes
     * [NOT_FOUND].
     */
    private fun handleStepsError(throwable: Throwable): List<ApplicationStep> {
        throwable.logError(tag = TAG, analytics = analytics)
        return listOf(ApplicationStep.NOT_FOUND)
    }

    /**
     * Does the same for getNextStep, returning a single NOT_FOUND step.
     */
    private fun handleStepError(throwable: Throwable): ApplicationStep {
        throwable.logError(tag = TAG, analytics = analytics)
        return ApplicationStep.NOT_FOUND
    }

    /**
     * Does the same for getStepsAfter's walk, returning [NOT_FOUND].
     */
    private fun handleNextStepsError(throwable: Throwable): List<ApplicationStep> {
        throwable.logError(tag = TAG, analytics = analytics)
        return listOf(ApplicationStep.NOT_FOUND)
    }

    /**
     * TAG labels logged errors, and KEY_STATUS_FLOW_STACK is the Bundle key shared by
     * saveInstanceState and restoreInstanceState.
     */
    companion object {
        private const val TAG = "NtbApplicationFlowNavigatorImpl"
        private const val KEY_STATUS_FLOW_STACK = "status_flow_stack"
    }
}
