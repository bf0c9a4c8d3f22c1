/*
 * Drives the holdings screen for one asset class of one account. On attach it seeds the list with
 * header items, shows the portfolio index and reads the user's stored sort option for this asset
 * class. Each read of that option shows the sort tags and restarts one asset flow: it combines
 * asset and market updates, sorts holdings by value, binds totals and titles, builds list items
 * through the HoldingItemSource, and hands them to the differ. Choosing a tag saves the option and
 * reads it again, which restarts the flow. Subclasses supply the asset stream, the refresh trigger
 * and what happens when a holding is chosen.
 */
package app.wealth.details

import accounts.AccountRepository
import analytics.AnalyticsTracker
import au.com.afg.wealth.R
import au.com.valrevan.banking.wealth.view.item.AlsHoldingItem
import au.com.valrevan.banking.wealth.view.item.AssetHoldingItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.ErrorTryAgainItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.wealth.model.Asset
import com.valrevan.service.api.makeUserFriendly
import com.valrevan.service.api.preference.model.WealthPortfolioSortOptionsDto
import com.valrevan.service.api.preference.model.WealthPortfolioSortOptionsDto.WealthPortfolioSortOption.A_TO_Z
import com.valrevan.service.api.preference.model.WealthPortfolioSortOptionsDto.WealthPortfolioSortOption.HIGH_TO_LOW
import com.valrevan.service.api.preference.model.WealthPortfolioSortOptionsDto.WealthPortfolioSortOption.LOW_TO_HIGH
import com.valrevan.service.api.preference.model.WealthPortfolioSortOptionsDto.WealthPortfolioSortOption.NOT_SORTED
import com.valrevan.service.api.preference.model.WealthPortfolioSortOptionsDto.WealthPortfolioSortOption.Z_TO_A
import app.common.ModelWrapper
import app.common.TextUtils2.initials
import app.list.diff.ItemDiffer
import app.error.ChannelServiceErrorHandler
import app.accounts.formatAmountOrDefault
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import app.wealth.holdings.HoldingItemSource
import listindex.isValidIndex
import app.auth.UserRepository
import app.util.debounce
import app.util.FormatUtils.formatCurrency
import app.util.formatPercent
import app.wealth.history.AccountDetailsView
import app.wealth.repo.WealthRepository
import java.security.InvalidParameterException
import java.util.Collections

