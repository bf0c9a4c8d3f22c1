/*
 * Each call returns the text view inside the icon wrapper from the AccountSummaryView's binding,
 * possibly null.
 */
package au.com.valrevan.ui.Accounts.view

import app.functional.NoArgFunction
import au.com.valrevan.view.robotto.RobotoTextView

internal class IconWrapperTextAccessor(private val view: AccountSummaryView) : NoArgFunction<RobotoTextView?> {

    override operator fun invoke(): RobotoTextView? {
        return view.binding.iconWrapperText
    }
}
