package app.ntb.presenter

import au.com.valrevan.banking.ntb.view.PendingApprovalView
import au.com.valrevan.mvp.Presenter

/**
 * Contract for the application submission status screen shown on a PendingApprovalView.
 */
abstract class BasePresenter : Presenter<PendingApprovalView>() {
    abstract fun onAccountTypeSelected()
    abstract fun onConfirm()
    abstract fun onCancel()
    abstract fun onClose()
    abstract fun onDismiss()
    abstract fun observeApplicationSuccess()
    abstract fun onRetry()
    abstract fun onBackPressed()
}
