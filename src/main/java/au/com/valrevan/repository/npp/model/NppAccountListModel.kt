/*
 * Cached NppAccount list, empty by default, whose timeReceived defaults to
 * CachedResponse.currentTimeMillis() at construction.
 */
package au.com.valrevan.repository.npp.model

import app.common.CachedResponse

data class NppAccountListModel(
    val list: List<NppAccount> = emptyList(),
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
