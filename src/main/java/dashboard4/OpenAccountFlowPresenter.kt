/*
 * Ties the shared open-account logic to an AccountListView, passing the constructor arguments on
 * unchanged. It adds the navigation hooks of a multi-step flow (back, next and cancel) plus
 * selection and change callbacks keyed by list position.
 */
package dashboard4

import app.views.AccountListView
import app.sheet.mapping.BottomSheetItemModel

import app.account.openaccount.OpenAccountApi
import app.error.BaseErrorHandler
import app.openaccount.OpenAccountNavigator
import analytics.AnalyticsTracker

import io.reactivex.Scheduler

abstract class OpenAccountFlowPresenter(
    openAccountModel: OpenAccountApi,
    uiScheduler: Scheduler,
    errorHandler: BaseErrorHandler,
    analytics: AnalyticsTracker,
    openAccountNavigator: OpenAccountNavigator
) : OpenAccountPresenter<AccountListView>(openAccountModel, uiScheduler, errorHandler, analytics, openAccountNavigator) {
    abstract fun onBackPressed3()
    abstract fun onNextClicked()
    abstract fun onCancelClicked()
    /**
     * The sheet item may be null in both position callbacks, so implementations cannot assume a
     * model is present.
     */
    abstract fun onItemSelected(position: Int, bottomSheetItemModel: BottomSheetItemModel?)
    abstract fun onItemChanged(position: Int, bottomSheetItemModel: BottomSheetItemModel?)
}
