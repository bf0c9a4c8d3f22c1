package app.mfa.messages

import android.content.res.Resources
import com.valrevan.service.api.authentication.model.RecoverPasswordRequestDto
import ui.resourceids.StringIds

/**
 * The header is fixed text, so the request, even a null one, does not change the message.
 */
class ForgotPasswordTitle(private val resources: Resources) : DeclineMessageSource<RecoverPasswordRequestDto> {

    override fun declineMessage(dto: RecoverPasswordRequestDto?): String = resources.getString(StringIds.decline_header_forgot_password)

}
