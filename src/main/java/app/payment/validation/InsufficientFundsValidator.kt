/*
 * Validates an AmountField. A denial message already set on the field is returned as the error;
 * otherwise an immediate payment above the available balance gets the insufficient-funds string.
 */
package app.payment.validation

import android.content.res.Resources
import au.com.afg.R

internal class InsufficientFundsValidator : FieldValidator<AmountField>() {
    override val fieldType: Int
        get() = 0

    override fun getErrorMessage(resources: Resources, fieldToValidate: AmountField): String? {
        return when {
            fieldToValidate.denialMessage != null -> fieldToValidate.denialMessage
            // Only a strictly larger amount fails, and compareTo ignores scale, so 10.0 against
            // 10.00 passes.
            fieldToValidate.availableBalance != null && "immediate" == fieldToValidate.scheduleType && fieldToValidate.amount != null && fieldToValidate.amount.compareTo(fieldToValidate.availableBalance) > 0 -> resources.getString(R.string.insufficient_funds_error)
            else -> null
        }
    }

}
