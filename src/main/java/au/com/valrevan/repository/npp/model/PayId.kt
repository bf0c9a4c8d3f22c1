package au.com.valrevan.repository.npp.model

import java.io.Serializable

/**
 * One of the customer's PayIDs (mobile, email, ABN...) and the account it is linked to.
 */
data class PayId(
    val encryptedPayId: String,
    val id: String,
    val type: String,
    val status: PayIdStatus,
    val payIdName: String?,
    val linkedResourceId: String?,
    val flags: PayIdFlags
) : Serializable

/**
 * A PayID can be created only while it is available.
 */
fun PayId.canCreate(): Boolean = status.status == "AVAILABLE"

/**
 * A registered PayID can be closed when the server allows it.
 */
fun PayId.canClose(): Boolean = status.status == "REG" && flags.canClose

/**
 * A registered PayID can be moved to another account when the server allows it.
 */
fun PayId.canTransfer(): Boolean = status.status == "REG" && flags.canTransfer
