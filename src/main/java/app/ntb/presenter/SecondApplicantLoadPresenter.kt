/*
 * Records a second-applicant type choice in a serializable PresenterState and mirrors it to the
 * view. Next stores HAVE_EXISTING_ACCOUNTS_WITH_THEM and Back stores
 * NOT_HAVE_EXISTING_ACCOUNTS_WITH_THEM. Each then writes the matching joint type into the
 * repository's local state and chains getStepState(), with failures shown as an error snack bar.
 * The state travels through the Bundle under one key, so it survives recreation.
 */
package app.ntb.presenter

import analytics.AnalyticsTracker
import android.os.Bundle
import app.ntb.data.NtbRepository
import app.bindings.SecondApplicantTypeSelectView
import au.com.valrevan.repository.ntb.model.NtbLocalState
import au.com.valrevan.widget.ToastHelper
import com.valrevan.service.api.ServiceErrorHandler
import java.io.Serializable
import io.reactivex.Scheduler

class SecondApplicantLoadPresenter(
        private val uiScheduler: Scheduler,
        private val analytics: AnalyticsTracker,
        private val ntbServiceErrorHandler: ServiceErrorHandler,
        private val newToBankRepository: NtbRepository
) : ApplicantTypePresenter() {

  companion object {}

  private var state = PresenterState()

  /**
   * The status must be stored before checkExistingAccounts, which branches on it. For example,
   * Next leads to JOINT_EXISTING_MAC_WITH_JOINT_ACCOUNT_ALREADY.
   */
  override fun onNextClicked() {
    selectHaveExisting()
    checkExistingAccounts()
  }

  override fun onBackClicked() {
    selectNotHaveExisting()
    checkExistingAccounts()
  }

  override fun onAttach(view: SecondApplicantTypeSelectView) {
    super.onAttach(view)

    // The identity transform re-renders whatever state was kept while detached, including one
    // restored from a Bundle.
    updateState { state }
  }

  /**
   * The as? cast gives null for a null bundle, a missing key or a value of another type, so in
   * those cases the current state stays as it was.
   */
  override fun restoreInstanceState(bundle: Bundle?) {
    super.restoreInstanceState(bundle)

    (bundle?.getSerializable("saved_state") as? PresenterState)?.let { state = it }
  }

  override fun saveInstanceState(outState: Bundle) {
    super.saveInstanceState(outState)

    outState.putSerializable("saved_state", state)
  }

  /**
   * Does nothing without an attached view, so a click made while detached changes the status but
   * writes no joint type.
   */
  private fun checkExistingAccounts() {
    when (state.secondApplicantTypeSelectStatus) {
      ApplicantTypeStatus.HAVE_EXISTING_ACCOUNTS_WITH_THEM ->
        view?.apply {
          newToBankRepository
                  .modifyLocalState { it.copy(jointType = NtbLocalState.JointType.JOINT_EXISTING_MAC_WITH_JOINT_ACCOUNT_ALREADY) }
                  .flatMap { getStepState() }
                  .observeOn(uiScheduler)
                  .subscribe(
                          analytics,
                          onError = { errorHandler(it) }
                  )
        }

      ApplicantTypeStatus.NOT_HAVE_EXISTING_ACCOUNTS_WITH_THEM ->
        view?.apply {
          newToBankRepository
                  .modifyLocalState { it.copy(jointType = NtbLocalState.JointType.JOINT_EXISTING_MAC_LOOK_UP) }
                  .flatMap { getStepState() }
                  .observeOn(uiScheduler)
                  .subscribe(
                          analytics,
                          onError = { errorHandler(it) }
                  )
        }

      ApplicantTypeStatus.NONE -> {
      }
    }
  }

  /**
   * Without an attached view, the message is dropped.
   */
  private fun errorHandler(e: Throwable) {
    view?.apply {
      showSnackBarMessage(
              message = ntbServiceErrorHandler.getErrorMessage(e),
              type = ToastHelper.ToastType.ERROR
      )
    }
  }

  private fun selectHaveExisting() = updateState {
    it.withStatus(ApplicantTypeStatus.HAVE_EXISTING_ACCOUNTS_WITH_THEM)
  }

  private fun selectNotHaveExisting() = updateState {
    it.withStatus(ApplicantTypeStatus.NOT_HAVE_EXISTING_ACCOUNTS_WITH_THEM)
  }

  /**
   * State is replaced before rendering, and only the status field goes into the UiState.
   */
  private fun updateState(transform: (PresenterState) -> PresenterState) {
    state = transform(state)

    view?.apply {
      render(SecondApplicantTypeSelectView.UiState(
              secondApplicantTypeSelectStatus = state.secondApplicantTypeSelectStatus
      ))
    }
  }

  data class PresenterState(
          val secondApplicantTypeSelectStatus: ApplicantTypeStatus = ApplicantTypeStatus.NONE
  ) : Serializable {

    fun withStatus(secondApplicantTypeSelectStatus: ApplicantTypeStatus) =
            copy(secondApplicantTypeSelectStatus = secondApplicantTypeSelectStatus)
  }
}
