package au.com.valrevan.repository.accounts.model

import java.io.Serializable

/**
 * The product an account is of; bin is the card number prefix of card products.
 */
data class Product(
    var productKey: String? = null,
    var productName: String? = null,
    var hasRewards: Boolean = false,
    var productType: String? = null,
    var issuer: String? = null,
    var bin: String? = null
) : Serializable
