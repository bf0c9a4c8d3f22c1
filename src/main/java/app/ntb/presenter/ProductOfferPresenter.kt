/*
 * Drives the product offer step: on attach it zips the public offers, an optional resumed
 * application, the local state and the step's resources into one Single, picks the offer to show
 * and renders it. Every screen change goes through publishState, which replaces the single
 * PresenterState and pushes a full UiState to the view. Choosing next saves the shown product id
 * to local state, then asks the view for its step state. Load errors set a page-level failure
 * state, while later errors appear as snack bar messages.
 */
package app.ntb.presenter

import accountopening.ApplicationStep
import analytics.AnalyticsTracker
import au.com.afg.ntb.R
import au.com.valrevan.banking.ntb.helper.ApplicationResourceProvider
import au.com.valrevan.repository.ntb.model.NtbApplication
import au.com.valrevan.repository.ntb.model.NtbLocalState
import au.com.valrevan.repository.offers.model.ProductOffer
import au.com.valrevan.repository.offers.model.PublicProductOfferListModel
import au.com.valrevan.widget.ToastHelper
import app.bindings.ProductDetailsView
import app.common.AppException
import app.error.NtbServiceErrorHandlerImpl
import app.mock.NtbStepController
import app.ntb.data.NtbRepository
import offers2.ProductOfferRepository
import option.None
import option.Option
import io.reactivex.Scheduler
import io.reactivex.Single
import app.reactive.toOptionalSingle
import app.reactive.toSingle
import app.analytics5.AnalyticsEvents
import app.util.ResourceProvider
import extensions.parseBooleanOrDefault
import java.io.Serializable

/**
 * The view is reached through the base class's nullable view property, so each call into it is
 * skipped while no view is attached.
 */
