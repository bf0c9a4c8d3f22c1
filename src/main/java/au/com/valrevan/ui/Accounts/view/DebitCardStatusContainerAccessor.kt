/*
 * Each call returns the non-null debit card status container layout from the wrapped
 * AccountSummaryView's binding.
 */
package au.com.valrevan.ui.Accounts.view

import androidx.constraintlayout.widget.ConstraintLayout
import app.functional.NoArgFunction

internal class DebitCardStatusContainerAccessor(private val view: AccountSummaryView) : NoArgFunction<ConstraintLayout> {

    override operator fun invoke(): ConstraintLayout {
        return view.binding.imageDebitCardStatusContainer
    }
}
