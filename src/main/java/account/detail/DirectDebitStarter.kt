/*
 * Opens the car loan direct debit screen through the given TransactionView each time an
 * ActionState is passed in.
 */
package account.detail

import au.com.valrevan.carloan.activity.CarLoanDirectDebitActivity
import au.com.valrevan.repository.accounts.model.Account
import au.com.valrevan.repository.payment.model.RepaymentAndAccount
import account.mapping.ActionState
import app.functional.UnaryFunction
import app.ui.screens.TransactionView

class DirectDebitStarter(private val view: TransactionView, private val account: Account) : UnaryFunction<ActionState, Unit> {

    override fun invoke(value: ActionState) {
        startDirectDebit(value)
    }

    /**
     * Builds RepaymentAndAccount from only the first repayment in the state plus the account given
     * at construction, with the third argument fixed to true, and creates the intent from
     * view.activity.
     */
    private fun startDirectDebit(state: ActionState) {
        view.openIntent(
            CarLoanDirectDebitActivity.createIntent(
                view.activity,
                RepaymentAndAccount(
                    state.repayments.first(),
                    account,
                    true
                )
            )
        )
    }
}
