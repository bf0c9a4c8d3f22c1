/*
 * Base for validators keyed by fieldType. validate takes an untyped field and passes it, as T, to
 * getErrorMessage.
 */
package app.payment.validation

import android.content.res.Resources

abstract class FieldValidator<T : Field> {
    /**
     * PaymentFieldConverter.convert2 switches on this value to choose which Field to build.
     */
    abstract val fieldType: Int
    abstract fun getErrorMessage(resources: Resources, fieldToValidate: T): String?
    fun validate(resources: Resources, `fieldToValidate`: Any): String? {
        // A null field yields null without calling getErrorMessage.
        return (`fieldToValidate` as? T)?.let { getErrorMessage(resources, it) }


    }
}
