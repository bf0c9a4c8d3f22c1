/*
 * Drives a confirm-then-pay screen as a state machine held in stateSubject, which starts at Empty.
 * onAttach sets up three subscriptions. Confirm taps move the state forward. Each distinct state
 * is rendered on the UI scheduler, then mapped to list items on the IO scheduler. MFA results from
 * the view move the state to Content, Error or Empty. Entering Loading is what submits the
 * payment, so the first attempt and every retry come from a state change rather than a direct
 * call.
 */
package app.presenters

import app.list.diff.ItemDiffer
import app.marketplace.MarketplaceRepository
import app.marketplace.analytics.ClickConfirmEvent
import app.marketplace.analytics.CustomPaymentConfirmEvent
import app.marketplace.analytics.CustomPaymentSuccessEvent
import app.marketplace.analytics.CustomPaymentSuccessShareEvent
import app.marketplace.analytics.CustomPaymentViewEgiftEvent
import app.marketplace.analytics.ReceiptResponseEvent
import analytics.AnalyticsTracker
import app.mfa.MfaActivityAction
import app.purchase.items.PurchaseItemMapper
import app.reactive.SwallowingCompletableObserver
import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.reactive.requireValue
import app.token.TokenProvider
import app.util.FormatUtils.formatCurrency
import au.com.afg.marketplace.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.marketplace.model.CustomSupplierProduct
import au.com.valrevan.repository.marketplace.model.Supplier
import au.com.valrevan.repository.marketplace.model.SupplierProduct
import au.com.valrevan.repository.mfa.model.MfaRequestResult
import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.exception.BusinessMacServiceThrowable
import io.reactivex.Scheduler
import reactive.subject.BehaviorSubject
import reactive.subject.PublishSubject
import io.reactivex.disposables.Disposable
import views.MfaView

