/*
 * Amount validator with field type 4. Its message is always null, so it reports no local error.
 */
package app.payment.validation

import android.content.res.Resources

class AmountValidator : FieldValidator<BlankField>() {
    override val fieldType: Int
        get() = 4

    override fun getErrorMessage(resources: Resources, fieldToValidate: BlankField): String? {
        return null
    }

    companion object
}
