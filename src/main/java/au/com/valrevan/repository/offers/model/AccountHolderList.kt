package au.com.valrevan.repository.offers.model

import app.common.CachedResponse

/**
 * The joint holders an account may be opened with, as cached.
 */
data class AccountHolderList(
    val accountHolders: List<AccountHolder> = emptyList(),
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
