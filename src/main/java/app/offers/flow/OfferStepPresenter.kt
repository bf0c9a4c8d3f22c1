/*
 * Runs a multi-step offer creation flow for a ProductOfferView, keeping a back stack of visited
 * stages and publishing the current stage through a BehaviorSubject. onFlowStarted asks nextStep
 * for the stage that follows the current one, given the latest OfferData. It pushes that stage
 * onto stepHistory, emits it and renders it. onBackPressed either pops the history or leaves the
 * flow through onOfferSelected. subscribeToSteps joins the current stage with OfferData to refresh
 * the button label and title, and the history and data are saved and restored through the Bundle.
 */
package app.offers.flow

import android.os.Bundle
import analytics.AnalyticsTracker
import app.alerts2.NavigationFlow
import app.offers.OfferCreationStage
import app.offers.ProductOfferView
import app.reactive.requireValue
import app.status.fragment.BaseStatusFragment.StatusBtn
import app.status.fragment.BaseStatusFragment.StatusData
import au.com.afg.offers.R
import au.com.valrevan.repository.offers.model.OfferData
import au.com.valrevan.repository.offers.model.ProductOffer
import au.com.valrevan.repository.offers.model.isCashProduct
import au.com.valrevan.repository.offers.model.isOffsetProduct
import au.com.valrevan.repository.offers.model.isSavingsProduct
import au.com.valrevan.repository.offers.model.isTransactionProduct
import option.option
import java.io.Serializable
import option.None
import option.Option

