/*
 * Combines the account list and the external assets from AccountRepository, derives the net
 * position, and turns both into list items for a ListProgressView. onAttach builds the stream: the
 * external-asset total is shown on the UI thread, items are built on ioScheduler, and
 * NetPositionObserver delivers them on uiScheduler. The first list is shown whole, and later lists
 * go through ItemDiffer against the stored one.
 */
package accounts.presenter

import androidx.core.util.Pair
import app.accounts.view.ListProgressView
import app.analytics4.AnalyticsScreenView
import app.error.DefaultErrorHandler
import app.list.diff.ItemDiffer
import app.reactive.SwallowingObserver
import app.summary.util.ExternalAssetUtils
import app.util.FormatUtils
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.recyclerview.item.EmptyHeaderItem
import au.com.valrevan.repository.accounts.model.AccountList
import au.com.valrevan.repository.accounts.model.NetPosition
import com.valrevan.service.api.payment.model.ExternalAssetsAndLiabilitiesDto
import accounts.AccountRepository
import app.accounts.AccountHelper
import analytics.AnalyticsTracker
import java.math.BigDecimal
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class NetPositionPresenter(private val uiScheduler: Scheduler,
                           private val ioScheduler: Scheduler,
                           private val analytics: AnalyticsTracker,
                           private val errorHandler: DefaultErrorHandler,
                           private val accountsRepository: AccountRepository,
                           emptyHeaderId: Int): ItemSelectionPresenter() {

    /**
     * While this is empty, each new list replaces it. Once it holds items, new lists are diffed
     * against it instead.
     */
    private var items: ArrayList<BaseItem<*, *>> = ArrayList()

    private val netPositionMapper = buildNetPositionMapper(emptyHeaderId)

    private val differ = ItemDiffer()

    companion object {
        private fun buildNetPositionMapper(emptyHearerId: Int): ExternalAssetsItemsFactory {
            val header: EmptyHeaderItem = EmptyHeaderItem(emptyHearerId)
            return ExternalAssetsItemsBuilder(header)
        }

        // Reduces accountList.all to a NetPosition through AccountHelper and pairs it with the
        // external assets, which may be null.
        private fun pairAccountsWithAssets(accountList: AccountList,
                                           externalAssets: ExternalAssetsAndLiabilitiesDto?):
                Pair<NetPosition, ExternalAssetsAndLiabilitiesDto?>
                = Pair.create(AccountHelper.calculateNetPosition(accountList.all), externalAssets)
    }

    private fun createMapper(): Function<
            in Pair<NetPosition, ExternalAssetsAndLiabilitiesDto?>,
            ArrayList<BaseItem<*, *>>> {
        return Function { mapPairToItems(it) }
    }

    private fun mapPairToItems(pair: Pair<NetPosition, ExternalAssetsAndLiabilitiesDto?>):
            ArrayList<BaseItem<*, *>> {
        return netPositionMapper.buildItems(pair.first, pair.second)
    }

    /**
     * An empty stored list is replaced and sent to updateContent. Otherwise applyDiff gets the
     * stored list, the new one and the view, and nothing happens while no view is attached.
     */
    private fun showItems(netPosition: ArrayList<BaseItem<*, *>>) {

        if(items.isEmpty()) {
            items = netPosition
            view?.updateContent(netPosition)
        } else {
            view?.let { differ.applyDiff(items, netPosition, it) }
        }
    }

    private fun createNetPositionSumConsumer(): Consumer<Pair<NetPosition, ExternalAssetsAndLiabilitiesDto?>> {
        return Consumer { showNetPositionSum(it) }
    }

    /**
     * Runs only when external assets are present. Their amounts are summed, formatted as currency
     * and passed to showErrorMessage, then the external_asset_label string is shown as a warning
     * if the view returns one.
     */
    private fun showNetPositionSum(pair: Pair<NetPosition, ExternalAssetsAndLiabilitiesDto?>) {
        pair.second?.let { externalAssets ->
            val sum: BigDecimal = ExternalAssetUtils.sumAllAmounts(externalAssets)
            val formattedValue: String = FormatUtils.formatCurrency(sum)
            view?.showErrorMessage(formattedValue)
            val resourceString = view?.getResourceString(R.string.external_asset_label)
            resourceString?.let {
                view?.showWarning(resourceString)
            }
        }
    }

    @Suppress("EmptyFunctionBlock")
    override fun onItemSelected(position: Int) {
    }

    override fun onAttach(view: ListProgressView) {
        super.onAttach(view)
        // combineLatest emits once both sources have emitted, then again on each new value from
        // either. subscribeOn puts the subscription on ioScheduler. The sum is shown after the
        // first observeOn(uiScheduler), the items are built after the switch back to ioScheduler,
        // and the observer runs on uiScheduler.
        Observable.combineLatest<AccountList, ExternalAssetsAndLiabilitiesDto, Pair<NetPosition, ExternalAssetsAndLiabilitiesDto?>>(
                accountsRepository.getAccountListOrRefresh(false).toObservable(),
                accountsRepository.getExternalAssets()) { accountList, externalAssets ->
                    pairAccountsWithAssets(accountList, externalAssets)
                }
                .observeOn(uiScheduler)
                .doOnNext(createNetPositionSumConsumer())
                .observeOn(ioScheduler)
                .map(createMapper())
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .subscribe(NetPositionObserver(view, this, analytics))
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * On subscribe, it tracks a screen view, shows a progress dialog and registers the disposable
     * with the presenter's composite. Lists that arrive while the presenter has no attached view
     * are dropped.
     */
    private class NetPositionObserver(private val view: ListProgressView,
                                          private val presenter: NetPositionPresenter,
                                          analytics: AnalyticsTracker):
            SwallowingObserver<ArrayList<BaseItem<*,*>>>(analytics) {

        override fun onNext(item: ArrayList<BaseItem<*,*>>) {
            if(!presenter.isViewAttached) {
                return
            }

            view.hideProgressDialog()
            presenter.showItems(item)
        }

        /**
         * After the inherited handling, it hides the progress dialog, shows the error message as
         * the title and clears the list.
         */
        override fun onError(e: Throwable) {
            super.onError(e)
            view.hideProgressDialog()
            view.showTitle(presenter.errorHandler.getErrorMessage(e, null))
            view.clearContent()
        }

        override fun onSubscribe(disposable: Disposable) {
            analytics?.trackScreenView(AnalyticsScreenView())
            view.showProgressDialog(null)
            presenter.addToComposite(disposable)
        }
    }
}
