package app.wealth.history

import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import com.valrevan.service.api.ServiceErrorHandler
import com.valrevan.service.api.makeUserFriendly

/**
 * Base list contract, extended by the other list screens in this package.
 */
interface ListScreenView : MvpView {
    fun updateContent(items: List<BaseItem<*, *>>)
    fun showProgressBar()
    fun hideProgressDialog()
    fun hideSwipeRefreshLayout()
    fun scrollBackToTop()
    fun showSnackBarMessage(s: String)
    fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>>
}

/**
 * Ends a refresh that failed: hides the refresh row and shows the error as a snack bar message.
 */
fun ListScreenView.refreshFailed(error: Throwable, errorHandler: ServiceErrorHandler) {
    hideSwipeRefreshLayout()
    showSnackBarMessage(error.makeUserFriendly(errorHandler))
}
