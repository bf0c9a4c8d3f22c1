package picker

import app.picker2.ItemPickerView
import au.com.valrevan.mvp.Presenter

/**
 * Presenter of the item picker screen. Cancel and home close the picker without a selection, and a
 * drag of the list hides the keyboard.
 */
abstract class ItemPickerPresenter : Presenter<ItemPickerView>() {

    abstract fun onStart()

    abstract fun onStop()

    abstract fun onClick(position: Int)

    fun onCancel() {
        view?.hideKeyboard()
        view?.closeWithCancel()
    }

    fun onHomeSelected() {
        onCancel()
    }

    fun onClearSearch() {
        view?.clearSearchText()
    }

    fun onScrollStarted() {
        view?.hideKeyboard()
    }
}
