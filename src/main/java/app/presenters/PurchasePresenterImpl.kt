/*
 * Drives a supplier purchase or redeem screen by holding user choices in behavior subjects and
 * turning them into screen state through three reactive chains started in onAttach.
 * subscribeToOptions loads supplier access, the current session and the payment reference into
 * optionsSubject. subscribeToTotals combines those options with fetched accounts, the chosen
 * amount and the custom-amount flags into a Data snapshot, checks the entered custom amount
 * against its limits, and publishes the result on dataSubject. subscribeToItems applies each Data
 * to the toolbar and next button, builds list items on the io scheduler and hands them to the view
 * on the ui scheduler. View callbacks only push new values into the subjects, and that re-runs the
 * chains.
 */
package app.presenters

import analytics.AnalyticsTracker
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.telrario.item.PurchasingWithAccountItem
import au.com.valrevan.marketplace.catalogue.view.item.CatalogueEmptyHeaderItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.marketplace.model.CustomSupplierProduct
import au.com.valrevan.repository.marketplace.model.PreSetSupplierProduct
import au.com.valrevan.repository.marketplace.model.Supplier
import au.com.valrevan.repository.marketplace.model.SupplierProduct
import marketplace.isCashbackSupplier
import app.common.AppException
import app.common.fromDouble
import app.common.roundHalfEven
import app.list.diff.ItemDiffer
import app.marketplace.analytics.ChangeCashbackAccountEvent
import app.marketplace.analytics.ChangePayFromAccountEvent
import app.marketplace.analytics.ChangeProductEvent
import app.marketplace.analytics.CustomPaymentEvent
import app.marketplace.analytics.CustomPaymentPurchaseEvent
import app.marketplace.analytics.PurchaseOrRedeemEvent
import events.ViewSupplierEvent
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.Singles
import reactive.subject.BehaviorSubject
import app.purchase.items.ItemFactory
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import app.marketplace.MarketplaceRepository
import app.accounts.AccountHelper
import app.accounts.formatAmountOrDefault
import app.reactive.SwallowingObserver
import app.reactive.requireValue
import app.reactive.toObservable
import app.reactive.toSingle
import timber.log.Timber
import views.SupplierProductView
import listindex.isIndexOutOfBounds

/**
 * The constructor value canPurchase seeds canPurchaseSubject and defaultToCustomAmount seeds
 * customSelectedSubject, so both only set the starting state. useCashTab becomes
 * Data.canPurchaseCustomAmount, which gates whether a custom product exists at all.
 */
