/*
 * Sets out what a presenter needs from a list screen: showing IntentData, getting the ItemAdapter,
 * wiring an action click listener, and toggling progress or closing.
 */
package security.view

import android.view.View
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.recyclerview.adapter.ItemAdapter
import dashboard.intent.IntentData

interface ItemsView : MvpView {
    fun close()
    fun getSmootherImpl(): ItemAdapter
    fun hideProgressDialog()
    fun setActionClickListener(listener: View.OnClickListener)
    fun showItems(intentData: IntentData)
    fun showMessage(message: String)
    fun showProgressDialog()
}
