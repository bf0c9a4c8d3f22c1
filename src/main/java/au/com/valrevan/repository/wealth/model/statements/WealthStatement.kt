/*
 * Holds one statement's name, date range and PDF URL, with timeReceived defaulting to
 * CachedResponse.currentTimeMillis() at construction.
 */
package au.com.valrevan.repository.wealth.model.statements

import app.common.CachedResponse

data class WealthStatement(

    val id: String,

    val statementName: String,

    val startDate: String,

    val endDate: String,

    val statementPdfUrl: String,

    override var timeReceived: Long = CachedResponse.currentTimeMillis()
) : CachedResponse()
