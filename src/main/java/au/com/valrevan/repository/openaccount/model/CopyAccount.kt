/*
 * Serializable value keyed by a required source account id. The name, address and related-party
 * fields start null and sit outside the constructor, so data-class equals and copy ignore them.
 */
package au.com.valrevan.repository.openaccount.model

import au.com.valrevan.repository.accounts.model.RelatedParty
import au.com.valrevan.repository.user.model.Address
import java.io.Serializable

data class CopyAccount(
    val mSourceAccountId: String
) : Serializable {
    var mAccountName: String? = null
    var mAccountShortName: String? = null
    var mAddress: Address? = null
    var mRelatedPartyList: List<RelatedParty>? = null
}
