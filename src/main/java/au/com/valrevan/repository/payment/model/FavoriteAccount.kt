package au.com.valrevan.repository.payment.model

/**
 * An account the customer pays from (or to), with how many payments used it.
 */
data class FavoriteAccount(
    val accountId: String,
    var count: Int = 0
)
