package app.notifications

import app.notifications2.MessageListView
import au.com.valrevan.mvp.Presenter

/**
 * Declares the selection change and the save of the selection for a MessageListView.
 */
abstract class SettingsPresenter : Presenter<MessageListView>() {
    abstract fun onSelectionChanged()
    abstract fun saveSelection()
}
