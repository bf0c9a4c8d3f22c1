/*
 * Declares three navigation callbacks, each receiving a different payee fragment type.
 */
package payee2

import app.payee.ui.BpayFragment
import app.payee.ui.PayIdFragment
import app.payee.ui.PayeeFragment

interface PaymentNavigator {
    fun openPayeeDetails(fragment: PayIdFragment)

    fun openNpp(fragment: PayeeFragment)

    fun openDisclaimer(fragment: BpayFragment)
}
