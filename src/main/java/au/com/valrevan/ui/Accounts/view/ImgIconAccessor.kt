/*
 * Each call returns the non-null icon image view from the wrapped AccountSummaryView's binding.
 */
package au.com.valrevan.ui.Accounts.view

import android.widget.ImageView
import app.functional.NoArgFunction

internal class ImgIconAccessor(private val view: AccountSummaryView) : NoArgFunction<ImageView> {

    override operator fun invoke(): ImageView {
        return view.binding.imgIcon
    }
}
