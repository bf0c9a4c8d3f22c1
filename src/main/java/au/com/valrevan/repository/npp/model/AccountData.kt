/*
 * Serializable value holding three nullable strings: effective name, account name and BSB account
 * number.
 */
package au.com.valrevan.repository.npp.model

import java.io.Serializable

data class AccountData(
        val effectiveName: String?,
        val accountName: String?,
        val bsbAccountNumber: String?
) : Serializable
