/*
 * Base presenter bound to CreditLimitView; subclasses implement the screen's user actions,
 * including nullable limit selection.
 */
package app.creditlimit2

import au.com.valrevan.mvp.Presenter
import cldview.CreditLimitView

abstract class CreditLimitPresenter : Presenter<CreditLimitView>() {

    abstract fun submit()
    abstract fun showNumber(number: String)
    abstract fun selectLimit(limit: Long?)
    abstract fun onCancel()
}
