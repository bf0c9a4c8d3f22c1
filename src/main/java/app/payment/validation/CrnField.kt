/*
 * Field holding a CRN that may be null, checked by CrnValidator.
 */
package app.payment.validation

class CrnField(val crn: String?) : Field()
