/*
 * Lets a presenter show a message, refresh the list, and reach the adapter's diff callback.
 */
package app.views

import app.list.diff.ItemDiffer
import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView

interface ItemListView : MvpView {
  fun showMessage(message: String)
  fun getItemAdapter(): ItemDiffer.Callback<BaseItem<*, *>>
  fun refresh()

}
