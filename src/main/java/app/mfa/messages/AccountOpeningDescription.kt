package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import ui.resourceids.StringIds

/**
 * Supplies the composed account title as the name in the decline header.
 */
class AccountOpeningDescription(context: Context, resources: Resources) : AccountNameDescription(context, resources) {
    @StringRes
    override fun getAccountNameResId(): Int = StringIds.accounts__composed_account_title
}
