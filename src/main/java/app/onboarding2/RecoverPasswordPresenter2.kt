/*
 * Drives the MAC, phone-number and new-password recovery steps from a stream of PasswordData.
 * PasswordStepResolver maps each emission to a step, and its index is compared with progress to
 * choose the view change. Progress then drives the bar, title and refreshing state. Going back is
 * allowed only from the phone-number step, and the data and current index are saved to and
 * restored from a Bundle.
 */
package app.onboarding2

import accountrecovery.RecoverPasswordScreen
import analytics.AnalyticsTracker
import android.os.Bundle
import app.reactive.requireValue
import au.com.valrevan.recover.model.PasswordData
import au.com.valrevan.recover.model.RecoverStep
import au.com.valrevan.recover.model.RecoverStep.ENTER_MAC
import au.com.valrevan.recover.model.RecoverStep.ENTER_NEW_PASSWORD
import au.com.valrevan.recover.model.RecoverStep.ENTER_PHONE_NUMBER
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import recover.view.RecoverStepsScreenView

class RecoverPasswordPresenter2(
  private val analytics: AnalyticsTracker,
  private val data: BehaviorSubject<PasswordData>,
  private val uiScheduler: Scheduler
) : BaseRecoverPresenter() {

  init {
    analytics.trackScreenView(RecoverPasswordScreen())
  }

  /**
   * Every step PasswordStepResolver can return appears here, so indexOf never yields -1.
   */
  private val steps = listOf(
    ENTER_MAC,
    ENTER_PHONE_NUMBER,
    ENTER_NEW_PASSWORD
  )

  private val progress = BehaviorSubject.createDefault(0)

  private fun subscribeToData() {
    data
      .observeOn(uiScheduler)
      .subscribe(analytics) { data ->
        val step = PasswordStepResolver.resolve(data)
        // Example: with progress at 2, data whose userAuthorised is false resolves to
        // ENTER_PHONE_NUMBER, index 1, so showStepTransition runs backwards and progress becomes
        // 1.
        val newPosition = steps.indexOf(step)
        val currentPosition = progress.requireValue()
        val oldStep = steps[currentPosition]

        if (newPosition > currentPosition) view?.showStepChange(oldStep, step, steps)
        else if (newPosition < currentPosition) view?.showStepTransition(oldStep, step, steps)
        else view?.showSteps(oldStep, steps)

        progress.onNext(newPosition)
      }
  }

  private fun subscribeToProgress() {
    progress
      .observeOn(uiScheduler)
      .subscribe(analytics) { position ->
        view?.let {
          it.showProgress(position, steps.size)

          val step = steps[position]
          it.showError(step.getTitle(it.getResources()))
          // True on ENTER_MAC and ENTER_NEW_PASSWORD, the steps that allowsBack rejects.
          it.setRefreshing(!allowsBack(step))
        }
      }
  }

  private fun allowsBack(step: RecoverStep): Boolean {
    return when (step) {
      ENTER_PHONE_NUMBER -> true
      else -> false
    }
  }

  override fun onClose() {
    view?.onRetry()
  }

  override fun refreshStep() {
    view?.showStep(steps[progress.requireValue()])
  }

  override fun onAttach(view: RecoverStepsScreenView) {
    super.onAttach(view)

    subscribeToData()
    subscribeToProgress()
    view.setButtonsEnabled(true)
  }

  override fun onBackPressed() {
    val currentStep = steps[progress.requireValue()]
    val currentPosition = steps.indexOf(currentStep)
    when (currentPosition) {
      0 -> view?.onRetry()
      else -> if (allowsBack(currentStep)) {
        view?.let {
          val newPosition = currentPosition - 1
          it.showStepTransition(steps[progress.requireValue()], steps[newPosition], steps)
          progress.onNext(newPosition)
        }
      } else view?.onStepsLoaded()
    }
  }

  override fun restoreInstanceState(bundle: Bundle?) {
    super.restoreInstanceState(bundle)
    // A null bundle leaves data and progress as they are; otherwise the data is pushed before the
    // saved index.
    if (bundle != null) {
      val data = bundle.getSerializable(ARG_DATA) as PasswordData
      this.data.onNext(data)

      progress.onNext(bundle.getInt(ARG_PROGRESS))
    }
  }

  override fun saveInstanceState(outState: Bundle) {
    super.saveInstanceState(outState)

    // Written under the same keys that restoreInstanceState reads back.
    outState.putSerializable(ARG_DATA, data.getValue())
    outState.putInt(ARG_PROGRESS, progress.requireValue())
  }

  companion object {
    private const val ARG_DATA = "argData"
    private const val ARG_PROGRESS = "argProgress"
  }
}
