/*
 * A serializable request that carries an amount as a String for one account and category, scoped
 * by ApplyTo.
 */
package account.settings

import java.io.Serializable

data class UpdateMinAmountRequest(
        val applyTo: ApplyTo,
        val accountId: String,
        val categoryId: String,
        val amount: String
) : Serializable
