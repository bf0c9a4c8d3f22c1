/*
 * Each call returns the subheading text view from the wrapped AccountSummaryView's binding, which
 * may be null.
 */
package au.com.valrevan.ui.Accounts.view

import app.functional.NoArgFunction
import au.com.valrevan.view.robotto.RobotoTextView

internal class SubheadingTextAccessor(private val view: AccountSummaryView) : NoArgFunction<RobotoTextView?> {

    override operator fun invoke(): RobotoTextView? {
        return view.binding.subheadingText
    }
}
