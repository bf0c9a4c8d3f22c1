/*
 * Each call returns the heading text view from the wrapped AccountSummaryView's binding, possibly
 * null.
 */
package au.com.valrevan.ui.Accounts.view

import app.functional.NoArgFunction
import au.com.valrevan.view.robotto.RobotoTextView

internal class HeadingTextAccessor(private val view: AccountSummaryView) : NoArgFunction<RobotoTextView?> {

    override operator fun invoke(): RobotoTextView? {
        return view.binding.headingText
    }
}
