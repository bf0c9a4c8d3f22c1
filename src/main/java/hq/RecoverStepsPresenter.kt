/*
 * Keeps a step indicator in sync with the recovery data. On attach it subscribes on the UI
 * scheduler to the PasswordData subject and to its own progress subject. Each data change resolves
 * a step, tells the view how to move from the previous index, and then pushes the new index into
 * progress. The progress observer updates the bar, subtitle and Next button. Back presses move
 * progress down only from the phone-number step.
 */
package hq

import analytics.AnalyticsTracker
import app.lock.UnlockMacState
import app.reactive.SwallowingObserver
import app.reactive.requireValue
import au.com.valrevan.recover.model.PasswordData
import au.com.valrevan.recover.model.RecoverStep
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import recover.RecoverStepsView
import io.reactivex.disposables.Disposable

internal class RecoverStepsPresenter(
  private val analytics: AnalyticsTracker,
  private val passwordData: BehaviorSubject<PasswordData>,
  private val uiScheduler: Scheduler
) : RecoverStepBasePresenter() {

  init {
    analytics.trackScreenView(UnlockMacState())
  }

  /**
   * List order defines the progress indices 0 to 2 used by both observers and onBackPressed.
   */
  val steps = listOf(
    RecoverStep.ENTER_MAC,
    RecoverStep.ENTER_PHONE_NUMBER,
    RecoverStep.ENTER_SMS
  )

  private fun observePasswordData() {
    passwordData
      .observeOn(uiScheduler)
      .subscribe(object : SwallowingObserver<PasswordData>(analytics) {
        override fun onSubscribe(d: Disposable) {
          addToComposite(d)
        }

        override fun onNext(passwordData: PasswordData) {
          val currentStep = passwordData.resolveStep()
          val currentStepIndex = steps.indexOf(currentStep)
          // progress starts at 0, so the first data event compares against ENTER_MAC. For example,
          // data resolving to ENTER_SMS gives index 2, which is greater than 0, so
          // showInitialSteps runs from ENTER_MAC.
          val lastStepIndex = progress.requireValue()
          val lastStep = steps[lastStepIndex]

          when {
            currentStepIndex > lastStepIndex -> view?.showInitialSteps(
              lastStep,
              currentStep,
              steps
            )
            currentStepIndex < lastStepIndex -> view?.updateSteps(
              lastStep,
              currentStep,
              steps
            )
            else -> view?.showSteps(lastStep, steps)
          }

          // Stored after the view call, so the comparison above always uses the previous index.
          progress.onNext(currentStepIndex)
        }
      })
  }

  /**
   * Index into steps of the step last shown, starting at 0.
   */
  val progress = BehaviorSubject.createDefault<Int>(0)

  private fun observeProgress() {
    progress
      .observeOn(uiScheduler)
      .subscribe(object : SwallowingObserver<Int>(analytics) {
        override fun onSubscribe(d: Disposable) {
          addToComposite(d)
        }

        override fun onNext(progress: Int) {
          view?.apply {
            val size = steps.size

            showProgress(progress, size)
            val currentStep = steps[progress]
            showSubtitle(currentStep.getTitle(getResources()))
            // Next stays disabled while the phone-number step is current.
            setNextEnabled(!currentStep.isPhoneNumberStep())
          }
        }
      })
  }

  override fun onCloseClicked() {
    view?.hideProgress()
  }

  override fun showCurrentStep() {
    view?.let {
      val progress = this.progress.requireValue()
      val steps = steps
      it.showCurrentStep(steps[progress])
    }
  }

  override fun onAttach(view: RecoverStepsView) {
    super.onAttach(view)
    observePasswordData()
    observeProgress()
    view.setProgressVisible(true)
  }

  override fun onBackPressed() {
    val progress = progress.requireValue()
    val currentStep = steps[progress]
    val currentStepIndex = steps.indexOf(currentStep)

    when (currentStepIndex) {
      0 -> view?.hideProgress()
      else -> {
        // From the phone-number step (index 1), the view moves from ENTER_PHONE_NUMBER back to
        // ENTER_MAC and progress becomes 0. From ENTER_SMS, the view shows its empty state and
        // progress is left unchanged.
        if (currentStep.isPhoneNumberStep()) {
          view?.apply {
            val newPos = currentStepIndex - 1
            updateSteps(
              steps[progress],
              steps[newPos],
              steps
            )
            this@RecoverStepsPresenter.progress.onNext(newPos)
          }
        } else {
          view?.showEmptyState()
        }
      }
    }

  }

  private fun RecoverStep.isPhoneNumberStep(): Boolean {
    return when (this) {
      RecoverStep.ENTER_PHONE_NUMBER -> true
      else -> false
    }
  }

}
