/*
 * Pairs a direct debit display account with a button-visibility flag, and is serializable for
 * passing between components.
 */
package app.directdebit3

import app.accounts.viewmodel.DirectDebitDisplayAccount
import java.io.Serializable

data class DirectDebitRow(
    val directDebitDisplayAccount: DirectDebitDisplayAccount,
    val btnVisible: Boolean
) : Serializable {
    /**
     * The output shows the labels "DdRowClass" and "isBtnVisible", which differ from the class and
     * property names.
     */
    override fun toString(): String {
        return "DdRowClass(directDebitDisplayAccount=$directDebitDisplayAccount, isBtnVisible=$btnVisible)"
    }
}
