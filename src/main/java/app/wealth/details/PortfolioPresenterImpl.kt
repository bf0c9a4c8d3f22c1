/*
 * Loads one wealth account's portfolio, balance history, asset allocation and graph-visibility
 * flag, and turns each combined snapshot into screen list items that are diffed and published to
 * the view. onAttach gets the wallpaper bitmap first, then loadData(wallpaper) merges the
 * repository streams into one shared Wrapper. Each emission is held back until the required parts
 * are present, built into items on the io scheduler and published on the ui scheduler. After every
 * build the presenter keeps the portfolio and history it used, so the next build can pair old and
 * new values. The refresh calls in onLoadMore, loadData() and onReload only subscribe; their new
 * data reaches the screen only through the streams watched in loadData(wallpaper).
 */
package app.wealth.details

import android.graphics.Bitmap

import app.accounts.formatAmountText
import app.account.product.isVtProduct
import app.common.ModelWrapper
import app.common.isUpToDate
import app.error.ChannelServiceErrorHandler
import app.list.diff.ItemDiffer
import app.reactive.SwallowingObserver
import app.reactive.requireValue
import app.util.formatPercent
import app.util.percentOf
import app.wealth.repo.WealthRepository
import app.balance.graph.BalanceGraphMapper
import app.wealth.history.WealthWallpaperView
import app.wealth.history.refreshFailed
import analytics.AnalyticsTracker
import listindex.isValidIndex

import au.com.afg.R as AppR
import au.com.afg.wealth.R

import au.com.valrevan.banking.wealth.view.item.AssetAllocationItem
import au.com.valrevan.banking.wealth.view.item.AssetItem
import au.com.valrevan.banking.wealth.view.item.PortfolioBalanceHistoryItem
import au.com.valrevan.banking.wealth.view.item.PortfolioVisionTradingSummaryItem
import au.com.valrevan.banking.wealth.view.item.sheet.model.MoreWealthOption
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.ErrorTryAgainItem
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.accounts.model.AccountType
import au.com.valrevan.repository.wealth.model.Asset
import au.com.valrevan.repository.wealth.model.Portfolio
import au.com.valrevan.repository.wealth.model.assetallocation.AssetAllocationList
import au.com.valrevan.repository.wealth.model.assetallocation.AssetClass
import au.com.valrevan.repository.wealth.model.balancehistory.BalanceHistory
import au.com.valrevan.view.item.LastRefreshItem
import au.com.valrevan.widget.bottomsheet.BaseBottomSheetItem

import com.valrevan.service.api.makeUserFriendly

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.ArrayList

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

/**
 * The three Boolean flags are read directly: showBalanceGraph and showCashFlow decide which
 * streams loadData(wallpaper) subscribes to, and showTradingSummary gates the summary item in
 * buildItems.
 */
