/*
 * Validator of type 3. It returns crn_error when the CRN is null, empty or only whitespace, and
 * null otherwise.
 */
package app.payment.validation

import android.content.res.Resources
import au.com.afg.R

class CrnValidator : FieldValidator<CrnField>() {
    override val fieldType: Int
        get() = 3

    override fun getErrorMessage(resources: Resources, fieldToValidate: CrnField) =
        if (fieldToValidate.crn == null || fieldToValidate.crn.isBlank()) {
            resources.getString(R.string.crn_error)
        } else {
            null
        }
}
