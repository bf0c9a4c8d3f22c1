/*
 * Drives the name, date-of-birth and email recovery steps from a stream of MacData.
 * MacStepResolver turns each emission into a step, and its index is compared with progress to pick
 * a forward, backward or unchanged view change before progress is updated. A second subscription
 * on progress sets the bar, title and refreshing state. Both subscriptions start in onAttach and
 * run on uiScheduler.
 */
package app.onboarding2

import accountrecovery.RecoverMacScreen
import analytics.AnalyticsTracker
import app.reactive.SwallowingObserver
import app.reactive.requireValue
import au.com.valrevan.recover.model.MacData
import au.com.valrevan.recover.model.RecoverStep
import au.com.valrevan.recover.model.RecoverStep.ENTER_DATE_OF_BIRTH
import au.com.valrevan.recover.model.RecoverStep.ENTER_EMAIL
import au.com.valrevan.recover.model.RecoverStep.ENTER_NAME
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import recover.view.RecoverStepsView
import io.reactivex.disposables.Disposable

class RecoverMacPresenter(
  private val analytics: AnalyticsTracker,
  private val data: BehaviorSubject<MacData>,
  private val uiScheduler: Scheduler
) : DetailsPresenter() {

  init {
    analytics.trackScreenView(RecoverMacScreen())
  }

  /**
   * Indices in this list are the positions held in progress. Every step MacStepResolver can return
   * is listed, so indexOf never yields -1.
   */
  private val steps = listOf(
    ENTER_NAME,
    ENTER_DATE_OF_BIRTH,
    ENTER_EMAIL
  )

  /**
   * Holds the current step index, starting at 0 (ENTER_NAME).
   */
  private val progress = BehaviorSubject.createDefault(0)

  private fun subscribeToData() {
    data
      .observeOn(uiScheduler)
      .subscribe(object : SwallowingObserver<MacData>(analytics) {
        override fun onSubscribe(d: Disposable) {
          addToComposite(d)
        }

        override fun onNext(data: MacData) {
          val step = MacStepResolver.resolve(data)
          // Example: with progress at 0, data with a validated name but a blank dobDay resolves to
          // ENTER_DATE_OF_BIRTH, index 1, so showStepChange runs and progress becomes 1.
          val newPosition = steps.indexOf(step)
          val currentPosition = progress.requireValue()
          val oldStep = steps[currentPosition]

          if (newPosition > currentPosition) view?.showStepChange(oldStep, step, steps)
          else if (newPosition < currentPosition) view?.showStepTransition(oldStep, step, steps)
          else view?.showSteps(oldStep, steps)

          progress.onNext(newPosition)
        }
      })
  }

  private fun subscribeToProgress() {
    progress
      .observeOn(uiScheduler)
      .subscribe(object : SwallowingObserver<Int>(analytics) {
        override fun onSubscribe(d: Disposable) {
          addToComposite(d)
        }

        override fun onNext(position: Int) {
          view?.let {
            it.showProgress(position, steps.size)

            val step = steps[position]
            it.showError(step.getTitle(it.getResources()))
            // Refreshing is set only on ENTER_NAME, the one step that allowsBack rejects.
            it.setRefreshing(!allowsBack(step))
          }
        }
      })
  }

  private fun allowsBack(step: RecoverStep): Boolean {
    return when (step) {
      ENTER_NAME -> false
      else -> true
    }
  }

  override fun onDayFocus() {
    view?.onRetry()
  }

  override fun onMonthFocus() {
    view?.showStep(steps[progress.requireValue()])
  }

  override fun onAttach(view: RecoverStepsView) {
    super.onAttach(view)

    subscribeToData()
    subscribeToProgress()
    view.setButtonsEnabled(true)
  }

  override fun onBackPressed() {
    val currentStep = steps[progress.requireValue()]
    val currentPosition = steps.indexOf(currentStep)
    when (currentPosition) {
      // On the first step there is no earlier step, so the view's onRetry handles the press.
      0 -> view?.onRetry()
      else -> {
        // Clear the validation of the step we go back to
        when (currentPosition) {
          // Each cleared flag makes MacStepResolver return the step at currentPosition - 1. From
          // index 1, clearing the name flag resolves to ENTER_NAME; from index 2, clearing the dob
          // flag resolves to ENTER_DATE_OF_BIRTH.
          1 -> data.changedTo { copy(hasValidatedName = false) }
          2 -> data.changedTo { copy(hasValidatedDob = false) }
        }
        if (allowsBack(currentStep)) {
          view?.let {
            val newPosition = currentPosition - 1
            it.showStepTransition(steps[progress.requireValue()], steps[newPosition], steps)
            progress.onNext(newPosition)
          }
        } else view?.onStepsLoaded()
      }
    }
  }
}
