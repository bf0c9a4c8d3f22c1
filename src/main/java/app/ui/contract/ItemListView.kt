package app.ui.contract

import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import io.reactivex.disposables.Disposable

/**
 * Unlike TelraRioView, this view is not itself an ItemDiffer.Callback. getSmootherImpl hands
 * one out instead.
 */
interface ItemListView : MvpView {

    /**
     * Displays the items to the user.
     */
    fun updateContent(items: List<BaseItem<*, *>>)

    /**
     * Gets the smoother implementation for this view.
     */
    fun getSmootherImpl(): ItemDiffer.Callback<BaseItem<*, *>>

    /**
     * Show a Snack message to display.
     */
    fun showSnackBarMessage(snackMessage: String)

    /**
     * Shows a message for an item.
     */
    fun showItemMessage(messageResource: Int, messageScope: Int, message: String?)

    /**
     * Show a progress dialog with the given message.
     */
    fun showProgressDialog(message: String?, vararg disposables: Disposable)

    /**
     * Hide an existing progress dialog.
     */
    fun hideProgressDialog()

}
