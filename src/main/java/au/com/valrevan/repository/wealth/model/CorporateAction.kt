/*
 * One corporate action held as strings; wrapCloseDate defaults to null and timeReceived to
 * CachedResponse.currentTimeMillis() at construction.
 */
package au.com.valrevan.repository.wealth.model

import app.common.CachedResponse

data class CorporateAction(
    val id: String,
    val asxCode: String,
    val issuingCompany: String,
    val wrapCloseDate: String? = null,
    val type: String,
    val status: String,
    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
