/*
 * Keeps the user's dashboard widget order in a BehaviorSubject and shows it as a reorderable list.
 * Loads from the model are pushed into the subject. A subscription turns each WidgetList into list
 * items through the builder and diffs them into widgetItems on the UI scheduler. While the user
 * drags, onItemMove only swaps rows on screen. The drop builds a new order from the current rows
 * and sends it into the subject, and onRefresh saves the subject's latest value. Callers need
 * onAttach to have loaded a value before a drop or refresh reads it through requireValue.
 */
package dashboard4

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.dashboard.model.DashboardOrderModel
import au.com.valrevan.dashboard.model.orderer.WidgetList

import com.valrevan.service.api.ServiceErrorHandler

import app.list.diff.ItemDiffer

import app.analytics.authenticator.DashboardManagementEvents

import app.dashboard.items.DashboardManagementItemsBuilder

import java.util.Collections

import io.reactivex.Scheduler

import app.reactive.SwallowingObserver
import app.reactive.SwallowingSingleObserver
import app.reactive.requireValue

import app.views.ItemListView

class DashboardOrderPresenter(
        private val orderModel: DashboardOrderModel,
        private val uiScheduler: Scheduler,
        val analytics: analytics.AnalyticsTracker,
        val errorHandler: ServiceErrorHandler
) : AbstractChangePinPresenter() {

    val widgetItems = ArrayList<BaseItem<*, *>>()
    /**
     * Holds the current order. Being a BehaviorSubject, it replays the last WidgetList to a late
     * subscriber, so subscribeWidgetList still gets a load that arrived before it subscribed.
     */
    private val orderSubject: reactive.subject.BehaviorSubject<WidgetList> = reactive.subject.BehaviorSubject.create()
    val widgetReorderer = DashboardManagementItemsBuilder(analytics)
    val itemUpdater = ItemDiffer()

    override fun onAttach(view: ItemListView) {
        super.onAttach(view)
        analytics.trackScreenView(DashboardManagementEvents.ScreenViewEvent())
        // Runs before the subscription starts, which is harmless because the subject keeps the
        // loaded value for the subscriber attached next.
        loadWidgetList(orderModel, orderSubject)
        subscribeWidgetList(orderSubject)
    }

    override fun canDismissAt(index: Int): Boolean {
        // Row 0 can never be dismissed; every row from index 1 on can.
        return index > 0
    }

    override fun loadItems() {
        loadWidgetList(orderModel, orderSubject)
    }

    override fun onItemClear(index: Int) {

    }

    override fun onItemSelected(index: Int) {

    }

    override fun onItemDropped(index: Int) {
        // The builder gets the rows as shown after the drag, the last known order and the drop
        // index. The new order goes back through the subject, so the list is rebuilt and diffed
        // from it like any load.
        val widgetList = widgetReorderer.reorderWidgets(widgetItems, orderSubject.requireValue(), index)
        orderSubject.onNext(widgetList)
    }

    override fun onItemMove(from: Int, to: Int): Boolean {
        // A copy, so widgetItems still holds the old rows to diff against.
        val newItems = widgetItems.toMutableList()
        //Only swap list to trigger diff - changes are only saved when onItemDropped is fired
        Collections.swap(newItems, from, to)
        // view!! throws if a move arrives while no view is attached.
        itemUpdater.applyDiff(widgetItems, newItems, view!!.getItemAdapter())
        return true
    }

    // Saves the current order and refreshes the view on the first result only
    override fun onRefresh() {
        orderModel.save(orderSubject.requireValue()).observeOn(uiScheduler).subscribe(object : SwallowingSingleObserver<WidgetList>(analytics) {
            private var isFirstResult = true

            override fun onSuccess(t: WidgetList) {
                if (isFirstResult) {
                    isFirstResult = false
                    view?.refresh()
                }
            }
        })
    }

    private fun loadWidgetList(model: DashboardOrderModel, subject: reactive.subject.BehaviorSubject<WidgetList>) {
        // No observeOn here, so the subject emits on whatever thread the model delivers on; the
        // subscriber below switches to uiScheduler.
        model.getWidgetList().subscribe(object : SwallowingObserver<WidgetList>(analytics) {
            override fun onNext(t: WidgetList) {
                subject.onNext(t)
            }
        })
    }

    private fun subscribeWidgetList(subject: reactive.subject.BehaviorSubject<WidgetList>) {
        // Mapping to items runs before observeOn, on the emitting thread; only the diff runs on
        // the UI scheduler.
        subject.map { widgetReorderer.buildManagementItems(it) }.observeOn(uiScheduler).subscribe(object : SwallowingObserver<List<BaseItem<*, *>>>() {
            override fun onError(e: Throwable) {
                super.onError(e)
                this@DashboardOrderPresenter.analytics.logException(e)
                val message = errorHandler.getErrorMessage(e)
                view?.showMessage(message)
            }

            override fun onNext(newItems: List<BaseItem<*, *>>) {
                // With no view attached the emission is dropped, and widgetItems keeps its
                // previous rows until the next emission.
                if (!isViewAttached()) {
                    return
                }
                itemUpdater.applyDiff(widgetItems, newItems, view!!.getItemAdapter())
            }
        })
    }
}
