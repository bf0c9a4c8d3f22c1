/*
 * Unknown bank statement error that passes its status, type, url and cause through to its parent.
 */
package com.valrevan.service.api.exception

class UnknownBankStatementThrowable(
    httpStatusCode: Int,
    errorType: String?,
    url: String?,
    e: Throwable? = null) : UnknownMacServiceThrowable(
    httpStatusCode,
    errorType,
    url,
    e)
