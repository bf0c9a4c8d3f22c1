/*
 * Field with an EFT number and whether EFT is enabled, read by EftValidator.
 */
package app.payment.validation

class EftField(val eftNumber: String?, val isEftEnabled: Boolean) : Field()
