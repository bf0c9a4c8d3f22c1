/*
 * Each call reads the card color filter image from the wrapped AccountSummaryView's binding, which
 * may be null.
 */
package au.com.valrevan.ui.Accounts.view

import app.functional.NoArgFunction
import au.com.valrevan.widget.ColorFilterImageView

internal class CardColorFilterImageAccessor(private val view: AccountSummaryView) : NoArgFunction<ColorFilterImageView?> {

    override operator fun invoke(): ColorFilterImageView? {
        return view.binding.cardColorFilterImage
    }
}