class OfferStepPresenter(
    private val analytics: AnalyticsTracker,
    private val offerData: reactive.subject.BehaviorSubject<OfferData>,
    private val uiScheduler: io.reactivex.Scheduler,
) : TfnActivityPresenter() {

    /**
     * The ordered stage list given to showStageTransition and showStageChange; ALERT_SUCCESS and
     * CREATION_ACCEPTED are not in it.
     */
    private val steps = listOf(
        OfferCreationStage.SELECT_PRODUCT_OFFER,
        OfferCreationStage.CONFIRM_ACCOUNT_CREATION,
        OfferCreationStage.CREATION_FAILED,
        OfferCreationStage.CREATION_SUCCESSFUL,
        OfferCreationStage.CREATION_PENDING_APPROVAL,
        OfferCreationStage.PRODUCT_OFFER_FETCH_FAILED
    )

    /**
     * The first matching product check wins, so an offer that is both offset and savings gets the
     * offset label; the result is null while no view is attached.
     */
    private fun offerButtonLabel(offer: ProductOffer): String? = when {
        offer.isOffsetProduct() -> view?.getResourceString(R.string.offers_next_btn_offset)
        offer.isSavingsProduct() -> view?.getResourceString(R.string.offers_next_btn_savings)
        offer.isCashProduct() -> view?.getResourceString(R.string.offers_next_btn_cma)
        offer.isTransactionProduct() -> view?.getResourceString(R.string.offers_next_btn_transaction)
        else -> view?.getResourceString(R.string.offers_next_btn_open_account)
    }

    // Visited steps, most recent first
    private var stepHistory = mutableListOf<OfferCreationStage>()
    /**
     * Starts as None so combineLatest can emit as soon as offerData has a value; the subscriber
     * ignores None.
     */
    private val stepSubject = reactive.subject.BehaviorSubject.createDefault<Option<OfferCreationStage>>(None)

    override fun onAttach(view: ProductOfferView) {
        super.onAttach(view)
        subscribeToSteps()
        // A non-empty history, for example one restored before attach, skips the initial retry
        // button.
        if (stepHistory.isEmpty()) {
            showInitialState()
        }
    }

    private fun subscribeToSteps() {
        // combineLatest emits whenever either source emits once both have a value, and
        // distinctUntilChanged stops equal OfferData from re-rendering the same stage.
        io.reactivex.rxkotlin.Observables.combineLatest(stepSubject, offerData.distinctUntilChanged())
            .observeOn(uiScheduler)
            .subscribe(analytics) { (nextStage, data) ->
                view?.let { view ->
                    nextStage.get()?.let { stage ->
                        when (stage) {
                            OfferCreationStage.SELECT_PRODUCT_OFFER -> {
                                data.selectedOffer?.let {
                                    offerButtonLabel(it)?.let(view::showOfferName)
                                }
                            }
                            OfferCreationStage.CONFIRM_ACCOUNT_CREATION -> {
                                // Requires a selected offer at this stage, since a null
                                // selectedOffer throws here; cash products get the CMA label and
                                // every other product gets the savings label.
                                if (data.selectedOffer!!.isCashProduct()) {
                                    view.showOfferName(view.getResourceString(R.string.offers_next_btn_cma))
                                } else {
                                    view.showOfferName(
                                        view.getResourceString(R.string.offers_next_btn_savings)
                                    )
                                }
                                view.setOfferEnabled(isEnabled = true)
                            }
                            else -> {
                                // Other stages take their label from the stage itself, which needs
                                // the view's resources.
                                view.getResources()?.let { view.showOfferName(stage.getActionLabel(it)) }
                                view.setOfferEnabled(isEnabled = true)
                            }
                        }

                        // Runs after the label for every non-None stage, so the title always
                        // matches the emitted stage.
                        view.getResources()?.let { view.showOfferMessage(stage.getTitleText(it)) }
                    }
                }
            }
    }

    /**
     * Example: with no current stage and ALERT_FLOW, nextStep gives ALERT_SUCCESS, which is pushed
     * to index 0, emitted, and rendered as the terms link.
     */
    override fun onFlowStarted(flowType: NavigationFlow) {
        val stage = stepSubject.getValue()?.get()
        val nextStage = nextStep(stage, offerData.requireValue(), flowType)

        // Inserting at the front keeps index 0 as the current stage, which onBackPressed and
        // restoreInstanceState both rely on.
        stepHistory.add(0, nextStage)
        stepSubject.onNext(nextStage.option())

        renderStep(stage, nextStage, true)
    }

    override fun onSkipClick() {
        onBackPressed()
    }

    /**
     * Does nothing while the subject holds None.
     */
    override fun onContinueClick() {
        stepSubject.getValue()?.get()?.let {
            view?.showStage(it)
        }
    }

    override fun onExemptionSelected(itemId: Int) {
        // Item 1 matches btnAction 1 on the CREATION_FAILED status button, so that button acts as
        // back.
        if (itemId == 1) {
            onBackPressed()
        }
    }

    private fun renderStep(
        currentStage: OfferCreationStage?,
        nextStage: OfferCreationStage,
        next: Boolean
    ) {
        // Status and terminal stages are matched first, so only the other stages, such as
        // SELECT_PRODUCT_OFFER and CONFIRM_ACCOUNT_CREATION, reach the next flag. That flag picks
        // a forward transition or a backward change.
        when {
            nextStage == OfferCreationStage.CREATION_SUCCESSFUL -> {
                view?.showOfferHint()
            }
            nextStage == OfferCreationStage.ALERT_SUCCESS -> {
                view?.showOfferTermsLink()
            }
            nextStage == OfferCreationStage.CREATION_FAILED -> {
                view?.let { view ->
                    view.showOfferStatus(
                        StatusData(
                            title = "Sorry, something\nwent wrong",
                            lottieImageRes = au.com.afg.R.raw.lottie_status_danger_64,
                            subtitle = "We were unable to submit the application, please try again later.",
                            buttons = listOf(
                                StatusBtn(
                                    btnName = view.getResourceString(au.com.afg.R.string.error_state_action),
                                    btnAction = 1
                                ),
                            )
                        )
                    )
                }
            }
            nextStage == OfferCreationStage.PRODUCT_OFFER_FETCH_FAILED -> {
                view?.showOfferStatus(
                    StatusData(
                        title = "Sorry, something\nwent wrong",
                        lottieImageRes = au.com.afg.R.raw.lottie_status_danger_64,
                        subtitle = "We were unable to load product details, try again later."
                    )
                )
            }
            nextStage == OfferCreationStage.CREATION_ACCEPTED -> {
                view?.showOfferSelection()
            }
            nextStage == OfferCreationStage.CREATION_PENDING_APPROVAL -> {
                view?.hideErrorState()
            }

            next -> {
                view?.showCreateAccount()
                view?.showStageTransition(currentStage, nextStage, steps)
            }
            else -> {
                view?.showCreateAccount()
                view?.showStageChange(currentStage, nextStage, steps)
            }
        }
    }

    override fun onBackPressed() {
        val currentStep = stepSubject.getValue()?.get()
        // No stage, terminal stages and the first stage all exit the flow; only the remaining
        // stages pop the history.
        when {
            currentStep == null -> view?.onOfferSelected()
            currentStep == OfferCreationStage.CREATION_SUCCESSFUL -> view?.onOfferSelected()
            currentStep == OfferCreationStage.PRODUCT_OFFER_FETCH_FAILED -> view?.onOfferSelected()
            currentStep == OfferCreationStage.ALERT_SUCCESS -> view?.onOfferSelected()
            currentStep == OfferCreationStage.CREATION_PENDING_APPROVAL -> view?.onOfferSelected()
            currentStep == OfferCreationStage.SELECT_PRODUCT_OFFER -> view?.onOfferSelected()
            else -> {
                // With at most one entry there is no earlier stage to return to.
                if (stepHistory.size <= 1) {
                    view?.onOfferSelected()
                    return
                }
                // Example: [CREATION_FAILED, CONFIRM_ACCOUNT_CREATION, SELECT_PRODUCT_OFFER]
                // becomes [CONFIRM_ACCOUNT_CREATION, SELECT_PRODUCT_OFFER], and
                // CONFIRM_ACCOUNT_CREATION is emitted and rendered with next false.
                stepHistory.removeAt(0)
                val previousStep = stepHistory.firstOrNull()
                // Clearing statusFailed stops the next onFlowStarted from CONFIRM_ACCOUNT_CREATION
                // or SELECT_PRODUCT_OFFER from resolving straight back to a failure stage.
                offerData.changedTo {
                    copy(statusFailed = false)
                }
                stepSubject.onNext(previousStep.option())
                previousStep?.let {
                    renderStep(
                        currentStep,
                        it,
                        false
                    )
                } ?: view?.onOfferSelected()
            }
        }
    }

    private fun showInitialState() {
        view?.showRetryButton()
    }

    override fun restoreInstanceState(inState: Bundle?) {
        super.restoreInstanceState(inState)
        (inState?.getSerializable(KEY_DATA_INPUT) as? OfferData)?.let {
            offerData.onNext(it)
        }
        (inState?.getSerializable(KEY_PROGRESS) as? MutableList<OfferCreationStage>)?.let { stages ->
            stepHistory = stages
            // The front of the restored history is the current stage; an empty list emits None.
            stepSubject.onNext(stages.firstOrNull().option())
        }
    }

    override fun saveInstanceState(outState: Bundle) {
        super.saveInstanceState(outState)
        outState.putSerializable(KEY_DATA_INPUT, offerData.getValue())
        // mutableListOf builds an ArrayList, which is Serializable, so this cast succeeds.
        outState.putSerializable(KEY_PROGRESS, stepHistory as Serializable)
    }

    companion object {
        private const val KEY_DATA_INPUT = "data_input"
        private const val KEY_PROGRESS = "progress"
    }
}