class PortfolioPresenterImpl(
    private val wealthRepository: WealthRepository,
    private val accountProvider: reactive.subject.BehaviorSubject<Account>,
    private val uiScheduler: Scheduler,
    private val ioScheduler: Scheduler,
    private val analytics: AnalyticsTracker,
    private val errorHandler: ChannelServiceErrorHandler,
    private val showTradingSummary: Boolean,
    private val showBalanceGraph: Boolean,
    private val showCashFlow: Boolean
) : WealthTabsBasePresenter() {

    /**
     * loadData(wallpaper) creates one instance per call and every stream writes into it, so the
     * merged stream keeps emitting this same mutable object. A field stays null until its stream
     * first emits, and showGraph reads true until the flag stream says otherwise.
     */
    data class Wrapper(
        var portfolio: ModelWrapper<Portfolio>? = null,
        var history: ModelWrapper<BalanceHistory>? = null,
        var assetAllocation: ModelWrapper<AssetAllocationList>? = null,
        var showGraph: Boolean = true
    )

    /**
     * Kept so onLoadMore can check isSubscribed before starting another refreshPortfolio call.
     */
    private var holdingSubscription: Disposable? = null
    /**
     * The portfolio model used by the previous build, or null before the first build. buildItems
     * reads it as the old side of each AssetItem, and it is overwritten only after the build
     * finishes.
     */
    private var portfolio: Portfolio? = null
    /**
     * The history model from the previous build, used to build the previous graph. It is null on
     * the first build or when history is disabled.
     */
    private var balanceHistory: BalanceHistory? = null
    private val smoother = ItemDiffer()
    /**
     * Handed to smoother.publish as the current list and indexed by onClick.
     */
    private val items = arrayListOf<BaseItem<*, *>>()

    companion object {
        // Colours are reused in turn by colorForIndex once there are more assets than entries.
        private val ASSET_COLORS = intArrayOf(
            R.color.wealth_blue,
            R.color.wealth_orange,
            R.color.wealth_red
        )
    }

    /**
     * Each entry is the running total of the angles of the classes before it. The first entry is
     * therefore always 0, and the list has exactly one entry per class, in input order. buildItems
     * indexes it in step with assetClasses.
     */
    private fun assetClassStartAngles(assetClasses: List<AssetClass>): List<Float> {
        val startValues = mutableListOf<Float>()

        var startValue = 0f
        assetClasses.forEach {
            startValues.add(startValue)
            val percent = it.allocationPercentage
            val angle = percent.percentOf(360f)
            startValue += angle
        }

        return startValues.toList()
    }

    /**
     * Both branches give the same result, because index % size equals index whenever index < size.
     * For example, with three colours index 4 gives 4 % 3 = 1, the second colour.
     */
    private fun colorForIndex(index: Int): Int {
        val size = ASSET_COLORS.size
        return if (index < size) {
            ASSET_COLORS[index]
        } else {
            ASSET_COLORS[index % size]
        }
    }

    /**
     * Same running-total scheme as assetClassStartAngles, but the percentage is derived from each
     * asset's amount against the portfolio value.
     */
    private fun assetStartAngles(assetList: List<Asset>, value: BigDecimal): List<Float> {
        val startValues = mutableListOf<Float>()
        var startValue = 0f
        val hundred = BigDecimal(100)

        assetList.forEach {
            startValues.add(startValue)
            val newRemaining =
                    if (value.compareTo(BigDecimal.ZERO) == 0) 0f
                    else it.amount!!.multiply(hundred).divide(value, 2, RoundingMode.HALF_UP).toFloat()
            val newAngle = newRemaining.percentOf(360f)
            startValue += newAngle
        }

        return startValues.toList()
    }

    /**
     * Turns the error into text via makeUserFriendly with the error handler. Nothing is shown
     * while no view is attached.
     */
    private fun showError(error: Throwable) {
        view?.showSnackBarMessage(error.makeUserFriendly(errorHandler))
    }

    /**
     * Items are appended in a fixed order: error, stale-data notice, balance graph, trading
     * summary, one item per asset, then the allocation chart. Every section after the error is
     * optional. The portfolio and history parameters are the previous build's models, and the
     * wrapper parameters carry the new ones.
     */
    private fun buildItems(
        portfolio: Portfolio?,
        portfolioWrapper: ModelWrapper<Portfolio>,
        history: BalanceHistory?,
        historyWrapper: ModelWrapper<BalanceHistory>?,
        assetAllocationWrapper: ModelWrapper<AssetAllocationList>?,
        showGraph: Boolean,
        wallpaper: Bitmap
    ): ArrayList<BaseItem<*, *>> {

        val list = arrayListOf<BaseItem<*, *>>()

        val newPortfolio = portfolioWrapper.model
        val error = portfolioWrapper.error

        // The error item is added independently of the model, so a wrapper holding both an error
        // and an older model shows the error above the stale content.
        if (error != null) {
            val errorMessage = error.makeUserFriendly(errorHandler)
            list.add(ErrorTryAgainItem("loading", errorMessage))
        }

        // With no portfolio model, every portfolio-based section is skipped and only the error and
        // allocation sections can appear.
        if (newPortfolio != null) {
            val upToDate = newPortfolio.isUpToDate()

            // A notice with the receive time is added only when isUpToDate reports the data as
            // stale.
            if (!upToDate) {
                list.add(LastRefreshItem(newPortfolio.timeReceived))
            }

            // historyWrapper is null whenever showBalanceGraph is off, because no history stream
            // is subscribed then.
            if (historyWrapper != null) {
                val newHistory = historyWrapper.modelOrNull
                if (newHistory != null) {
                    val balanceGraph = BalanceGraphMapper.buildGraph(
                            newHistory,
                            newPortfolio.value
                    )

                    // The previous graph is a copy of the new one with only its pointList
                    // replaced. The replacement is built from the previous history but against the
                    // current portfolio value, so the two graphs differ only in their points. It
                    // stays null on the first build.
                    val lastBalanceGraph = history?.let {
                        balanceGraph.copy(
                                pointList = BalanceGraphMapper.buildGraph(
                                        it,
                                        newPortfolio.value
                                ).pointList
                        )
                    }

                    list.add(
                            PortfolioBalanceHistoryItem(
                                    newGraph = balanceGraph,
                                    previousGraph = lastBalanceGraph,
                                    showGraph = showGraph,
                                    wallPaperBitmap = wallpaper
                            )
                    )
                }
            }

            // Both conditions are required: the account must pass isVtProduct and the
            // showTradingSummary flag must be set.
            val shouldShowTradingSummary = accountProvider.requireValue()
                    .isVtProduct() && showTradingSummary

            if (shouldShowTradingSummary) {
                // A missing growth amount becomes zero and a missing percentage becomes 0f, while
                // cost is passed through unchanged.
                val investmentValue = newPortfolio.growth ?: BigDecimal.ZERO
                val investmentReturnsPercent = newPortfolio.growthAsPercentage ?: 0f
                val totalInvested = newPortfolio.cost

                list.add(
                        PortfolioVisionTradingSummaryItem(
                                PortfolioVisionTradingSummaryItem.TradingSummaryData(
                                        totalChangeOverTime = investmentValue,
                                        percentChangeOverTime = investmentReturnsPercent,
                                        costPrice = totalInvested
                                )
                        )
                )
            }

            val assetItemList = arrayListOf<AssetItem>()
            // Indexed by the same position as assetList, so startAngles[index] belongs to the
            // asset being built.
            val startAngles = assetStartAngles(newPortfolio.assetList, newPortfolio.value)

            // The pie chart header is shown only when there are at least two assets.
            val showAssetHeaderBar = newPortfolio.assetList.size > 1

            newPortfolio.assetList.forEachIndexed { index, asset ->

                val assetCode = asset.id

                // The old asset is matched by id rather than position, so reordering keeps pairs
                // together. An asset that is new since the last build gets null old data.
                val oldAsset =
                        portfolio?.assetList?.firstOrNull { it.id == assetCode }

                // The old data mixes the old amount, movements and portfolio value with the new
                // name, hasMovement, colour, angle and holding count. Only the numbers therefore
                // differ between old and new.
                val oldAssetData = if (oldAsset != null && portfolio != null) {
                    AssetItem.Data(
                            assetId = asset.id,
                            name = asset.name,
                            amount = oldAsset.amount!!,
                            dailyMovementAmount = oldAsset.dailyMovementAmount,
                            dailyMovementPercent = oldAsset.dailyMovementPercent,
                            hasMovement = asset.hasMovement,
                            portfolioValue = portfolio.value,
                            isUpToDate = upToDate,
                            assetColor = colorForIndex(index),
                            sweepAngle = startAngles[index],
                            numOfHoldings = asset.assetHoldingList.size,
                            showPieChart = showAssetHeaderBar
                    )
                } else {
                    null
                }

                // A null amount throws here through the !!, just as it does in assetStartAngles.
                val assetData = AssetItem.Data(
                        assetId = asset.id,
                        name = asset.name,
                        amount = asset.amount!!,
                        dailyMovementAmount = asset.dailyMovementAmount,
                        dailyMovementPercent = asset.dailyMovementPercent,
                        hasMovement = asset.hasMovement,
                        portfolioValue = newPortfolio.value,
                        isUpToDate = upToDate,
                        assetColor = colorForIndex(index),
                        sweepAngle = startAngles[index],
                        numOfHoldings = asset.assetHoldingList.size,
                        showPieChart = showAssetHeaderBar
                )

                assetItemList.add(AssetItem(oldAssetData, assetData))
            }

            list.addAll(assetItemList)
        }

        val incomeData = assetAllocationWrapper?.model

        // Only classes with a strictly positive allocation value are kept, so zero and negative
        // classes take no slice and no angle.
        val assetClasses =
                incomeData?.assetAllocations?.filter {
                    BigDecimal.ZERO < it.allocationValue
                }

        // The chart appears only with at least two positive classes. A missing allocation model,
        // or a single class, adds nothing.
        if (assetClasses != null && assetClasses.size > 1) {
            val startAngles = assetClassStartAngles(assetClasses)
            val assetAllocations = assetClasses.mapIndexed { index, assetClass ->
                val assetClassDisplay = assetClass.assetClassDisplay
                val percentage = assetClass.allocationPercentage
                val percentageDisplay = assetClass.allocationPercentage.formatPercent()
                val value = formatAmountText(assetClass.allocationValue)
                val startAngle = startAngles[index]
                AssetAllocationItem.Data(
                        title = assetClassDisplay,
                        percentage = percentage,
                        txtUnselected = percentageDisplay,
                        txtSelected = value,
                        startingAngle = startAngle,
                        isSelected = false
                )
            }

            if (assetAllocations.isNotEmpty()) {
                list.add(AssetAllocationItem(assetAllocations))
            }
        }

        return list
    }

    /**
     * The current list is passed as the old side and the new list as the target. Both callbacks go
     * through view?, so nothing happens while the view is detached.
     */
    private fun publishItems(items: List<BaseItem<*, *>>) {
        smoother.publish(this.items, items, { view?.updateContent(it) }, { view?.getSmootherImpl() })
    }

    /**
     * Shows progress, subscribes once to every enabled stream and builds items for each combined
     * emission. Each call creates its own Wrapper and subscription.
     */
    private fun loadData(wallpaper: Bitmap) {
        view?.showProgressBar()

        val wrapper = Wrapper()

        val getObservablesMaybe = mutableListOf<Observable<*>>()

        // The account id is read once, so these streams stay on that account even if
        // accountProvider later emits another one.
        val accountNumber = accountProvider.requireValue().id

        /* PORTFOLIO DETAILS DATA */
        wealthRepository.watchPortfolio(accountNumber)
                .cache()
                .map {
                    // The map returns the shared wrapper itself rather than the portfolio wrapper,
                    // so every source emits the same object type into the merge.
                    wrapper.apply { portfolio = it }
                }
                .doOnError { timber.log.Timber.tag("PortfolioPresenterImpl").e(it, "watchPortfolio") }
                .let { getObservablesMaybe.add(it) }

        /* BALANCE HISTORY GRAPH DATA */
        if (showBalanceGraph) {
            // Subscribed only when showBalanceGraph is set. The filter below then waits for this
            // stream before anything is built.
            wealthRepository.fetchBalanceHistory2(accountNumber, 6)
                    .doOnError { timber.log.Timber.tag("PortfolioPresenterImpl").e(it) }
                    .map {
                        wrapper.apply { history = it }
                    }
                    .doOnError {
                        timber.log.Timber.tag("PortfolioPresenterImpl").e(it, "watchBalanceHistory")
                    }
                    .let { getObservablesMaybe.add(it) }
        }

        /* ASSET ALLOCATION GRAPH DATA */
        if (showCashFlow) {
            // Subscribed only when showCashFlow is set. The filter does not wait for it, so early
            // builds may lack the allocation chart.
            wealthRepository.fetchAssetAllocation2(accountNumber)
                    .doOnError { timber.log.Timber.tag("PortfolioPresenterImpl").e(it) }
                    .map {
                        wrapper.apply { assetAllocation = it }
                    }
                    .doOnError {
                        timber.log.Timber.tag("PortfolioPresenterImpl").e(it, "watchAssetAllocation")
                    }
                    .let { getObservablesMaybe.add(it) }
        }

        /* HISTORY GRAPH WIDGET VISIBILITY DATA */
        wealthRepository.watchSuperFlag(accountNumber)
                .map {
                    // Sets the flag that buildItems passes to the balance history item as
                    // showGraph.
                    wrapper.apply { showGraph = it }
                }
                .doOnError { timber.log.Timber.tag("PortfolioPresenterImpl").e(it, "watchHistoryGraphVisibility") }
                .let { getObservablesMaybe.add(it) }

        // Any source emission triggers a rebuild from whatever the wrapper holds at that moment.
        // An error from any source ends the merged stream for all of them.
        Observable.merge(getObservablesMaybe)
                .filter { wrapper.portfolio != null && (showBalanceGraph.not() || wrapper.history != null) }
                .observeOn(uiScheduler)
                .doOnNext {
                    // The swipe-refresh indicator is hidden on the ui thread once the history
                    // reports that its backend call has been made.
                    wrapper.history?.run {
                        if (this.hasBackendCallBeenMade()) {
                            view?.hideSwipeRefreshLayout()
                        }
                    }
                }
                .observeOn(ioScheduler)
                .map {
                    // Non-null because the filter above only passes emissions with a portfolio.
                    val portfolioWrapper = wrapper.portfolio!!
                    buildItems(
                            portfolio = portfolio,
                            portfolioWrapper = portfolioWrapper,
                            history = balanceHistory,
                            historyWrapper = wrapper.history,
                            assetAllocationWrapper = wrapper.assetAllocation,
                            showGraph = wrapper.showGraph,
                            wallpaper = wallpaper
                    ).also {
                        // The previous models are stored only after buildItems returns, because
                        // the build must still read the older values as its old side.
                        portfolio = portfolioWrapper.modelOrNull
                        balanceHistory = wrapper.history?.modelOrNull
                    }
                }
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<List<BaseItem<*, *>>>(analytics) {
                    override fun onSubscribe(disposable: Disposable) {
                        // The subscription is handed to the base presenter's addToComposite.
                        addToComposite(disposable)
                    }

                    override fun onNext(items: List<BaseItem<*, *>>) {
                        // Items built after the view detached are dropped.
                        if (isViewAttached().not()) {
                            return
                        }

                        publishItems(items)

                        view?.run {
                            // The error item is always first in the list, so scrolling to the top
                            // brings it into view.
                            if (items.containsErrorItem()) {
                                scrollBackToTop()
                            }
                        }
                    }
                })
    }

    /**
     * Loading starts only once the wallpaper bitmap arrives, because buildItems needs it for the
     * graph item. Each attach starts a new load.
     */
    override fun onAttach(view: WealthWallpaperView) {
        super.onAttach(view)
        view.getWallPaper().subscribe(analytics, onSuccess = { loadData(it) })
    }

    /**
     * Only calls updateSettings with isEnabled = false and does not rebuild items. It does nothing
     * while detached.
     */
    override fun loadData() {
        if (isViewAttached().not()) {
            return
        }

        val accountNumber = accountProvider.requireValue().id
        wealthRepository
                .updateSettings(accountNumber, isEnabled = false)
                .observeOn(uiScheduler)
                .subscribe(analytics)
    }

    /**
     * The selected position is converted to an option through MoreWealthOption.fromInt.
     */
    override fun onPositionSelected(position: Int) {
        view?.onMoreOptionsClicked(MoreWealthOption.fromInt(position))
    }

    /**
     * The asset item's code and position are forwarded together with the current account id.
     */
    override fun onDataRequested(itemCode: Long, position: Int) {
        val accountNumber = accountProvider.requireValue().id
        view?.openAssetDetailsView(itemCode, accountNumber, position)
    }

    /**
     * Only the portfolio refresh is guarded by holdingSubscription. Its error goes to
     * refreshFailed and its completion hides the swipe-refresh indicator, while the history and
     * super-details updates are started each time without a guard.
     */
    override fun onLoadMore() {
        if (holdingSubscription.isSubscribed()) {
            return
        }

        val accountNumber = accountProvider.requireValue().id
        holdingSubscription = wealthRepository.refreshPortfolio(accountNumber)
                .observeOn(uiScheduler)
                .subscribe(
                        analytics,
                        onError = { view?.refreshFailed(it, errorHandler) },
                        onComplete = { view?.hideSwipeRefreshLayout() }
                )

        wealthRepository.updateHistory(accountNumber, 6)
                .observeOn(uiScheduler)
                .subscribe(analytics)

        wealthRepository.updateSuperDetails(accountNumber)
                .observeOn(uiScheduler)
                .subscribe(analytics)
    }

    /**
     * Mirrors loadData() but calls updateSettings with isEnabled = true.
     */
    override fun onReload() {
        if (!isViewAttached()) return
        val accountNumber = accountProvider.requireValue().id
        wealthRepository
                .updateSettings(accountNumber, isEnabled = true)
                .observeOn(uiScheduler)
                .subscribe(analytics)
    }

    /**
     * Returns silently when no account value is present. Statements are omitted only for
     * WEALTH_VISION_TRADING accounts, and the remaining five options are always added in this
     * order.
     */
    override fun onEmptyStateAction() {
        val account = accountProvider.getValue() ?: return
        val channelOptions = arrayListOf<BaseItem<*, *>>()

        if (account.accountTypeEnum != AccountType.WEALTH_VISION_TRADING) {
            channelOptions.add(
                    BaseBottomSheetItem(
                            icon = AppR.drawable.ic_one_ui_statements_24,
                            title = R.string.i_want_to_view_statements,
                            sheetId = MoreWealthOption.VIEW_STATEMENTS.value
                    )
            )
        }

        channelOptions.add(
                BaseBottomSheetItem(
                        icon = AppR.drawable.ic_one_ui_account_details_24,
                        title = R.string.i_want_to_view_account_details,
                        sheetId = MoreWealthOption.VIEW_ACCOUNT_DETAILS.value
                )
        )

        channelOptions.add(
                BaseBottomSheetItem(
                        icon = AppR.drawable.ic_one_ui_money_24,
                        title = R.string.i_want_to_view_cash_transactions,
                        sheetId = MoreWealthOption.VIEW_CASH_TRANSACTIONS.value
                )
        )

        channelOptions.add(
                BaseBottomSheetItem(
                        icon = AppR.drawable.ic_one_ui_category_investment_24,
                        title = R.string.i_want_to_view_investment_transactions,
                        sheetId = MoreWealthOption.VIEW_INVESTMENT_TRANSACTIONS.value
                )
        )

        channelOptions.add(
                BaseBottomSheetItem(
                        icon = AppR.drawable.ic_one_ui_task_center_24,
                        title = R.string.i_want_to_view_corporate_actions,
                        sheetId = MoreWealthOption.VIEW_CORPORATE_ACTIONS.value
                )
        )

        channelOptions.add(
                BaseBottomSheetItem(
                        icon = AppR.drawable.ic_heart_broken,
                        title = AppR.string.savings_account_closure_close_account,
                        sheetId = MoreWealthOption.CLOSE_ACCOUNT.value
                )
        )

        view?.showBottomSheet(channelOptions)
    }

    /**
     * Positions outside items are ignored. Only a tap on the error item acts, showing progress and
     * rerunning onLoadMore.
     */
    override fun onClick(position: Int) {
        if (!isViewAttached() || !items.isValidIndex(position)) {
            return
        }

        if (items[position] is ErrorTryAgainItem) {
            view?.showProgressBar()
            onLoadMore()
        }
    }

    /**
     * Returns true if any element is an ErrorTryAgainItem, and false for an empty list.
     */
    fun List<BaseItem<*, *>>.containsErrorItem(): Boolean {
        firstOrNull { it is ErrorTryAgainItem }?.let {
            return true
        }

        return false
    }
}
