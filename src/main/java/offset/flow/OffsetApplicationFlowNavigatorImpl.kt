/*
 * Runs navigation through the offset application: a fixed step graph decides which step follows
 * which, and a deque used as a back stack holds visited steps, with its last element as the
 * current step. steps and stepsAfter walk the graph forward and push results through updateStack,
 * while nextStep pops back. bindApplicationDetails must run before any branch condition is read.
 * Each public Single is deferred, runs on the IO scheduler, and turns an error into a logged
 * NOT_FOUND.
 */
package offset.flow

import au.com.valrevan.banking.offset.model.OffsetApplicationDetails
import analytics.AnalyticsTracker
import app.common.AppException
import flow.ConditionalFlow
import flow.FlowConditionDelegate
import flow.FlowSequence
import flow.SingleStep
import flow.conditionalFlow
import flow.emptySequence
import flow.nextStep
import flow.sequenceOf
import flow.stepsOf
import app.reactive.toSingle
import log.logError
import io.reactivex.Scheduler
import io.reactivex.Single
import reactive.subject.BehaviorSubject
import offset.flow.OffsetApplicationStep.*
import java.util.ArrayDeque

class OffsetApplicationFlowNavigatorImpl(
    private val ioScheduler: Scheduler,
    private val analytics: AnalyticsTracker
) : OffsetStepFlow {

    private val isPrimaryApplicant by FlowConditionDelegate {
        // Reads the latest details each time the lambda runs and throws if none have been emitted
        // yet.
        val offsetApplicationDetails = applicationDetailsBehavior.value ?: throw AppException("Offset application details is missing")
        offsetApplicationDetails.isPrimaryApplicant
    }

    private val hasJointHomeLoanAccountHolder by FlowConditionDelegate {
        val offsetApplicationDetails = applicationDetailsBehavior.value ?: throw AppException("Offset application details is missing")
        // Returns false for anyone who is not the primary applicant, so SELECT_ACCOUNT_HOLDER is
        // reached only by primary applicants.
        offsetApplicationDetails.isPrimaryApplicant && offsetApplicationDetails.hasJointHomeLoanAccountHolder()
    }

    private val hasEligibleAddresses by FlowConditionDelegate {
        val offsetApplicationDetails = applicationDetailsBehavior.value ?: throw AppException("Offset application details is missing")
        offsetApplicationDetails.hasEligibleAddresses()
    }

    /**
     * Primary applicants branch to SELECT_ACCOUNT and others to PRODUCT_DETAILS then the joint
     * confirmation. The holder and debit card steps appear only when their condition holds, and
     * every path ends in the same fixed tail.
     */
    private val stepGraph: FlowSequence<OffsetApplicationStep> = sequenceOf(
        stepsOf(
            APPLICATION_START,
            LOAD_OR_INIT_APPLICATION
        ),
        conditionalFlow(
            isPrimaryApplicant to SingleStep(SELECT_ACCOUNT),
            ConditionalFlow.FlowCondition.Else to stepsOf(
                PRODUCT_DETAILS,
                JOINT_APPLICANT_CONFIRM_APPLICATION
            )
        ),
        conditionalFlow(
            hasJointHomeLoanAccountHolder to SingleStep(SELECT_ACCOUNT_HOLDER),
            ConditionalFlow.FlowCondition.Else to emptySequence()
        ),
        conditionalFlow(
            hasEligibleAddresses to SingleStep(SELECT_DEBIT_CARD),
            ConditionalFlow.FlowCondition.Else to emptySequence()
        ),
        stepsOf(
            SOURCE_OF_FUND,
            SOURCE_OF_WEALTH,
            PURPOSE_OF_ACCOUNT,
            OPEN_ACCOUNT,
            APPLICATION_SUCCESS,
            OPEN_DASHBOARD,
            APPLICATION_FINISHED
        )
    )

    /**
     * Seeded with APPLICATION_START so currentStep has a value before any navigation.
     */
    private var offsetApplicationFlowStack: ArrayDeque<OffsetApplicationStep> = ArrayDeque(listOf(APPLICATION_START))

    /**
     * Assigned only by bindApplicationDetails, and reading it earlier throws.
     */
    private lateinit var applicationDetailsBehavior: BehaviorSubject<OffsetApplicationDetails>

    override fun currentStep(): OffsetApplicationStep = offsetApplicationFlowStack.last

    /**
     * A graph with no next step gives [NOT_FOUND], which updateStack does not push.
     */
    override fun steps(): Single<List<OffsetApplicationStep>> = stepsSingle()
            .map { newStep -> updateStack(newStep) }
            .onErrorReturn {
                it.logError(TAG, analytics = analytics)
                listOf(NOT_FOUND)
            }
            .subscribeOn(ioScheduler)

    private fun stepsSingle(): Single<List<OffsetApplicationStep>> = Single.defer {
        val currentStep = currentStep()
        val nextSteps = stepGraph.nextStep(currentStep)?.let { listOf(it) } ?: run {
            OffsetStepFlow.StepNotFoundException(currentStep).logError(TAG, analytics = analytics)
            listOf(NOT_FOUND)
        }
        nextSteps.toSingle()
    }

    // Steps back through the stack; the start and success steps jump to the end of the flow
    override fun nextStep(): Single<OffsetApplicationStep> = Single.defer {
        val currentStep = currentStep()
        val nextStep = when (currentStep) {
            APPLICATION_FINISHED -> NOT_FOUND
            // updateStack makes FINISHED the current step, so a later nextStep returns NOT_FOUND.
            APPLICATION_START, APPLICATION_SUCCESS -> updateStack(listOf(APPLICATION_FINISHED)).first()
            else -> {
                // The step beneath becomes the result, so [START, LOAD_OR_INIT_APPLICATION,
                // SELECT_ACCOUNT] yields LOAD_OR_INIT_APPLICATION.
                offsetApplicationFlowStack.removeLast()
                currentStep()
            }
        }
        // Landing on the load step reports APPLICATION_FINISHED, while the stack keeps
        // LOAD_OR_INIT_APPLICATION as the current step.
        nextStep
            .let { if (it == LOAD_OR_INIT_APPLICATION) APPLICATION_FINISHED else it }
            .toSingle()
    }
        .onErrorReturn {
            it.logError(TAG, analytics = analytics)
            NOT_FOUND
        }
        .subscribeOn(this.ioScheduler)

    override fun bindApplicationDetails(detailsBehavior: BehaviorSubject<OffsetApplicationDetails>) {
        this.applicationDetailsBehavior = detailsBehavior
    }

    override fun stepsAfter(step: OffsetApplicationStep): Single<List<OffsetApplicationStep>> = if (step == APPLICATION_FINISHED || step == OPEN_DASHBOARD) {
        listOf(step).toSingle()
    } else Single.defer {
        // Walks the flow forward from the current step until the requested step is reached
        val foundSteps = if(step !in offsetApplicationFlowStack) {
            mutableListOf<OffsetApplicationStep>().apply {
                var currentStep = this@OffsetApplicationFlowNavigatorImpl.currentStep()
                // The list starts empty, so this runs at least once. If the graph has no next
                // step, the list collapses to [NOT_FOUND] and nothing is pushed.
                while (step !in this && NOT_FOUND !in this) {
                    stepGraph.nextStep(currentStep)
                        ?.also {
                            add(it)
                            currentStep = it
                        }
                        ?: run {
                            OffsetStepFlow.StepNotFoundException(currentStep, step).logError(TAG, analytics = analytics)
                            clear()
                            add(NOT_FOUND)
                        }
                }
            }
                .also(::updateStack)
        } else updateStack(listOf(step))
        foundSteps.toSingle()
    }
        .onErrorReturn {
            it.logError(TAG, analytics = analytics)
            listOf(NOT_FOUND)
        }
        .subscribeOn(ioScheduler)

    // Pops the stack back past any step that is already on it, then pushes the new steps
    private fun updateStack(steps: List<OffsetApplicationStep>) = when {
        // The stack is left untouched.
        steps.first() == NOT_FOUND -> listOf(NOT_FOUND)
        else -> {
            steps.forEach {
                if (it in offsetApplicationFlowStack) {
                    // Removes the existing copy and everything above it, so [START, LOAD, A, B]
                    // pushing A first becomes [START, LOAD].
                    do {
                        val poppedStep = offsetApplicationFlowStack.pollLast()
                    } while (poppedStep != it)
                }
            }
            // The whole list is appended, and its last step becomes currentStep.
            offsetApplicationFlowStack.addAll(steps.subList(0, steps.size))
            steps
        }
    }

    companion object {
        private const val TAG = "OffsetApplicationFlowNavigatorImpl"
    }
}
