/*
 * Holds one account's payment rules as a serializable value whose equality and hash depend only on
 * the account id and the rule list.
 */
package au.com.valrevan.repository.permissions.model

import java.io.Serializable

import support.CollectionUtils

class PaymentPermission : Serializable {
    var accountId: String? = null
    var rules: List<PaymentRule> = CollectionUtils.emptyList()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentPermission) return false

        if (accountId != other.accountId) return false
        if (rules != other.rules) return false

        return true
    }

    override fun hashCode(): Int {
        // A null account id contributes 0 to the hash.
        var result = accountId?.hashCode() ?: 0
        result = 31 * result + rules.hashCode()
        return result
    }
}
