package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import com.valrevan.service.api.mfa.model.payment.MfaNtbAccountOpeningActivityDetailsWrapperDto
import ui.resourceids.StringIds

/**
 * The message is the account-name header filled with the subclass's name resource. It does not
 * read the request, so a null request gives the same text.
 */
abstract class AccountNameDescription(private val context: Context, private val resources: Resources)
    : DeclineMessageSource<MfaNtbAccountOpeningActivityDetailsWrapperDto> {

    @StringRes
    protected abstract fun getAccountNameResId(): Int

    override fun declineMessage(dto: MfaNtbAccountOpeningActivityDetailsWrapperDto?): String {
        return resources.getString(StringIds.decline_header_account_name, resources.getString(getAccountNameResId()))
    }
}
