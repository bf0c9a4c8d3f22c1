/*
 * Drives a picker of joint account holders: attaching the view subscribes to eligible holders,
 * which are deduplicated by mac and kept in a serializable model with the current selection and an
 * error flag. Each change goes through updateState, which replaces the model and renders it to the
 * view. Choosing a holder records only a mac present in the list, and confirm hands the matching
 * holder to the view. The model is saved and restored under the bundle key "saved_state".
 */
package app.offers.flow

import android.os.Bundle
import app.offers.JointHolderView
import analytics.AnalyticsTracker
import au.com.valrevan.repository.offers.model.JointAccountHolder
import java.io.Serializable
import offers2.ProductOfferRepository
import io.reactivex.Scheduler

internal class JointHoldersPresenter(
    private val offersRepository: ProductOfferRepository,
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    selectedHolderMac: String?
) : TfnEntryPresenter() {
    companion object

    /**
     * Stateless update that sets the error flag and keeps the loaded holders and the selection
     * unchanged.
     */
    private object ErrorFlagSetter : (PresenterModel) -> PresenterModel {
        override fun invoke(presenterModel: PresenterModel): PresenterModel {
            return presenterModel.copy(errorOccurred = true)
        }
    }

    data class PresenterModel(
        val errorOccurred: Boolean = false,
        val jointHolders: List<JointAccountHolder> = emptyList(),
        val selectedHolderMac: String? = null
    ) : Serializable

    /**
     * Starts from the constructor's selection, but nothing is rendered until the first updateState
     * call.
     */
    private var state: PresenterModel = PresenterModel(selectedHolderMac = selectedHolderMac)

    private fun markError() = updateState(ErrorFlagSetter)

    private fun updateState(update: (PresenterModel) -> PresenterModel) {
        state = update(state)
        // With no view attached the model still changes; a null mac becomes an empty id, and first
        // name "Ann" with last name "Lee" shows as "Ann Lee".
        view?.showHolderState(JointHolderView.UiState(
            state.errorOccurred,
            state.jointHolders.map { JointHolderView.JointHolder(it.mac.orEmpty(), "${it.firstName} ${it.lastName}") },
            state.selectedHolderMac
        ))
    }

    private fun loadHolders() {
        // A stream error and a wrapper carrying an error both set the flag; a wrapper with neither
        // an error nor a model is ignored.
        offersRepository.observeEligibleJointHolders().observeOn(uiScheduler).subscribe(
            analytics,
            onError = { markError() },
            onNext = { holdersWrapper ->
                val holders = holdersWrapper.model
                if (holdersWrapper.error != null) {
                    markError()
                } else if(holders != null){
                    updateState {
                        // Keeps the first holder for each mac, so two entries with the same mac
                        // collapse to one, and a successful load clears any earlier error.
                        val uniqueHolders = holders.list.distinctBy { it.mac }
                        it.copy(errorOccurred = false, jointHolders = uniqueHolders)
                    }
                }
            }
        )
    }

    override fun confirm() {
        // Does nothing when no loaded holder has the selected mac.
        val holderSaved = state.jointHolders.firstOrNull { it.mac == state.selectedHolderMac }
        if(holderSaved != null) {
            view?.showJointHolder(holderSaved)
        }
    }

    override fun cancel() {
        view?.hideHolders()
    }

    /**
     * A mac that is not in the list leaves the selection unchanged and triggers no render.
     */
    override fun enterTfnNumber(mac: String?) {
        val holder = state.jointHolders.firstOrNull { it.mac == mac }
        if(holder != null) {
            updateState { it.copy(selectedHolderMac = mac) }
        }
    }

    override fun onAttach(view: JointHolderView) {
        super.onAttach(view)
        // Loading starts on every attach, so the holders are fetched again when the view returns.
        loadHolders()
    }

    override fun onBackPressed() {
        view?.hideHolders()
    }

    override fun restoreInstanceState(args: Bundle?) {
        super.restoreInstanceState(args)
        // A missing bundle, a missing key or a value of another type keeps the current model; a
        // restored model is shown only at the next update.
        args?.getSerializable("saved_state")?.let {
            (it as? PresenterModel)?.also { restored ->
                state = restored
            }
        }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        outState.putSerializable("saved_state", state)
    }
}
