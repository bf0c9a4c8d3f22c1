/*
 * Defines what a screen must offer so item logic can drive its loading, error, empty and message
 * states, check input validity, reach its extended floating action button and close it.
 */
package app.itemstore

import android.view.View
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

interface ItemView {
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun isInputValid(): Boolean
    fun showMessage(message: String, action: String?, listener: View.OnClickListener?)
    fun getFloatingActionButton(): ExtendedFloatingActionButton
    fun close()
    fun showEmpty()
    fun refresh()
    fun setOnClickAction(listener: ActionListener)

    /**
     * Callbacks for the action, close and dismiss clicks, and for the screen closing.
     */
    interface ActionListener {
        fun onActionClick(view: View?)
        fun onCloseClick(view: View?)
        fun onDismissClick(view: View?)
        fun onClose()
    }
}
