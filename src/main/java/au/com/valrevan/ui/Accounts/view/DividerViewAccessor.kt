/*
 * Each call returns the non-null divider view from the wrapped AccountSummaryView's binding.
 */
package au.com.valrevan.ui.Accounts.view

import android.view.View
import app.functional.NoArgFunction

internal class DividerViewAccessor(private val view: AccountSummaryView) : NoArgFunction<View> {

    override operator fun invoke(): View {
        return view.binding.viewDivider
    }
}
