/*
 * Carries an amount, the source account's available balance, a settable denial message and the
 * schedule type.
 */
package app.payment.validation

import java.math.BigDecimal

internal class AmountField(val amount: BigDecimal?,
                           val availableBalance: BigDecimal?,
                           var denialMessage: String?,
                           val scheduleType: String) : Field()
