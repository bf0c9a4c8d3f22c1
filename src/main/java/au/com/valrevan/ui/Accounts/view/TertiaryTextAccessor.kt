/*
 * Each call returns the tertiary text view from the wrapped AccountSummaryView's binding, possibly
 * null.
 */
package au.com.valrevan.ui.Accounts.view

import app.functional.NoArgFunction
import au.com.valrevan.view.robotto.RobotoTextView

internal class TertiaryTextAccessor(private val view: AccountSummaryView) : NoArgFunction<RobotoTextView?> {

    override operator fun invoke(): RobotoTextView? {
        return view.binding.tertiaryText
    }
}