class PurchasePresenter(
        private val supplier: Supplier,
        private val supplierProduct: SupplierProduct,
        private val account: Account,
        private val linkedAccount: Account?,
        private val userEmail: String,
        private val isPurchase: Boolean,
        private val marketplaceRepository: MarketplaceRepository,
        private val rsaRepository: TokenProvider,
        private val uiScheduler: Scheduler,
        private val ioScheduler: Scheduler,
        private val layoutManager: PurchaseItemMapper,
        private val analytics: AnalyticsTracker) : PurchaseBasePresenter() {

    /**
     * Snapshot handed to the item mapper for one state. isGiftCard is filled from the presenter's
     * isPurchase flag, and giftCardUrl from the payment reference in referenceSubject, which is
     * empty until a payment succeeds.
     */
    class PurchaseRequest(val supplier: Supplier, val supplierProduct: SupplierProduct, val account: Account, val linkedAccount: Account?, val userEmail: String, val isGiftCard: Boolean, val giftCardUrl: String, val mode: ScreenState)

    /**
     * Subscribes to the token refresh started in onAttach; it overrides nothing, so completion and
     * errors are handled only by SwallowingCompletableObserver.
     */
    class RsaTokenSubscriber : SwallowingCompletableObserver()

    companion object {}

    private val differ: ItemDiffer = ItemDiffer()
    private val items: ArrayList<BaseItem<*, *>> = ArrayList()
    /**
     * Being a BehaviorSubject, it replays Empty to observeStates as soon as that subscribes, so
     * the first render happens without any confirm tap.
     */
    private val stateSubject: BehaviorSubject<ScreenState> = BehaviorSubject.createDefault(ScreenState.Empty)
    /**
     * A PublishSubject keeps no value, so taps sent before observeConfirm subscribes in onAttach
     * are dropped.
     */
    private val confirmSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Holds the payment reference from submitPayment; observeStates reads it each time it wraps a
     * state in a PurchaseRequest.
     */
    private val referenceSubject: BehaviorSubject<String> = BehaviorSubject.createDefault("")

    /**
     * Called only from renderState on entering Loading. Its result moves the state to Content or
     * Error, or hands off to an MFA challenge whose outcome arrives in observeMfa.
     */
    private fun requestPurchase() {
        if (supplierProduct is CustomSupplierProduct) {
            analytics.trackEvent(CustomPaymentConfirmEvent())
        }

        // A null token from getToken is passed on as an empty string.
        marketplaceRepository.submitPayment(account, supplier, supplierProduct, isPurchase, linkedAccount, rsaRepository.getToken() ?: "")
                .observeOn(uiScheduler)
                .doOnSuccess { referenceSubject.onNext(it) } // set reference for later

                .subscribe(object : SwallowingSingleObserver<String>(analytics) {
                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }

                    // doOnSuccess has already stored the reference by this point, so the Content
                    // request built in observeStates carries it instead of the initial empty
                    // string.
                    override fun onSuccess(item: String) {
                        analytics?.trackEvent(ReceiptResponseEvent(true))
                        stateSubject.onNext(ScreenState.Content)
                    }

                    override fun onError(throwable: Throwable) {
                        super.onError(throwable)
                        // An MFA challenge leaves the state at Loading; the outcome comes back
                        // through the view's mfaResult stream handled in observeMfa.
                        if (throwable is MfaActivityAction) {
                            view?.showMfaChallenge(throwable.activityId, throwable.mfaAction)
                        } else if (throwable is BusinessMacServiceThrowable) {
                            analytics?.trackEvent(ReceiptResponseEvent(false))
                            // Show user friendly error, otherwise fallback to throwable message
                            var errorMsg = throwable.macError?.let { it as? ErrorResponse }?.errorList?.firstOrNull()?.message ?: throwable.message
                            // The message is chosen in this order: the first entry of the
                            // ErrorResponse error list, then the throwable's own message, then the
                            // view's getMfaCode value, then an empty string.
                            errorMsg = errorMsg ?: view?.getMfaCode() ?: ""
                            stateSubject.onNext(ScreenState.Error(errorMsg))
                        } else {
                            analytics?.trackEvent(ReceiptResponseEvent(false))
                            // Other failures skip any server message and use only the getMfaCode
                            // value or an empty string.
                            stateSubject.onNext(ScreenState.Error(view?.getMfaCode() ?: ""))
                        }
                    }
                })
    }

    /**
     * The same tap means different things depending on the current state: from Empty or Error it
     * moves to Loading and so starts a payment, and from Content it ends the flow.
     */
    private fun observeConfirm() {
        confirmSubject.observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<Boolean>(analytics) {
                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }

                    override fun onNext(confirm: Boolean) {
                        // A false value is ignored; confirm() only ever sends true.
                        if (confirm) {
                            when (stateSubject.getValue()) {
                                ScreenState.Empty -> {
                                    analytics?.trackEvent(ClickConfirmEvent())
                                    stateSubject.onNext(ScreenState.Loading)
                                }
                                ScreenState.Loading -> {
                                    // Re-emitting Loading is dropped by distinctUntilChanged in
                                    // observeStates, so a second tap while loading does not submit
                                    // another payment.
                                    stateSubject.onNext(ScreenState.Loading)
                                }
                                is ScreenState.Error -> {
                                    // Error to Loading is a real state change, so renderState runs
                                    // again and calls requestPurchase as a retry.
                                    stateSubject.onNext(ScreenState.Loading)
                                }
                                ScreenState.Content -> {
                                    this@PurchasePresenter.analytics.trackEvent(CustomPaymentSuccessEvent())
                                    view?.finishFlow()
                                }
                            }
                        }
                    }
                })
    }

    /**
     * Each distinct state is wrapped in a PurchaseRequest, rendered on the UI scheduler, mapped to
     * items on the IO scheduler, then shown on the UI scheduler.
     */
    private fun observeStates() {
        // Repeats are judged by ScreenState equality; a state equal to the previous one is neither
        // rendered nor remapped.
        stateSubject.distinctUntilChanged()
                .map {
                    PurchaseRequest(supplier, supplierProduct, account, linkedAccount, userEmail, isPurchase, referenceSubject.requireValue(), it)
                }
                .observeOn(uiScheduler)
                .doOnNext {
                    // Rendering Loading calls requestPurchase, so the payment starts from inside
                    // this stream step.
                    renderState(it.mode)
                }
                .observeOn(ioScheduler)
                .map {
                    layoutManager.purchaseItems(it)
                }
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<List<BaseItem<*, *>>>(analytics) {
                    override fun onSubscribe(d: Disposable) {
                        addToComposite(d)
                    }

                    override fun onNext(item: List<BaseItem<*, *>>) {
                        showItems(item)
                    }
                })
    }

    /**
     * The first non-empty list is copied into items and shown whole, and later lists are diffed
     * against items through the view's smootherImpl. If the first list is empty, items stays empty
     * and the next list is again shown whole.
     */
    private fun showItems(newItems: List<BaseItem<*, *>>) {
        if (items.isEmpty()) {
            items.addAll(newItems)
            view?.updateContent(newItems)
        } else {
            view?.let { differ.applyDiff(items, newItems, it.smootherImpl) }
        }
    }

    private fun renderState(screenState: ScreenState) {
        // Only the confirm title lowercases this word. With isPurchase false, that title gets
        // "redemption", while the failed and successful titles get "Redemption".
        val purchaseString: String = if (isPurchase) "Purchase" else "Redemption"
        when (screenState) {
            ScreenState.Empty -> {
                view?.let { view ->
                    view.setToolbarTitle(view.getResources().getString(R.string.confirm_your_purchase_or_redemption, purchaseString.toLowerCase()))
                    view.hideProgress()
                    view.setNextButtonText(view.getResources().getString(R.string.marketplace_confirm_btn))
                }
            }
            ScreenState.Loading -> {
                view?.let { view ->
                    view.setToolbarTitle(view.getResources().getString(R.string.confirm_your_purchase_or_redemption, purchaseString.toLowerCase()))
                    view.setNextButtonText(view.getResources().getString(R.string.marketplace_confirm_btn))
                    view.showProgress()
                }
                // Runs after the view update, and also when no view is attached.
                requestPurchase()
            }
            is ScreenState.Error -> {
                view?.let { view ->
                    view.setToolbarTitle(view.getResources().getString(R.string.purchase_or_redemption_failed, purchaseString))
                    view.hideProgress()

                    view.setNextButtonText(view.getResources().getString(R.string.marketplace_try_again))
                }
            }
            ScreenState.Content -> {
                view?.let { view ->
                    view.setToolbarTitle(view.getResources().getString(R.string.purchase_or_redemption_successful, purchaseString))
                    view.hideProgress()

                    view.setNextButtonText(view.getResources().getString(R.string.marketplace_done))
                }
            }
        }
    }

    /**
     * With view null, nothing is subscribed and MFA results are not observed.
     */
    private fun observeMfa() {
        view?.mfaResult()?.subscribe(object : SwallowingObserver<MfaRequestResult>(analytics) {
            override fun onSubscribe(d: Disposable) {
                addToComposite(d)
            }

            override fun onNext(mfaResult: MfaRequestResult) {
                if (mfaResult is MfaRequestResult.Success) {
                    analytics?.trackEvent(ReceiptResponseEvent(true))
                    // Cached marketplace data is cleared only here, on MFA success, and not on the
                    // direct success path in requestPurchase.
                    marketplaceRepository.clearCache()
                    stateSubject.onNext(ScreenState.Content)
                } else if (mfaResult is MfaRequestResult.Fail) {
                    analytics?.trackEvent(ReceiptResponseEvent(false))
                    // The error text falls back from the result's errorMessage to getMfaCode, then
                    // to an empty string.
                    stateSubject.onNext(ScreenState.Error(mfaResult.errorMessage() ?: view?.getMfaCode() ?: ""))
                } else if (mfaResult is MfaRequestResult.Cancel) {
                    // Cancel returns to Empty, so the confirm button and back navigation behave as
                    // they did before the first tap.
                    stateSubject.onNext(ScreenState.Empty)
                } else if (mfaResult == MfaRequestResult.Pending) {
                    // a pending request leaves the state unchanged
                } else if (mfaResult == MfaRequestResult.SessionTimeout) {
                    // a timed-out session leaves the state unchanged
                }
            }
        })
    }

    /**
     * Always sends true; what happens next depends on the state checked in observeConfirm.
     */
    override fun confirm() {
        confirmSubject.onNext(true)
    }

    override fun shareDetails(giftURL: String) {
        analytics.trackEvent(CustomPaymentSuccessShareEvent())
        // The text is the supplier name, a dash, the formatted product value, a blank line, then
        // the URL.
        val shareText = supplier.supplierName + " - " + formatCurrency(supplierProduct.productValue, false) + "\n\n" + giftURL
        view?.shareUrl(shareText)
    }

    override fun openLink(giftURL: String) {
        analytics.trackEvent(CustomPaymentViewEgiftEvent())
        view?.openUrl(giftURL)
    }

    /**
     * The state stream is subscribed before confirm taps, and subscribing renders the replayed
     * Empty state at once. The token refresh starts last, so a payment submitted before it
     * finishes uses whatever getToken returns at that moment.
     */
    override fun onAttach(view: MfaView) {
        super.onAttach(view)
        observeMfa()
        observeStates()
        observeConfirm()
        rsaRepository.updateToken(view.activity()).subscribe(RsaTokenSubscriber())
    }

    override fun onBackPressed() {
        // Only the untouched Empty state goes back a step; in Loading, Error or Content, back ends
        // the flow.
        if (stateSubject.getValue() == ScreenState.Empty) {
            view?.navigateBack()
        } else {
            view?.finishFlow()
        }
    }
}
