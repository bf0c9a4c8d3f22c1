/*
 * Each call returns the card logo image from the wrapped AccountSummaryView's binding, which may
 * be null.
 */
package au.com.valrevan.ui.Accounts.view

import androidx.appcompat.widget.AppCompatImageView
import app.functional.NoArgFunction

internal class CardLogoImageAccessor(private val view: AccountSummaryView) : NoArgFunction<AppCompatImageView?> {

    override operator fun invoke(): AppCompatImageView? {
        return view.binding.cardLogoImage
    }
}
