/*
 * Each call reads the card status color filter image from the wrapped AccountSummaryView's
 * binding, possibly null.
 */
package au.com.valrevan.ui.Accounts.view

import app.functional.NoArgFunction
import au.com.valrevan.widget.ColorFilterImageView

internal class CardStatusColorFilterImageAccessor(private val view: AccountSummaryView) : NoArgFunction<ColorFilterImageView?> {

    override operator fun invoke(): ColorFilterImageView? {
        return view.binding.cardStatusColorFilterImage
    }
}
