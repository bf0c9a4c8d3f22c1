/*
 * Holds the accounts to list in a picker and the ids currently selected.
 */
package app.reports.items

import au.com.valrevan.repository.accounts.model.Account
import java.io.Serializable

data class AccountPickerData(
    val accountList: List<Account> = emptyList(),
    val accountIdSelected: List<String> = emptyList()
) : Serializable
