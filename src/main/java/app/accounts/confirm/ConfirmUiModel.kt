/*
 * Holds the target account, the tile action and four display texts that default to empty. It is
 * Serializable, so serializing it also serializes the Account.
 */
package app.accounts.confirm

import au.com.valrevan.repository.accounts.model.Account
import java.io.Serializable

data class ConfirmUiModel(val toAccount: Account, val tileActionType: TileActionType, val debitFromText: String = "",
        val debitToText: String = "", val whenDescription: String = "", val amountDescription: String = "")
    : Serializable
