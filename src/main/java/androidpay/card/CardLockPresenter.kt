/*
 * Locks or unlocks one card, chosen by block. It sends the lock or unlock request, refreshes all
 * cards and observes the result on mUiScheduler, with inProgress set for the whole run. An unlock
 * starts as soon as the view attaches. A lock starts only from onRefreshRequested. onAttach also
 * loads contact details so the lock confirmation can show up-to-date phone numbers. Back presses
 * close the screen only while no request runs.
 */
package androidpay.card

import app.cards.view.CardSettingsView
import analytics.AnalyticsTracker
import app.card.events.BlockCardStrings
import app.cards3.CardService
import app.contactus.ContactUsSource
import app.error.CardErrorHandler
import app.resources.ScheduledExecutor
import au.com.valrevan.repository.cards.model.Card
import au.com.valrevan.repository.contactus.model.ContactDetailType
import au.com.valrevan.repository.contactus.model.ContactUsProduct
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

class CardLockPresenter(
    private val mCard: Card,
    private val block: Boolean,
    private val contactUsRepository: ContactUsSource,
    private val mCardsRepository: CardService,
    private val mUiScheduler: Scheduler,
    private val mAnalytics: AnalyticsTracker,
    private val mErrorHandler: CardErrorHandler,
    private val mScheduledExecutor: ScheduledExecutor
) : CardsListPresenter() {

    /**
     * Derived from inProgress, which is cleared in both the error and the completion path.
     */
    private val isIdle get() = !inProgress
    private var subscription: Disposable? = null
    private var inProgress = false
    /**
     * Cancelled through mScheduledExecutor on detach if it is set.
     */
    private var pendingAction: Runnable? = null
    /**
     * Defaults that stay in use unless the contact-us load supplies replacements.
     */
    private var australiaPhoneNumber = "555 0100"
    private var overseasPhoneNumber = "+1 555 555 0100"


    /**
     * mCard.id!! throws if the card has no id.
     */
    private fun buildBlockRequest() = if (block) {
        mCardsRepository.blockCard(mCard.id!!)
    } else {
        mCardsRepository.unblockCard(mCard.id!!)
    }

    private fun statusMessage(isLock:Boolean):String {
        return "Card successfully ${if (isLock) "locked" else "unlocked"}"
    }

    private fun performLockToggle() {
        inProgress = true
        // refreshAll is subscribed only after the lock or unlock request completes, so a failed
        // request skips the refresh and goes straight to onError.
        val result = buildBlockRequest()
            .concatWith(mCardsRepository.refreshAll())
            .observeOn(mUiScheduler)

        // The disposable is kept in subscription.
        subscription =
            result.subscribe(
                analytics = mAnalytics,
                onError = {
                    inProgress = false
                    val errorMessage = mErrorHandler.getErrorMessage(it)
                    view?.showDeleteDialog()
                    view?.showSettingsMessage(errorMessage)
                },
                onComplete = {
                    inProgress = false

                    view?.showDeleteDialog()

                    if (block) {
                        // The numbers shown are whatever the contact-us load has set by now, or
                        // the defaults if it has not finished.
                        view?.showCardConfirmation(
                            statusMessage(block),
                            block,
                            australiaPhoneNumber,
                            overseasPhoneNumber
                        )
                    }

                    if (block) {
                        // After a lock the view moves on to card replacement; after an unlock it
                        // shows the card settings.
                        view?.showCardReplace(mCard)
                    } else {
                        view?.showCardSettings(mCard)
                    }
                    if (!block) {
                        // An unlock also closes the screen, but only while a view is still
                        // attached.
                        if (isViewAttached)
                            view?.close()
                    }
                 }
            )
    }

    /**
     * Ignored when no view is attached; otherwise it prepares the view and runs the request for
     * whichever mode block selects.
     */
    override fun onRefreshRequested() {
        if (!isViewAttached) return
        view?.showSettingsError()
        view?.hideDialog()
        performLockToggle()
    }

    override fun onRetryRequested() {
        view?.close()
    }

    override fun onPrimaryAction() {
        view?.close()
    }

    override fun onAttach(view: CardSettingsView) {
        super.onAttach(view)
        mAnalytics.trackScreenView(BlockCardStrings.BlockCardEvent())

        // An unlock needs no confirmation and starts right away; a lock waits for
        // onRefreshRequested.
        if (!block) {
            view.showSettingsError()
            view.hideDialog()
            performLockToggle()
        }

        // Takes the first customer-service detail of the credit-card product; a missing product or
        // detail, or a null number field, leaves the current number unchanged.
        val result = contactUsRepository.loadContactUs().observeOn(mUiScheduler)
        result.subscribe(
            onSuccess = { contactUs ->
                val product = contactUs.products.find { it.productName  == ContactUsProduct.CreditCard.value }

                val detail = product?.details?.firstOrNull { it.title == ContactDetailType.CustomerService.value }
                detail?.let {
                    australiaPhoneNumber = it.australiaPhoneNumber ?: australiaPhoneNumber
                    overseasPhoneNumber = it.overseasPhoneNumber ?: overseasPhoneNumber
                }
            }
        )
    }

    override fun onBackPressed() {
        // Back is ignored while a lock or unlock request is running.
        if (isIdle) {
            view?.close()
        }
    }

    override fun onDetach() {
        // Any pending scheduled action is cancelled before the base detach runs.
        pendingAction?.also(mScheduledExecutor::cancel)
        super.onDetach()
    }
}
