/*
 * Declares the support, close, continue and back actions a RecoverCodeView presenter must handle.
 */
package hq

import au.com.valrevan.mvp.Presenter
import recover.RecoverCodeView

abstract class BaseUnlockMacPresenter : Presenter<RecoverCodeView>() {

    abstract fun onSupportClicked()

    abstract fun onCloseClicked()

    abstract fun onContinueClicked()

    abstract fun onBackPressed()
}