class ProductOfferPresenter(
    private val applicationId: String?,
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    private val isNewFlow: Boolean,
    private val mockNtbApplication: NtbStepController,
    private val ntbServiceErrorHandlerImpl: NtbServiceErrorHandlerImpl,
    private val offersRepository: ProductOfferRepository,
    private val ntbRepository: NtbRepository,
    private val stringProvider: ResourceProvider,
    private val applicationResourceProvider: ApplicationResourceProvider
) : StepPresenterBase() {

    companion object {}

    /**
     * Holds the only copy of screen state; it starts from the defaults, so the ID verification
     * warning shows until step resources say otherwise.
     */
    private var state = PresenterState()

    private data class ProductOfferDetails(
        val productOffers: PublicProductOfferListModel,
        val selectedProductOffer: ProductOffer?,
        val resumeApplication: Option<NtbApplication>,
        val ntbLocalState: NtbLocalState,
        val stepResources: ApplicationResourceProvider.StepResources
    )

    /**
     * The enableNextButton field here is not read when rendering; the button's enabled flag is
     * derived from isProgressBarVisible instead.
     */
    data class PresenterState constructor(
        val productId: String = "",
        val productName: String = "",
        val productDescription: String = "",
        val getStartDescription: String = "",
        val productFeatures: List<String> = emptyList(),
        val isGooglePaySupported: Boolean = false,
        val showIdVerificationWarning: Boolean = true,
        val errorState: LoadPageErrorState = LoadPageErrorState.ERROR_STATE_NONE,
        val isProgressBarVisible: Boolean = false,
        val nextButtonName: String? = null,
        val enableNextButton: Boolean = false
    ) : Serializable

    /**
     * Records the page-view event, then starts a fresh offer load on each attach.
     */
    override fun onAttach(view: ProductDetailsView) {
        super.onAttach(view)

        AnalyticsEvents.trackTransactionEvents(
            analytics,
            applicationResourceProvider.getLookupResult(view.stepInfo, "product_offers")
        )

        loadOffers(view)
    }

    // Hides the progress bar and shows the service error as a message
    private fun errorHandler(throwable: Throwable) {
        setLoading(false)
        view?.showSnackBarMessage(ntbServiceErrorHandlerImpl.getErrorMessage(throwable), ToastHelper.ToastType.ERROR)
    }

    private fun loadResumeApplication(): Single<Option<NtbApplication>> {
        // Without an application id there is nothing to resume, so None is emitted and the offer
        // is chosen from local state.
        return if (applicationId != null)
            ntbRepository.getApplication(applicationId).toOptionalSingle()
        else
            None.toSingle()
    }

    private fun loadOffers(view: ProductDetailsView) {
        // Clears any previous failure and shows the progress bar before the four sources are
        // requested.
        clearErrorState()
        setLoading(true)

        val offers = offersRepository.getPublicProductOffers()

        val loadableResumeApplication = loadResumeApplication()
        val ntbLocalState = ntbRepository.getLocalState()
        val stepResources = applicationResourceProvider.getStepResources(view.stepInfo)

        // zip waits for all four sources to succeed; if any one fails, the pipeline fails and
        // onError shows the load failure state. The selected offer starts as null and is filled in
        // by the map below.
        val offersPipeline = Single.zip(offers, loadableResumeApplication, ntbLocalState,
            stepResources) { offers, application, localState, stepResources: ApplicationResourceProvider.StepResources ->
            ProductOfferDetails(offers, null, application, localState, stepResources)
        }.map { pair: ProductOfferDetails ->
            val productOffers = pair.productOffers
            val resumeApplication = pair.resumeApplication
            val ntbLocalState1 = pair.ntbLocalState
            // Picks the offer in this order: resumed application's product id, then the local
            // state's product id, then a fixed default id. For example, with no resumed
            // application and local state productId "A", the first offer whose productId is "A" is
            // chosen.
            val selectedProductOffer = productOffers.list.firstOrNull {
                val resumedProductId = resumeApplication.get()?.productId
                if (resumedProductId != null) {
                    it.productId == resumedProductId
                } else {
                    it.productId == (ntbLocalState1.productId ?: "TX001MBLPLT001")
                }
            } ?: let {
                // Having no matching offer is treated as a load failure, because the exception
                // fails the Single and reaches onError.
                throw AppException("No available product offer found")
            }

            pair.copy(selectedProductOffer = selectedProductOffer)
        }

        // doOnTerminate sits after observeOn, so the progress bar is hidden on the UI scheduler
        // whether the load succeeds or fails.
        val pageLoadState = offersPipeline.observeOn(uiScheduler).doOnTerminate { setLoading(false) }

        pageLoadState.subscribe(analytics, onError = { showLoadPageFailure() },
            onSuccess = { onSubscribe ->
                val productOffer = onSubscribe.selectedProductOffer
                val stepResources1 = onSubscribe.stepResources
                productOffer ?: let {
                    // Guards the nullable field in the details copy; the map above always sets it
                    // or fails first.
                    throw AppException("Product offer should not be null")
                }

                clearErrorState()
                val buttonName =
                    stepResources1.texts["text_key_product_offer_primary_button_name"] ?: view.getResourceString(
                        R.string.button_next
                    )

                val description = if (productOffer.productId == "BS001MBLBSA001") {
                    stringProvider.getResourceString(R.string.bos_product_offer_get_start_description)
                } else {
                    stringProvider.getResourceString(R.string.ntb_product_offer_get_start_description)
                }
                publishState {
                    // showIdVerificationWarning comes from a text key parsed as a boolean, so an
                    // absent key falls back to that parser's default.
                    copy(
                        showIdVerificationWarning = stepResources1.texts["text_key_product_offer_show_id_disclaimer"]
                            .parseBooleanOrDefault(),
                        nextButtonName = buttonName,
                        getStartDescription = description
                    )
                }
                applyOffer(productOffer)
            }
        )
    }

    private fun setLoading(isLoading: Boolean) {
        publishState { copy(isProgressBarVisible = isLoading) }
    }

    private fun showLoadPageFailure() {
        // Records the error event before the failure state is rendered.
        with(AnalyticsEvents) { analytics.trackError(applicationResourceProvider) }

        publishState { copy(errorState = LoadPageErrorState.ERROR_LOAD_PAGE_FAILED) }
    }

    private fun clearErrorState() {
        publishState { copy(errorState = LoadPageErrorState.ERROR_STATE_NONE) }
    }

    private fun applyOffer(productOffer: ProductOffer) {
        publishState {
            val features = productOffer.features.map { it.description }
            val filteredFeatures = ArrayList<String>()
            var containOcf = false
            features.forEach {
                // Matching ignores case, so a feature such as "Mobile Pay ready" is dropped from
                // the list and sets isGooglePaySupported instead.
                val isOcf = it.contains("mobile pay", true)
                if (isOcf) containOcf = true

                if (!isOcf) {
                    filteredFeatures.add(it)
                }
            }
            copy(
                productId = productOffer.productId,
                productName = productOffer.headline?.productName ?: "",
                productDescription = productOffer.headline?.productDescription ?: "",
                productFeatures = filteredFeatures,
                isGooglePaySupported = containOcf
            )
        }
    }

    private fun publishState(stateReducer: PresenterState.() -> PresenterState) {
        // The reducer runs against the current state, so each caller changes only the fields it
        // copies and keeps the rest.
        state = state.stateReducer()

        // A missing button name is rendered as an empty string. The button is enabled whenever the
        // progress bar is hidden, so it stays disabled while a load is running.
        val _state = ProductDetailsView.UiState(
            productId = state.productId,
            getStartDescription = state.getStartDescription,
            productName = state.productName,
            productDescription = state.productDescription,
            productFeatures = state.productFeatures,
            isGooglePaySupported = state.isGooglePaySupported,
            showIdVerificationWarning = state.showIdVerificationWarning,

            errorState = state.errorState,
            isProgressBarVisible = state.isProgressBarVisible,

            nextButtonName = state.nextButtonName ?: "",
            enableNextButton = !state.isProgressBarVisible
        )

        view?.renderState(_state)
    }

    // region Navigation
    override fun showStep(step: ApplicationStep) {
        // The view is asked for the new step only after the step controller completes; a failure
        // there only shows a snack bar message.
        val disposable = mockNtbApplication.onStepChanged(step)
            .observeOn(uiScheduler)

        disposable.subscribe(
            analytics,
            onError = {
                view?.showSnackBarMessage(
                    "Something went wrong when try to move to step:$step",
                    ToastHelper.ToastType.ERROR
                )
            },
            onComplete = {
                view?.getStepView(step)?.subscribeOn(uiScheduler)?.let { observable ->
                    observable.subscribe(
                        analytics,
                        onError = ::errorHandler
                    )
                }
            }
        )
    }
// endregion

    // region View interaction

    override fun onLoadNext() {
        // Nothing happens while no view is attached, so no analytics event is sent and no state is
        // saved.
        view?.let { view ->
            AnalyticsEvents.trackRequestEvents(
                analytics,
                applicationResourceProvider.getAnalyticsEvent(view.stepInfo, "product_offers_open_account")
            )
            val initPipeline = ntbRepository
                .modifyLocalState {
                    // state.productId is read when the repository runs this modifier; before any
                    // offer has loaded, it is still the empty default.
                    it.copy(productId = state.productId)
                }

            val disposable = initPipeline
                .flatMap { view.getStepState() }
                .observeOn(uiScheduler)
            // The application-start event is sent only after both the local state save and the
            // view's step state succeed; either failure reaches errorHandler.
            disposable.subscribe(analytics, onError = ::errorHandler, onSuccess = {
                AnalyticsEvents.trackRequestEvents(
                    analytics,
                    applicationResourceProvider.getAnalyticsEvent(view.stepInfo, "application_start")
                )
            })
        }
    }

    override fun onFinish() {
        // Reloads offers through the same path as attach, which clears the error and shows the
        // progress bar again.
        view?.let { loadOffers(it) }
    }

    override fun onRetry() {
        // With isNewFlow set, retry hides the product details; otherwise the view refreshes
        // itself.
        if (isNewFlow) {
            view?.hideProductDetails()
        } else {
            view?.refresh()
        }
    }

}
