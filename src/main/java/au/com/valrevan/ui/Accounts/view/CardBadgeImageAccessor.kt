/*
 * Each call returns the card badge image from the wrapped AccountSummaryView's binding, which may
 * be null.
 */
package au.com.valrevan.ui.Accounts.view

import androidx.appcompat.widget.AppCompatImageView
import app.functional.NoArgFunction

internal class CardBadgeImageAccessor(private val view: AccountSummaryView) : NoArgFunction<AppCompatImageView?> {

    override operator fun invoke(): AppCompatImageView? {
        return view.binding.cardBadgeImage
    }
}
