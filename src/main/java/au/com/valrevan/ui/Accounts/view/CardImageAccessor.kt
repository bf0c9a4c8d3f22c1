/*
 * Each call returns the card image view from the wrapped AccountSummaryView's binding, possibly
 * null.
 */
package au.com.valrevan.ui.Accounts.view

import app.functional.NoArgFunction
import au.com.valrevan.widget.CardImageView

internal class CardImageAccessor(private val view: AccountSummaryView) : NoArgFunction<CardImageView?> {

    override operator fun invoke(): CardImageView? {
        return view.binding.cardImage
    }
}
