package app.ntb.presenter

import app.tax.TaxResidencyView
import au.com.valrevan.mvp.Presenter

/**
 * Every handler is abstract, so each subclass defines the whole TaxResidencyView interaction,
 * including how onCodeEntered uses message alongside code.
 */
abstract class ApplicationPresenter : Presenter<TaxResidencyView>() {

    /**
     * Constant order sets each ordinal, so add new states at the end to keep existing ordinals.
     */
    enum class ErrorState {
        ERROR_STATE_NONE,
        ERROR_STATE_UNKNOWN,
        ERROR_STATE_APPLICATION_CANCELLED,
        ERROR_STATE_APPLICATION_DECLINED,
        ERROR_STATE_APPLICATION_EXPIRED
    }

    abstract fun onStart()
    abstract fun onNextClicked()
    abstract fun onTitleChanged(title: String)
    abstract fun onRefresh()
    abstract fun onBackClicked()
    abstract fun onCancelClicked()
    abstract fun onConfirm()
    abstract fun onMessageSelected(title: String, message: String)
    abstract fun onCodeEntered(code: String, message: String)
    abstract fun onToggled(key: String, value: Boolean)
    abstract fun dispose()
}
