package app.ui.contract

import android.app.Activity
import android.content.Intent
import android.view.View
import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import io.reactivex.disposables.Disposable

/**
 * Also serves as the ItemDiffer.Callback for BaseItem lists, so a differ can report item changes
 * directly to this view. Implementers must therefore provide the MvpView members and the callback
 * members together.
 */
interface TelraRioView : MvpView, ItemDiffer.Callback<BaseItem<*, *>> {

    /**
     * Returns the activity hosting this view.
     */
    fun getActivity(): Activity

    /**
     * Replaces the displayed items.
     */
    fun updateContent(items: List<BaseItem<*, *>>)

    /**
     * Hides the content of this view.
     */
    fun hideContent()

    /**
     * Shows a dialog with a title and a message.
     */
    fun showMessageDialog(title: String, message: String)

    /**
     * Launches an intent.
     */
    fun launchIntent(intent: Intent)

    /**
     * Show progress bar
     */
    fun showProgressBar()

    /**
     * Shows a message from a string resource.
     */
    fun showMessageResource(resourceId: Int)

    /**
     * Allows the presenter to show specific error UI
     */
    fun showErrorResource(resourceId: Int)

    /**
     *  Sets this views title
     */
    fun showTitle(title: String?)

    /**
     * Show a progress dialog with the given message
     */
    fun showProgressDialog(message: String?, vararg disposables: Disposable)

    /**
     * Hide an existing progress dialog
     */
    fun hideProgressDialog()

    /**
     * Show item options dialog
     */
    fun showItemOptions(title: String, message: String, positive: String, anchor: View)

    /**
     * Shows a SnackBar
     */
    fun showSnackBarMessage(message: String)

}
