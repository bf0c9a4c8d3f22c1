package app.offers.flow

import analytics.AnalyticsTracker
import app.alerts2.NavigationFlow
import app.common.StateSource
import app.featureflags.FeatureFlag
import app.reactive.requireValue
import au.com.valrevan.repository.offers.model.OfferData
import au.com.valrevan.repository.offers.model.ProductOffer
import au.com.valrevan.repository.offers.model.isOffsetProduct
import au.com.valrevan.repository.offers.model.isOneClickSupportedProduct
import au.com.valrevan.repository.offers.model.isTermDepositProduct
import io.reactivex.Scheduler
import offers2.ProductOfferRepository
import reactive.subject.BehaviorSubject
import app.offers.OfferListView

/**
 * Drives the offer pager. The loaded offer list goes into the shared offer data, the offer on the
 * shown page becomes the selected one, and Next either hands the offer to its own application
 * screen or gathers the account and TFN data the confirm stage needs before the flow moves on.
 */
internal class OffersPresenter(
    private val offersRepository: ProductOfferRepository,
    private val analytics: AnalyticsTracker,
    private val data: BehaviorSubject<OfferData>,
    private val featureFlagManager: StateSource,
    private val uiScheduler: Scheduler
) : PagePresenter() {

    private var offers: List<ProductOffer> = emptyList()

    // The term deposit tile is shown only while one-click term deposits are enabled
    private fun isShown(offer: ProductOffer) =
        !offer.isTermDepositProduct() || featureFlagManager.isAllowed(FeatureFlag.ONECLICK_TERM_DEPOSIT.key)

    private fun loadOffers() {
        subscribe(offersRepository.getProductOffers()
            .observeOn(uiScheduler)
            .doOnSubscribe { view?.showProgressBar() },
            analytics,
            onError = {
                view?.onRetryClicked()
                data.changedTo { copy(statusFailed = true) }
                view?.closeFlow(NavigationFlow.OPEN_ACCOUNT_FLOW)
            },
            onSuccess = { model ->
                view?.onRetryClicked()
                // A preselected product narrows the pager to that offer when the list holds it.
                val shown = model.list.filter { isShown(it) }
                val assetId = data.requireValue().assetId
                offers = shown.filter { it.productId.equals(assetId, ignoreCase = true) }.ifEmpty { shown }
                data.changedTo { copy(productOffersListModel = model) }
                if (offers.isEmpty()) {
                    view?.showEmptyOfferList()
                } else {
                    view?.showProductOffers(offers)
                }
            })
    }

    override fun showPage(index: Int) {
        offers.getOrNull(index)?.let { offer ->
            data.changedTo { copy(selectedOffer = offer) }
        }
    }

    override fun onNextPressed() {
        val offer = data.requireValue().selectedOffer ?: return
        when {
            offer.isTermDepositProduct() -> view?.clearOffers()
            offer.isOffsetProduct() && featureFlagManager.isAllowed(FeatureFlag.ONECLICK_OFFSET.key) ->
                view?.showOfferTitle(data.requireValue().mortgageAccountResourceId.orEmpty())
            offer.isOffsetProduct() || !offer.isOneClickSupportedProduct() -> view?.showOfferForm()
            else -> loadAccountData(offer)
        }
    }

    /**
     * The account data and the user's TFN data are kept with the offer; a joint account also gets
     * the joint holder's TFN data. The flow then moves on to the confirm stage.
     */
    private fun loadAccountData(offer: ProductOffer) {
        subscribe(offersRepository.getAccountData(offer)
            .observeOn(uiScheduler)
            .doOnSubscribe { view?.showProgressBar() },
            analytics,
            onError = {
                view?.onRetryClicked()
                data.changedTo { copy(statusFailed = true) }
                view?.closeFlow(NavigationFlow.OPEN_ACCOUNT_FLOW)
            },
            onSuccess = { accountData ->
                view?.onRetryClicked()
                val primaryApplicant = data.requireValue().productOffersListModel?.primaryApplicant
                data.changedTo {
                    copy(
                        accountData = accountData,
                        userTfn = primaryApplicant?.let { offersRepository.buildTfnDataForApplicant(offer, it) },
                        jointTfn = offersRepository.buildTfnData(offer, accountData, primaryApplicant)
                    )
                }
                view?.closeFlow(NavigationFlow.OPEN_ACCOUNT_FLOW)
            })
    }

    override fun onAttach(view: OfferListView) {
        super.onAttach(view)
        // Offers are fetched once; the pager keeps them across later attaches.
        if (offers.isEmpty()) {
            loadOffers()
        }
    }
}
