package app.payment.validation

import android.content.res.Resources

abstract class FieldValidator<T : Field2> {
    abstract fun getFieldType(): Int
    abstract fun buildMessage(resources: Resources, field: T): String?
    fun getErrorMessage(resources: Resources, `fieldToValidate`: Any): String? {
        // A null field yields null without calling buildMessage.
        return (`fieldToValidate` as? T)?.let { buildMessage(resources, it) }


    }
}
