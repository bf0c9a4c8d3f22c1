/*
 * Shows the product offer that matches the productId in the shared application details, or an
 * ineligibility or retry error. onViewReady triggers loadOffer, which shows loading, fetches all
 * product offers, maps their list into an Option and picks the first offer with that productId. On
 * a match, the content LiveData gets the offer details and the header LiveData gets a Next button
 * that reloads the steps. Until a match is found, neither LiveData holds a value.
 */
package app.offset

import analytics.AnalyticsTracker
import analytics.trackEvent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.modelitem.ModelItemCallToAction
import app.modelitem.OffsetModelItems
import app.util.ResourceProvider
import au.com.afg.offers.R
import au.com.afg.R as CoreR
import au.com.valrevan.banking.offset.modelitem.ProductOfferDetailsModelItem
import au.com.valrevan.modelitem.ButtonModelItem
import au.com.valrevan.modelitem.ErrorStateCallToAction
import au.com.valrevan.modelitem.RichTextModelItem
import au.com.valrevan.modelitem.core.BaseModelItem
import au.com.valrevan.modelitem.core.applyLayoutParams
import au.com.valrevan.modelitem.core.fromAttributeId
import au.com.valrevan.repository.offers.model.ProductOffer
import au.com.valrevan.repository.offers.model.ProductOfferListModel
import offers2.ProductOfferRepository
import offset.OffsetErrorIneligibilityEvent
import option.Option
import option.option
import io.reactivex.Scheduler
import javax.inject.Inject

class OfferSelectionPage @Inject constructor(
    private val analytics: AnalyticsTracker,
    private val uiScheduler: Scheduler,
    private val offersRepository: ProductOfferRepository,
    private val stringProvider: ResourceProvider
) : OffsetCommonLayoutViewModel(stringProvider, analytics) {

    private val offerItems = MutableLiveData<List<BaseModelItem>>()

    override fun getContentItems(): LiveData<List<BaseModelItem>> =
        offerItems

    /**
     * Header LiveData for the Next button, set in the same success branch as offerItems.
     */
    private val buttonItems = MutableLiveData<List<BaseModelItem>>()

    override fun onViewReady() {
        super.onViewReady()
        loadOffer()
    }

    private fun loadOffer() {
        // With no productId there is nothing to match, so the page shows the generic error with
        // back-to-previous-page and makes no request.
        val productId = offsetApplicationViewModel.requireDetails().productId
            ?: return showGenericErrorState(ErrorStateBackActionType.BACK_TO_PREVIOUS_PAGE)

        // Loading is shown before the request, and doFinally hides it after both success and
        // error.
        showLoading()
        offersRepository.getProductOffers()
            .map(ProductOfferListMapper)
            .observeOn(uiScheduler)
            .doFinally { hideLoading() }
            .subscribeSingle(analytics, onError = { showLoadErrorDialog() }) { offersOption ->
                // A missing list is a load failure; a list without the product means the applicant is ineligible
                offersOption.get()?.let { offers ->
                    offers.firstOrNull { it.productId == productId }?.let { selectedOffer ->
                        analytics.trackEvent("offset_product_offer_view")
                        // Example: for offers with ids A, B, B and productId B, the first B is
                        // selected. A list with no B falls through to showIneligibleErrorPage.
                        offerItems.value = listOf(
                            OffsetModelItems.applyDefaultLayout(ProductOfferDetailsModelItem(selectedOffer))
                                .applyLayoutParams {
                                    bottomMarginResId = CoreR.dimen.activity_vertical_margin_xxlarge
                                }
                        )
                        buttonItems.value = buttons
                    } ?: showIneligibleErrorPage()
                } ?: showLoadErrorDialog()
            }
    }

    /**
     * Built once during construction, using strings read at that moment. loadOffer runs only from
     * onViewReady, after construction, so the list already exists when it is assigned.
     */
    private val buttons: List<ButtonModelItem> = OffsetModelItems.createButtons(
        cta = ModelItemCallToAction(
            stringProvider.getResourceString(R.string.button_next)
        ) {
            refreshPage()
        }
    )

    /**
     * Retry clears the error state and then calls loadOffer again, which shows loading anew.
     */
    private fun showLoadErrorDialog() = showGenericErrorState {
        clearErrorState()
        loadOffer()
    }

    private fun showIneligibleErrorPage() {
        // The ineligibility error has a terms link in its text, a back-to-accounts button that
        // goes to the dashboard, and a back handler returning true for every press. The event
        // records the details' isPrimaryApplicant flag.
        showErrorState(
            header = stringProvider.getResourceString(R.string.offset_error_state_ineligible_application_title),
            contentItem = RichTextModelItem(
                stringProvider.getResourceString(R.string.offset_error_state_ineligible_more_details),
                fromAttributeId(CoreR.attr.textMediumSecondary)
            ).apply {
                addSpanItem(
                    RichTextModelItem.ClickableSpanItem(
                        keywords = stringProvider.getResourceString(R.string.offset_error_state_tnc_key),
                        onClickTextListener = ::createTncSpanHandler
                    )
                )
            },
            firstUsableCTA = ErrorStateCallToAction(
                stringProvider.getResourceString(R.string.button_back_to_accounts)
            ) {
                goToDashboard()
            },
            onBackPressedListener = { true }
        )
        analytics.trackEvent(
            OffsetErrorIneligibilityEvent(offsetApplicationViewModel.requireDetails().isPrimaryApplicant)
        )
    }

    /**
     * The tapped keyword does not pick the target: every tap opens the website from the single
     * offset_error_state_tnc_url string.
     */
    private fun createTncSpanHandler(
        tncSectionKey: String
    ): RichTextModelItem.ClickableSpanItem.ClickAction = RichTextModelItem.ClickableSpanItem.ClickAction.OpenWebsite(
        stringProvider.getResourceString(
            R.string.offset_error_state_tnc_url
        )
    )

    /**
     * Turns the model's list into an Option. In loadOffer, a get() that yields null is handled as
     * a load failure.
     */
    private object ProductOfferListMapper : (ProductOfferListModel) -> Option<List<ProductOffer>> {
        override fun invoke(listModel: ProductOfferListModel) = listModel.list.option()
    }

    override fun getHeaderItems(): LiveData<List<BaseModelItem>> =
        buttonItems
}
