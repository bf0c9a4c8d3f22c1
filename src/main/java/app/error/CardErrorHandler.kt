/*
 * Extends the base handler with card, PIN and card-block error messages looked up by server error
 * code. The constructor fills four code-to-text maps from string resources once, so the text
 * follows the Context's locale at construction time. It then collects the maps into an ordered
 * list. Both resolveMessage, used for business errors, and the code-based getErrorMessage, reached
 * for network errors, search that list first. A code found in no map falls back to the base
 * handling.
 */
package app.error

import android.content.Context
import app.resources.R
import com.valrevan.service.api.ErrorResponse
import com.valrevan.service.api.ErrorResponseHelper
import com.valrevan.service.api.exception.BusinessMacServiceThrowable

class CardErrorHandler(context: Context) : BaseErrorHandler(context) {
    private val defaultMessages: MutableMap<String, String>
    private val cardMessages: MutableMap<String, String>
    private val pinMessages: MutableMap<String, String>
    private val cardBlockMessages: MutableMap<String, String>
    private val messageMaps: List<Map<String, String>>

    init {
        defaultMessages = HashMap()
        defaultMessages["cardsUnavailable"] = context.getString(R.string.cards_unavailable)
        cardMessages = HashMap()
        cardMessages["cardAlreadyActivated"] = context.getString(R.string.card_already_activated)
        cardMessages["activateCard.primaryCardNotYetActivated"] = context.getString(R.string.primary_card_not_yet_activated)
        cardMessages["activateCard.lockedAccount"] = context.getString(R.string.business_on_error_locked_account_activation_failure, context.getString(R.string.customer_support_number))
        cardMessages["activateCard.invalidAccountNumber"] = context.getString(R.string.incorrect_card_number)
        pinMessages = HashMap()
        pinMessages["pinChange.unexpectedFIS"] = context.getString(R.string.pin_change_unexpected_fis)
        pinMessages["pinChange.unexpected"] = context.getString(R.string.pin_change_unexpected)
        pinMessages["birthDateNotInPIN"] = context.getString(R.string.birth_date_not_in_pin)
        pinMessages["invalidPIN"] = context.getString(R.string.invalid_pin)
        pinMessages["pinChangeLocked"] = context.getString(R.string.business_on_error_pin_locked_pin_change_failure, context.getString(R.string.customer_support_number))
        cardBlockMessages = HashMap()
        cardBlockMessages["cardBlockActionDenied"] = context.getString(R.string.block_card_error_action_denied)
        cardBlockMessages["cardBlockDebitCardNotSupported"] = context.getString(R.string.block_debit_card_not_supported)

        // Lookups search the default, card, PIN and card-block maps in this order. No key shown
        // here appears in two maps, so the order would only matter if a code were added to more
        // than one.
        messageMaps = listOf(defaultMessages, cardMessages, pinMessages, cardBlockMessages)
    }

    /**
     * Only business throwables are examined. Codes are tried in the order the helper returns them,
     * and each code is checked against every map in turn, so the first code that matches anywhere
     * wins. For example, codes ["other", "invalidPIN"] yield the invalid PIN text. No match
     * returns null, and the base class then picks a default.
     */
    override fun resolveMessage(throwable: Throwable): String? {
        if (throwable is BusinessMacServiceThrowable) {
            // A macError that is not an ErrorResponse is passed to the helper as null.
            val errorResponse = throwable.macError as? ErrorResponse
            val errorCodes = ErrorResponseHelper().getErrorCodes(errorResponse)
            for (code in errorCodes) {
                for (map in messageMaps) {
                    if (map.containsKey(code)) {
                        return map[code]
                    }
                }
            }
        }
        return null
    }

    /**
     * The card maps take priority over the base payment-code table. For example,
     * "cardAlreadyActivated" returns its card text here, while "invalidPaymentDate" is not found
     * and goes on to super.
     */
    override fun getErrorMessage(code: String, defaultMessage: String?): String {
        for (map in messageMaps) {
            if (map.containsKey(code)) {
                return map[code]!!
            }
        }
        return super.getErrorMessage(code, defaultMessage)
    }
}
