/*
 * Shows the assets of one SMA portfolio as a list of items, each with a pie-chart angle and a
 * colour. On attach it shows the info message and title, then loadPortfolio subscribes to the
 * repository's watch stream. buildItems turns each ModelWrapper into items on ioScheduler, and
 * showItems hands them to the view on uiScheduler, posting the first list whole and diffing later
 * ones. onRefresh, also reached by tapping the error item, starts updateSmaDetails; its completion
 * only hides the loading indicator, and the list itself is updated only from the watch stream. The
 * portfolio field carries the previous emission, so each AssetItem can pair earlier and current
 * values.
 */
package app.wealth.details

import au.com.valrevan.banking.wealth.view.item.AssetItem
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.ErrorTryAgainItem
import au.com.valrevan.repository.wealth.model.Asset
import au.com.valrevan.repository.wealth.model.Portfolio
import au.com.valrevan.view.item.LastRefreshItem
import app.common.ModelWrapper
import app.common.isUpToDate
import app.error.DefaultErrorHandler
import app.reactive.SwallowingObserver
import app.util.debounce
import app.util.percentOf
import app.accounts.formatAmountOrDefault
import app.wealth.repo.WealthRepository
import app.wealth.history.AssetDetailsView
import app.list.diff.ItemDiffer
import analytics.AnalyticsTracker
import listindex.isValidIndex
import com.valrevan.service.api.makeUserFriendly
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Presents the assets of an SMA [Portfolio].
 */
