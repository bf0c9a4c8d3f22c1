/*
 * A cached list of PayIDs, stamped by default with the time it was built.
 */
package au.com.valrevan.repository.npp.model

import app.common.CachedResponse

data class PayIdListModel(
    val list: List<PayId> = emptyList(),
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
