/*
 * Tracks the term deposit flow as a stack of visited steps, starting at APPLICATION_START, and
 * moves it along a fixed navigation graph. Before moving forward, the current application is
 * reloaded through applicationIdSubject and the service. That refresh feeds the condition that
 * skips INTEREST_AND_MATURITY when interest is paid at maturity. Every failure is logged to
 * analytics and turned into a NOT_FOUND result, so the Singles never emit an error. goBack only
 * pops the stack and does no reload.
 */
package app.termdeposit.flow

import analytics.AnalyticsTracker
import app.reactive.toSingle
import app.termdeposit.flow.FlowStep.*
import app.termdeposit3.TermDepositService
import au.com.valrevan.repository.termdeposit.model.InterestFrequency
import au.com.valrevan.repository.termdeposit.model.TDApplication
import flow.ConditionalFlow
import flow.FlowConditionDelegate
import flow.SingleStep
import flow.conditionalFlow
import flow.emptySequence
import flow.nextStep
import flow.sequenceOf
import flow.stepsOf
import java.util.ArrayDeque
import javax.inject.Named
import log.logError
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import reactive.subject.BehaviorSubject

class TermDepositFlowNavigatorImpl(
    private val ioScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    @Named("application_id_subject") private val applicationIdSubject: BehaviorSubject<String>,
    private val termDepositRepository: TermDepositService
) : TermDepositFlowNavigator {

    /**
     * Latest loaded application; null before any load or after a failed one, which makes the
     * maturity condition false and so keeps INTEREST_AND_MATURITY in the flow.
     */
    private var tdApplication: TDApplication? = null

    private val isInterestPaidAtMaturity by FlowConditionDelegate {
        tdApplication?.interestFrequency == InterestFrequency.AT_MATURITY.description
    }

    private val terminalSteps = stepsOf(
        OPEN_ACCOUNT,
        APPLICATION_PENDING,
        OPEN_DASHBOARD,
        APPLICATION_FINISHED
    )
    /**
     * APPLICATION_START through TAX_DETAILS in order, then INTEREST_AND_MATURITY unless interest
     * is at maturity, then the terminal steps.
     */
    private val navigationGraph = sequenceOf(
        stepsOf(
            APPLICATION_START,
            LOAD_OR_INIT_APPLICATION,
            EXPLORE_OPTIONS,
            SELECT_ACCOUNT,
            TAX_DETAILS
        ),
        sequenceOf(
            conditionalFlow(
                isInterestPaidAtMaturity to emptySequence(),
                ConditionalFlow.FlowCondition.Else to SingleStep(INTEREST_AND_MATURITY)
            ),
            terminalSteps
        )
    )

    /**
     * The last element is the current step.
     */
    private var termDepositApplicationFlowStack = ArrayDeque(listOf(APPLICATION_START))

    override fun getCurrentStep(): FlowStep = termDepositApplicationFlowStack.last

    override fun moveToNextStep(): Single<List<FlowStep>> = observeNextSteps()
        .map { pushSteps(it) }
        .onErrorReturn { onNextStepsError(it) }
        .subscribeOn(ioScheduler)

    override fun goBack(): Single<FlowStep> = computePreviousStep()
        .onErrorReturn { onPreviousStepError(it) }
        .subscribeOn(ioScheduler)

    /**
     * The two exit steps are returned at once, without reloading or touching the stack.
     */
    override fun navigateTo(step: FlowStep): Single<List<FlowStep>> = if (step != APPLICATION_FINISHED && step != OPEN_DASHBOARD) {
        getTDApplication()
            .toSingle { findPathTo(step) }
            .onErrorReturn { handleFindPathError(it) }
            .subscribeOn(ioScheduler)
    } else {
        listOf(step).toSingle()
    }

    /**
     * A step already visited is reached by unwinding: with stack [START, LOAD, EXPLORE, SELECT],
     * navigateTo(EXPLORE) pops SELECT and EXPLORE and re-adds EXPLORE, returning [EXPLORE].
     */
    private fun findPathTo(step: FlowStep): List<FlowStep> = if (termDepositApplicationFlowStack.contains(step)) {
        pushSteps(listOf(step))
    } else {
        val pathToStep = mutableListOf<FlowStep>()
        var now = getCurrentStep()

        // Walks forward one step at a time from the current step until the target or NOT_FOUND is
        // in the path, then pushes the whole path at once.
        while (!pathToStep.contains(step) && !pathToStep.contains(NOT_FOUND)) {
            val nextStep = navigationGraph.nextStep(now)

            if (nextStep != null) {
                pathToStep += nextStep
                now = nextStep
            } else {
                // When no step follows, the path becomes just NOT_FOUND, which also ends the loop
                // and leaves the stack unchanged.
                TermDepositFlowNavigator.StepNotFoundException(now, step).logError(TAG, analytics = analytics)
                pathToStep.clear()
                pathToStep.add(NOT_FOUND)
            }
        }

        pushSteps(pathToStep)
        pathToStep
    }

    private fun handleFindPathError(e: Throwable): List<FlowStep> {
        e.logError(TAG, analytics = analytics)
        return listOf(NOT_FOUND)
    }

    /**
     * A NOT_FOUND result leaves the stack as it is. An empty list throws, since first() needs an
     * element.
     */
    private fun pushSteps(steps: List<FlowStep>): List<FlowStep> = if (steps.first() == NOT_FOUND) {
        listOf(NOT_FOUND)
    } else {
        // Unwind the stack back to any step that is visited again
        steps.forEach { step ->
            if (termDepositApplicationFlowStack.contains(step)) while (termDepositApplicationFlowStack.pollLast() != step);
        }

        termDepositApplicationFlowStack.addAll(steps.subList(0, steps.size))
        steps
    }

    private fun observeNextSteps(): Single<List<FlowStep>> = getTDApplication()
        .toSingle {
            val currentStep = getCurrentStep()
            // NOT_FOUND when the graph has nothing after the current step.
            navigationGraph.nextStep(currentStep)?.let { listOf(it) } ?: run {
                TermDepositFlowNavigator.StepNotFoundException(currentStep).logError(TAG, analytics = analytics)
                listOf(NOT_FOUND)
            }
        }

    private fun onNextStepsError(e: Throwable): List<FlowStep> {
        e.logError(TAG, analytics = analytics)
        return listOf(NOT_FOUND)
    }

    /**
     * Deferred so the stack is read and changed when subscribed, on the io scheduler.
     */
    private fun computePreviousStep(): Single<FlowStep> = Single.defer {
        when (getCurrentStep()) {
            // Already finished: nothing to go back to, and the stack stays as it is.
            APPLICATION_FINISHED -> NOT_FOUND
            // Backing out of the start pushes APPLICATION_FINISHED and returns it.
            APPLICATION_START -> pushSteps(listOf(APPLICATION_FINISHED)).first()
            else -> {
                termDepositApplicationFlowStack.removeLast()
                getCurrentStep()
            }
        }.let {
            // Going back past the loading step leaves the application
            if (it == LOAD_OR_INIT_APPLICATION) APPLICATION_FINISHED else it
        }.toSingle()
    }

    private fun onPreviousStepError(e: Throwable): FlowStep {
        e.logError(TAG, analytics = analytics)
        return NOT_FOUND
    }

    /**
     * With no application id this completes at once and leaves tdApplication as it was. A failed
     * load clears it and errors, which the caller's onErrorReturn turns into NOT_FOUND.
     */
    private fun getTDApplication(): Completable {
        return applicationIdSubject.getValue()?.let { applicationId ->
            termDepositRepository.updateApplication(applicationId, false)
                .doOnSuccess { this.tdApplication = it }
                .doOnError { this.tdApplication = null }
                .ignoreElement()
                .subscribeOn(ioScheduler)
        } ?: Completable.complete()
    }

    companion object {
        private const val TAG = "TermDepositFlowNavigatorImpl"
    }
}