class SmaDetailsPresenter(
        private val smaId: String,
        private val smaAmount: BigDecimal,
        private val accountId: String,
        private val wealthRepository: WealthRepository,
        private val uiScheduler: io.reactivex.Scheduler,
        private val ioScheduler: io.reactivex.Scheduler,
        private val analytics: AnalyticsTracker,
        private val errorHandler: DefaultErrorHandler
) : TransferPresenter() {


    /**
     * Handle of the refresh started by onRefresh, checked there so that a refresh still in
     * progress is not started a second time.
     */
    private var refreshSubscription: io.reactivex.disposables.Disposable? = null
    /**
     * Portfolio from the previous watch emission, read by buildItems before it is replaced; it is
     * written inside map on ioScheduler.
     */
    private var portfolio: Portfolio? = null

    private val listDiffer = ItemDiffer()
    /**
     * Items last shown; while it is empty, showItems posts lists directly instead of diffing, and
     * onClick resolves tapped positions against it.
     */
    private val items = arrayListOf<BaseItem<*, *>>()

    /**
     * Opens the detail screen for the tapped asset, passing this SMA and account along with the
     * list position.
     */
    override fun onItemSelected(id: Long, position: Int) {
        view?.openAssetDetails(id, smaId, accountId, position)
    }

    override fun onRefresh() {
        if (refreshSubscription.isSubscribed()) {
            return
        }

        // Completion only hides the loading indicator, because new content reaches the list
        // through the watch stream in loadPortfolio; errors hide the indicator and show a
        // snackbar.
        refreshSubscription = subscribe(
                input = wealthRepository.updateSmaDetails(accountId, smaId).observeOn(uiScheduler),
                onComplete = { currentView()?.hideLoadingIndicator() },
                onError = ::forwardError,
                analytics = analytics
        )
    }

    fun loadPortfolio() {
        view?.showLoadingIndicator()
        // The loading indicator stays up until an emission reports a backend call, so data emitted
        // before that call does not hide it.
        wealthRepository.watchSmaDetails(accountId, smaId)
                .observeOn(uiScheduler)
                .doOnNext {
                    if (it.hasBackendCallBeenMade()) {
                        currentView()?.hideLoadingIndicator()
                    }
                }
                .observeOn(ioScheduler)
                .debounce()
                .map {
                    // buildItems still sees the previous emission's portfolio; only after it
                    // returns does also store this emission's model (null when the wrapper carries
                    // only an error) for the next emission.
                    buildItems(portfolio, it).also { _ ->
                        portfolio = it.modelOrNull
                    }
                }
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingObserver<List<BaseItem<*, *>>>(analytics) {

                    override fun onSubscribe(d: io.reactivex.disposables.Disposable) {
                        // Kept through addToComposite together with this presenter's other
                        // subscriptions.
                        addToComposite(d)
                    }

                    override fun onNext(items: List<BaseItem<*, *>>) {
                        // Emissions that arrive after detach are dropped.
                        if (!isViewAttached()) return

                        updateItems(items)
                        view?.let {
                            // buildItems puts any error item first, so scrolling to the top brings
                            // it into view.
                            if (items.containsErrorItem()) {
                                it.scrollBackToTop()
                            }
                        }
                    }
                })
    }

    override fun onAttach(view: AssetDetailsView) {
        super.onAttach(view)

        // Uses the SMA id and amount given at construction; each attach starts a new watch through
        // loadPortfolio.
        view.showInfoMessage(smaId)
        view.showTitle(smaAmount.formatAmountOrDefault())
        loadPortfolio()
    }

    override fun onClick(position: Int) {
        // Only the error item reacts to taps here; the index check guards positions outside the
        // stored list, and onRefresh ignores the tap while a refresh is still running.
        if (isViewAttached() && items.isValidIndex(position) && items[position] is ErrorTryAgainItem) {
            view?.showLoadingIndicator()
            onRefresh()
        }
    }

    /**
     * True when at least one item is an error item with a retry action.
     */
    fun List<BaseItem<*, *>>.containsErrorItem() = this.any {it is ErrorTryAgainItem }
    private fun currentView(): AssetDetailsView? {
        return view
    }

    private fun forwardError(throwable: Throwable) {
        currentView()?.hideLoadingIndicator()
        showErrorMessage(throwable)
    }

    private fun updateItems(list: List<BaseItem<*, *>>) {
        showItems(list)
    }

    /**
     * Builds the list in a fixed order: an error item if the wrapper carries a throwable, then a
     * last-refresh item if the model is stale, then one AssetItem per asset. A wrapper with both a
     * model and an error shows the error above the data, and one with neither gives an empty list.
     */
    private fun buildItems(portfolio: Portfolio?, t: ModelWrapper<Portfolio>): List<BaseItem<*, *>> {
        val items = mutableListOf<BaseItem<*, *>>()
        val (consolidatedPortfolio, throwable) = t
        throwable?.let {
            items.add(
                    ErrorTryAgainItem(
                            "loading",
                            it.makeUserFriendly(errorHandler)
                    )
            )
        }

        consolidatedPortfolio?.let {
            val cached = it.isUpToDate()

            if (!cached) {
                // Stale data is labelled with the time it was received.
                items.add(LastRefreshItem(it.timeReceived))
            }

            val list: MutableList<AssetItem> = mutableListOf()
            val angles = computeAngles(it.assetList, it.value)
            // The pie chart is shown only when there are two or more assets.
            val hasMultipleAsset = it.assetList.size > 1
            it.assetList.forEachIndexed { index, asset ->
                val compositeAsset = portfolio?.assetList?.firstOrNull { it.id == asset.id }
                // Earlier snapshot: previous amount, movements and portfolio value, combined with
                // this emission's name, colour, angle and flags. It is null on the first emission
                // or for an asset that was not present before.
                val compositeSma = if (portfolio != null && compositeAsset != null) {
                    AssetItem.Data(
                            assetId = asset.id,
                            name = asset.name,
                            amount = compositeAsset.amount!!,
                            dailyMovementAmount = compositeAsset.dailyMovementAmount,
                            dailyMovementPercent = compositeAsset.dailyMovementPercent,
                            hasMovement = asset.hasMovement,
                            portfolioValue = portfolio.value,
                            isUpToDate = cached,
                            assetColor = colorFor(index),
                            sweepAngle = angles[index],
                            numOfHoldings = asset.assetHoldingList.size,
                            showPieChart = hasMultipleAsset
                    )
                } else {
                    null
                }
                // Current snapshot built from this emission's asset and portfolio value.
                val data = AssetItem.Data(
                        assetId = asset.id,
                        name = asset.name,
                        amount = asset.amount!!,
                        dailyMovementAmount = asset.dailyMovementAmount,
                        dailyMovementPercent = asset.dailyMovementPercent,
                        hasMovement = asset.hasMovement,
                        portfolioValue = it.value,
                        isUpToDate = cached,
                        assetColor = colorFor(index),
                        sweepAngle = angles[index],
                        numOfHoldings = asset.assetHoldingList.size,
                        showPieChart = hasMultipleAsset
                )

                list.add(AssetItem(compositeSma, data))
            }
            items.addAll(list)
        }

        return items
    }

    /**
     * Entry i is the accumulated angle of all assets before i, so the first entry is always 0f and
     * the list does not include the last asset's own share. Shares are percentages rounded to two
     * decimals with HALF_UP and then passed through percentOf with 360. For example, amounts 50
     * and 150 of a 200 total give 25.00 and 75.00, and the list holds 0f followed by the value for
     * 25.00.
     */
    private fun computeAngles(list: List<Asset>, totalAmount: BigDecimal): List<Float> {
        val angles = mutableListOf<Float>()

        var startAngle = 0f
        list.forEach {
            angles.add(startAngle)
            // compareTo treats 0.00 as zero, which BigDecimal.equals would not because it also
            // compares scale; a zero total gives 0f for every asset.
            val percentage = if (totalAmount.compareTo(BigDecimal.ZERO) == 0) {
                0f
            } else {
                it.amount!!.times(BigDecimal(100))
                        .divide(totalAmount, 2, RoundingMode.HALF_UP)
                        .toFloat()
            }

            startAngle += percentage.percentOf(360f)
        }

        return angles.toList()
    }

    private fun showErrorMessage(error: Throwable) {
        view?.showSnackBarMessage(error.makeUserFriendly(errorHandler))
    }

    private fun showItems(list: List<BaseItem<*, *>>) {
        // The first non-empty list is copied in and posted whole, and later lists are diffed
        // against the stored items using the view's getSmootherImpl(); while items stays empty,
        // every list is posted directly.
        if (items.isEmpty()) {
            items.addAll(list)
            view?.updateContent(list)
        } else {
            view?.let {
                listDiffer.applyDiff(items, list, it.getSmootherImpl())
            }
        }
    }

    /**
     * Cycles through the palette: with three colours, index 4 gives 4 % 3 = 1, the second colour.
     * Below the palette size both branches give the same result.
     */
    private fun colorFor(index: Int): Int {
        return if (index < chartColors.size) {
            chartColors[index]
        } else {
            chartColors[index % chartColors.size]
        }
    }

    companion object {
        // Colours given to the assets in order, repeating when there are more assets than colours.
        private val chartColors = intArrayOf(
                au.com.afg.wealth.R.color.wealth_blue,
                au.com.afg.wealth.R.color.wealth_orange,
                au.com.afg.wealth.R.color.wealth_red
        )
    }
}