abstract class AssetHoldingsPresenter2(
    val assetId: Long,
    val accountId: String,
    private val portfolioIndex: Int,
    val wealthRepository: WealthRepository,
    private val accountsRepository: AccountRepository,
    val uiScheduler: Scheduler,
    val ioScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    val errorHandler: ChannelServiceErrorHandler,
    private val assetDetailsLayoutManager: HoldingItemSource,
    private val userRepository: UserRepository
) : AssetHoldingsPresenter() {

    /**
     * Holds the subscription made by onRefresh. While it is still subscribed, later refresh calls
     * return at once, so refreshes never overlap.
     */
    private var sortSubscription: Disposable? = null

    // Last bound asset, compared against the next one when totals and items are rebuilt
    private var currentAsset: Asset? = null

    // The asset flow for the sort option read most recently
    private var assetFlowSubscription: Disposable? = null

    /**
     * Compares the held list with each new list before pushing changes to the view.
     */
    private val itemListDiffer = ItemDiffer()

    /**
     * The list that click indexes refer to. It starts empty, so onAttach adds header items only
     * the first time a view attaches.
     */
    private val items = arrayListOf<BaseItem<*, *>>()

    /**
     * Each wrapper may carry a null model. It also reports whether the backend call has been made,
     * which decides when the loading indicator is hidden.
     */
    abstract fun observeAssetPair(): Observable<ModelWrapper<Asset>>

    /**
     * A view that attaches again keeps the items it already has. Only the sort-option read and the
     * flow it starts are set up again.
     */
    override fun onAttach(view: AccountDetailsView) {
        super.onAttach(view)
        if (items.isEmpty()) {
            updateItems(assetDetailsLayoutManager.headerItems())
        }
        showPortfolioIndex()
        observeSortOptions()
    }

    /**
     * Saves the chosen sort under this asset's key, then reads the options again. For example,
     * index 2 on the cash screen (id 3) stores LOW_TO_HIGH under "cash". The save finishes before
     * that second read.
     */
    override fun onItemSelected(index: Int) {

        val sort = index.lookupIndex()

        userRepository.getUserAttributes()
            .observeOn(uiScheduler)
            .map {
                // The map is copied so that the entries for other asset classes are kept; only
                // this asset's key is replaced.
                val map = it.toMutableMap()
                map[assetKey] = sort.optionValue
                map
            }
            .subscribe { map ->
                userRepository.updateWealthSortOptions(WealthPortfolioSortOptionsDto(map))
                    .subscribe {
                        observeSortOptions()
                    }
                    .addToComposite()
            }
            .addToComposite()
    }

    /**
     * Positions follow the tag order in showSortOptions. Any other index, such as -1 or 4, becomes
     * NOT_SORTED.
     */
    private fun Int.lookupIndex(): WealthPortfolioSortOptionsDto.WealthPortfolioSortOption {
        return when (this) {
            0 -> WealthPortfolioSortOptionsDto.WealthPortfolioSortOption.A_TO_Z
            1 -> WealthPortfolioSortOptionsDto.WealthPortfolioSortOption.Z_TO_A
            2 -> WealthPortfolioSortOptionsDto.WealthPortfolioSortOption.LOW_TO_HIGH
            3 -> WealthPortfolioSortOptionsDto.WealthPortfolioSortOption.HIGH_TO_LOW
            else -> WealthPortfolioSortOptionsDto.WealthPortfolioSortOption.NOT_SORTED
        }
    }

    override fun onRefresh() {
        if (sortSubscription.isSubscribed()) {
            return
        }
        view?.showLoadingIndicator()
        // The merged trigger completes only when both the subclass trigger and the market-data
        // update complete. An error from either one goes to onError.
        val trigger = Completable.merge(
            listOf(createRefreshTrigger(), wealthRepository.updateMarketData())
        ).observeOn(uiScheduler)
        sortSubscription = trigger.subscribe(
            analytics,
            onError = {
                view?.hideLoadingIndicator()
                showError(it)
            },
            onComplete = {
                view?.hideLoadingIndicator()
            }
        )
    }

    abstract fun onHoldingSelected(holding: AssetHoldingItem)

    abstract fun createRefreshTrigger(): Completable

    /**
     * Does nothing when no view is attached or the index is outside items. Item types that no
     * branch below matches are ignored.
     */
    override fun onClick(index: Int) {
        // check we are bound to view and the index is inside the list
        if (isViewAttached() && items.isValidIndex(index)) {
            val item = items[index]
            when {
                item is ErrorTryAgainItem -> {
                    view?.showLoadingIndicator()
                    onRefresh()
                }
                // Only SMA holdings are passed on; other asset holding rows ignore clicks.
                item is AssetHoldingItem && item.currentData.isSma -> {
                    onHoldingSelected(item)
                }
                item is AlsHoldingItem -> {
                    // The change is made on a copy, so the differ can compare the old list with
                    // one where only the row at the index has its expanded flag flipped.
                    val list = mutableListOf<BaseItem<*, *>>()
                    list.addAll(items)
                    list[index] = AlsHoldingItem(
                        item.isExpanded.not(),
                        item.previousData,
                        item.currentData,
                        item.lastMarketUpdate
                    )
                    updateItems(list)
                }
            }
        }
    }

    /**
     * Loads the account once, then reacts to every change in the asset or in market updates.
     * Header text is set on the UI scheduler. Sorting and item building run on the IO scheduler.
     * Binding and publishing the list return to the UI scheduler.
     */
    private fun observeAssetPairFlow(
        presenter: AssetHoldingsPresenter2,
        option: WealthPortfolioSortOptionsDto.WealthPortfolioSortOption
    ) {
        presenter.view?.showLoadingIndicator()
        val clickObservable = presenter.accountsRepository.getAccount(presenter.accountId)
            .flatMapObservable { account ->
                Observables.combineLatest(
                    presenter.observeAssetPair(),
                    presenter.wealthRepository.watchMarketUpdates()
                )
                    .observeOn(presenter.uiScheduler)
                    .doOnNext { pair ->
                        if (with(presenter) { pair.first.hasBackendCallBeenMade() }) {
                            presenter.view?.hideLoadingIndicator()
                        }
                        pair.first.model?.let { asset ->
                            val name = asset.name
                            val amount = asset.amount.formatAmountOrDefault()
                            presenter.view?.showInfoMessage(name)
                            presenter.view?.showTitle(amount)
                        }
                    }
                    .observeOn(presenter.ioScheduler)
                    .map { pair ->
                        // highest value first, missing holdings last
                        pair.first.model?.let { asset ->
                            Collections.sort(asset.assetHoldingList) { holding, other ->
                                when {
                                    holding == null && other == null -> 0
                                    other == null -> -1
                                    holding == null -> 1
                                    else -> other.value.compareTo(holding.value)
                                }
                            }
                        }
                        pair
                    }
                    .debounce()
                    .observeOn(presenter.uiScheduler)
                    .doOnNext { pair ->
                        presenter.bindAsset(presenter.currentAsset, pair.first, account)
                    }
                    .observeOn(presenter.ioScheduler)
                    .map { pair ->
                        val list = presenter.assetDetailsLayoutManager.buildItems(
                            presenter.assetId,
                            presenter.currentAsset,
                            pair.first,
                            pair.second,
                            account,
                            presenter.errorHandler,
                            option
                        )
                        // Updated after buildItems, so buildItems also sees the previous asset as
                        // its old value.
                        presenter.currentAsset = pair.first.model
                        list
                    }
            }
            .observeOn(presenter.uiScheduler)

        with(presenter) {
            // Disposing the earlier flow means only the flow for the most recently read option can
            // update the list.
            assetFlowSubscription?.dispose()
            val subscription = clickObservable.subscribe { items ->
                if (isViewAttached()) {
                    updateItems(items)
                    // An error row brings the list back to the top so that row can be seen.
                    if (items.containsErrorItem()) {
                        view?.scrollBackToTop()
                    }
                }
            }
            assetFlowSubscription = subscription
            subscription.addToComposite()
        }
    }

    /**
     * True when any item is an ErrorTryAgainItem.
     */
    fun List<BaseItem<*, *>>.containsErrorItem(): Boolean {
        val errorTry = find { it is ErrorTryAgainItem }
        if (errorTry == null) {
            return false
        } else return true
    }

    /**
     * Returns without changing the view when the model is null. The asset's amount must not be
     * null here, because the force unwrap throws. The invested and growth message and the subtitle
     * are set only for listed securities (id 1). The subtitle shows a growth percentage only for
     * WEALTH_VISION_TRADING accounts and is null otherwise.
     */
    private fun bindAsset(oldAsset: Asset?, assetWrapper: ModelWrapper<Asset>, account: Account?) {
        val asset = assetWrapper.model ?: return
        view?.showTotals(oldAsset?.amount, asset.amount!!)
        if (assetId == AUSTRALIAN_LISTED_SECURITIES_ID) {
            val message = view?.getResourceString(
                R.string.als_amount_invested_and_growth,
                asset.amountInvested.formatAmountOrDefault(),
                asset.growth.formatAmountOrDefault()
            )
            view?.showWarningMessage(message)
            val accountGrowthAsPercentage =
                if (account?.accountTypeEnum == AccountType.WEALTH_VISION_TRADING) {
                    asset.growthAsPercentage?.toFloat()?.formatPercent()
                } else {
                    null
                }
            view?.showSubtitle(accountGrowthAsPercentage)
        }
        view?.showErrorMessage(asset.name)
        // The balance label is built from the initials of the asset name.
        view?.showBalanceLabel(initials(asset.name, false))
    }

    private fun showPortfolioIndex() {
        view?.showItemCount(portfolioIndex)
    }

    /**
     * Called from onAttach and after each save. Each emission replaces the tags and the asset
     * flow, and each call adds another subscription to the composite.
     */
    private fun observeSortOptions() {
        userRepository.getUserAttributes()
            .observeOn(uiScheduler)
            .subscribe { it ->
                val option = WealthPortfolioSortOptionsDto.WealthPortfolioSortOption.fromOptionValue(it[assetKey])
                showSortOptions(option)
                // Each attribute emission replaces the asset flow with one for the option just read.
                observeAssetPairFlow(this, option)
            }
            .addToComposite()
    }

    /**
     * Asset ids 1 to 9 map to attribute keys. Any other id throws InvalidParameterException on the
     * first sort read or selection.
     */
    private val assetKey
        get() = when (assetId) {
            AUSTRALIAN_LISTED_SECURITIES_ID -> AUSTRALIAN_LISTED_SECURITIES
            MANAGED_FUNDS_ID -> MANAGED_FUNDS
            CASH_ID -> CASH
            AUSTRALIAN_FIXED_INTEREST_ID -> AUSTRALIAN_FIXED_INTEREST
            INTERNATIONAL_FIXED_INTEREST_ID -> INTERNATIONAL_FIXED_INTEREST
            OTHER_ASSETS_ID -> OTHER_ASSETS
            ETOS_ID -> ETOS
            INTERNATIONAL_LISTED_SECURITIES_ID -> INTERNATIONAL_LISTED_SECURITIES
            INSTALMENT_WARRANTS_ID -> INSTALMENT_WARRANTS
            else -> throw InvalidParameterException("assetId $assetId should map to an asset key")
        }

    /**
     * Shows four tags in the order that lookupIndex expects. NOT_SORTED never has a tag, so when
     * it is the active option no tag gets the selected prefix.
     */
    private fun showSortOptions(option: WealthPortfolioSortOptionsDto.WealthPortfolioSortOption) {
        view?.showTags(
            listOf(
                buildSortLabel(A_TO_Z, this, option, assetId),
                buildSortLabel(Z_TO_A, this, option, assetId),
                buildSortLabel(LOW_TO_HIGH, this, option, assetId),
                buildSortLabel(HIGH_TO_LOW, this, option, assetId)
            )
        )
    }

    /**
     * Joins a prefix, a sort name and an asset-specific suffix into one template. For example,
     * LOW_TO_HIGH uses the plain value suffix for other assets (id 4) and the market value suffix
     * for cash (id 3). A_TO_Z uses the code suffix for listed securities (id 1). With no view
     * attached the label is an empty string.
     */
    private fun buildSortLabel(
        option: WealthPortfolioSortOptionsDto.WealthPortfolioSortOption,
        presenter: AssetHoldingsPresenter2,
        activeOption: WealthPortfolioSortOptionsDto.WealthPortfolioSortOption,
        assetId: Long
    ): String {

        // Only the active option gets the selected prefix; every other option gets an empty
        // string.
        val prefix = when (option == activeOption) {
            true -> presenter.view?.getResourceString(R.string.sort_by_prefix_selected)
            false -> ""
        }

        val sortBy = presenter.view?.getResourceString(
            when (option) {
                LOW_TO_HIGH -> R.string.sort_by_low_to_high
                HIGH_TO_LOW -> R.string.sort_by_high_to_low
                A_TO_Z -> R.string.sort_by_a_to_z
                Z_TO_A -> R.string.sort_by_z_to_a
                // Unreachable from showSortOptions, which never passes NOT_SORTED as the option.
                NOT_SORTED -> throw InvalidParameterException(
                    "Shouldn't call this function on WealthPortfolioSortOption.NOT_SORTED"
                )
            }
        )

        val suffix = presenter.view?.getResourceString(
            when (option) {
                LOW_TO_HIGH, HIGH_TO_LOW -> when (assetId) {
                    OTHER_ASSETS_ID -> R.string.sort_by_suffix_value
                    else -> R.string.sort_by_suffix_market_value
                }
                A_TO_Z, Z_TO_A -> when (assetId) {
                    AUSTRALIAN_LISTED_SECURITIES_ID -> R.string.sort_by_suffix_code
                    MANAGED_FUNDS_ID -> R.string.sort_by_suffix_fund_name
                    OTHER_ASSETS_ID -> R.string.sort_by_suffix_asset
                    ETOS_ID, INTERNATIONAL_LISTED_SECURITIES_ID, INSTALMENT_WARRANTS_ID ->
                        R.string.sort_by_suffix_security
                    // Gives the same suffix as the else branch.
                    CASH_ID, AUSTRALIAN_FIXED_INTEREST_ID, INTERNATIONAL_FIXED_INTEREST_ID ->
                        R.string.sort_by_suffix_name
                    else -> R.string.sort_by_suffix_name
                }
                NOT_SORTED -> throw InvalidParameterException(
                    "Shouldn't call this function on WealthPortfolioSortOption.NOT_SORTED"
                )
            }
        )

        // orEmpty turns the null parts from a detached view into empty strings before they fill
        // the template.
        return presenter.view?.getResourceString(
            R.string.sort_by_option_template,
            prefix.orEmpty(),
            sortBy.orEmpty(),
            suffix.orEmpty()
        ).orEmpty()
    }

    /**
     * The throwable is turned into a readable message through the error handler before the
     * snackbar shows it.
     */
    private fun showError(throwable: Throwable) {
        view?.showSnackBarMessage(throwable.makeUserFriendly(errorHandler))
    }

    /**
     * The differ gets the held list, the new list and callbacks for applying updates and
     * smoothing. The callbacks do nothing once the view is gone.
     */
    private fun updateItems(newItems: List<BaseItem<*, *>>) {
        itemListDiffer.publish(items, newItems, { view?.updateContent(it) }, { view?.getSmootherImpl() })
    }

    /**
     * The ids choose the attribute key, the sort label suffixes and the extra binding for listed
     * securities. The strings are the keys stored in the user's attributes.
     */
    companion object {
        private const val AUSTRALIAN_LISTED_SECURITIES_ID = 1L
        private const val MANAGED_FUNDS_ID = 2L
        private const val CASH_ID = 3L
        private const val OTHER_ASSETS_ID = 4L
        private const val ETOS_ID = 5L
        private const val INTERNATIONAL_LISTED_SECURITIES_ID = 6L
        private const val AUSTRALIAN_FIXED_INTEREST_ID = 7L
        private const val INTERNATIONAL_FIXED_INTEREST_ID = 8L
        private const val INSTALMENT_WARRANTS_ID = 9L

        private const val AUSTRALIAN_LISTED_SECURITIES = "australianListedSecurities"
        private const val MANAGED_FUNDS = "managedFunds"
        private const val CASH = "cash"
        private const val AUSTRALIAN_FIXED_INTEREST = "australianFixedInterest"
        private const val INTERNATIONAL_FIXED_INTEREST = "internationalFixedInterest"
        private const val OTHER_ASSETS = "otherAssets"
        private const val ETOS = "etos"
        private const val INTERNATIONAL_LISTED_SECURITIES = "internationalListedSecurities"
        private const val INSTALMENT_WARRANTS = "instalmentWarrants"
    }
}
