package au.com.valrevan.repository.offers.model

import app.common.CachedResponse

/**
 * The customers a joint account may be opened with.
 */
data class EligibleJointAccountHoldersModel(
    val list: List<JointAccountHolder> = emptyList(),
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
