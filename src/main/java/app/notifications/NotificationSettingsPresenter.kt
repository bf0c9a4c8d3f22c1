/*
 * Drives a list of notification types for a RefreshListView: on attach it logs a screen view and
 * loads the types, turns each into a NotificationTypeItem with a rule summary, and pushes them to
 * the view. The presenter keeps its own copy of the shown rows in items, so positions from the
 * view are read against that list and later loads are diffed against it. Toggling a row sends the
 * changed type to the repository and, on success, swaps in a rebuilt row; on failure it re-sends
 * the stored rows. Results are observed on the injected UI scheduler, and each callback returns
 * early if the view has detached.
 */
package app.notifications

import analytics.AnalyticsTracker
import app.error.BaseErrorHandler
import app.list.diff.ItemDiffer
import app.notification2.NotificationRepository
import app.notifications2.RefreshListView
import app.push.settings.PushCustomiseEvents
import app.reactive.SwallowingSingleObserver
import app.util.FormatUtils
import au.com.afg.R
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.gcm.view.item.NotificationTypeItem
import au.com.valrevan.repository.notification.model.NotificationType
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.math.BigDecimal

/**
 * The notification type selection presenter. Handles setting notification selection changes.
 */
class NotificationSettingsPresenter(mGcmModel: NotificationRepository, mUiScheduler: Scheduler, errorHandler: BaseErrorHandler, analytics: AnalyticsTracker) : NotificationSelectionPresenter() {

    private val gcmModel = mGcmModel
    private val uiScheduler = mUiScheduler
    private val errorHandler = errorHandler
    private val analytics = analytics
    private val itemDiffer = ItemDiffer()

    /**
     * The items backing the recycler view. Contains the latest set of data corresponding to the list
     * being displayed.
     */
    private val items: ArrayList<BaseItem<*, *>> = ArrayList()

    /**
     * Runs inside map before observeOn, so the items and their rule summaries are built on the
     * thread the repository's Single emits on, not the UI scheduler.
     */
    private fun buildItems(types: List<NotificationType>): ArrayList<BaseItem<*, *>> {
        val items = ArrayList<BaseItem<*, *>>()

        for (type in types) {
            items.add(NotificationTypeItem(type, buildRuleSummary(type)))
        }

        return items
    }

    /**
     * The first non-empty load is copied into items and shown directly; later loads go to
     * itemDiffer with the stored items as the old list and the view's smoother. If the view is
     * detached on the first load, items is still filled, so the next call takes the diff path.
     */
    private fun updateItems(list: List<BaseItem<*, *>>) {
        if (items.isEmpty()) {
            items.addAll(list)
            view?.updateContent(list)
        } else if (view != null) {
            itemDiffer.applyDiff(items, list, view!!.getSmootherImpl())
        }
    }

    override fun selectNotificationType(notificationType: NotificationType) {
        analytics.trackEvent(PushCustomiseEvents.PushCategoryClickEvent(notificationType.category))
        view?.showNotificationType(notificationType)
    }

    /**
     * The position must index into items, which holds the rows as last stored here, not any list
     * the view keeps.
     */
    override fun setItemSelected(position: Int, selected: Boolean) {
        if (!isViewAttached) return

        val item = items[position]
        if (item is NotificationTypeItem) {
            var type = item.item

            analytics.trackEvent(PushCustomiseEvents.PushCategoryEnabledEvent(type.category, selected))
            // Copies every field of the type but puts selected in the fifth slot, so only that
            // flag differs from the stored row.
            type = NotificationType(
                    type.category,
                    type.displayName,
                    type.description,
                    type.channel,
                    selected,
                    type.canDisable,
                    type.rules,
                    type.eligibleProducts,
                    type.categoryRank
            )
            gcmModel.updateNotificationType(type)
                    .observeOn(uiScheduler)
                    .subscribe(object : SwallowingSingleObserver<List<NotificationType>>(analytics) {

                        override fun onSuccess(t: List<NotificationType>) {
                            if (!isViewAttached) return
                            view?.hideRefresh()

                            // The list returned by the repository is not read; the new row is
                            // built from a copy of items, with the old rule summary kept because
                            // only the flag changed.
                            val newItems = ArrayList<BaseItem<*, *>>(items)
                            newItems[position] = NotificationTypeItem(type, item.ruleSummary)

                            updateItems(newItems)
                        }

                        override fun onError(e: Throwable) {
                            if (!isViewAttached) return

                            super.onError(e)
                            view?.hideRefresh()
                            view?.showEmpty()

                            // Re-sends a copy of the stored rows so the view goes back to the
                            // state before the toggle.
                            view?.updateContent(ArrayList<BaseItem<*, *>>(items))
                        }

                        override fun onSubscribe(d: Disposable) {
                            d.addToComposite()
                            view?.showProgress()
                        }

                    })
        }
    }

