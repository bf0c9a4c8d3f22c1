/*
 * Four string fields, Serializable so an instance travels as one value.
 */
package dashboard.intent

import java.io.Serializable

data class IntentData(
    val accountId: String,
    val categoryId: String,
    val accountName: String,
    val amount: String
) : Serializable
