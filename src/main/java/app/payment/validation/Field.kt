/*
 * Open base class for every validated field. It holds no state.
 */
package app.payment.validation

open class Field {
    companion object
}
