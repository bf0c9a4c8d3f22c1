/*
 * Business error for bank statement calls, with the same fields and message as its parent.
 */
package com.valrevan.service.api.exception

import com.valrevan.service.api.model.error.MacError

class BusinessBankStatementThrowable(macError: MacError, httpStatusCode: Int, errorType: String, url: String) :

    BusinessMacServiceThrowable(macError, httpStatusCode, errorType, url)
