/*
 * Holds PayId creation state: the selected PayId, account and name, any throwable, and polling,
 * success and timeout flags, all defaulting to null or false.
 */
package au.com.valrevan.repository.npp.model

import au.com.valrevan.repository.accounts.model.Account

data class CreatePayIdData(
    val payId: PayId? = null,
    val account: Account? = null,
    val payIdName: String? = null,
    val polling: Boolean = false,
    val throwable: Throwable? = null,
    val registrationSuccessful: Boolean = false,
    val registrationTimeout: Boolean = false
)
