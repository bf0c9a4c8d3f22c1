package au.com.valrevan.repository.npp.model

import au.com.valrevan.repository.accounts.model.Account

/**
 * A PayID with the account it is linked to and what the customer may do with it.
 */
data class PayIdAccountData(
    val payId: PayId,
    val account: Account?,
    val name: String?,
    val canClose: Boolean,
    val canTransfer: Boolean,
    val canAdd: Boolean,
    val isActionable: Boolean
)
