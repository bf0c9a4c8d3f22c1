/*
 * Holds a shared loading flag for error screens and forwards every navigation request (finish,
 * cancel, exit, dashboard or any step) to the steps view model assigned to it.
 */
package app.termdeposit

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.termdeposit.flow.FlowStep
import app.util.RxViewModel
import javax.inject.Inject

open class BaseErrorViewModel @Inject constructor() : RxViewModel() {

    /**
     * Must be assigned before any navigation method runs, because each one dereferences it and an
     * unset lateinit throws on access.
     */
    lateinit var termDepositApplicationViewModel: StepsViewModel

    private val loadingState = MutableLiveData<Boolean>(false)
    val loading: LiveData<Boolean> = loadingState

    fun onApplicationFinished() = goToStep(FlowStep.APPLICATION_FINISHED)

    fun hideLoading() = loadingState.setValue(false)

    fun cancelApplication() {
        termDepositApplicationViewModel.reload()
    }

    fun goToStep(step: FlowStep) {
        termDepositApplicationViewModel.moveToStep(step)
    }

    fun exitApplication() {
        termDepositApplicationViewModel.moveToPrevious()
    }

    fun openDashboard() {
        termDepositApplicationViewModel.moveToStep(FlowStep.OPEN_DASHBOARD)
    }

    fun showLoading() {
        loadingState.setValue(true)
    }

}
