/*
 * Declares what the item picker presenter may ask of its screen: a stream of search text, list and
 * clear-button updates, scrolling, messages, the title, and closing with a delayed selection or a
 * cancel.
 */
package app.picker2

import au.com.valrevan.telrario.item.BaseItem
import au.com.valrevan.mvp.MvpView
import au.com.valrevan.picker.model.SelectItem
import io.reactivex.Observable

interface ItemPickerView : MvpView {

    fun observeSearchText(): Observable<String>

    fun hideNotes()

    fun showClearButton()

    fun resetScroll()

    fun clearSearchText()

    fun closeWithCancel()

    fun showItems(items : List<BaseItem<*, *>>)

    fun hideKeyboard()

    fun returnSelection(selectable : SelectItem, delayInMillis: Long)

    fun showMessage(message : String)

    fun hideClearButton()

    fun setTitle(titleRes: Int)
}
