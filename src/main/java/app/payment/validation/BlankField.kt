/*
 * Field with no data, used as the input of AmountValidator.
 */
package app.payment.validation

class BlankField : Field()
