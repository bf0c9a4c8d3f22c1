/*
 * Declares the presenter contract for a statement view: display the statement and react to the pay
 * action.
 */
package account.payment

import app.statement.StatementView
import au.com.valrevan.mvp.Presenter

abstract class ClosingBalancePresenter : Presenter<StatementView>() {

    abstract fun showStatement()
    abstract fun onPayClicked()
}
