/*
 * Each call returns the non-null icon wrapper card from the wrapped AccountSummaryView's binding.
 */
package au.com.valrevan.ui.Accounts.view

import androidx.cardview.widget.CardView
import app.functional.NoArgFunction

internal class IconWrapperAccessor(private val view: AccountSummaryView) : NoArgFunction<CardView> {

    override operator fun invoke(): CardView {
        return view.binding.iconWrapperView
    }
}
