/*
 * Base for presenters that bind a NotificationDetailView and save an amount.
 */
package app.notifications

import app.notifications2.NotificationDetailView
import au.com.valrevan.mvp.Presenter

//region Constructor
abstract class BaseAmountPresenter : Presenter<NotificationDetailView>() {

    abstract fun updateAmount()
}
