/*
 * Each call returns the non-null card group from the wrapped AccountSummaryView's binding.
 */
package au.com.valrevan.ui.Accounts.view

import androidx.constraintlayout.widget.Group
import app.functional.NoArgFunction

internal class CardGroupAccessor(private val view: AccountSummaryView) : NoArgFunction<Group> {

    override operator fun invoke(): Group {
        return view.binding.cardGroup
    }
}
