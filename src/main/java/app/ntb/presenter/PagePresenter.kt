/*
 * Abstract contract for a presenter over an EmailPasswordView. Its two-value ErrorState only
 * separates no error from a failed page load, and all page, navigation and toggle handlers are
 * left to subclasses.
 */
package app.ntb.presenter

import app.bindings.EmailPasswordView
import au.com.valrevan.mvp.Presenter

abstract class PagePresenter : Presenter<EmailPasswordView>() {

    enum class ErrorState {
        ERROR_STATE_NONE,
        ERROR_LOAD_PAGE_FAILED
    }

    abstract fun onStart()
    abstract fun onActionClicked()
    abstract fun onRefresh()
    abstract fun onPageLoaded(page: String)
    abstract fun onBackClicked()
    abstract fun onNextClicked()
    abstract fun onTitleChanged(title: String)
    abstract fun onMessageChanged(message: String)
    abstract fun onToggled(value: Boolean)
    abstract fun onErrorRetry()
}