    override fun saveSelection() {
        // Same flow as loadNotificationTypes, but passes true to getNotificationTypes and hides
        // the swipe refresh layout instead of the refresh indicator.
        gcmModel.getNotificationTypes(true)
                .map { this.buildItems(it) }
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingSingleObserver<List<BaseItem<*, *>>>() {

                    override fun onSuccess(t: List<BaseItem<*, *>>) {
                        if (!isViewAttached) return
                        view?.hideSwipeRefreshLayout()

                        updateItems(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showRefreshError(errorHandler.getErrorMessage(e))
                    }

                    override fun onSubscribe(d: Disposable) {
                        d.addToComposite()
                    }

                })
    }

    /**
     * Generate a single string describing the settings, in order to be displayed on the item
     * view with every notification type
     */
    fun buildRuleSummary(notificationType: NotificationType): String {
        // Uses view!!, so this expects an attached view and throws if none is present.
        val builder = StringBuilder()

        val rule = gcmModel.getNotificationEnabledAccountRule(notificationType)
        // -1 marks the case where there is no rule or it has no account ids; an empty id list
        // gives 0 and still takes the plural text.
        val accountCount = rule?.accountIds?.size ?: -1

        // With no account rule the summary is an empty string, even if an amount rule exists. For
        // example, three account ids and an amount rule give the plural account line with "3", a
        // newline, then the amount as currency.
        if (accountCount != -1) {

            if (accountCount == 1) {
                builder.append(view!!.getResourceString(R.string.notifications_enabled_for_account,
                        accountCount.toString()))
            } else {
                builder.append(view!!.getResourceString(R.string.notifications_enabled_for_accounts,
                        accountCount.toString()))
            }

            // The amount rule's value goes through BigDecimal before formatting, so it must parse
            // as a decimal number.
            val amountRule = gcmModel.getNotificationAmountRule(notificationType, true)

            if (amountRule != null) {
                builder.append("\n")
                builder.append(view!!.getResourceString(R.string.notifications_enabled_for_amount,
                        FormatUtils.formatCurrency(BigDecimal(amountRule.value))))
            }
        }

        return builder.toString()
    }

    fun loadNotificationTypes() {
        gcmModel.getNotificationTypes()
                .map { this.buildItems(it) }
                .observeOn(uiScheduler)
                .subscribe(object : SwallowingSingleObserver<List<BaseItem<*, *>>>(analytics) {

                    override fun onSuccess(t: List<BaseItem<*, *>>) {
                        if (!isViewAttached) return
                        view?.hideRefresh()

                        updateItems(t)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view?.showRefreshError(errorHandler.getErrorMessage(e))
                    }

                    override fun onSubscribe(d: Disposable) {
                        d.addToComposite()
                        view?.showProgress()

                    }

                })

    }

    override fun onAttach(view: RefreshListView) {
        super.onAttach(view)
        analytics.trackScreenView(PushCustomiseEvents.PushCustomiseScreenEvent())
        // Each attach starts a fresh load; if items already holds rows, the result is diffed
        // against them instead of replacing them.
        loadNotificationTypes()
    }
}
