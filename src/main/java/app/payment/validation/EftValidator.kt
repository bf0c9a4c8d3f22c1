/*
 * Validator of type 6. A null or blank EFT number is an error only when EFT is enabled. With EFT
 * disabled it always returns null.
 */
package app.payment.validation

import android.content.res.Resources
import au.com.afg.R

class EftValidator : FieldValidator<EftField>() {
    override val fieldType: Int
        get() = 6

    override fun getErrorMessage(resources: Resources, fieldToValidate: EftField) =
        if ((fieldToValidate.eftNumber == null || fieldToValidate.eftNumber.isBlank()) && fieldToValidate.isEftEnabled) {
            resources.getString(R.string.eft_error)
        } else {
            null
        }
}
