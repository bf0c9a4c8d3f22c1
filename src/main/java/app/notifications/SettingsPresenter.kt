package app.notifications

import app.notifications2.MessageListView
import au.com.valrevan.mvp.Presenter

/**
 * Declares initial loading and later refreshing of messages for a MessageListView.
 */
abstract class SettingsPresenter : Presenter<MessageListView>() {
    abstract fun loadMessages()
    abstract fun refreshMessages()
}
