/*
 * Abstract presenter contract over a VerifyDeviceView. It declares start, action, title, refresh,
 * message-selection and code-entry handlers plus an explicit dispose, all implemented by
 * subclasses.
 */
package app.ntb.presenter

import au.com.valrevan.banking.ntb.view.activity.VerifyDeviceView
import au.com.valrevan.mvp.Presenter

abstract class NtbActivityPresenter : Presenter<VerifyDeviceView>() {

    abstract fun onStart()
    abstract fun onActionClicked()
    abstract fun onTitleChanged(title: String)
    abstract fun onRefresh()
    abstract fun onMessageSelected(title: String, message: String)
    abstract fun onCodeEntered(code: String)
    abstract fun dispose()
}