class PurchasePresenterImpl(
        private val marketplaceRepository: MarketplaceRepository,
        private val uiScheduler: Scheduler,
        private val ioScheduler: Scheduler,
        private val layoutManager: ItemFactory,
        private val supplier: Supplier,
        private val canPurchase: Boolean,
        private val analytics: AnalyticsTracker,
        private val useCashTab: Boolean,
        private val defaultToCustomAmount: Boolean
) : ProductListPresenter() {

    companion object {
        /**
         * ADD_DELAY and SIMPLE_DELAY are the picker's redraw delays; the SCROLL values are passed
         * to openHelpPage.
         */
        private const val ADD_DELAY = 500L
        private const val SIMPLE_DELAY = 250L
        private const val SCROLL_DELAY = 300
        private const val SCROLL_IMMEDIATE = 0
    }

    init {
        // Runs once for each presenter instance, before any view is attached.
        analytics.trackEvent(ViewSupplierEvent(supplier.supplierName))
    }

    private val itemsDiffer: ItemDiffer = ItemDiffer()
    /**
     * Holds the presenter's copy of the list shown in the view; it is compared with each newly
     * built list and edited in place by updateItemAt.
     */
    private val items: ArrayList<BaseItem<*, *>> = arrayListOf()
    /**
     * The three text subjects receive the product text from onProductSelectionChanged; which one
     * is written depends on the selected flag and on the purchase mode.
     */
    private val emailSubject: BehaviorSubject<String> = BehaviorSubject.createDefault<String>("")
    private val customAmountSubject: BehaviorSubject<String> = BehaviorSubject.createDefault<String>("")
    private val macTncSubject: BehaviorSubject<String> = BehaviorSubject.createDefault<String>("")
    /**
     * Has no initial value and is filled only by the totals chain, so subscribeToItems and
     * getProducts emit nothing until the first Data is built.
     */
    private val dataSubject: BehaviorSubject<Data> = BehaviorSubject.create()
    /**
     * Has no initial value, so the combineLatest in subscribeToTotals waits until
     * subscribeToOptions has emitted once.
     */
    private val optionsSubject: BehaviorSubject<PurchaseOptions> = BehaviorSubject.create()
    /**
     * Feeds Data.selectedProductValue; the zero default matches a preset only if one has value
     * zero, otherwise the first preset is used.
     */
    private val amountSubject: BehaviorSubject<BigDecimal> = BehaviorSubject.createDefault<BigDecimal>(BigDecimal.ZERO)
    private val customSelectedSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault<Boolean>(defaultToCustomAmount)
    /**
     * An amount of null means no custom amount is entered, which also clears any custom-amount
     * error.
     */
    private val amountEnteredSubject: BehaviorSubject<AmountEntered> = BehaviorSubject.createDefault<AmountEntered>(AmountEntered(null))
    private val canPurchaseSubject: BehaviorSubject<Boolean> = BehaviorSubject.createDefault<Boolean>(canPurchase)

    //region presentation state operations

    private fun updateItemAt(index: Int, selected: Boolean) {
        // The item is removed and a header is inserted at the same index, so the list keeps its
        // size; the removal happens even when no view is attached.
        items.removeAt(index)
        view?.let { view: SupplierProductView ->
            val selectAmountIndex: Int = index
            items.add(selectAmountIndex, CatalogueEmptyHeaderItem(R.dimen.payment_select_account_from))
            view.getSmootherImpl().updateItemChanged(items, selectAmountIndex)
            view.hideContent()
            // Picks the text that onProductSelectionChanged last stored for the same combination
            // of selected flag and purchase mode.
            val productLabel: String = if (selected) {
                customAmountSubject.requireValue()
            } else if (canPurchaseSubject.requireValue()) {
                emailSubject.requireValue()
            } else {
                macTncSubject.requireValue()
            }
            // indexOfEnterAmountItem returns -1 when the list has no enter-amount item.
            val hasCustomAmountSection = -1 != layoutManager.indexOfEnterAmountItem(items)
            if (hasCustomAmountSection) {
                view?.openHelpPage(SCROLL_IMMEDIATE)
            }
            // With an enter-amount item present the view redraws after 500 ms; without one it
            // redraws after 250 ms.
            val initialRedrawDelay: Long = if (hasCustomAmountSection) {
                ADD_DELAY
            } else {
                SIMPLE_DELAY
            }
            view.showLimitDetails(selectAmountIndex, productLabel, canPurchaseSubject.requireValue(), selected, initialRedrawDelay)
        }
    }

    private fun subscribeToItems() {
        // Same scheduler as uiScheduler, so both view callbacks and the final list delivery run on
        // the ui scheduler.
        val scheduler: Scheduler = uiScheduler
        // applyPurchaseData touches the view, so it runs on the ui scheduler before item building
        // moves to the io scheduler.
        dataSubject
                .observeOn(uiScheduler)
                .doOnNext { applyPurchaseData(it) }
                .observeOn(ioScheduler)
                .map { layoutManager.buildItems(it) }
                .observeOn(scheduler)
                .subscribe(object : SwallowingObserver<List<BaseItem<*, *>>>(analytics) {
                    override fun onSubscribe(d: Disposable) {
                        this@PurchasePresenterImpl.addToComposite(d)
                    }

                    override fun onNext(items: List<BaseItem<*, *>>) {
                        // When the new list drops the enter-amount item, focus is cleared at its
                        // old index (if the current list had one) and the help page opens after
                        // the scroll delay.
                        if (-1 == layoutManager.indexOfEnterAmountItem(items)) {
                            val oldIndex = layoutManager.indexOfEnterAmountItem(this@PurchasePresenterImpl.items)
                            if (-1 != oldIndex) {
                                view?.clearSearchFocus(oldIndex)
                            }
                            view?.openHelpPage(SCROLL_DELAY)
                        }
                        this@PurchasePresenterImpl.showItems(items)
                    }
                })
    }

    private fun subscribeToTotals() {
        // switchMap drops any account fetch still running whenever the purchase mode changes. The
        // email, payment-reference and custom texts are read once per mode emission, so a new text
        // alone does not start a fetch.
        Observables.combineLatest(this.canPurchaseSubject.switchMap { isCanPurchase: Boolean ->
            val s = if (isCanPurchase) emailSubject.value else macTncSubject.value
            // The pair holds the pay-from account and the transfer account; the second value is
            // unwrapped with get() when Data is built.
            Singles.zip(marketplaceRepository.fetchAccount(s, isCanPurchase), marketplaceRepository.fetchAccountsFor(customAmountSubject.value)) { account, transferAccount -> account to transferAccount }
                    .toObservable()
        }, this.amountSubject, this.customSelectedSubject, this.optionsSubject, this.amountEnteredSubject) { t1, t2, t3, t4, t5 ->
            Data(
                    t4.supplier,
                    t4.canPurchase,
                    t4.canRedeem,
                    useCashTab,
                    t4.email,
                    t4.macTnc,
                    t1.first,
                    t3,
                    t5.amount,
                    dataSubject.value?.customAmountEnteredErrorMessage,
                    canPurchaseSubject.requireValue(),
                    t2,
                    t1.second.get(),
                    defaultToCustomAmount
            )
        }
                .switchMap { data: Data ->
                    val entered = data.customAmountEntered
                    val customProduct = data.customSupplierProduct()
                    var result: Observable<Data>
                    // Example: with a maximum of 100 and 150 entered, the message starts with
                    // "Over maximum of". A value between the limits gives null, which clears the
                    // error.
                    if (entered != null && customProduct != null) {
                        val maxText = customProduct.maxAmount.formatAmountOrDefault(showSymbol = true)
                        val minText = customProduct.minAmount.formatAmountOrDefault(showSymbol = true)
                        val errorMessage: String? = if (entered.compareTo(customProduct.maxAmount) > 0) {
                            "Over maximum of $maxText"
                        } else if (entered.compareTo(customProduct.minAmount) < 0) {
                            "Less than minimum of $minText"
                        } else {
                            null
                        }
                        result = data.copy(customAmountEnteredErrorMessage = errorMessage).toObservable()
                        if (errorMessage != null) {
                            // A new error first emits the data unchanged and then emits the error
                            // after 400 ms. Because of switchMap, a newer Data arriving within
                            // that time cancels the delayed error, so a user who is still typing
                            // does not see it flash.
                            if (data.customAmountEnteredErrorMessage == null) {
                                // emit the unchanged data first and show a new error only after a short pause
                                result = Observable.merge(data.toObservable(), result.delay(400L, TimeUnit.MILLISECONDS))
                            } else if (data.customAmountEnteredErrorMessage == errorMessage) {
                                // The same error is already in the data, so it is passed on as is;
                                // a different error is emitted right away through the copy above.
                                result = data.toObservable()
                            }
                        }
                    } else {
                        // With no entered amount or no custom product, any earlier error is
                        // cleared.
                        result = data.copy(customAmountEnteredErrorMessage = null).toObservable()
                    }
                    result
                }
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<Data>(analytics) {
                    override fun onNext(t: Data) {
                        // Each Data published here also becomes the source of the carried error
                        // message for the next combination.
                        dataSubject.onNext(t)
                    }

                    override fun onSubscribe(d: Disposable) {
                        this@PurchasePresenterImpl.addToComposite(d)
                    }
                })
    }

    //endregion

    private fun showItems(list: List<BaseItem<*, *>>) {
        // The first list is copied in full and sent whole to the view; later lists are applied as
        // a diff against the stored copy.
        if (items.isEmpty()) {
            items.addAll(list)
            view?.updateContent(list)
        } else {
            view?.let { view: SupplierProductView ->
                itemsDiffer.applyDiff(items, list, view.getSmootherImpl())
            }
        }
    }

    private fun applyPurchaseData(data: Data) {
        view?.setToolbarTitle(data.supplier.supplierName)
        // useCashTabSelected comes from canPurchaseSubject, so purchase mode shows "Purchase" and
        // the other mode shows "Redeem".
        view?.setNextButtonText(if (data.useCashTabSelected) "Purchase" else "Redeem")
        val account: Account = data.account
        val hasFunds: Boolean = if (data.useCashTabSelected) {
            val selectedProduct = data.findPresetByValue()
            // The first preset is taken when no preset matches the selected value; first() throws
            // when the supplier has no presets, and this line runs in purchase mode even when a
            // custom amount is chosen.
            val sliderValueProduct: PreSetSupplierProduct = selectedProduct ?: data.firstPresetProduct()
            val availableFunds = AccountHelper.getAvailableFunds(account)
            if (data.customSelected) {
                val customSupplierProduct = data.customSupplierProduct()
                if (customSupplierProduct != null) {
                    val minAmount = customSupplierProduct.minAmount
                    val maxAmount = customSupplierProduct.maxAmount
                    val productValue = customSupplierProduct.productValue
                    // A custom purchase is enabled only when its value is within the limits, funds
                    // are known and the rounded price does not exceed the funds. For example, a
                    // price of 50 against funds of 50 gives 0, which is allowed.
                    if (productValue.compareTo(minAmount) >= 0 && productValue.compareTo(maxAmount) <= 0 && null != availableFunds) {
                        customSupplierProduct.customerPurchasePrice.roundHalfEven().subtract(availableFunds).compareTo(BigDecimal.ZERO) <= 0
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else if (null != availableFunds) {
                // A preset needs a strictly positive margin, so a price of 50 against funds of 50
                // leaves the button disabled.
                sliderValueProduct.customerPurchasePrice.subtract(availableFunds).compareTo(BigDecimal.ZERO) < 0
            } else {
                false
            }
        } else {
            val selectedProductRedeem = data.findPresetByValue()
            val sliderValueProduct2: PreSetSupplierProduct = selectedProductRedeem ?: data.firstPresetProduct()
            val rewardBalance = data.account.rewardBalance
            if (rewardBalance != null) {
                // The redeem path compares reward points with the reward balance as doubles and
                // needs strictly fewer points than the balance.
                sliderValueProduct2.productRewardPoints < rewardBalance.toDouble()
            } else {
                false
            }
        }
        view?.setNextEnabled(hasFunds)
    }

    private fun subscribeToOptions() {
        marketplaceRepository.hasSupplierAccess()
                .toObservable()
                .let { canRedeemObs: Observable<Boolean> ->
                    Observables.combineLatest(canRedeemObs, marketplaceRepository.getCurrentSession(), marketplaceRepository.fetchPaymentReference()) { canRedeem, email, macTnc ->
                        PurchaseOptions(supplier, canPurchase, canRedeem, email, macTnc)
                    }
                }
                .doOnNext {
                    // Publishes before observeOn, so optionsSubject receives values on whatever
                    // thread the repository sources emit on; the observer itself only holds the
                    // disposable.
                    optionsSubject.onNext(it)
                }
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<PurchaseOptions>(analytics) {
                    override fun onSubscribe(d: Disposable) {
                        this@PurchasePresenterImpl.addToComposite(d)
                    }
                })
    }

    override fun onAttach(view: SupplierProductView) {
        super.onAttach(view)
        // Content is shown before any data arrives; each chain's disposable goes into the
        // composite through addToComposite.
        view.showContent()
        subscribeToOptions()
        subscribeToTotals()
        subscribeToItems()
    }

    override fun onProductSelectionChanged(s: String?, selected: Boolean) {
        // A null text is ignored; otherwise the text is routed to the subject that updateItemAt
        // later reads for the same flags.
        s?.let { productText: String ->
            if (selected) {
                customAmountSubject.onNext(productText)
            } else {
                if (canPurchaseSubject.requireValue()) {
                    emailSubject.onNext(productText)
                } else {
                    macTncSubject.onNext(productText)
                }
            }
        }
    }

    override fun onMinPriceChanged(decimal: BigDecimal?) {
        // Stores the entered custom amount; null clears it, and the totals chain then drops any
        // limit error.
        amountEnteredSubject.changedTo { copy(amount = decimal) }
    }

    override fun onConfirmClick() {
        // Clearing the entered amount also clears the custom-amount error on the next Data.
        amountEnteredSubject.changedTo { copy(amount = null) }
    }

    override fun onCancelClick() {
        try {
            // The -1 values mark a custom choice rather than a preset; any exception thrown while
            // tracking is logged at debug level and ignored.
            analytics.trackEvent(ChangeProductEvent(supplier.supplierName, BigDecimal("-1.0"), -1.0))
        } catch (e: Exception) {
            Timber.tag("PurchasePresenterImpl").d(e)
        }
        analytics.trackEvent(CustomPaymentEvent())
        // Switches to purchase mode with a custom amount, which makes the totals chain refetch
        // accounts and rebuild Data.
        canPurchaseSubject.onNext(true)
        customSelectedSubject.onNext(true)
    }

    override fun onItemToggled(index: Int, selected: Boolean) {
        if (!isViewAttached()) {
            return
        }
        // Stale or out-of-range indexes are ignored; only account toggle items react below.
        if (items.isIndexOutOfBounds(index)) {
            return
        }

        val item: BaseItem<*, *> = items[index]

        if (item is PurchasingWithAccountItem) {
            if (selected) {
                analytics.trackEvent(ChangeCashbackAccountEvent())
            } else {
                analytics.trackEvent(ChangePayFromAccountEvent())
            }
            updateItemAt(index, selected)
        }
    }

    override fun onClearClick() {
        if (customSelectedSubject.value == true) {
            analytics.trackEvent(CustomPaymentPurchaseEvent())
        }
        // Needs at least one Data from the totals chain.
        val data: Data = dataSubject.requireValue()
        val selectedProduct: SupplierProduct = data.selectedProduct()
        val isRedeem: Boolean = data.useCashTabSelected
        // The transfer account is passed only for cashback suppliers.
        val transferToAccount = if (data.supplier.isCashbackSupplier()) data.transferToAccount else null
        view?.showProductDetails(data.supplier, selectedProduct, data.account, transferToAccount, data.email, isRedeem)
    }

    override fun onSearchQueryChanged(url: String) {
        // Empty and whitespace-only strings are not opened.
        if (!url.isBlank()) {
            view?.openUrl(url)
        }
    }

    override fun onItemRemoved(index: Int) {
        analytics.trackEvent(PurchaseOrRedeemEvent(supplier.supplierName))
        // Index 0 selects purchase mode; any other index selects the other mode.
        canPurchaseSubject.onNext(index == 0)
    }

    override fun onMaxPriceChanged(productValue: BigDecimal) {
        try {
            // Presets are matched with compareTo, so 50 and 50.00 both match; the event is tracked
            // only when a preset matches.
            supplier.presetSupplierProducts.firstOrNull { t -> t.productValue.compareTo(productValue) == 0 }?.let { preset ->
                analytics.trackEvent(ChangeProductEvent(supplier.supplierName, preset.productValue, preset.productRewardPoints))
            }
        } catch (e: Exception) {
            Timber.tag("PurchasePresenterImpl").d(e)
        }
        // Choosing a preset value turns off the custom selection, and the value becomes
        // Data.selectedProductValue.
        customSelectedSubject.onNext(false)
        amountSubject.onNext(productValue)
    }

    override fun getProducts(): Observable<CustomSupplierProduct> {
        // Each Data maps to its custom product; when none exists, the AppException error ends the
        // returned stream.
        return dataSubject.flatMapSingle { it.customSupplierProduct()?.toSingle() ?: Single.error(AppException("No custom available")) }
    }

    override fun onDetach() {
        // Runs before super.onDetach so the view can still be reached.
        view?.openHelpPage(SCROLL_IMMEDIATE)
        super.onDetach()
    }

    data class AmountEntered(val amount: BigDecimal? = null)

    /**
     * An immutable snapshot of one combination of subject values; the error message is replaced
     * through copy in the totals chain.
     */
    data class Data(val supplier: Supplier,
                    val canPurchase: Boolean,
                    val canRedeem: Boolean,
                    val canPurchaseCustomAmount: Boolean,
                    val email: String,
                    val macTnc: String,
                    val account: Account,
                    val customSelected: Boolean,
                    val customAmountEntered: BigDecimal?,
                    val customAmountEnteredErrorMessage: String?,
                    val useCashTabSelected: Boolean,
                    val selectedProductValue: BigDecimal?,
                    val transferToAccount: Account?,
                    val showCustomAtTheFront: Boolean) {

        fun selectedProduct(): SupplierProduct {
            // The custom product wins only in purchase mode with custom selected and a custom
            // product available; otherwise the matching preset or the first preset is returned.
            if (useCashTabSelected && customSelected) {
                val customProduct = customSupplierProduct()
                if (customProduct != null) {
                    return customProduct
                }
            }
            val selectedProduct = findPresetByValue()
            return selectedProduct ?: firstPresetProduct()
        }

        fun customSupplierProduct(): CustomSupplierProduct? {
            // Returns null when custom amounts are not allowed or the supplier has no custom
            // product.
            if (!canPurchaseCustomAmount) {
                return null
            }

            val customSupplierProduct = supplier.customSupplierProduct ?: return null
            val entered: BigDecimal = customAmountEntered ?: BigDecimal.ZERO
            // Example: 100 entered with a customerDiscount of 5 gives 100 * 95 / 100 = 95 as the
            // price and 5 as the discount value; with nothing entered, zero is used.
            val finalPrice: BigDecimal = fromDouble(entered.toDouble() * (100f - supplier.customerDiscount) / 100f)
            val desiredDiscountAmount: BigDecimal = entered.subtract(finalPrice)
            return customSupplierProduct.copy(productValue = entered, customerPurchasePrice = finalPrice, customerDiscountValue = desiredDiscountAmount)
        }

        fun firstPresetProduct(): PreSetSupplierProduct {
            return supplier.presetSupplierProducts.first()
        }

        fun findPresetByValue(): PreSetSupplierProduct? {
            // Matches with compareTo, so values that differ only in scale are treated as equal.
            return supplier.presetSupplierProducts.firstOrNull { t -> t.productValue.compareTo(selectedProductValue) == 0 }
        }
    }

    class PurchaseOptions(
            val supplier: Supplier,
            val canPurchase: Boolean,
            val canRedeem: Boolean,
            val email: String,
            val macTnc: String
    )
}
