package app.mfa.messages

import android.content.Context
import android.content.res.Resources
import app.util.toCurrencyString
import com.valrevan.service.api.marketplace.model.PurchaseRequestDto
import ui.resourceids.StringIds

class PurchaseDescription(private val context: Context, private val resources: Resources) : DeclineMessageSource<PurchaseRequestDto> {

    /**
     * Shows the formatted amount only when both the request and its productValue are present.
     * Otherwise it falls back to the default eGift card header.
     */
    override fun declineMessage(dto: PurchaseRequestDto?): CharSequence {
        return dto?.let {
            it.productValue?.let {
                resources.getString(StringIds.decline_header_egift_card).formatDeclineMessage(context, MfaTitleType.MFA_TITLE_DECLINE, emptyList(), it.toCurrencyString())
            }
        } ?: resources.getString(StringIds.decline_header_egift_card_default)
    }
}
